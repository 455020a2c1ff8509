/*
 * Dispatches a layout's touch events to an ordered list of swipe handlers. attach installs an
 * intercept listener, which picks the first handler claiming an event, and a touch listener, which
 * then feeds that handler the rest of the gesture. Both listeners share the handlers list and
 * activeHandler.
 */
package com.elmelia.swipe;

import com.jalnetor.commons.utils.CommonUtils;
import com.elmelia.swipe.obsolete.OnInterceptListener;
import com.elmelia.swipe.obsolete.SwipeHandler;

import java.util.List;

public class CombinedTouchHandler {

	List<SwipeHandler> handlers = CommonUtils.newArrayList();
	SwipeHandler activeHandler;

	public void addHandler(SwipeHandler handler) {
		handlers.add(handler);
	}

	public void attach(MyLinearLayout canvas) {

		OnInterceptListener interceptListener = new InterceptTouchHandler(this);
		TouchHandler touchListener = new TouchHandler(this);

		canvas.setOnInterceptTouchListener(interceptListener);
		canvas.setOnTouchListener(touchListener);
	}

	/**
	 * Null means the handler gave no answer and maps to defaultValue; any other value must be a
	 * Boolean.
	 */
	static boolean as(Object value, boolean defaultValue) {
		if (value == null)
			return defaultValue;
		return (boolean) value;
	}

	protected void log(String text, Object... args) {
		text = String.format(text, args);
		CommonUtils.logToStdout("[CombinedHandler] %s", text);
	}

}

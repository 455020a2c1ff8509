package com.jalnetor.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.jalnetor.commons.events.IntPairListener;

import java.util.ArrayList;
import java.util.List;

/**
 * EditText of the rich-text editor: tells its selection listeners (start, end) each time the selection moves.
 */
public class MyEditText extends EditText {

	private List<IntPairListener> selectionListeners = new ArrayList<IntPairListener>();

	public MyEditText(Context context) {
		super(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addSelectionListener(IntPairListener listener) {
		selectionListeners.add(listener);
	}

	@Override
	protected void onSelectionChanged(int selStart, int selEnd) {
		super.onSelectionChanged(selStart, selEnd);
		// TextView зовёт этот метод уже из своего конструктора, когда списка ещё нет
		if (selectionListeners == null) {
			return;
		}
		for (IntPairListener listener : selectionListeners) {
			listener.onValuesChanged(selStart, selEnd);
		}
	}
}

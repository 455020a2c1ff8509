/*
 * Static helpers that finish an activity with string extras, bind tags and click listeners, set
 * text, and toggle visibility by view id. They also convert dp to pixels, using a density read
 * once when the class loads. setText and setVisible skip a view that is not found, while
 * setTextOrHide expects the view to exist, and so does bindView when given a tag or listener.
 */
package com.jalnetor.filebrowser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jalnetor.commons.services.ContextHolder;
import com.jalnetor.pub.commons.utils.StringUtils;

public class ViewUtils {

	public static final void finishWithResult(Activity activity, String... args) {
		Intent intent = new Intent();
		if (args != null) {
			// args are read as key/value pairs: ("path", "/a", "name", "b") puts path=/a and
			// name=b. An odd count throws on the last key's missing value.
			for (int i = 0; i < args.length; i += 2) {
				String key = args[i];
				String value = args[i + 1];
				intent.putExtra(key, value);
			}
		}
		// The result is always RESULT_OK, even when there are no extras.
		int resultCode = Activity.RESULT_OK;
		activity.setResult(resultCode, intent);
		activity.finish();
	}

	public static final View bindView(Activity activity, int viewId, Object tag, OnClickListener onClickListener) {
		View view = activity.findViewById(viewId);
		// A null tag or listener leaves the view's current one in place.
		if (tag != null)
			view.setTag(tag);
		if (onClickListener != null)
			view.setOnClickListener(onClickListener);
		return view;
	}

	public static final View bindView(View activity, int viewId, Object tag, OnClickListener onClickListener) {
		View view = activity.findViewById(viewId);
		if (tag != null)
			view.setTag(tag);
		if (onClickListener != null)
			view.setOnClickListener(onClickListener);
		return view;
	}

	public static final View bindView(Activity activity, int viewId, Object tag) {
		// The activity itself must implement OnClickListener, or this cast throws
		// ClassCastException.
		View view = bindView(activity, viewId, tag, (OnClickListener) activity);
		return view;
	}

	public static final TextView setText(View view, int viewId, String text) {
		TextView tv = (TextView) view.findViewById(viewId);
		if (tv != null)
			tv.setText(text);
		return tv;
	}

	public static final void setText(Activity activity, int viewId, String text) {
		TextView tv = (TextView) activity.findViewById(viewId);
		if (tv != null)
			tv.setText(text);
	}

	public final static String getTagString(View v) {
		// A non-String tag throws ClassCastException; a null tag returns null.
		return (String) v.getTag();
	}

	public final static int getTagInt(View v) {
		// Unboxing means a null or non-Integer tag throws instead of returning 0.
		return (Integer) v.getTag();
	}

	public final static TextView setTextOrHide(TextView textView, CharSequence text) {
		// Null or empty text hides the view with GONE, so it takes no space; otherwise the text is
		// set and the view shown.
		if (StringUtils.isNullOrEmpty(text)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
		}
		return textView;
	}

	public final static TextView setTextOrHide(View activity, int textViewId, CharSequence text) {
		TextView textView = (TextView) activity.findViewById(textViewId);
		return setTextOrHide(textView, text);
	}

	public final static TextView setTextOrHide(Activity activity, int textViewId, CharSequence text) {
		return setTextOrHide((TextView) activity.findViewById(textViewId), text);
	}

	public final static View setVisible(View view, int id, boolean visible) {
		return setVisible(view, id, visible, View.GONE);
	}

	/**
	 * mode is the hidden state to use, such as GONE or INVISIBLE; the overload without it uses
	 * GONE.
	 */
	public final static View setVisible(View view, int id, boolean visible, int mode) {
		View v = view.findViewById(id);
		if (v != null)
			setVisibility(v, visible, mode);
		return v;
	}

	public final static View setVisible(Activity activity, int id, boolean visible) {
		View view = activity.findViewById(id);
		if (view != null)
			setVisible(view, visible);
		return view;
	}

	public final static View setVisibility(View view, boolean visible, int mode) {
		if (view == null)
			return null;
		if (visible) {
			// Visibility is written only when it differs, which skips redundant calls.
			if (view.getVisibility() != View.VISIBLE)
				view.setVisibility(View.VISIBLE);
		} else {
			if (view.getVisibility() != mode)
				view.setVisibility(mode);
		}
		return view;
	}

	public final static View setVisible(View view, boolean visible) {
		setVisibility(view, visible, View.GONE);
		return view;
	}

	/**
	 * Read once at class load from the Context in ContextHolder, so that holder must be filled
	 * before anything touches ViewUtils.
	 */
	private static float density = ContextHolder.get(Context.class).getResources().getDisplayMetrics().density;

	public static float dpToPx(float dp) {
		// The 0.5 makes the int overload's truncation round to nearest for positive values: 3 dp
		// at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px.
		return (dp * density + 0.5f);
	}

	public static int dpToPx(int dp) {
		return (int) dpToPx((float) dp);
	}

}

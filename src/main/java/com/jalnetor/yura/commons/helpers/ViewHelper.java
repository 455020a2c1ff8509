/*
 * Static helpers for Android views and activities: reading tags, binding clicks, setting plain and
 * link text, switching visibility, converting between dp and px, searching and replacing children,
 * and setting padding, margins and minimum sizes from the visible window frame. Most finders
 * return the found view and do nothing when it is null. The visibility helpers all funnel into
 * applyVisibility, which changes a view only when its state differs. DENSITY is read once, when
 * the class initializes, from the Context in ContextHolder, so that Context must be registered
 * before this class is first used.
 */
package com.jalnetor.yura.commons.helpers;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.ViewTreeObserver;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.utils.AppVersion;
import com.jalnetor.commons.utils.TextSizes;
import com.jalnetor.pub.commons.utils.StringUtils;
import com.jalnetor.yura.commons.ResourceHelper;

public class ViewHelper {

	/**
	 * Throws ClassCastException for a tag that is not an Integer, and NullPointerException when no
	 * tag is set.
	 */
	public static final int getIntTag(View aView) {
		return (Integer) aView.getTag();
	}

	/**
	 * aValues is read as key, value pairs: {"a","1","b","2"} puts extras a=1 and b=2. An odd count
	 * throws ArrayIndexOutOfBoundsException on the last key. The result code is always RESULT_OK.
	 */
	public static final void finishWithResult(Activity aActivity, String... aValues) {
		Intent intent = new Intent();

		if (aValues != null)
			for (int i = 0; i < aValues.length; i += 2)
				intent.putExtra(aValues[i], aValues[i + 1]);

		aActivity.setResult(Activity.RESULT_OK, intent);
		aActivity.finish();
	}

	/**
	 * The tag and the listener are set only when non-null, so passing null keeps the existing
	 * ones. A missing view gives null.
	 */
	public static final View findAndBindClick(Activity aActivity, int aViewId, Object aTag, OnClickListener aClick) {
		View view = aActivity.findViewById(aViewId);
		if (view != null) {
			if (aTag != null)
				view.setTag(aTag);
			if (aClick != null)
				view.setOnClickListener(aClick);
		}
		return view;
	}

	/**
	 * The child must exist whenever aTag or aOnClick is non-null, because this lookup has no null
	 * check.
	 */
	public static final View bindChildClick(View aParentView, int aViewId, Object aTag, OnClickListener aOnClick) {
		View view = aParentView.findViewById(aViewId);

		if (aTag != null)
			view.setTag(aTag);
		if (aOnClick != null)
			view.setOnClickListener(aOnClick);

		return view;
	}

	public static final View findAndBindTag(Activity aActivity, int aViewId, Object aTag) {
		// The activity itself must implement OnClickListener, or the cast throws
		// ClassCastException.
		return findAndBindClick(aActivity, aViewId, aTag, (OnClickListener) aActivity);
	}

	public static final TextView setChildText(View aParentView, int aViewId, String aText) {
		TextView view = (TextView) aParentView.findViewById(aViewId);
		if (view != null)
			view.setText(aText);
		return view;
	}

	public static final void setActivityText(Activity aActivity, int aViewId, String aText) {
		TextView view = (TextView) aActivity.findViewById(aViewId);
		if (view != null)
			view.setText(aText);
	}

	public static final String getStringTag(View aView) {
		return (String) aView.getTag();
	}

	public static final int getTagAsInt(View aView) {
		return (Integer) aView.getTag();
	}

	/**
	 * Null or empty text hides the view with GONE. Otherwise the text is wrapped in <u> and parsed
	 * as HTML, so any markup inside aLink is interpreted rather than shown as written.
	 */
	public static final boolean setLinkTextOrHide(TextView aView, CharSequence aLink) {
		if (StringUtils.isNullOrEmpty(aLink)) {
			aView.setVisibility(View.GONE);
			return false;
		}
		String text = "<u>" + aLink + "</u>";
		aView.setText(Html.fromHtml(text));
		aView.setVisibility(View.VISIBLE);

		return true;
	}

	/**
	 * Sets the text through CoreUtils.setTextSafe with no underline, and the caller chooses the
	 * hidden state.
	 */
	public static final boolean setLinkTextOrVisibility(TextView aView, CharSequence aLink, int aVisibility) {
		if (StringUtils.isNullOrEmpty(aLink)) {
			aView.setVisibility(aVisibility);
			return false;
		}
		CoreUtils.setTextSafe(aView, aLink);
		aView.setVisibility(View.VISIBLE);

		return true;
	}

	public static final boolean setLinkTextOrGone(TextView aView, CharSequence aLink) {
		return setLinkTextOrVisibility(aView, aLink, View.GONE);
	}

	/**
	 * The child must exist, since the lookup result goes to setLinkTextOrGone without a null
	 * check.
	 */
	public static final boolean setChildLinkText(View aParentView, int aViewId, CharSequence aLink) {
		TextView text = (TextView) aParentView.findViewById(aViewId);

		return setLinkTextOrGone(text, aLink);
	}

	public static final boolean setActivityLinkText(Activity aActivity, int aViewId, CharSequence aLink) {
		TextView text = (TextView) aActivity.findViewById(aViewId);

		return setLinkTextOrGone(text, aLink);
	}

	public static final boolean isVisible(View aView) {
		if (aView == null)
			return false;

		int vis = aView.getVisibility();
		return vis == View.VISIBLE;
	}

	public static final void setVisibilityValue(View aView, int aVisibility) {
		if (aView != null) {
			aView.setVisibility(aVisibility);
		}
	}

	public static final View setChildVisible(View aView, int aViewId, boolean aVisible) {
		return setChildVisibleOr(aView, aViewId, aVisible, View.GONE);
	}

	/**
	 * Returns the child, or null when it is not found, in which case nothing changes.
	 */
	public static final View setChildVisibleOr(View aView, int aViewId, boolean aVisible, int aInvisibleState) {
		View child = aView.findViewById(aViewId);

		if (child != null) {
			applyVisibility(child, aVisible, aInvisibleState);
		}

		return child;
	}

	/**
	 * Hidden here means GONE. A missing view is passed on as null, and applyVisibility ignores it.
	 */
	public static final View setActivityVisible(Activity aActivity, int aViewId, boolean aVisible) {
		View view = aActivity.findViewById(aViewId);
		setVisibleOrGone(view, aVisible);

		return view;
	}

	/**
	 * Reads the current visibility and sets a new one only if it differs. Returns aVisible, or
	 * false for a null view.
	 */
	public static final boolean applyVisibility(View aView, boolean aVisible, int aInvisibleState) {
		if (aView == null)
			return false;

		if (aVisible) {
			int visibility = aView.getVisibility();
			if (visibility != View.VISIBLE)
				aView.setVisibility(View.VISIBLE);
		} else {
			int visibility = aView.getVisibility();
			if (visibility != aInvisibleState)
				aView.setVisibility(aInvisibleState);
		}

		return aVisible;
	}

	public static final boolean setVisibleOrInvisible(View aView, boolean aVisible) {
		return applyVisibility(aView, aVisible, View.INVISIBLE);
	}

	public static final boolean setVisibleOrGone(View aView, boolean aVisible) {
		return applyVisibility(aView, aVisible, View.GONE);
	}

	public static final void setViewsVisibility(boolean aVisible, int aInvisibleState, View... aViews) {
		if (aViews != null)
			for (View view : aViews)
				applyVisibility(view, aVisible, aInvisibleState);
	}

	public static final void setViewsGone(boolean aVisible, View... aViews) {
		setViewsVisibility(aVisible, View.GONE, aViews);
	}

	public static final void setViewsInvisible(boolean aVisible, View... aViews) {
		setViewsVisibility(aVisible, View.INVISIBLE, aViews);
	}

	/**
	 * Captured once when the class initializes. Later density changes are not picked up, and if no
	 * Context is available the class fails to initialize.
	 */
	private static float DENSITY = ContextHolder.get(Context.class).getResources().getDisplayMetrics().density;

	/**
	 * Convert DP to PX.
	 * 
	 * @param dp
	 */
	public static float dpToPx(float dp) {
		// Adds 0.5 so that a later int cast rounds to the nearest value: with density 1.5, 11dp
		// gives 16.5 + 0.5 = 17.0, and dpToPxInt returns 17.
		return (DENSITY * dp + 0.5f);
	}

	public static int dpToPxInt(int px) {
		return (int) dpToPx(px);
	}

	/**
	 * Convert PX to DP.
	 * 
	 * @param px
	 */
	public static float pxToDp(float px) {
		// Subtracts the same 0.5 before dividing, so pxToDp(dpToPx(x)) gives back x.
		return (px - 0.5f) / DENSITY;
	}

	public static int pxToDpInt(int px) {
		return (int) pxToDp(px);
	}

	public static void setLinkText(CharSequence aText, TextView aView, int aTextColorId) {
		setLinkColor(aView, aTextColorId);

		aView.setText(aText);
	}

	/**
	 * LinkMovementMethod makes the link spans in the text clickable. aTextColor is a color
	 * resource id that ResourceHelper resolves, not a color value.
	 */
	public static final void setLinkColor(TextView aView, int aTextColor) {
		aView.setMovementMethod(LinkMovementMethod.getInstance());

		int c = ResourceHelper.getColor(aTextColor);
		aView.setLinkTextColor(c);
	}

	/**
	 * Matches only direct children by id and returns the first index, or -1.
	 */
	public static int indexOfChildId(ViewGroup aReel, int aId) {
		int n = aReel.getChildCount();
		for (int i = 0; i < n; i++) {
			View view = aReel.getChildAt(i);
			int id = view.getId();
			if (id == aId)
				return i;
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	public static <T> T findChildOfType(ViewGroup aView, Class<T> aType) {
		if (aView == null)
			return null;
		int n = aView.getChildCount();
		for (int i = 0; i < n; i++) {
			View view = aView.getChildAt(i);
			if (TypeUtils.isInstanceOf(view, aType))
				return CoreUtils.cast(view);
			if (view instanceof ViewGroup) {
				ViewGroup view2 = (ViewGroup) view;
				T view3 = findChildOfType(view2, aType);
				if (view3 != null)
					return view3;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <TView extends View> TView replaceView(View aOldView, View aNewView) {
		ViewGroup parent = (ViewGroup) aOldView.getParent();

		int idx = parent.indexOfChild(aOldView);
		ViewGroup.LayoutParams set = aOldView.getLayoutParams();
		parent.removeView(aOldView);
		parent.addView(aNewView, idx, set);
		return (TView) CoreUtils.cast(aNewView);
	}

	@SuppressWarnings("unchecked")
	public static <TView extends View> TView inflateReplace(Context context, View aOldView, int aLayoutId) {
		ViewGroup parent = (ViewGroup) aOldView.getParent();
		int idx = parent.indexOfChild(aOldView);
		parent.removeView(aOldView);

		LayoutInflater inflater = CoreUtils.getLayoutInflater(context);
		View view = inflater.inflate(aLayoutId, parent, false);
		parent.addView(view, idx);
		return (TView) CoreUtils.cast(view);
	}

	/**
	 * Set padding.
	 * 
	 * @param aView
	 * @param dpX
	 * @return Padding in px.
	 */
	public static int setPaddingDp(View aView, int dpX) {
		int px = ResourceHelper.getDimension(dpX);
		setPadding(aView, px);

		return px;
	}

	public static void setPadding(View aView, int padding) {
		aView.setPadding(padding, padding, padding, padding);
	}

	public static void setTopPadding(View aView, int padding) {
		// Keeps the left, right and bottom padding and replaces only the top.
		aView.setPadding(aView.getPaddingLeft(), padding, aView.getPaddingRight(), aView.getPaddingBottom());
	}

	/**
	 * Each minimum is capped at the visible frame's size. If a value converts to zero or fewer
	 * pixels, that minimum is left untouched.
	 */
	public static void setMinSizeDp(Activity aActivity, View aView, int minWidthDp, int minHeightDp) {
		Rect r = getVisibleFrame(aActivity);

		int minWidthPx = TextSizes.dipToPixels(minWidthDp);
		int minHeightPx = TextSizes.dipToPixels(minHeightDp);

		if (minWidthPx > 0) {
			minWidthPx = Math.min(minWidthPx, r.width());
			aView.setMinimumWidth(minWidthPx);
		}

		if (minHeightPx > 0) {
			minHeightPx = Math.min(minHeightPx, r.height());
			aView.setMinimumHeight(minHeightPx);
		}
	}

	/**
	 * Ratios are fractions of the visible frame: 0.5 on a frame 1080px wide sets 540px. Zero or
	 * negative ratios are skipped.
	 */
	public static void setMinSizeRatio(Activity aActivity, View aView, float minWidthRatio, float minHeightRatio) {
		Rect r = getVisibleFrame(aActivity);

		if (minWidthRatio > 0) {
			int minWidthPx = (int) (r.width() * minWidthRatio);
			aView.setMinimumWidth(minWidthPx);
		}

		if (minHeightRatio > 0) {
			int minHeightPx = (int) (r.height() * minHeightRatio);
			aView.setMinimumHeight(minHeightPx);
		}
	}

	/**
	 * getWindowVisibleDisplayFrame gives the part of the window not covered by system decorations
	 * such as the status bar or an open keyboard.
	 */
	public static Rect getVisibleFrame(Activity aActivity) {
		Rect r = new Rect();

		View decor = aActivity.getWindow().getDecorView();
		decor.getWindowVisibleDisplayFrame(r);

		return r;
	}

	/**
	 * Edits the existing params in place, and requestLayout makes the change take effect.
	 */
	public static void setBottomMargin(View aView, int bottomMargin) {
		MarginLayoutParams m = getMarginParams(aView);
		m.bottomMargin = bottomMargin;
		aView.requestLayout();
	}

	public static void setTopMargin(View aView, int topMargin) {
		MarginLayoutParams m = getMarginParams(aView);
		m.topMargin = topMargin;
		aView.requestLayout();
	}

	/**
	 * Adds to the current margin, so repeated calls add up.
	 */
	public static void addBottomMargin(View aView, int bottomMargin) {
		MarginLayoutParams m = getMarginParams(aView);
		m.bottomMargin += bottomMargin;
		aView.requestLayout();
	}

	public static void setLeftMargin(View aView, int leftMargin) {
		MarginLayoutParams m = getMarginParams(aView);
		m.leftMargin = leftMargin;
		aView.requestLayout();
	}

	/**
	 * The view's layout params must be MarginLayoutParams. They are checked with
	 * TypeUtils.checkInstance before the cast.
	 */
	public static MarginLayoutParams getMarginParams(View aView) {
		LayoutParams lp = aView.getLayoutParams();
		TypeUtils.checkInstance(lp, MarginLayoutParams.class);
		return (MarginLayoutParams) CoreUtils.cast(lp);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void removeLayoutListener(View aView, OnGlobalLayoutListener aListener) {
		if (aView == null)
			return;
		if (aListener == null)
			return;
		ViewTreeObserver vto = aView.getViewTreeObserver();
		if (AppVersion.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN)
			vto.removeGlobalOnLayoutListener(aListener);
		else
			vto.removeOnGlobalLayoutListener(aListener);
	}

	/**
	 * Skips null entries and calls setChecked only on buttons whose state differs.
	 */
	public static void setCheckedAll(boolean aChecked, CompoundButton... aAll) {
		if (CoreUtils.isEmptyArray(aAll))
			return;

		for (CompoundButton cb : aAll) {
			if (cb == null)
				continue;
			if (cb.isChecked() != aChecked)
				cb.setChecked(aChecked);
		}
	}

	/**
	 * A null bitmap makes the view INVISIBLE and returns false without touching its image. A null
	 * view also returns false.
	 */
	public static boolean setImageOrHide(ImageView aView, Bitmap aImage) {
		boolean set = applyVisibility(aView, aImage != null, View.INVISIBLE);
		if (!set)
			return false;

		aView.setImageBitmap(aImage);
		return true;
	}

	/**
	 * Compares children by identity, not equals. A null parent gives -1.
	 */
	public static int indexOfChild(ViewGroup aView, View aChild) {
		if (aView == null)
			return -1;

		int n = aView.getChildCount();
		for (int i = 0; i < n; i++) {
			View child = aView.getChildAt(i);
			if (child == aChild)
				return i;
		}

		return -1;
	}

	@SuppressWarnings("unchecked")
	public static <T extends View> T getLastChild(ViewGroup aView) {
		int n = aView.getChildCount();
		if (n == 0)
			return null;
		return (T) aView.getChildAt(n - 1);
	}
}

/*
 * Static helpers that fill app-widget RemoteViews: background, text color and size, visibility,
 * bold text and click targets. The background setters name a view method in setInt, and the host
 * applies that method by reflection. The three click setters share attachClick. It builds or
 * reuses an Intent, tags it with the widget id, and wraps it in a broadcast or activity
 * PendingIntent keyed by that id.
 */
package com.jalnetor.yura.commons.helpers;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RemoteViews;

public class RemoteViewsHelper {

	public static void setBackgroundColor(RemoteViews aViews, int aLayoutId, int aColor) {
		aViews.setInt(aLayoutId, "setBackgroundColor", aColor);
	}

	public static void setBackgroundResource(RemoteViews aViews, int aLayoutId, int aBgResId) {
		aViews.setInt(aLayoutId, "setBackgroundResource", aBgResId);
	}

	public static void setTextColor(RemoteViews aViews, int aLayoutId, int aColor) {
		aViews.setTextColor(aLayoutId, aColor);
	}

	public static void setTextSizeSp(Context context, RemoteViews aViews, int aLayoutId, int aSizeSp) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Converts sp to px with density, then divides by scaledDensity and truncates. With
		// density 2 and scaledDensity 2.5, 14 gives 28 and then 11, which is passed to
		// setTextSize.
		float size = aSizeSp * metrics.density;

		aViews.setFloat(aLayoutId, "setTextSize", (int) (size / metrics.scaledDensity));
	}

	/**
	 * Returns aVisible so callers can chain calls. false maps to GONE, not INVISIBLE.
	 */
	public static boolean setVisible(RemoteViews aViews, int aLayoutId, boolean aVisible) {
		int visibility = aVisible ? View.VISIBLE : View.GONE;
		aViews.setViewVisibility(aLayoutId, visibility);

		return aVisible;
	}

	/**
	 * The image is set only when the view is shown, so a hidden view keeps its old image.
	 */
	public static boolean setImageOrVisible(RemoteViews aViews, int aLayoutId, boolean aVisible, int aImageResId) {
		if (aVisible)
			aViews.setImageViewResource(aLayoutId, aImageResId);

		return setVisible(aViews, aLayoutId, aVisible);
	}

	public static void setTextMaybeBold(RemoteViews aViews, int aLayoutId, String aText, boolean aBold) {
		if (aBold)
			setBoldText(aViews, aLayoutId, aText);
		else
			aViews.setTextViewText(aLayoutId, aText);
	}

	/**
	 * Null text clears the view. Otherwise one bold span covers the whole string.
	 */
	public static void setBoldText(RemoteViews aViews, int aLayoutId, String aText) {
		if (aText == null) {
			aViews.setTextViewText(aLayoutId, "");
			return;
		}
		Spannable span = new SpannableString(aText);
		span.setSpan(new StyleSpan(Typeface.BOLD), 0, aText.length(), 0);
		aViews.setTextViewText(aLayoutId, span);
	}

	public static Intent setClickBroadcast(Context aContext, RemoteViews aViews, int aLayoutId, String aAction, Class<? extends AppWidgetProvider> aClass, int aWidgetId) {
		return attachClick(aContext, aViews, null, aLayoutId, aAction, aClass, aWidgetId, true);
	}

	public static Intent setClickIntent(Context aContext, RemoteViews aViews, int aLayoutId, String aAction, Intent aIntent, int aWidgetId) {
		return attachClick(aContext, aViews, aIntent, aLayoutId, aAction, null, aWidgetId, false);
	}

	public static Intent setClickActivity(Context aContext, RemoteViews aViews, int aLayoutId, String aAction, Class<? extends Activity> aClass, int aWidgetId) {
		return attachClick(aContext, aViews, null, aLayoutId, aAction, aClass, aWidgetId, false);
	}

	/**
	 * A given aIntent is changed in place (action and widget-id extra). Without one, a new
	 * explicit intent targets aClass.
	 */
	private static Intent attachClick(Context aContext, RemoteViews aViews, Intent aIntent, int aLayoutId, String aAction, Class<?> aClass, int aWidgetId, boolean aBroadcast) {
		Intent intent = aIntent != null ? aIntent : new Intent(aContext, aClass);
		if (aAction != null)
			intent.setAction(aAction);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, aWidgetId);

		// Using the widget id as the request code keeps PendingIntents for different widgets
		// apart, even when their intents match. FLAG_UPDATE_CURRENT refreshes the extras of a
		// matching PendingIntent that already exists.
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;

		PendingIntent pi = aBroadcast //
		? PendingIntent.getBroadcast(aContext, aWidgetId, intent, flags) //
				: PendingIntent.getActivity(aContext, aWidgetId, intent, flags);
		aViews.setOnClickPendingIntent(aLayoutId, pi);
		return intent;
	}
}

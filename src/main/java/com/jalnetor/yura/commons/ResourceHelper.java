package com.jalnetor.yura.commons;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnetor.commons.ioc.ContextHolder;

/** The application's resources, read through the application context. */
public class ResourceHelper {

	public static Context getContext() {
		return ContextHolder.getInstance2(Context.class);
	}

	public static Resources getResources() {
		return getContext().getResources();
	}

	/** The string; id 0 (no string, as ListViewHolder passes it) gives null. */
	public static String getString(int id) {
		return id == 0 ? null : getResources().getString(id);
	}

	public static String get(int id) {
		return getString(id);
	}

	public static String getResourceString(int id) {
		return getString(id);
	}

	public static String getFormattedString(int id, Object... args) {
		return getResources().getString(id, args);
	}

	public static String formatString(int id, Object... args) {
		return getFormattedString(id, args);
	}

	public static String getFormatted(int id, Object... args) {
		return getFormattedString(id, args);
	}

	public static CharSequence getText(int id) {
		return getResources().getText(id);
	}

	public static CharSequence getAltText(int id) {
		return getText(id);
	}

	public static String[] getStringArray(int id) {
		return getResources().getStringArray(id);
	}

	public static CharSequence[] getTextArray(int id) {
		return getResources().getTextArray(id);
	}

	public static String getOkLabel() {
		return getString(android.R.string.ok);
	}

	public static String getCancelLabel() {
		return getString(android.R.string.cancel);
	}

	public static String getYesLabel() {
		return getString(android.R.string.yes);
	}

	public static String getNoLabel() {
		return getString(android.R.string.no);
	}

	public static Drawable getDrawable(int id) {
		return getResources().getDrawable(id, getContext().getTheme());
	}

	public static Bitmap getBitmap(int id) {
		return BitmapFactory.decodeResource(getResources(), id);
	}

	public static int getColor(int id) {
		return getResources().getColor(id, getContext().getTheme());
	}

	/** A dimension in whole pixels. */
	public static int getDimension(int id) {
		return getResources().getDimensionPixelSize(id);
	}

	public static int getDimen(int id) {
		return getDimension(id);
	}

	public static int getDimenPx(int id) {
		return getDimension(id);
	}

	public static int getDimenPixels(int id) {
		return getDimension(id);
	}

	public static int getDimensionPixels(int id) {
		return getDimension(id);
	}

	public static int getDimensionPixelSize(int id) {
		return getDimension(id);
	}

	/** The resource of any kind by its id: a drawable, string, colour or dimension. */
	public static Object getResource(int id) {
		String type = getResources().getResourceTypeName(id);
		if ("string".equals(type))
			return getString(id);
		if ("color".equals(type))
			return getColor(id);
		if ("dimen".equals(type))
			return getDimension(id);
		return getDrawable(id);
	}

	/** Sets the text of a string resource; 0 leaves the view as it is. */
	public static void setText(TextView view, int id) {
		if (id != 0)
			view.setText(id);
	}

	/** Sets the hint of a string resource; 0 leaves the view as it is. */
	public static void setTextStyle(TextView view, int id) {
		if (id != 0)
			view.setHint(id);
	}

	public static void setTextSize(TextView view, int dimenId) {
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenId));
	}

	public static void setTextColor(TextView view, int colorId) {
		view.setTextColor(getColor(colorId));
	}

	public static void setBackground(View view, int drawableId) {
		view.setBackground(getDrawable(drawableId));
	}

	public static void setBackgroundColorRes(View view, int colorId) {
		view.setBackgroundColor(getColor(colorId));
	}

	/** Inflates a layout into the view. */
	public static View applyLayout(View root, int layoutId) {
		return LayoutInflater.from(root.getContext()).inflate(layoutId, (ViewGroup) root, true);
	}
}

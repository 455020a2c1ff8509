/*
 * Wraps the Resources lookups used by themes so that each call writes a line with its arguments to
 * standard output, then hands the call to the platform implementation. Most lookups also pass
 * their result through logRes, which prints it on an indented ' '-> ' line and returns it
 * unchanged, so callers get the same value as from plain Resources. Ids are printed in hex, with
 * their resource name where it resolves.
 */
package com.elmelia.theme;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.pub.commons.utils.StringUtils;

public class LoggingResources extends Resources {
	/**
	 * Built from the same asset manager, display metrics and configuration as any Resources, and
	 * stores nothing extra.
	 */
	public LoggingResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
		super(assets, metrics, config);
	}

	// Overridden methods.

	@Override
	public void getValue(int id, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
		log("Resources.getValue(id = %s, outValue, resolveRefs = %s", id(id), resolveRefs);
		logRes(outValue);
		super.getValue(id, outValue, resolveRefs);
	}

	@Override
	public void getValue(String name, TypedValue outValue, boolean resolveRefs) throws NotFoundException {
		log("Resources.getValue(name = %s, outValue, resolveRefs = %s", name, resolveRefs);
		logRes(outValue);
		super.getValue(name, outValue, resolveRefs);
	}

	@Override
	public int getIdentifier(String name, String defType, String defPackage) {
		log("Resources.getIdentifier(name = %s, defType = %s, defOackage = %s", name, defType, defPackage);
		// The result is logged and then returned. A result of 0 means no resource matched the
		// name, type and package.
		return logRes(super.getIdentifier(name, defType, defPackage));
	}

	@Override
	public String getResourceEntryName(int resid) throws NotFoundException {
		log("Resources.getResourceEntryName(resid = %s)", toHex(resid));
		return logRes(super.getResourceEntryName(resid));
	}

	@Override
	public TypedArray obtainAttributes(AttributeSet set, int[] attrs) {
		// StringUtils.join prints the requested attribute ids in decimal; the AttributeSet is not
		// logged.
		log("Resources.obtainAttributes(attrs = %s)", StringUtils.join(attrs, ", "));
		return logRes(super.obtainAttributes(set, attrs));
	}

	@Override
	public TypedArray obtainTypedArray(int id) throws NotFoundException {
		log("Resources.obtainTypedArray(id = %s)", id(id));
		return logRes(super.obtainTypedArray(id));
	}

	@Override
	public int getInteger(int id) throws NotFoundException {
		log("Resources.getInteger(id = %s)", id(id));
		return logRes(super.getInteger(id));
	}

	@Override
	public XmlResourceParser getLayout(int id) throws NotFoundException {
		log("Resources.getLayout(id = %s)", id(id));
		return logRes(super.getLayout(id));
	}

	@Override
	public String getResourceName(int resid) throws NotFoundException {
		log("Resources.getResourceName(resid = %s)", toHex(resid));
		return logRes(super.getResourceName(resid));
	}

	@Override
	public String getResourcePackageName(int resid) throws NotFoundException {
		log("Resources.getResourcePackageName(resid = %s)", toHex(resid));
		return logRes(super.getResourcePackageName(resid));
	}

	@Override
	public String getResourceTypeName(int resid) throws NotFoundException {
		log("Resources.getResourceTypeName(resid = %s)", toHex(resid));
		return logRes(super.getResourceTypeName(resid));
	}

	@Override
	public Drawable getDrawable(int id) throws NotFoundException {
		log("Resources.getDrawable(id = %s)", id(id));
		return logRes(super.getDrawable(id));
	}

	@Override
	public XmlResourceParser getXml(int id) throws NotFoundException {
		log("Resources.getXml(id = %s)", id(id));
		return logRes(super.getXml(id));
	}

	@Override
	public int getColor(int id) throws NotFoundException {
		log("Resources.getColor(id = %s)", id(id));
		return super.getColor(id);
	}

	@Override
	public ColorStateList getColorStateList(int id) throws NotFoundException {
		log("Resources.getColorStateList(id = %s)", id(id));
		return super.getColorStateList(id);
	}

	@Override
	public int[] getIntArray(int id) throws NotFoundException {
		log("Resources.getIntArray(id = %s)", id(id));
		return super.getIntArray(id);
	}

	// Helpers

	public static void log(String message, Object... args) {
		CommonUtils.logToStdout(message, args);
	}

	/**
	 * Integer.toHexString gives the unsigned two's-complement form without zero padding, so -1
	 * prints as 0xffffffff and 16 as 0x10.
	 */
	public static String toHex(int value) {
		return "0x" + Integer.toHexString(value);
	}

	/**
	 * Generic so that it can sit inside a return expression: it logs the value and hands back the
	 * same reference. A TypedValue also gets its fields spelled out by toString(TypedValue); any
	 * other value, null included, is printed through the format string.
	 */
	private static <T> T logRes(T res) {
		if (res instanceof TypedValue) {
			TypedValue v = (TypedValue) res;
			CommonUtils.logToStdout(" '-> %s, %s", res, toString(v));
		} else {
			CommonUtils.logToStdout(" '-> %s", res);
		}
		return res;
	}

	/**
	 * Builds one comma-separated line of the public TypedValue fields, with type, resourceId, data
	 * and assetCookie in hex.
	 */
	protected static String toString(TypedValue a) {
		StringBuilder line = new StringBuilder();
		append(line, "type = %s, ", toHex(a.type));
		append(line, "resourceId = %s, ", toHex(a.resourceId));
		append(line, "data = %s, ", toHex(a.data));
		append(line, "string = %s, ", a.string);
		append(line, "assetCookie = %s, ", toHex(a.assetCookie));
		append(line, "density = %s, ", a.density);
		append(line, "changingConfigurations = %s", a.changingConfigurations);
		return line.toString();
	}

	private static void append(StringBuilder line, String msg, Object... args) {
		line.append(String.format(msg, args));
	}

	/**
	 * Formats an id as hex plus its full name, such as 0x7f010002 [package:type/entry].
	 * getResourceName here is the logging override, and the argument is evaluated first, so its
	 * lines print before the caller's line. An id that does not resolve, such as 0, gets
	 * [not-found] instead of letting NotFoundException escape.
	 */
	protected String id(int id) {
		String name;

		try {
			name = toHex(id) + " [" + getResourceName(id) + "]";
		} catch (NotFoundException e) {
			name = toHex(id) + " [not-found]";
		}

		return name;
	}
}

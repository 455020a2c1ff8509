/*
 * Width and height pair for camera or image sizes. It can be built from numbers, a Camera.Size,
 * another instance, a "WxH" string or two JSON fields. Instances order by area, and static helpers
 * pick an entry from a list either by size thresholds or by aspect ratio.
 */
package com.jalnetor.yura.commons.entity;

import static com.jalnetor.yura.commons.ResourceHelper.getDimension;
import static com.jalnetor.commons.utils.CompareUtils.compareInts;
import static com.jalnetor.yura.commons.helpers.CoreUtils.allPairsEqual;
import static com.jalnetor.yura.commons.helpers.CoreUtils.cast;
import static com.jalnetor.yura.commons.helpers.CoreUtils.filter;
import static com.jalnetor.yura.commons.helpers.CoreUtils.firstOrNull;
import static com.jalnetor.yura.commons.helpers.CoreUtils.getAt2;
import static com.jalnetor.yura.commons.helpers.CoreUtils.isEmpty;
import static com.jalnetor.yura.commons.helpers.JsonUtils.getInt;
import static com.jalnetor.yura.commons.text3.TextUtils2.isNullOrEmpty;
import static java.lang.Integer.parseInt;
import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

import android.hardware.Camera;

import java.util.List;

import org.json.JSONObject;

public class Resolution extends BaseEntity implements Comparable<Resolution> {

	public int				width;
	public int				height;

	/**
	 * A negative value means not yet computed; getAspectRatio fills it on first use.
	 */
	private float			aspectRatio	= -1;

	/**
	 * Orders by area only, so 4x1 and 2x2 compare as equal even though equals says they differ.
	 */
	@Override
	public int compareTo( Resolution that ) {
		return compareArea(that);
	}

	@Override
	public BaseEntity copyEntity() {
		return copy();
	}

	public Resolution() {
		width = 0;
		height = 0;
	}

	public Resolution(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public Resolution(Camera.Size size) {
		width = size.width;
		height = size.height;
	}

	public Resolution(Resolution other) {
		width = other.width;
		height = other.height;
	}

	/**
	 * Splits at the first "x", e.g. "640x480" gives width 640 and height 480. A null or empty
	 * string leaves both at 0, and a string without "x" or with non-numeric parts throws.
	 */
	public Resolution(String resolution) {
		if (!isNullOrEmpty(resolution)) {
			int p = resolution.indexOf("x");
			width = parseInt(resolution.substring(0, p));
			height = parseInt(resolution.substring(p + 1));
		}
	}

	public Resolution(JSONObject json, String nameWidth, String nameHeight) {
		width = getInt(json, nameWidth);
		height = getInt(json, nameHeight);
	}

	/**
	 * Returns the entry at the index chosen by indexOfOptimalSize; for an empty list that index is
	 * -1 and the outcome is left to getAt2.
	 */
	public static Resolution getOptimalSize( List<Resolution> sizes, int widthThreshold, int heightThreshold ) {
		return getAt2(sizes, indexOfOptimalSize(sizes, widthThreshold, heightThreshold));
	}

	/**
	 * Scans in list order and returns the first index whose width and height both pass the raised
	 * thresholds; if none does, it falls back to the last index. E.g. thresholds 640 and 480
	 * become 642 and 482, so 643x483 qualifies but 642x500 does not.
	 */
	public static int indexOfOptimalSize( List<Resolution> sizes, int widthThreshold, int heightThreshold ) {
		if (isEmpty(sizes))
			return -1;

		int index = sizes.size() - 1;

		// a size must exceed the thresholds by more than 2 pixels
		widthThreshold += 2;
		heightThreshold += 2;
		for (int i = 0; i < sizes.size(); ++i) {
			Resolution next = sizes.get(i);
			if (next.width > widthThreshold && next.height > heightThreshold) {
				index = i;
				break;
			}
		}

		return index;
	}

	public static float aspectRatioOf( Resolution resolution ) {
		return resolution == null ? -1 : resolution.getAspectRatio();
	}

	public static float firstAspectRatio( List<Resolution> sizes ) {
		return aspectRatioOf(firstOrNull(sizes));
	}

	/**
	 * Ratios within 0.1 count as the same. 16:9 (1.78) and 5:3 (1.67) differ by 0.11 and do not
	 * match, while 4:3 (1.33) and 1.4 do. A null side yields -1, so two nulls match each other.
	 */
	public static boolean hasSameAspectRatio( Resolution x, Resolution y ) {
		return abs(aspectRatioOf(x) - aspectRatioOf(y)) < 0.1f;
	}

	/**
	 * Keeps the entries whose ratio is within 0.1 of the target's. When isEmpty holds, the input
	 * list itself is returned.
	 */
	public static List<Resolution> filterSameAspect( List<Resolution> resolutions, final Resolution target ) {
		if (isEmpty(resolutions))
			return resolutions;

		return filter(resolutions, new SameAspectPredicate(target));
	}

	public static Resolution createSquareFromId( int id ) {
		int size = getDimension(id);
		return new Resolution(size, size);
	}

	public static Resolution createSquare( int size ) {
		return new Resolution(size, size);
	}

	/**
	 * Changes this instance in place and returns it for chaining.
	 */
	public Resolution scale( int scale ) {
		width = (int) ((double) width * scale);
		height = (int) ((double) height * scale);
		return this;
	}

	public int getShortSide() {
		return min(width, height);
	}

	public int getLongSide() {
		return max(width, height);
	}

	public int getArea() {
		return width * height;
	}

	/**
	 * Computed on the first call and cached. A height of 0 gives Infinity or NaN from the float
	 * division rather than an exception.
	 */
	public float getAspectRatio() {
		if (aspectRatio < 0)
			aspectRatio = width / (float) height;
		return aspectRatio;
	}

	@Override
	public String toString() {
		return "" + width + "x" + height;
	}

	/**
	 * copyEntity in this class calls copy, which calls the BaseEntity version, so the two do not
	 * loop.
	 */
	public Resolution copy() {
		return (Resolution) super.copyEntity();
	}

	public int compareArea( Resolution that ) {
		return compareInts(getArea(), that.getArea());
	}

	public boolean isValid() {
		return width > 0 && height > 0;
	}

	/**
	 * isValid needs both sides positive while isUnset needs both below 1, so 0x5 is neither valid
	 * nor unset.
	 */
	public boolean isUnset() {
		return width < 1 && height < 1;
	}

	/**
	 * Compares only width and height; the cached aspect ratio plays no part.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Resolution) {
			Resolution that = cast(obj);
			return allPairsEqual(width, that.width, height, that.height);
		}
		return false;
	}

}

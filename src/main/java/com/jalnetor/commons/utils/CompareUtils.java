/*
 * Sign-based comparison helpers for dates, strings, ints, longs, floats and booleans, plus a way
 * to chain comparators. The ascending forms all funnel into signCompareInts, signCompareLongs,
 * signCompareFloats or compareStringsIgnoreCase, and each descending, reversed or inverted form
 * multiplies that result by -1; the Alt and Plain variants just delegate.
 */
package com.jalnetor.commons.utils;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CompareUtils {
	/**
	 * Both dates must be non-null; their millisecond times are compared, so the earlier date sorts
	 * first.
	 */
	public static int compareDates(Date o1, Date o2) {
		long t1 = o1.getTime();
		long t2 = o2.getTime();
		return CompareUtils.signCompareLongs(t1, t2);
	}

	public static int compareDatesDescending(Date o1, Date o2) {
		return compareDates(o1, o2) * -1;
	}

	/**
	 * Null sorts before any string, two nulls are equal, and otherwise case is ignored, so "apple"
	 * against "Banana" is negative.
	 */
	public static int compareStringsIgnoreCase(String lhs, String rhs) {
		if (lhs == null && rhs == null)
			return 0;

		if (lhs == null)
			return -1;

		if (rhs == null)
			return 1;

		return lhs.compareToIgnoreCase(rhs);
	}

	public static int compareStringsDescending(String o1, String o2) {
		return compareStringsIgnoreCase(o1, o2) * -1;
	}

	public static int compareInts(int o1, int o2) {
		return signCompareInts(o1, o2);
	}

	/**
	 * Returns only -1, 0 or 1 by direct comparison rather than subtraction, so extreme values such
	 * as Integer.MIN_VALUE against 1 still give -1.
	 */
	public static int signCompareInts(int o1, int o2) {
		return o1 == o2 ? 0 : (o1 > o2 ? 1 : -1);
	}

	/**
	 * Maps false to 0 and true to 1, so false sorts before true and compareBooleans(true, false)
	 * gives 1.
	 */
	public static int compareBooleans(boolean o1, boolean o2) {
		return signCompareInts(toInt(o1), toInt(o2));
	}

	public static int compareBooleansDescending(boolean o1, boolean o2) {
		return compareIntsReversed(toInt(o1), toInt(o2));
	}

	private static int toInt(boolean o) {
		return o ? 1 : 0;
	}

	public static int compareIntsAscending(int o1, int o2) {
		return signCompareInts(o1, o2);
	}

	public static int compareIntsDescending(int o1, int o2) {
		return compareIntsReversed(o1, o2);
	}

	public static int compareBooleansAscending(boolean o1, boolean o2) {
		return compareBooleans(o1, o2);
	}

	public static int compareBooleansReversed(boolean o1, boolean o2) {
		return compareBooleansDescending(o1, o2);
	}

	public static int compareLongs(long o1, long o2) {
		return signCompareLongs(o1, o2);
	}

	public static int compareLongsDescending(long o1, long o2) {
		return compareLongsReversed(o1, o2);
	}

	public static int compareIntsReversed(int o1, int o2) {
		int result = signCompareInts(o1, o2);
		result *= -1;
		return result;
	}

	public static int compareLongsAscending(long o1, long o2) {
		return signCompareLongs(o1, o2);
	}

	public static int signCompareLongs(long o1, long o2) {
		return o1 == o2 ? 0 : (o1 > o2 ? 1 : -1);
	}

	public static int compareLongsReversed(long o1, long o2) {
		int result = signCompareLongs(o1, o2);
		result *= -1;
		return result;
	}

	/**
	 * A NaN operand is neither equal nor greater, so any comparison involving NaN yields -1.
	 */
	public static int signCompareFloats(float o1, float o2) {
		return o1 == o2 ? 0 : (o1 > o2 ? 1 : -1);
	}

	public static int compareFloatsReversed(float o1, float o2) {
		int result = signCompareFloats(o1, o2);
		result *= -1;
		return result;
	}

	public static int compareLongsPlain(final long o1, final long o2) {
		return CompareUtils.signCompareLongs(o1, o2);
	}

	public static int compareLongsInverted(long o1, long o2) {
		return compareLongsReversed(o1, o2);
	}

	public static int compareFloatsDescending(float o1, float o2) {
		return compareFloatsReversed(o1, o2);
	}

	public static int compareLongsPlainAlt(long o1, long o2) {
		long t1 = o1;
		long t2 = o2;
		int result = signCompareLongs(t1, t2);
		return result;
	}

	public static int compareFloatsAscending(float o1, float o2) {
		float f1 = o1;
		float f2 = o2;
		int result = signCompareFloats(f1, f2);
		return result;
	}

	public static int compareStringsIgnoreCaseAlt(String lhs, String rhs) {
		int result = compareStringsIgnoreCase(lhs, rhs);
		return result;
	}

	public static int compareStringsDescendingAlt(String o1, String o2) {
		int result = compareStringsDescending(o1, o2);
		return result;
	}

	public static int compareDatesDescendingAlt(Date o1, Date o2) {
		int result = compareDatesDescending(o1, o2);
		return result;
	}

	public static int compareBooleanTriple(boolean aTriple, boolean o1, boolean o2) {
		// Equal values compare as 0; a value equal to aTriple sorts first
		return o1 == o2 ? 0 : (o1 == aTriple ? -1 : 1);
	}

	/**
	 * Wraps the given comparators as a list and hands them to the list overload, so they are tried
	 * left to right.
	 */
	@SafeVarargs
	public static <T> Comparator<T> chainComparators(final Comparator<T>... aComparators) {
		List<Comparator<T>> c = CommonUtils.asListOrEmpty(aComparators);
		return chainComparators(c);
	}

	/**
	 * ChainedComparator stores this list as is, so later changes to the list change how the
	 * comparator behaves.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Comparator<T> chainComparators(final List<Comparator<T>> aComparators) {
		return new ChainedComparator(aComparators);
	}
}

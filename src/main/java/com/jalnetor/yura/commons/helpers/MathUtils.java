/*
 * Numeric helpers: a float compare with a tolerance, generic min and max with a fallback value,
 * clamping for ints and longs, and a 0-1 knapsack that picks item indexes by dynamic programming.
 */
package com.jalnetor.yura.commons.helpers;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public class MathUtils {

	/**
	 * Shared, writable tolerance for nearlyEqual. Differences strictly below it count as equal, so
	 * 1.0f and 1.00005f match.
	 */
	public static float epsilon = 0.0001f;

	public static boolean nearlyEqual(float a, float b) {
		return (Math.abs(a - b) < epsilon);
	}

	public static <T extends Comparable<T>> T max(Set<T> values, T defaultValue) {
		return max(CoreUtils.newArrayList(values), defaultValue);
	}

	public static <T extends Comparable<T>> T max(Collection<T> values, T defaultValue) {
		return findExtreme(values, defaultValue, true);
	}

	public static <T extends Comparable<T>> T min(Set<T> values, T defaultValue) {
		return min(CoreUtils.newArrayList(values), defaultValue);
	}

	public static <T extends Comparable<T>> T min(Collection<T> values, T defaultValue) {
		return findExtreme(values, defaultValue, false);
	}

	/**
	 * The first element seeds the result, and a later one replaces it only on a strict compare, so
	 * among equal extremes the earliest wins. defaultValue is returned only when CoreUtils.isEmpty
	 * reports the collection empty.
	 */
	private static <T extends Comparable<T>> T findExtreme(Collection<T> values, T defaultValue, boolean max) {
		T r = defaultValue;
		if (CoreUtils.isEmpty(values)) {
			return r;
		}
		boolean first = true;
		for (T value : values) {
			if (first) {
				first = false;
				r = value;
				continue;
			}
			if (max) {
				if (r.compareTo(value) < 0) {
					r = value;
				}
			} else {
				if (r.compareTo(value) > 0) {
					r = value;
				}
			}
		}
		return r;
	}

	public static long clamp(long value, long min, long max) {
		if (value < min) {
			value = min;
		} else if (value > max) {
			value = max;
		}
		return value;
	}

	public static int clamp(int value, int min, int max) {
		if (value < min) {
			value = min;
		} else if (value > max) {
			value = max;
		}
		return value;
	}

	// 0-1 knapsack: returns the indexes of the selected items
	public static List<Integer> knapsackSelect(int[] weights, int[] values, int maxWeight) {
		int n = weights.length;
		// value[i][w] is the best total from the first i items within weight w. Row 0 and column 0
		// stay 0.
		int[][] value = new int[n + 1][maxWeight + 1];
		boolean[][] keep = new boolean[n + 1][maxWeight + 1];

		// find max values
		for (int i = 1; i <= n; i++) {
			for (int w = 1; w <= value[0].length - 1; w++) {
				int value_without_i = value[i - 1][w];
				int value_with_i = Integer.MIN_VALUE;
				if (weights[i - 1] <= w) { // we can fit, will it get us better
											// value?
					int new_weight = w - weights[i - 1];
					value_with_i = values[i - 1] + value[i - 1][new_weight];
				}

				value[i][w] = Math.max(value_without_i, value_with_i);
				// keep is true only when taking item i strictly beats leaving it out, so on a tie
				// the item is not taken.
				keep[i][w] = (value_with_i > value_without_i);
			}
		}

		// track max value
		List<Integer> qualifiers = CoreUtils.newList();
		int w = maxWeight;
		// Backtracking from full capacity lists indexes from last to first. Weights {2,3}, values
		// {3,4} and maxWeight 5 reach 7 and return [1, 0].
		for (int i = n; i > 0; i--) {
			if (keep[i][w]) {
				qualifiers.add(i - 1);
				w = w - weights[i - 1];
			}
		}
		return qualifiers;
	}

}

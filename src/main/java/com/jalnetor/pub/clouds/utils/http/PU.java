package com.jalnetor.pub.clouds.utils.http;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Мелочи для HTTP-кода облаков: сравнение строк, пустота массива и список из массива. */
public class PU {

	public static boolean equals(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public static boolean isEmpty(Object[] items) {
		return items == null || items.length == 0;
	}

	public static <T> List<T> asList(T[] items) {
		return items == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(items));
	}
}

package com.jalnetor.commons.utils;

import android.graphics.drawable.Drawable;

/** Adds or removes one state of a drawable's state set. */
public class DrawableStateHelper {

	public static void addState(Drawable drawable, int state) {
		int[] current = drawable.getState();
		for (int s : current)
			if (s == state)
				return;
		int[] next = new int[current.length + 1];
		System.arraycopy(current, 0, next, 0, current.length);
		next[current.length] = state;
		drawable.setState(next);
	}

	public static void removeState(Drawable drawable, int state) {
		int[] current = drawable.getState();
		int n = 0;
		int[] next = new int[current.length];
		for (int s : current)
			if (s != state)
				next[n++] = s;
		int[] result = new int[n];
		System.arraycopy(next, 0, result, 0, n);
		drawable.setState(result);
	}
}

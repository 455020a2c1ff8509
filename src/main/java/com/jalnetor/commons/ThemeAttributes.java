package com.jalnetor.commons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

/** Значения атрибутов темы контекста. */
public class ThemeAttributes {
	private final Context context;

	public ThemeAttributes(Context context) {
		this.context = context;
	}

	/** Рисунок атрибута темы или null, если тема его не задаёт. */
	public Drawable getDrawable(int attr) {
		TypedArray a = context.obtainStyledAttributes(new int[] { attr });
		try {
			return a.getDrawable(0);
		} finally {
			a.recycle();
		}
	}

	/** Цвет атрибута темы или 0, если тема его не задаёт. */
	public int getColor(int attr) {
		TypedArray a = context.obtainStyledAttributes(new int[] { attr });
		try {
			return a.getColor(0, 0);
		} finally {
			a.recycle();
		}
	}
}

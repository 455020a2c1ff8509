package com.jalnetor.yura.commons.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

/**
 * Читает атрибуты вида по порядку: каждый get* берёт следующий атрибут из массива, переданного в конструктор
 * (Android требует, чтобы этот массив шёл по возрастанию идентификаторов атрибутов).
 */
public class StyledAttributes {

	private final TypedArray array;
	private int next;

	public StyledAttributes(Context context, AttributeSet attrs, int[] attributes, int defStyle) {
		this(context.obtainStyledAttributes(attrs, attributes, defStyle, 0));
	}

	protected StyledAttributes(TypedArray array) {
		this.array = array;
	}

	public String getString() {
		return array.getString(next++);
	}

	public int getInt(int defaultValue) {
		return array.getInt(next++, defaultValue);
	}

	public boolean getBoolean() {
		return array.getBoolean(next++, false);
	}

	/** null, когда атрибут не задан. */
	public Boolean getNullableBoolean() {
		int index = next++;
		return array.hasValue(index) ? Boolean.valueOf(array.getBoolean(index, false)) : null;
	}

	/** Атрибут формата enum, чьи значения - порядковые номера констант type; defaultValue, когда он не задан. */
	public <E extends Enum<E>> E getEnum(E defaultValue, Class<E> type) {
		int value = array.getInt(next++, -1);
		E[] constants = type.getEnumConstants();
		return value < 0 || value >= constants.length ? defaultValue : constants[value];
	}

	public void recycle() {
		array.recycle();
	}
}

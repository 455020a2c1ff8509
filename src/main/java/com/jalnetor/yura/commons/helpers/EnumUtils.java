package com.jalnetor.yura.commons.helpers;

public class EnumUtils {

	/** Значение перечисления по номеру (как его хранит атрибут enum в XML) или null, если номера нет. */
	public static <T extends Enum<T>> T byIndex(Class<T> type, int index) {
		T[] values = type.getEnumConstants();
		return index >= 0 && index < values.length ? values[index] : null;
	}

	/** Значение перечисления по имени; для null или неизвестного имени — defValue. */
	public static <T extends Enum<T>> T valueOrDefault(String name, T defValue) {
		if (name == null)
			return defValue;
		try {
			return Enum.valueOf(defValue.getDeclaringClass(), name);
		} catch (IllegalArgumentException e) {
			return defValue;
		}
	}
}

package com.jalnetor.commons.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/** Доступ к полям и методам через reflection; ошибки доступа оборачиваются в RuntimeException. */
public class ReflectionUtils {

	/** Аргументы конструктора, записанные парами: тип, значение. */
	public static class Args {
		public final Class<?>[] types;
		public final Object[] values;

		Args(Class<?>[] types, Object[] values) {
			this.types = types;
			this.values = values;
		}
	}

	public static Args parseArgs(Object[] typesAndValues) {
		int n = typesAndValues == null ? 0 : typesAndValues.length / 2;
		Class<?>[] types = new Class<?>[n];
		Object[] values = new Object[n];
		for (int i = 0; i < n; i++) {
			types[i] = (Class<?>) typesAndValues[i * 2];
			values[i] = typesAndValues[i * 2 + 1];
		}
		return new Args(types, values);
	}

	public static <T> T createInstance(Class<T> type, Object[] typesAndValues) throws SecurityException, NoSuchMethodException,
			IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException {
		Args args = parseArgs(typesAndValues);
		Constructor<T> constructor = type.getDeclaredConstructor(args.types);
		constructor.setAccessible(true);
		return constructor.newInstance(args.values);
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] newArray(Class<T> type, int length) {
		return (T[]) Array.newInstance(type, length);
	}

	public static Field getField(Class<?> type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
	}

	public static Object getField(Class<?> type, Object object, String name) {
		try {
			return getField(type, name).get(object);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static Object readField(Class<?> type, Object object, String name) {
		return getField(type, object, name);
	}

	/** Значение поля, объявленного в классе объекта или в одном из его предков. */
	public static Object getFieldValue(Object object, String name) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(object);
			} catch (NoSuchFieldException e) {
				// ищем в предке
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new RuntimeException(new NoSuchFieldException(name));
	}

	public static void setField(Class<?> type, Object object, String name, Object value) {
		try {
			getField(type, name).set(object, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public static void setFieldValue(Class<?> type, Object object, String name, Object value) {
		setField(type, object, name, value);
	}

	public static void setStaticField(Class<?> type, String name, Object value) {
		setField(type, null, name, value);
	}

	/** Поле, которое стоит показывать в дампе объекта: не статическое и не синтетическое. */
	public static boolean isDumpable(Field field) {
		return !Modifier.isStatic(field.getModifiers()) && !field.isSynthetic();
	}

	@SuppressWarnings("unchecked")
	public static <T> T invokeMethod(Class<?> type, Object object, String name) {
		try {
			Method method = type.getDeclaredMethod(name);
			method.setAccessible(true);
			return (T) method.invoke(object);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Вызывает открытый или объявленный метод объекта с аргументами args (их типы берутся из значений). */
	@SuppressWarnings("unchecked")
	public static <T> T invokeMethod(Object object, String name, Object[] args) {
		for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
					try {
						method.setAccessible(true);
						return (T) method.invoke(object, args);
					} catch (IllegalArgumentException e) {
						// типы аргументов не подходят, пробуем следующую перегрузку
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
		throw new RuntimeException(new NoSuchMethodException(name));
	}

	public static Object invoke(Object object, String name, Object[] args) {
		return invokeMethod(object, name, args);
	}
}

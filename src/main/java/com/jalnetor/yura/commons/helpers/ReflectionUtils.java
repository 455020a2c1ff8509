/*
 * Reflection helpers built on the shared base class. They copy public fields between objects,
 * create instances with checked errors wrapped in RuntimeException, call a no-arg method by name,
 * describe or read field values, and log field-by-field differences between two objects. logDiffs
 * calls logClassDiffs once for each class, from the object's own class up through every
 * superclass.
 */
package com.jalnetor.yura.commons.helpers;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.entity.DiagnosticTags;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Date;
import java.util.List;

public class ReflectionUtils extends com.jalnetor.commons.utils.ReflectionUtils {

	public static void copyPublicFields(Object to, Object from) {
		Class<?> type = from.getClass();
		try {
			// getFields lists the source class's public fields, inherited ones included. A field
			// that cannot be set on the target, such as a final one or one the target's class
			// lacks, is skipped. A failure while reading the source aborts with a
			// RuntimeException.
			for (Field field : type.getFields()) {
				Object value = field.get(from);
				try {
					field.set(to, value);
				} catch (IllegalArgumentException | IllegalAccessException e) {
					// Ok
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> T newInstance(Class<T> type, Object... params) {
		try {
			return ReflectionUtils.createInstance(type, params);
		} catch (SecurityException | NoSuchMethodException | IllegalArgumentException | InstantiationException
				| IllegalAccessException | InvocationTargetException e) {
			throw new RuntimeException(e);
		}
	}

	public static <T> T newInstance(Constructor<T> contructor, Object... params) throws SecurityException,
			NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException,
			InvocationTargetException {
		return contructor.newInstance(parseArgs(params).values);
	}

	public static boolean invokeNoArgMethod(Object object, String methodName) {
		try {
			// getDeclaredMethod sees only methods declared on the object's exact class, not
			// inherited ones, and setAccessible lets private ones run. Any failure is tracked and
			// returns false.
			Method method = object.getClass().getDeclaredMethod(methodName);
			method.setAccessible(true);
			method.invoke(object);
			return true;
		} catch (Exception e) {
			Track.it(e);
		}
		return false;
	}

	public static String describeFields(Object object) {
		Class<? extends Object> oc = object.getClass();
		Field[] fields = oc.getFields();
		List<Field> validFields = CoreUtils.newList();
		for (Field field : fields) {
			int m = field.getModifiers();
			if (Modifier.isStatic(m)) {
				continue;
			}
			if (Modifier.isTransient(m)) {
				continue;
			}
			validFields.add(field);
		}
		// With no public, non-static, non-transient fields, the result is an empty string.
		if (CoreUtils.isEmptyList(validFields)) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (Field field : validFields) {
			try {
				sb.append(field.getName()).append(": {");
				Object value = field.get(object);
				if (value instanceof Date) {
					value = DateUtils.formatDate((Date) CoreUtils.cast(value));
				}
				sb.append(value);
			} catch (Exception e) {
				sb.append(e.getMessage());
			}
			sb.append("}. ");
		}
		int l = sb.length();
		// Drops the trailing space, so two fields give "a: {1}. b: {x}.".
		sb.delete(l - 1, l);
		return sb.toString();
	}

	public static <T> List<Integer> getIntFieldValues(Class<T> type, T object) {
		List<Integer> values = CoreUtils.newList();
		for (Field field : type.getDeclaredFields()) {
			try {
				// getInt works for int fields and for narrower integer or char fields. Other
				// fields, and ones that cannot be accessed, throw, and the error is tracked and
				// the field skipped.
				int v = field.getInt(object);
				values.add(v);
			} catch (Exception e) {
				Track.it(e);
			}
		}
		return values;
	}

	//@formatter:off
	public static void logDiffs(Object a, Object b) {
		Class<? extends Object> type1 = a.getClass();
		Class<? extends Object> type2 = b.getClass();
		if (!CoreUtils.containsItem(type1, type2)) {
			DiagnosticTags.logDev(
				"Diff classes: %s / %s", 
				TypeUtils.getSimpleTypeName(type1), 
				TypeUtils.getSimpleTypeName(type2)
			);
			return;
		}
		DiagnosticTags.logDev("Diffs for: %s", TypeUtils.getSimpleTypeName(type1));

		type1 = a.getClass();
		// Strings, boxed numbers, characters and booleans are logged whole instead of having their
		// fields walked.
		if (
			CoreUtils.containsItem(type1, String.class) ||
			CoreUtils.containsItem(type1, Number.class) ||
			CoreUtils.containsItem(type1, Character.class) ||
			CoreUtils.containsItem(type1, Boolean.class)
		) {
			DiagnosticTags.logDev("1: {%s}", a);
			DiagnosticTags.logDev("2: {%s}", b);
			return;
		}

		while (type1 != null) {
			logClassDiffs(a, b, type1);
			type1 = type1.getSuperclass();
		}
	}

	private static void logClassDiffs(Object a, Object b, Class<? extends Object> type1) {
		Field[] fields = type1.getDeclaredFields();
		try {
			// setAccessible is needed to read private fields. An exception skips the rest of this
			// class's fields, but logDiffs still moves on to the superclass.
			for (Field field : fields) {
				field.setAccessible(true);
				Object o1 = field.get(a);
				Object o2 = field.get(b);
				if (!CoreUtils.containsItem(o1, o2)) {
					DiagnosticTags.logDev("%s:", field.getName());
					DiagnosticTags.logDev("1: {%s}", o1);
					DiagnosticTags.logDev("2: {%s}", o2);
				}
			}
		} catch (Exception e) {
			Track.it(e);
		}
	}
	//@formatter:on

}

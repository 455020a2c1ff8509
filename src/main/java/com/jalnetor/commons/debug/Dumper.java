/*
 * Debugging helpers that print to standard output or the Track log. They cover a reflective
 * field-by-field diff of two objects, touch tracing over a view tree, motion event and
 * drawable-state printouts, listings of field and method names, intent dumps and a copy of the
 * app's private data directory. The diff keeps its indentation in one static string that nested
 * calls widen and narrow. Touch tracing wraps each view's current touch listener in a TouchTracker
 * that logs each event and then delegates.
 */
package com.jalnetor.commons.debug;

import static com.jalnetor.commons.utils.CommonUtils.append2;
import static com.jalnetor.commons.utils.CommonUtils.concat;
import static com.jalnetor.commons.utils.CommonUtils.ensureParentDirs;
import static com.jalnetor.commons.utils.CommonUtils.getAppContext;
import static com.jalnetor.commons.utils.CommonUtils.isNotEmptyArray;
import static com.jalnetor.commons.utils.CommonUtils.logToStdout;
import static com.jalnetor.commons.utils.CommonUtils.newArrayList;
import static com.jalnetor.commons.utils.CommonUtils.notEqual;
import static com.jalnetor.commons.utils.CommonUtils.removeSuffix;
import static com.jalnetor.commons.utils.CommonUtils.setOf;
import static com.jalnetor.commons.utils.CommonUtils.sortArray;
import static com.jalnetor.commons.utils.CommonUtils.sortList;
import static com.jalnetor.commons.utils.CommonUtils.toHex;
import static com.jalnetor.commons.utils.CommonUtils.toHex2;
import static com.jalnetor.commons.utils.CommonUtils.toStringOrNull;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.Comparators;
import com.jalnetor.commons.utils.IoUtils;
import com.jalnetor.commons.utils.MotionEvents;
import com.jalnetor.commons.utils.ReflectionUtils;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class Dumper {

	/**
	 * Prefix for diff output lines. It is shared by all calls and grows by INDENT_STEP at each
	 * nested diff level.
	 */
	private static String currentIndent = "";
	private static String INDENT_STEP = "  ";

	/**
	 * Compares all non-final fields declared by o1's class and its superclasses, static ones
	 * included, sorted by name. o2 must be of a class that has those fields, or Field.get throws.
	 * Names in skip are ignored, and a differing field whose name is in recurseIn is diffed again
	 * one indent deeper.
	 */
	public static void diffObjects(Object o1, Object o2, boolean printEquals, Set<String> recurseIn, Set<String> skip) {
		try {
			Class<?> c = o1.getClass();
			List<Field> fields = newArrayList();
			while (c != null) {
				Field[] declaredFields = c.getDeclaredFields();
				for (Field f : declaredFields) {
					if (Modifier.isFinal(f.getModifiers()))
						continue;

					fields.add(f);
				}
				c = c.getSuperclass();
			}

			sortList(fields, Comparators.FIELD_NAME_ORDER);

			for (Field f : fields) {
				String name = f.getName();

				if (skip.contains(name))
					continue;

				// Needed to read private and protected fields; any IllegalAccessException is
				// rethrown unchecked below.
				f.setAccessible(true);
				Object v1 = f.get(o1);
				Object v2 = f.get(o2);

				if (notEqual(v1, v2)) {
					logToStdout("%s%s (%s)", currentIndent, name, f.getDeclaringClass().getName());
					logToStdout("%s  1: %s", currentIndent, v1);
					logToStdout("%s  2: %s", currentIndent, v2);
					// Recursion happens only when the values differ; if v1 is null, the nested
					// call fails on o1.getClass().
					if (recurseIn.contains(name)) {
						increaseIndent();
						diffObjects(v1, v2, printEquals, recurseIn, skip);
						// Must mirror increaseIndent by removing the same suffix, so later lines
						// return to this level.
						decreaseIndent();
					}
				} else {
					if (printEquals)
						logToStdout("%s%s [EQUAL]", currentIndent, f.getName());
				}
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static String decreaseIndent() {
		return currentIndent = removeSuffix(currentIndent, INDENT_STEP);
	}

	private static String increaseIndent() {
		return currentIndent = concat(currentIndent, INDENT_STEP);
	}

	/**
	 * A plain view gets a tracker at level 0; a group is walked recursively.
	 */
	public static void dumpView(View view) {
		if (view instanceof ViewGroup) {
			dumpViewGroup((ViewGroup) view, 0);
		} else {
			attachTracker(view, 0);
		}
	}

	/**
	 * Attaches a tracker to the group at the given level, then walks its children. Child groups
	 * receive level + 1, and leaf children get trackers tagged with level.
	 */
	public static void dumpViewGroup(ViewGroup group, int level) {
		int d = level + 1;

		attachTracker(group, level);

		int len = group.getChildCount();
		for (int i = 0; i < len; i++) {
			View view = group.getChildAt(i);
			if (view instanceof ViewGroup) {
				dumpViewGroup((ViewGroup) view, d);
			} else {
				attachTracker(view, level);
			}
		}
	}

	/**
	 * Keeps the existing touch listener inside the tracker, so the view still reacts to touches as
	 * before while each event is logged.
	 */
	private static void attachTracker(View view, int level) {
		OnTouchListener listener = getTouchListener(view);
		view.setOnTouchListener(new TouchTracker(level, listener));
	}

	private static String dumpMotionEventFields(int level) {
		listFieldNames(MotionEvent.class);

		return null;
	}

	/**
	 * Returns the names of fields declared directly in cls (not inherited) that
	 * ReflectionUtils.isDumpable accepts, sorted by name, one per line.
	 */
	public static String listFieldNames(Class<?> cls) {
		StringBuilder sb = new StringBuilder();
		Field[] fields = cls.getDeclaredFields();

		sortArray(fields, Comparators.FIELD_NAME_ORDER);


		for (Field f : fields) {
			if (!ReflectionUtils.isDumpable(f))
				continue;

			append2(sb, "%s\n", f.getName());
		}

		return toStringOrNull(sb);
	}

	/**
	 * Works like listFieldNames, but Pattern.matches needs the whole name to match: pattern m.*
	 * keeps mAction, while pattern Action does not.
	 */
	public static String listFieldNamesMatching(Class<?> cls, String pattern) {
		StringBuilder sb = new StringBuilder();
		Field[] fields = cls.getDeclaredFields();

		sortArray(fields, Comparators.FIELD_NAME_ORDER);


		for (Field f : fields) {
			if (!ReflectionUtils.isDumpable(f))
				continue;

			String fieldName = f.getName();
			if (Pattern.matches(pattern, fieldName)) {
				append2(sb, "%s\n", f.getName());
			}
		}

		return toStringOrNull(sb);
	}

	/**
	 * Labels a view by its class name plus R.id.<entry> when it has a positive id, otherwise by
	 * its hashCode in hex; for example, Button(R.id.ok).
	 */
	static String describeView(View view) {
		int id = view.getId();
		String resName;
		if (id > 0) {
			Context context = view.getContext();
			Resources resources = context.getResources();
			resName = "R.id." + resources.getResourceEntryName(id);
		} else {
			resName = "0x" + identityHex(view);
		}
		return view.getClass().getSimpleName() + "(" + resName + ")";
	}

	/**
	 * Reads the current touch listener through View's hidden getListenerInfo method and its
	 * mOnTouchListener field. Returns null when there is no listener info object.
	 */
	private static OnTouchListener getTouchListener(View view) {
		Object getListenerInfo = ReflectionUtils.invokeMethod(View.class, view, "getListenerInfo");
		return getListenerInfo != null ? (OnTouchListener) ReflectionUtils.readField(getListenerInfo.getClass(),
				getListenerInfo, "mOnTouchListener") : null;
	}

	private static String identityHex(Object obj) {
		return obj == null ? null : toHex(obj.hashCode());
	}

	/**
	 * Prints the batched historical samples first, from index 0 upward, then the current sample,
	 * each with every pointer's id and coordinates.
	 */
	public static void dumpMotionEvent(MotionEvent event) {
		int historySize = event.getHistorySize();
		int count = event.getPointerCount();
		logToStdout("%s at time %d, history size = %d", MotionEvents.actionToString(event), event.getEventTime(),
				historySize);

		for (int k = 0; k < historySize; k++) {
			logToStdout("  At time %d:", event.getHistoricalEventTime(k));
			for (int pointer = 0; pointer < count; pointer++) {
				logToStdout("    pointer[%d], id = %d, (%f, %f)", pointer, event.getPointerId(pointer),
						event.getHistoricalX(pointer, k), event.getHistoricalY(pointer, k));
			}
		}
		logToStdout("  At time %d:", event.getEventTime());
		for (int pointer = 0; pointer < count; pointer++) {
			logToStdout("    pointer[%d], id = %d, (%f, %f)", pointer, event.getPointerId(pointer),
					event.getX(pointer), event.getY(pointer));
		}
	}

	/**
	 * Maps an android.R.attr state id to its name; ids not listed come back in hex via toHex2.
	 */
	public static String stateName(int state) {
		if (state == android.R.attr.state_above_anchor)
			return "state_above_anchor";
		if (state == android.R.attr.state_accelerated)
			return "state_accelerated";
		if (state == android.R.attr.state_activated)
			return "state_activated";
		if (state == android.R.attr.state_active)
			return "state_active";
		if (state == android.R.attr.state_checkable)
			return "state_checkable";
		if (state == android.R.attr.state_checked)
			return "state_checked";
		if (state == android.R.attr.state_drag_can_accept)
			return "state_drag_can_accept";
		if (state == android.R.attr.state_drag_hovered)
			return "state_drag_hovered";
		if (state == android.R.attr.state_empty)
			return "state_empty";
		if (state == android.R.attr.state_enabled)
			return "state_enabled";
		if (state == android.R.attr.state_expanded)
			return "state_expanded";
		if (state == android.R.attr.state_first)
			return "state_first";
		if (state == android.R.attr.state_focused)
			return "state_focused";
		if (state == android.R.attr.state_hovered)
			return "state_hovered";
		if (state == android.R.attr.state_last)
			return "state_last";
		if (state == android.R.attr.state_long_pressable)
			return "state_long_pressable";
		if (state == android.R.attr.state_middle)
			return "state_middle";
		if (state == android.R.attr.state_multiline)
			return "state_multiline";
		if (state == android.R.attr.state_pressed)
			return "state_pressed";
		if (state == android.R.attr.state_selected)
			return "state_selected";
		if (state == android.R.attr.state_single)
			return "state_single";
		if (state == android.R.attr.state_window_focused)
			return "state_window_focused";

		return toHex2(state);
	}

	public static void dumpStates(int[] states) {
		dumpStatesExcept(states, null);
	}

	/**
	 * Zero entries are skipped, and exclude may be null to print every state.
	 */
	public static void dumpStatesExcept(int[] states, Set<Integer> exclude) {
		logToStdout("setState:");
		for (int s : states) {
			if (s == 0)
				continue;

			if (exclude != null && exclude.contains(s))
				continue;

			logToStdout("  %s", stateName(s));
		}
	}

	// Copies the app's private data directory into "dump" under the external files directory.
	public static void dumpAppDirectory() throws IOException {
		Context context = getAppContext();
		File filesDir = context.getFilesDir();
		// The parent of the files directory is the app's data directory, so every private folder
		// is copied, not only the files folder.
		File dataDir = filesDir.getParentFile();
		File file = context.getExternalFilesDir(null);
		copyDirectory(dataDir, new File(file, "dump"));
	}

	/**
	 * Recreates srcDir's tree under dstDir file by file. Directories are made only as parents of
	 * copied files, so empty ones are not copied. A missing or unreadable srcDir copies nothing,
	 * because listFiles returns null.
	 */
	private static void copyDirectory(File srcDir, File dstDir) throws IOException {
		File[] files = srcDir.listFiles();
		if (files != null) {
			for (File child : files) {
				File copy = new File(dstDir, child.getName());

				if (child.isFile()) {
					ensureParentDirs(copy);
					IoUtils.copyFile(child, copy);
				} else {
					copyDirectory(child, copy);
				}
			}
		}
	}

	public static String join(String[] acc) {
		return StringUtils.join(acc, ", ");
	}

	public static String joinCollection(Collection<String> names) {
		return StringUtils.join(names, ", ");
	}

	public static void dumpIntent(Intent intent) {
		dumpIntentTo(intent, "Intent", "Intent");
	}

	/**
	 * Logs the intent, its extras and each extra's key and value under category, but only when
	 * Track has not disabled that category. A null intent logs just the first line.
	 */
	public static void dumpIntentTo(Intent intent, String category, String prefix) {
		if (!Track.isDisabled(category)) {
			Track.me(category, "%s: %s", prefix, intent);

			if (intent != null) {
				Bundle extras = intent.getExtras();
				Track.me(category, " '-> Extras: %s", extras);
				if (extras != null) {
					Track.me(category, " '-> Extras.keySet: %s", StringUtils.join(extras.keySet(), ", "));
					Track.me(category, " '-> Extras:");
					for (String name : extras.keySet()) {
						Track.me(category, "   %s: %s", name, extras.get(name));
					}
				}
			}
		}
	}

	/**
	 * Walks the tree with ViewHierarchy only if the ViewHierarchy category is enabled in Track.
	 */
	public static void dumpHierarchy(View contentView) {
		if (!Track.isDisabled("ViewHierarchy")) {
			new ViewHierarchy().dump(contentView);
		}
	}

	/**
	 * Collects the event's action and its single-value getters one per line; for multi-touch
	 * events these getters report the first pointer.
	 */
	public static StringBuilder describeMotionEvent(MotionEvent event) {
		StringBuilder sb = new StringBuilder();

		appendLine(sb, "MotionEvent:");

		appendLine(sb, "  getAction() = %s", MotionEvents.actionToString(event));

		int actionIndex = event.getActionIndex();
		appendLine(sb, "  getActionIndex() = %s", actionIndex);

		appendLine(sb, "  getOrientation() = %s", event.getOrientation());

		appendLine(sb, "  getPressure() = %s", event.getPressure());

		float rawX = event.getRawX();
		appendLine(sb, "  getRawX() = %s", rawX);

		float rawY = event.getRawY();
		appendLine(sb, "  getRawY() = %s", rawY);

		float size = event.getSize();
		appendLine(sb, "  getSize() = %s", size);

		float touchMinor = event.getTouchMinor();
		appendLine(sb, "  getTouchMinor() = %s", touchMinor);

		float touchMajor = event.getTouchMajor();
		appendLine(sb, "  getTouchMajor() = %s", touchMajor);

		appendLine(sb, "  getXPrecision() = %s", event.getXPrecision());
		appendLine(sb, "  getYPrecision() = %s", event.getYPrecision());

		return sb;
	}

	private static void appendLine(StringBuilder sb, String format, Object... args) {
		String s = String.format(format, args);
		sb.append(s + "\n");
	}

	/**
	 * Generates source text, not values. For each public no-argument method of cls except Object's
	 * methods, it writes a line such as add(sb, "getWidth(): %s", obj.getWidth()); with lines
	 * sorted by method name.
	 */
	public static String describeMethods(Class<?> cls) {
		StringBuilder sb = new StringBuilder();
		Method[] methods = cls.getMethods();
		sortArray(methods, Comparators.METHOD_NAME_ORDER);
		Set<String> exclude = setOf("equals", "getClass", "hashCode", "notify",
				"notifyAll", "toString", "wait");
		for (Method m : methods) {
			String methodName = m.getName();

			if (exclude.contains(methodName))
				continue;

			if (m.getReturnType() == null)
				continue;

			if (isNotEmptyArray(m.getParameterTypes()))
				continue;

			// The doubled percent sign leaves a literal %s placeholder in the generated line.
			append2(sb, "add(sb, \"%s(): %%s\", obj.%s());\n", methodName, methodName);
		}
		String s = sb.toString();
		return s;
	}
}

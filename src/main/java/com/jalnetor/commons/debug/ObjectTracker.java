/*
 * Counts live instances per class for memory debugging. While tracking is enabled, track records
 * objects in a weak-keyed map, so they can still be garbage collected. dumpCounts tallies the
 * surviving keys by runtime class and logs one line per class under the "Memory" tag.
 */
package com.jalnetor.commons.debug;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;

import java.util.Map;
import java.util.WeakHashMap;

public class ObjectTracker {
	/**
	 * Used as a weak set: every value stored is null, and only the keys matter.
	 */
	private static WeakHashMap<Object, Object> instances = new WeakHashMap<Object, Object>();
	private static boolean enabled = false;

	public static void setEnabled(boolean value) {
		enabled = value;
	}

	public static void track(Object _object) {
		if (!enabled)
			return;
		// Tracking the same object twice leaves a single entry, so it is counted once.
		instances.put(_object, null);
	}

	public static void dumpCounts() {
		Map<Class<?>, Integer> _map = CommonUtils.newHashMap();
		for (Object _object : instances.keySet()) {
			Class<?> _class = _object.getClass();
			int count = 0;
			// A class seen for the first time starts at 0 and is stored as 1 after the increment.
			if (_map.containsKey(_class))
				count = _map.get(_class);
			_map.put(_class, ++count);
		}
		for (Class<?> _class : _map.keySet())
			Track.me("Memory", "%s: %s", _class, _map.get(_class));
	}
}

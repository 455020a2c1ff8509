package com.elmelia.collections;

import java.util.LinkedHashMap;

/** Items by their keys, in the order they were put. */
public class KeyedMap<K, V> extends LinkedHashMap<K, V> {
}

package com.jalnetor.commons;

import java.util.Map;

/** Values registered by key; CommonUtils.newBiMap() gives one. */
public interface RegistryMap<K, V> extends Map<K, V> {
}

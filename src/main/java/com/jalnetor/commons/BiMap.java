package com.jalnetor.commons;

import java.util.HashMap;

public class BiMap<K, V> extends HashMap<K, V> implements RegistryMap<K, V> {
}

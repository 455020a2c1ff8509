package com.jalnetor.commons.utils;

/** Основа yura SerializationUtils; вся работа — в ней. */
public class SerializationUtils {
}

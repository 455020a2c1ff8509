/*
 * Single-method generic predicate reporting whether a given object matches.
 */
package com.jalnetor.yura.commons.helpers.interfaces;

public interface Matcher2<T> {

	boolean matches(T obj);
}

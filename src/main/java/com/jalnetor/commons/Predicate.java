package com.jalnetor.commons;

public interface Predicate<T> {

	boolean test(T item);
}

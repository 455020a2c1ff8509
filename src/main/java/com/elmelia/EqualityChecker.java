package com.elmelia;

public interface EqualityChecker<A, B> {

	boolean isEqual(A a, B b);

	default boolean matches(A a, B b) {
		return isEqual(a, b);
	}
}

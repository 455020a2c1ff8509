/*
 * Callback that produces a value of type T on demand, with no arguments.
 */
package com.elmelia.functional;

public interface Supplier<T> {
    T get();
}

/*
 * Callback that takes one value of type T and returns nothing.
 */
package com.elmelia.functional;

public interface Consumer<T> {
    void accept(T input);
}

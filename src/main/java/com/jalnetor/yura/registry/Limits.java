/*
 * Shared row-count cap, MAX_ROWS, fixed at 1000.
 */
package com.jalnetor.yura.registry;

public interface Limits {
    int MAX_ROWS = 1000;
}

/*
 * Declares one operation, run, that takes no arguments and returns nothing.
 */
package com.jalnetor.editor.undo;

public interface Action {
    void run();
}

/*
 * Stack of TextChange entries that UndoManager peeks, applies, then pops.
 */
package com.jalnetor.editor.undo;

public interface UndoHistory {
    void push(TextChange change);

    boolean hasEntries();

    TextChange peek();

    void pop();

    void clear();
}

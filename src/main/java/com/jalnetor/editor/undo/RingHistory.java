/*
 * Stores entries in a fixed array used circularly: position counts pushes minus pops and picks the
 * slot, and size, capped at capacity, counts the entries still retrievable.
 */
package com.jalnetor.editor.undo;

/**
 * Ring-buffer implementation of UndoHistory.
 */
public class RingHistory implements UndoHistory {
    private TextChange[] buffer;
    private int position = -1;
    private int size;
    private int capacity;

    public RingHistory(int __capacity) {
        capacity = __capacity;
        buffer = new TextChange[capacity];
    }

    @Override
    public void push(TextChange change) {
        int index = advance();
        buffer[index] = change;
    }

    @Override
    public boolean hasEntries() {
        return size > 0;
    }

    private int currentIndex() {
        return position % capacity;
    }

    /**
     * With capacity 3, pushes a, b, c, d use slots 0, 1, 2, 0, so d overwrites a; one pop makes
     * peek return c.
     */
    private int advance() {
        size = Math.min(size + 1, capacity);
        ++position;
        return currentIndex();
    }

    private void retreat() {
        if (size == 0)
            return;
        --size;
        --position;
    }

    @Override
    public void clear() {
        // Only size resets; position keeps counting from where it was.
        size = 0;
    }

    @Override
    public TextChange peek() {
        return buffer[currentIndex()];
    }

    @Override
    public void pop() {
        retreat();
    }
}

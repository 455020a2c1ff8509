/*
 * Keeps undo entries in an ArrayList with the newest last, and holds at most limit of them by
 * dropping the oldest from the front.
 */
package com.jalnetor.editor.undo;

import java.util.ArrayList;
import java.util.List;

public class LimitedHistory implements UndoHistory {
    private ArrayList<TextChange> entries = new ArrayList<TextChange>();
    private int limit;

    public LimitedHistory(int __limit) {
        limit = __limit;
    }

    @Override
    public void push(TextChange change) {
        entries.add(change);
        // With limit 2, pushing a, b, c leaves [b, c]; with limit 0, every push is discarded.
        while (entries.size() > limit)
            entries.remove(0);
    }

    @Override
    public void clear() {
        entries.clear();
    }

    @Override
    public boolean hasEntries() {
        return entries.size() != 0;
    }

    @Override
    public TextChange peek() {
        // peek and pop use index size - 1, so callers check hasEntries first; on an empty list
        // they throw IndexOutOfBoundsException.
        return last(entries);
    }

    @Override
    public void pop() {
        removeLast(entries);
    }

    private <T> T last(List<T> list) {
        return list.get(lastIndex(list));
    }

    private <T> int lastIndex(List<T> list) {
        return list.size() - 1;
    }

    private <T> T removeLast(List<T> list) {
        return list.remove(lastIndex(list));
    }
}

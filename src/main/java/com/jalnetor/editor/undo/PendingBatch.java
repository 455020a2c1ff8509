/*
 * State of one open UndoManager batch: its first change, its span snapshot and its nesting depth.
 */
package com.jalnetor.editor.undo;

import com.jalnetor.commons.text.SpanRecord;

import java.util.List;

class PendingBatch {
    public TextChange change;
    public List<SpanRecord> spans;
    public int depth;
}

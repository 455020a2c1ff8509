/*
 * Records document edits as undoable TextChange entries and replays them. BeforeChangeWatcher
 * calls beginBatch and recordBeforeChange before each edit. The first change of a batch becomes
 * the parent and later ones become its children. endBatch pushes the result, with the spans
 * captured when the batch opened, and clears redo. undo and redo call replay, which applies the
 * top entry of one stack while building its inverse for the other. suspended turns all of this
 * off, and applying keeps replay's own edits from being recorded.
 */
package com.jalnetor.editor.undo;

import static com.jalnetor.commons.text.SpanOps.dumpSpans;
import static com.jalnetor.commons.text.SpanOps.getSpanRecords;
import static com.jalnetor.commons.utils.CommonUtils.asListOrEmpty;
import static com.jalnetor.commons.utils.CommonUtils.firstOrNull;
import static com.jalnetor.commons.utils.CommonUtils.newArrayList;
import static com.jalnetor.editor.LineUtils.BULLET_CLASSES;
import static com.jalnetor.editor.LineUtils.captureSpans;

import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BulletSpan;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.text.SpanRecord;
import com.jalnetor.editor.EditorController;
import com.jalnetor.editor.bullets.EditorBuffer;

import java.util.Collections;
import java.util.List;

/**
 * Coordinates text change batching, undo/redo application, and span restoration.
 */
public class UndoManager {
    protected static final int SPAN_FLAGS = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
    /**
     * The open batch, or null when there is none; changes that arrive while it is null are not
     * recorded.
     */
    private PendingBatch pending;
    public final TextWatcher beforeWatcher = new BeforeChangeWatcher(this);
    public final TextWatcher afterWatcher = new AfterChangeWatcher(this);
    private EditorController editor;
    private EditorBuffer textHolder;
    private UndoHistory undoStack;
    private UndoHistory redoStack;

    boolean suspended;
    boolean applying;

    public UndoManager(EditorBuffer __bullets, UndoHistory __undoStack, UndoHistory __redoStack) {
        textHolder = __bullets;
        undoStack = __undoStack;
        redoStack = __redoStack;
    }

    /**
     * The editor stays disabled except while replay runs; replay enables it and disables it again
     * in its finally block.
     */
    public void setEditor(EditorController __editor) {
        editor = __editor;
        editor.setEnabled(false);
    }

    public void beginBatch() {
        if (suspended)
            return;
        // Spans are captured only when the outermost batch opens, so the snapshot shows the
        // document before any change in the batch.
        if (pending == null) {
            pending = new PendingBatch();
            pending.spans = captureSpans(getSpannable());
            pending.depth = 0;
        }

        // Two begins give depth 2; the first endBatch only lowers it to 1, and the second pushes
        // the entry.
        ++pending.depth;
    }

    public void endBatch() {
        if (suspended)
            return;
        --pending.depth;
        if (pending.depth > 0)
            return;

        TextChange top = pending.change;
        // A batch that recorded no text still yields an entry, which on replay only restores
        // spans.
        if (top == null)
            top = new TextChange();
        top.spans = pending.spans;

        undoStack.push(top);
        redoStack.clear();
        pending = null;
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    public void undo() {
        if (suspended)
            return;
        replay(undoStack, redoStack);
    }

    public void redo() {
        if (suspended)
            return;
        replay(redoStack, undoStack);
    }

    public void recordBeforeChange(CharSequence s, int start, int count, int after) {
        if (suspended || applying)
            return;
        if (pending == null) {
            return;
        }
        TextChange create = createChange((Spannable) s, start, count, after);
        // The first change becomes the parent, and later ones in the same batch are appended as
        // its children in arrival order.
        if (pending.change == null)
            pending.change = create;
        else
            pending.change.addChild(create);
    }

    private void replay(UndoHistory popStack, UndoHistory pushStack) {
        // Set before editing so that BeforeChangeWatcher ignores the edits made below.
        applying = true;
        editor.setEnabled(true);
        try {
            // The finally block still resets applying and the editor when the stack is empty.
            if (popStack.hasEntries() == false)
                return;

            TextChange undo = popStack.peek();
            Editable editable = getEditable();

            List<TextChange> flat = flatten(undo);
            // flatten lists the parent and then the children in arrival order; reversing the list
            // undoes the latest change first.
            Collections.reverse(flat);
            List<TextChange> invertedList = newArrayList();
            // Captured before any edit and stored as the inverse entry's spans, so replaying that
            // entry restores today's spans.
            List<SpanRecord> currentSpans = captureSpans(editable);

            for (TextChange step : flat) {
                // Text is only replaced when the recorded change carries text
                if (undo.text != null) {
                    // Captured before replace because it copies the text that replace is about to
                    // remove: with xyz at 3..6, the step {3, 6, "ab"} yields the inverse {3, 5,
                    // "xyz"}.
                    TextChange inverted = captureInverse(editable, step);
                    invertedList.add(inverted);
                    log("undo.start = %s, undo.end = %s", step.start, step.end);
                    editable.replace(step.start, step.end, step.text);
                } else {
                    // No inverse capture needed, push an empty TextChange
                    invertedList.add(new TextChange());
                }

                // Drops BulletSpans that the replace shrank to zero length.
                removeEmptyBullets(editable);
            }

            // The inverse of the first step applied becomes the parent, so replaying it later
            // reverses the list again and undoes the last step applied first.
            TextChange inverted = mergeChanges(invertedList);
            inverted.spans = currentSpans;
            pushStack.push(inverted);

            if (undo.spans != null) {
                // Spans of BULLET_CLASSES are removed first. Each recorded span is then set back
                // with its recorded start, end and flags; setting a span that is already attached
                // moves it.
                List<SpanRecord> records = getSpanRecords((Spanned) editable, BULLET_CLASSES);
                for (SpanRecord record : records)
                    editable.removeSpan(record.span);

                for (SpanRecord record : undo.spans)
                    editable.setSpan(record.span, record.start, record.end, record.flags);
            }

            logSpans((Spannable) editable);
            // Popped only after the edits succeed; if anything above throws, the entry stays on
            // this stack.
            popStack.pop();
        } finally {
            applying = false;
            editor.setEnabled(false);
        }
    }

    private void removeEmptyBullets(Editable editable) {
        for (SpanRecord record : getSpanRecords((Spanned) editable, BulletSpan.class)) {
            if (record.start == record.end)
                editable.removeSpan(record.span);
        }
    }

    private TextChange captureInverse(Editable editable, TextChange step) {
        return createChange(editable, step.start, step.end - step.start, step.text.length());
    }

    private TextChange mergeChanges(List<TextChange> invertedList) {
        // An empty list yields null; otherwise the first inverse is the parent and the rest become
        // its children.
        TextChange merged;
        if (invertedList.size() == 0)
            merged = firstOrNull(invertedList);
        else {
            merged = firstOrNull(invertedList);
            for (int i = 1; i < invertedList.size(); ++i)
                merged.addChild(invertedList.get(i));
        }
        return merged;
    }

    /**
     * tagSpan is the length of the new text, so end marks where that text will finish: replacing
     * "ab" at 3 with "xyz" gives start 3, end 6 and text "ab", and replaying puts "ab" back over
     * 3..6.
     */
    private TextChange createChange(Spannable spannable, int start, int removeCount, int tagSpan) {
        TextChange undo = new TextChange();
        undo.start = start;
        undo.end = start + tagSpan;

        CharSequence deleted = spannable.subSequence(start, start + removeCount);
        undo.text = deleted;
        logSpans((Spannable)undo.text);

        return undo;
    }

    private void logSpans(Spannable spannable) {
        if (!isLogging())
            return;
        dumpSpans(spannable);
    }

    private void log(String fmt, Object... v) {
        if (!isLogging())
            return;
        Track.it(String.format(fmt, v), "Editor");
    }

    private boolean isLogging() {
        return Track.isEnabled("Editor");
    }

    private List<TextChange> flatten(TextChange undo) {
        List<TextChange> flat;
        if (undo.children != null) {
            flat = newArrayList();
            flat.add(undo);
            for (TextChange child : undo.children)
                flat.add(child);
        } else
            flat = asListOrEmpty(undo);
        return flat;
    }

    private Object[] getAllSpans(Spanned spannable) {
        return spannable.getSpans(0, spannable.length(), Object.class);
    }

    private Editable getEditable() {
        return textHolder.getEditable();
    }

    private Spannable getSpannable() {
        return getEditable();
    }
}

/*
 * Keeps bullet spans in an EditorBuffer's text in a one-bullet-per-line form: each bulleted line
 * has its own span and starts with a space. The buffer fires beforeTextChanged, onTextChanged and
 * afterTextChanged around every edit. The first two adjust spans and queue deletions, and the
 * third applies the queued deletions and, when flagged, runs attachHost, which splits, re-spaces
 * and prunes bullets across the whole text. The updating flag brackets every edit this class
 * makes, so the callbacks those edits fire return at once. Commands add, remove or toggle bullets
 * as one undo batch, and the selection and left-key handlers step the caret over the leading
 * space.
 */
package com.jalnetor.editor.bullets;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BulletSpan;

import com.jalnetor.commons.events.IntPairListener;
import com.jalnetor.commons.spans.SpanRange;
import com.jalnetor.commons.spans.SpanUtils;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.Comparators;
import com.jalnetor.editor.EditorController;
import com.jalnetor.editor.LineUtils;
import com.jalnetor.editor.undo.UndoManager;
import com.elmelia.eventing.ActivityEventSubscriber;

import java.util.Collections;
import java.util.List;

/**
 * bullets definitions: <br>
 * - each bulleted line starts with a space ("bullet space").
 * <p/>
 * synchronization rules: <br>
 * - each NEW bulleted line gets a "bullet space". <br>
 * - a bullet span covering several lines is split into one span per line.
 */
public class BulletTextWatcher implements TextWatcher, IntPairListener {

    /**
     * Re-entrancy guard: true while this class edits the text itself, so the watcher callbacks and
     * refresh fired by those edits return immediately.
     */
    private boolean updating;
    // passed as the span flags
    private static int bulletIndent = 18;
    /**
     * Supplies the undo manager, the event bus and the lock check; it must be set through setHost
     * before addBullets or removeBullets, which dereference it.
     */
    private EditorController host;
    /**
     * Set by onTextChanged and refresh, and cleared by applyPendingRefresh, which then runs the
     * full attachHost pass once.
     */
    private boolean refreshPending;
    private EditorBuffer buffer;
    /**
     * Key under which the refresh action is subscribed on the host's event bus.
     */
    private ActivityEventSubscriber listenerKey = new ActivityEventSubscriber();

    /**
     * Character positions queued in beforeTextChanged and deleted in afterTextChanged, once the
     * triggering edit has been applied.
     */
    private List<Integer> pendingBulletLines = CommonUtils.newArrayList();
    /**
     * When set, afterTextChanged inserts a missing bullet space after each newline that begins a
     * bullet span.
     */
    private boolean pendingSpaceFix; // process it later.

    public BulletTextWatcher(EditorBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Bullets every line touched by the selection that has no bullet span at its start, giving it
     * a span and a leading space, all in one undo batch.
     */
    public void addBullets() {
        beginEdit();
        try {
            updating = true;
            try {
                Spannable text = getSpannable();
                int selectionStart = minSelection(text);
                int selectionEnd = maxSelection(text);
                // The loop walks whole lines, from the start of the first selected line to the end
                // of the last selected line.
                int line = lineStartAt(selectionStart);
                int afterSelection = lineEndAt(selectionEnd);

                while (line <= afterSelection) {
                    int afterLine = lineEndAt(line);

                    BulletSpan[] spans = text.getSpans(line, line, BulletSpan.class);
                    if (CommonUtils.isEmptyArray(spans)) {
                        setSpanAt(line, afterLine, new BulletSpan(), bulletIndent);
                        replaceRange(line, line, " ");
                        // Each inserted space pushes the last line's end one position further, so
                        // the bound moves with it. Example: for lines "ab" and "cd" the break is
                        // at 2; after the space it sits at 3, so the next line starts at 4, which
                        // is afterLine + 2.
                        afterSelection++;
                        // the inserted space moved the line break one position on
                        line = afterLine + 2;
                        continue;
                    }

                    // The line is already bulleted, so the loop steps past its line break to the
                    // next line's start.
                    line = afterLine + 1;
                }
            } finally {
                updating = false;
            }
        } finally {
            endEdit();
        }
    }

    /**
     * Opens an undo batch when the host has an undo manager, so all edits of one command undo
     * together; endEdit closes it in a finally block.
     */
    private void beginEdit() {
        UndoManager presenter = host.getPresenter();
        if (presenter != null) {
            presenter.beginBatch();
        }
    }

    private void endEdit() {
        UndoManager presenter = host.getPresenter();
        if (presenter != null) {
            presenter.endBatch();
        }
    }

    /**
     * Unbullets only the line that holds the selection start. A bullet span is removed when it
     * covers that line exactly, and the line's first character, the bullet space, is deleted with
     * it.
     */
    public void removeBullets() {
        beginEdit();
        try {
            updating = true;
            try {
                int selectionStart = selectionLineStart();
                int selectionEnd = selectionLineEnd();
                Spannable text = getSpannable();
                BulletSpan[] spans = text.getSpans(selectionStart, selectionEnd, BulletSpan.class);
                for (BulletSpan span : spans) {
                    int spanStart = text.getSpanStart(span);
                    int spanEnd = text.getSpanEnd(span);

                    if (spanStart != selectionStart || spanEnd != selectionEnd) {
                        continue;
                    }

                    text.removeSpan(span);

                    // The deletion goes through the buffer, but this watcher's callbacks ignore it
                    // because updating is set.
                    deleteRange(selectionStart, selectionStart + 1);
                }
            } finally {
                updating = false;
            }
        } finally {
            endEdit();
        }
    }

    /**
     * A null argument, which is returned for positions outside the text, never matches.
     */
    private boolean isCharEqual(Character a, char b) {
        if (a == null) {
            return false;
        }

        return b == a.charValue();
    }

    private Character charBefore(int start) {
        int before = start - 1;
        return charOrNull(before);
    }

    /**
     * Returns the character at the position, or null when the position is outside the range 0 to
     * length - 1.
     */
    private Character charOrNull(int at) {
        Spannable text = getSpannable();
        if (isOutsideText(text, at)) {
            return null;
        }

        return Character.valueOf(text.charAt(at));
    }

    /**
     * Does no bounds check; its caller tests isOutsideText first.
     */
    private char charAt2(int at) {
        return getSpannable().charAt(at);
    }

    private int selectionLineStart() {
        return lineStartAt(getSelectionStart());
    }

    /**
     * Scans backward from position - 1 for a newline and returns the index after it, or 0 when
     * there is none, so a position on a newline belongs to the line before it. Clamping keeps the
     * scan inside the text for positions past the end. Example: in "ab\ncd", positions 3 and 5
     * give 3, and position 2 gives 0.
     */
    private int lineStartAt(int position) {
        Spannable text = getSpannable();
        int start = position - 1;
        start = Math.min(start, text.length() - 1);
        while (start >= 0) {
            if (text.charAt(start) == '\n') {
                return start + 1;
            }

            --start;
        }

        return 0;
    }

    private void setSpanAt(int start, int end, Object what, int flags) {
        getSpannable().setSpan(what, start, end, flags);
    }

    private int selectionLineEnd() {
        return lineEndAt(getSelectionStart());
    }

    private int lineEndAt(int position) {
        return LineUtils.findLineEnd(getSpannable(), position);
    }

    public Spanned getSpanned() {
        return getSpannable();
    }

    /**
     * Returns the first span of the class whose bounds equal the given start and end exactly;
     * spans that only overlap or enclose the range are ignored.
     */
    private <T> T findSpan(int selectionStart, int selectionEnd, Class<T> cls) {
        Spannable text = getSpannable();
        T[] spans = text.getSpans(selectionStart, selectionEnd, cls);
        for (T span : spans) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);

            if (spanStart != selectionStart || spanEnd != selectionEnd) {
                continue;
            }

            return span;
        }

        return null;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Skipped for this class's own edits and while the host's isEnabled() returns true.
        if (updating || isHostLocked()) {
            return;
        }

        updating = true;
        try {
            if (pendingBulletLines.size() != 0) {
                // The queue is swapped out before processing. Sorting it in descending order makes
                // each deletion lie after all the remaining ones, so their indices stay valid.
                // Example: [3, 8] deletes 8 first; deleting 3 first would move the character at 8
                // to 7.
                List<Integer> pending = pendingBulletLines;
                pendingBulletLines = CommonUtils.newArrayList();
                Collections.sort(pending, Comparators.INT_ORDER_REVERSED);
                for (Integer index : pending) {
                    deleteRange(index, index + 1);
                }
            }
            if (pendingSpaceFix) {
                pendingSpaceFix = false;

                // Walks every newline. Where a bullet span starts right after a newline but that
                // position holds no space, a space is inserted. Each search resumes after the
                // current newline and rereads the length, so it keeps up as the text grows.
                int nextIndex = indexOfNewline(s, '\n', 0);
                while (nextIndex != -1) {
                    int nextChar = nextIndex + 1;

                    if (bulletAt(s, nextChar) != null) {
                        if (!isBulletSpaceAt(nextChar)) {
                            replaceRange(nextChar, nextChar, " ");
                        }
                    }

                    nextIndex = indexOfNewline(s, '\n', nextChar);
                }
            }

            // Runs the full attachHost pass only when onTextChanged or refresh has flagged it.
            applyPendingRefresh();
        } finally {
            updating = false;
        }
    }

    private void applyPendingRefresh() {
        if (refreshPending) {
            refreshPending = false;

            attachHost(buffer);
        }
    }

    /**
     * Normalizes all bullets in the buffer in four passes: it splits multi-line spans, inserts
     * missing bullet spaces, unbullets blank bullet lines, then deletes the leading space of the
     * lines so marked. Its edits go through the buffer, so the buffer's watchers are notified;
     * callers in this class hold updating so this watcher ignores them.
     */
    public static void attachHost(EditorBuffer buffer) {
        Spannable text = buffer.getEditable();

        /* fix bullet spans. */
        {
            List<SpanRange> ranges = SpanUtils.getSpanRanges(text, new Class<?>[]{BulletSpan.class});
            Collections.sort(ranges, new LineStartComparator());
            for (SpanRange r : ranges) {
                // Splitting pass: each span is cut at every newline inside it. The part before a
                // newline gets a new BulletSpan, and the original span is moved to the part after.
                // Example: a span over [0, 5) in "ab\ncd" becomes [0, 2) and [3, 5).
                int next = indexOfCharIn(text, '\n', r.start, r.end);

                int iStart = r.start;
                while (next != -1) {
                    text.setSpan(new BulletSpan(), iStart, next, bulletIndent);
                    text.setSpan(r.span, next + 1, r.end, bulletIndent);

                    iStart = next + 1;

                    next = indexOfCharIn(text, '\n', next + 1, r.end);
                }
            }
        }

        /* fix bullet space in BulletSpan'ed segments */
        {
            List<SpanRange> ranges = SpanUtils.getSpanRanges(text, new Class<?>[]{BulletSpan.class});
            Collections.sort(ranges, new LineStartComparator());
            // The ranges were collected before any insertion and sorted by start, and each
            // inserted space shifts every later span start by one, so added is the offset to
            // apply.
            int added = 0;
            for (SpanRange r : ranges) {
                int bulletIndex = r.start + added;
                // A span that starts at the very end of the text has no character to test, so it
                // gets a space.
                if (bulletIndex < text.length() && text.charAt(bulletIndex) == ' ') {
                    continue;
                }

                added++;
                buffer.insertAt(bulletIndex, " ");
            }
        }

        // Blank-line pass: a blank bullet line is unbulleted when it is the first line or follows
        // a line that no bullet covers. After a non-blank bulleted line it stays. After another
        // blank bullet line both lines are unbulleted, so two empty bullets in a row end the list.
        List<LineRange> lines = splitLines(text);
        for (int i = 0; i < lines.size(); ++i) {
            LineRange previous;
            if (i == 0) {
                previous = null;
            } else {
                previous = lines.get(i - 1);
            }
            LineRange current = lines.get(i);

            if (!isBlankBulletLine(text, current)) {
                continue;
            }

            if (previous == null) {
                unbulletLine(text, current);
                continue;
            }
            if (!coversLine(text, previous)) {
                unbulletLine(text, current);
                continue;
            }

            if (!isBlankBulletLine(text, previous)) {
                continue;
            }

            unbulletLine(text, previous);
            unbulletLine(text, current);
        }

        // Space-removal pass: each line marked with NoBulletSpan loses a leading space. Sign
        // counts the removals as a negative number, because the span starts were collected before
        // any deletion and later ones must shift back.
        List<SpanRange> ranges = SpanUtils.getSpanRanges(text, new Class<?>[]{NoBulletSpan.class});
        Collections.sort(ranges, new LineStartComparator());
        int sign = 0;
        for (SpanRange r : ranges) {
            int selectionStart = r.start + sign;
            if (text.charAt(selectionStart) != ' ') {
                continue;
            }

            sign--;
            buffer.removeRange(selectionStart, selectionStart + 1);
        }
    }

    /**
     * Returns each line as [start, end) without its newline, with -1 and the text length serving
     * as the outer breaks. Example: "ab\n" gives [0, 2) and [3, 3), and empty text gives the
     * single line [0, 0).
     */
    private static List<LineRange> splitLines(Spannable text) {
        List<Integer> breaks = CommonUtils.newArrayList();
        breaks.add(-1);
        int next = indexOfNewline(text, '\n', 0);
        while (next != -1) {
            breaks.add(next);

            next = indexOfNewline(text, '\n', next + 1);
        }

        breaks.add(text.length());

        List<LineRange> lines = CommonUtils.newArrayList();
        for (int i = 0; i < breaks.size() - 1; ++i) {
            LineRange r = new LineRange();
            r.start = breaks.get(i) + 1;
            r.end = breaks.get(i + 1);
            lines.add(r);
        }

        return lines;
    }

    /**
     * True when some bullet span starts at or before the line start and ends at or after the line
     * end.
     */
    private static boolean coversLine(Spannable text, LineRange r) {
        BulletSpan[] spans = text.getSpans(r.start, r.end, BulletSpan.class);
        for (BulletSpan span : spans) {
            if (r.start < text.getSpanStart(span)) {
                continue;
            }
            if (r.end > text.getSpanEnd(span)) {
                continue;
            }

            return true;
        }

        return false;
    }

    /**
     * Removes only the bullet span that starts exactly at the line start and marks the line with
     * NoBulletSpan for the space-removal pass; it does nothing when no span starts there.
     */
    private static void unbulletLine(Spannable text, LineRange r) {
        BulletSpan span = bulletAt(text, r.start);
        if (span == null) {
            return;
        }

        text.removeSpan(span);

        text.setSpan(new NoBulletSpan(), r.start, r.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A line is blank when it has length 0, or length 1 holding a space, and a bullet covers it;
     * longer lines are never blank.
     */
    private static boolean isBlankBulletLine(Spannable text, LineRange r) {
        if (r.length() == 1) {
            if (text.charAt(r.start) != ' ') {
                return false;
            }

            return coversLine(text, r);
        } else if (r.length() == 0) {
            return coversLine(text, r);
        }

        return false;
    }

    /**
     * Runs before characters are removed or replaced (count > 0); pure insertions return early. It
     * reshapes spans for the removal and queues bullet-space deletions for afterTextChanged to
     * carry out.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (updating || isHostLocked()) {
            return;
        }

        if (count <= 0) {
            return;
        }

        Spannable text = getSpannable();

        // lineStart is the line of the first removed character; lineStart2 and lineEnd2 describe
        // the line around the end of the removed range.
        int lineStart = lineStartAt(start);
        int lineStart2 = lineStartAt(start + count);
        int lineEnd2 = lineEndAt(start + count);

        // The removal crosses a line break, so lines will merge. Bullets lying wholly inside the
        // later lines are dropped, and a bullet starting at the first line is stretched to the end
        // of the merged range, leaving a single span.
        if (lineStart != lineStart2) {
            BulletSpan[] spans = text.getSpans(lineStart, lineEnd2, BulletSpan.class);
            for (BulletSpan span : spans) {
                int selectionStart = text.getSpanStart(span);
                int selectionEnd = text.getSpanEnd(span);

                if (selectionStart <= lineStart) {
                    continue;
                }
                if (selectionEnd > lineEnd2) {
                    continue;
                }

                text.removeSpan(span);
            }

            BulletSpan first = bulletAt(text, lineStart);
            if (first != null) {
                text.setSpan(first, lineStart, lineEnd2, bulletIndent);
            }

            return;
        }

        // From here the removal stays on one line, and only a removal that begins at that line's
        // start is handled.
        if (start != lineStart2) {
            return;
        }

        {
            // Removing the start of an exactly bulleted line, such as its bullet space, queues the
            // preceding newline at start - 1 for deletion, which merges the line into the one
            // above. If the line above is empty, or there is none, the span is kept and nothing is
            // stretched.
            BulletSpan span = findSpan(lineStart2, lineEnd2, BulletSpan.class);
            if (span != null) {
                Character char1 = charOrNull(start - 2);
                if (char1 == null || char1.charValue() == '\n') {
                    if (start - 1 >= 0) {
                        pendingBulletLines.add(start - 1);
                    }

                    return;
                }

                // Otherwise this line's span is removed, and the previous line's bullet is
                // stretched below. Example: in " ab\n cd", deleting the space at 4 queues 3 and
                // stretches the bullet at 0, so afterTextChanged leaves " abcd" under one bullet.
                text.removeSpan(span);
                if (start - 1 > 0) {
                    pendingBulletLines.add(start - 1);
                }
            }
        }

        // start - 1 is the newline ending the line above, so lineStartAt(start - 1) gives that
        // line's start.
        int lineStart1 = lineStartAt(start - 1);
        if (lineStart1 != -1) {
            BulletSpan span = bulletAt(text, lineStart1);
            if (span != null) {
                text.setSpan(span, lineStart1, lineEnd2, bulletIndent);
            }
        }
    }

    /**
     * True only when a host is set and its isEnabled() returns true; the watcher callbacks and
     * refresh then do nothing.
     */
    private boolean isHostLocked() {
        if (host == null) {
            return false;
        }

        return host.isEnabled();
    }

    private static int indexOfNewline(CharSequence text, char newLine, int start) {
        return indexOfCharIn(text, newLine, start, text.length());
    }

    /**
     * Linear search for the character in [start, end), with end clamped to the text length; it
     * returns -1 when the character is absent or the range is empty.
     */
    private static int indexOfCharIn(CharSequence text, char newLine, int start, int end) {
        end = Math.min(end, text.length());
        while (start < end) {
            if (text.charAt(start) == newLine) {
                return start;
            }

            start++;
        }

        return -1;
    }

    /**
     * Runs after the edit, with [start, start + count) as the new text. If a bullet span encloses
     * that range without equalling it, every bullet span lying inside the range is removed, so
     * text inserted into a bulleted line brings no bullets of its own. It always flags a full
     * refresh for afterTextChanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (updating || isHostLocked()) {
            return;
        }

        Spannable text = getSpannable();
        int rangeStart = start;
        int rangeEnd = rangeStart + count;

        BulletSpan[] spans = text.getSpans(rangeStart, rangeEnd, BulletSpan.class);

        // if any bullet span encloses the changed range (and is not equal to it) - remove
        // the bullet spans lying inside the changed range.
        {
            boolean any = false;
            for (BulletSpan span : spans) {
                int selectionStart = text.getSpanStart(span);
                int selectionEnd = text.getSpanEnd(span);
                if (selectionStart > rangeStart) {
                    continue;
                }
                if (selectionEnd < rangeEnd) {
                    continue;
                }
                if (selectionStart == rangeStart) {
                    if (selectionEnd == rangeEnd) {
                        continue;
                    }
                }

                any = true;
                break;
            }

            if (any) {
                for (BulletSpan span : spans) {
                    int selectionStart = text.getSpanStart(span);
                    int selectionEnd = text.getSpanEnd(span);
                    if (selectionStart < rangeStart) {
                        continue;
                    }
                    if (selectionEnd > rangeEnd) {
                        continue;
                    }

                    text.removeSpan(span);
                }
            }
        }

        refreshPending = true;
    }

    /**
     * Returns the first bullet span that starts exactly at the position. The position may equal
     * the text length, to allow for an empty last line.
     */
    private static BulletSpan bulletAt(Spannable text, int position) {
        if (isBeyondEnd(text, position)) {
            return null;
        }

        BulletSpan[] spans = text.getSpans(position, position, BulletSpan.class);
        for (BulletSpan span : spans) {
            if (text.getSpanStart(span) != position) {
                continue;
            }

            return span;
        }

        return null;
    }

    private boolean isBulletSpaceAt(int position) {
        Spannable text = getSpannable();
        if (isOutsideText(text, position)) {
            return false;
        }

        return isCharEqual(Character.valueOf(charAt2(position)), ' ');
    }

    /**
     * Selection listener: when the selection end sits on the bullet space at the start of an
     * exactly bulleted line, the selection is moved past that space. Example: a caret at 10 on the
     * line " ab" starting at 10 moves to 11, and a range ending at 10 has its end moved to 11.
     */
    @Override
    public void onValuesChanged(int selectionStart, int selectionEnd) {
        Character char1 = charOrNull(selectionEnd);
        if (char1 == null || char1.charValue() != ' ')
            return;

        int lineStart = lineStartAt(selectionEnd);
        int lineEnd = lineEndAt(selectionEnd);
        if (selectionEnd != lineStart)
            return;

        BulletSpan span = findSpan(lineStart, lineEnd, BulletSpan.class);
        if (span == null) {
            return;
        }

        if (selectionStart != selectionEnd) {
            if (lineStart == selectionEnd) {
                setClampedSelection(getSpannable(), selectionStart, selectionEnd + 1);
            } else {
                setClampedSelection(getSpannable(), selectionStart + 1, selectionEnd);
            }
        } else {
            setClampedSelection(getSpannable(), selectionStart + 1, selectionEnd + 1);
        }
    }

    /**
     * Handles only action 0 with key code 21, and returns false otherwise so default handling
     * runs. When the selection end sits just after the bullet space of an exactly bulleted line,
     * it moves the end to two positions back, the end of the previous line, keeping the anchor of
     * a range, and returns true to consume the key. Example: a line starting at 10 with the end at
     * 11 moves the end to 9.
     */
    public boolean handleLeftKey(int keyCode, int action) {
        if (action != 0) {
            return false;
        }
        if (keyCode != 21) {
            return false;
        }

        Spannable text = getSpannable();
        int s0 = Selection.getSelectionStart(text);
        int e0 = Selection.getSelectionEnd(text);

        if (!isSpace(charBefore(e0))) {
            return false;
        }

        int lineStart = lineStartAt(e0);
        int lineEnd = lineEndAt(e0);
        BulletSpan span = findSpan(lineStart, lineEnd, BulletSpan.class);
        if (span == null)
            return false;
        if (lineStart != e0 - 1)
            return false;

        if (s0 != e0) {
            setSelectionIfValid(getSpannable(), s0, e0 - 2);
        } else {
            setSelectionIfValid(getSpannable(), e0 - 2, e0 - 2);
        }

        return true;
    }

    private int minSelection(Spannable text) {
        return minOf(Selection.getSelectionStart(text), Selection.getSelectionEnd(text));
    }

    private int maxSelection(Spannable text) {
        return maxOf(Selection.getSelectionStart(text), Selection.getSelectionEnd(text));
    }

    private int minOf(int a, int b) {
        return Math.min(a, b);
    }

    private int maxOf(int a, int b) {
        return Math.max(a, b);
    }

    /**
     * Caret bounds: valid positions run from 0 through length inclusive.
     */
    private static boolean isBeyondEnd(Spannable text, int position) {
        if (position < 0) {
            return true;
        }
        if (position > text.length()) {
            return true;
        }

        return false;
    }

    /**
     * Character bounds: valid indices run from 0 through length - 1.
     */
    private boolean isOutsideText(Spannable text, int position) {
        if (position < 0) {
            return true;
        }
        if (position >= text.length()) {
            return true;
        }

        return false;
    }

    private boolean isSpace(Character char1) {
        return isCharEqual(char1, ' ');
    }

    private Spannable getSpannable() {
        return buffer.getEditable();
    }

    private void deleteRange(int start, int end) {
        buffer.removeRange(start, end);
    }

    private void replaceRange(int start, int end, CharSequence text) {
        buffer.replaceRange(start, end, text);
    }

    private int getSelectionStart() {
        return Selection.getSelectionStart(getSpannable());
    }

    public boolean isUpdating() {
        return updating;
    }

    /**
     * Stores the host and subscribes a refresh action on its event bus, so host events re-run
     * normalization through refresh.
     */
    public void setHost(EditorController host) {
        this.host = host;

        registerListener();
    }

    /**
     * Forces the full attachHost pass outside an edit. It holds updating so the pass's own edits
     * are ignored, and it is skipped during an edit or while the host is locked.
     */
    protected void refresh() {
        if (updating || isHostLocked()) {
            return;
        }

        updating = true;
        try {
            refreshPending = true;

            applyPendingRefresh();
        } finally {
            updating = false;
        }
    }

    private void registerListener() {
        host.getEventBus().subscribe(listenerKey, new BulletEditorListener(this));
    }

    /**
     * Adds bullets when no bullet span touches the selection; otherwise it removes the bullet of
     * the line holding the selection start.
     */
    public void toggleBullets() {
        Spannable text = getSpannable();
        BulletSpan[] spans = text.getSpans(minSelection(text), maxSelection(text), BulletSpan.class);
        if (CommonUtils.isEmptyArray(spans)) {
            addBullets();
        } else {
            removeBullets();
        }
    }

    /**
     * Silently ignores the request if either end lies outside the range 0 to length.
     */
    private void setSelectionIfValid(Spannable text, int selectionStart, int selectionEnd) {
        if (isBeyondEnd(text, selectionStart)) {
            return;
        }
        if (isBeyondEnd(text, selectionEnd)) {
            return;
        }

        Selection.setSelection(getSpannable(), selectionStart, selectionEnd);
    }

    /**
     * Clamps only a start below 0 and an end above the length, then sets the selection on the text
     * directly rather than through EditorBuffer.setSelection.
     */
    private void setClampedSelection(Spannable text, int selectionStart, int selectionEnd) {
        selectionStart = selectionStart < 0 ? 0 : selectionStart;
        selectionEnd = selectionEnd > text.length() ? text.length() : selectionEnd;
        Selection.setSelection(text, selectionStart, selectionEnd);
    }
}

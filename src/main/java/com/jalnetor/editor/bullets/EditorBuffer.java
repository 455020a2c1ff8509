/*
 * Holds editor text either in its own Editable or in a MyEditText view, and routes every edit
 * through replaceAndNotify. When detached, it calls its registered TextWatchers in
 * beforeTextChanged, onTextChanged, afterTextChanged order around each replace, and calls its
 * selection listeners on setSelection. When attached, registrations are handed to the view and the
 * local lists stay empty. getEditable picks the active text on every call.
 */
package com.jalnetor.editor.bullets;

import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;

import com.jalnetor.commons.events.IntPairListener;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.editor.MyEditText;

import java.util.List;

public class EditorBuffer {

    private Editable text = new SpannableStringBuilder();
    private List<TextWatcher> watchers = CommonUtils.newArrayList();
    private List<IntPairListener> selectionListeners = CommonUtils.newArrayList();
    /**
     * Fixed by the constructor; when true, the text field is not used.
     */
    private boolean attachedToView;
    private MyEditText view;

    public EditorBuffer() {
        setCursor(0);
    }

    /**
     * Puts the caret at 0 only when the given text has no selection (a start below 0).
     */
    public EditorBuffer(Editable text) {
        this.text = text;
        this.attachedToView = false;
        if (Selection.getSelectionStart(text) < 0) {
            setCursor(0);
        }
    }

    /**
     * The view supplies the text, and no caret is set here.
     */
    public EditorBuffer(MyEditText view) {
        this.view = view;
        this.attachedToView = true;
    }

    public void setText(CharSequence text) {
        Editable target = getEditable();
        replaceAndNotify(0, target.length(), text);
        setCursor(0);
    }

    public void insertText(String text) {
        replaceAndNotify(selectionStart(), 0, text);
    }

    /**
     * Takes a length rather than an end position, unlike removeRange and replaceRange.
     */
    public void deleteRange(int start, int length) {
        replaceAndNotify(start, length, "");
    }

    public void insertAtCursor(CharSequence text) {
        replaceAndNotify(selectionStart(), 0, text);
    }

    /**
     * Does nothing at position 0; otherwise it deletes the one character before the caret.
     */
    public void deleteBeforeCursor() {
        int cursor = selectionStart();
        if (cursor == 0) {
            return;
        }
        deleteRange(cursor - 1, 1);
    }

    public void removeRange(int start, int end) {
        replaceRange(start, end, "");
    }

    public void insertAt(int position, String text) {
        replaceRange(position, position, text);
    }

    /**
     * Converts an end position into the length that replaceAndNotify expects.
     */
    public void replaceRange(int start, int end, CharSequence text) {
        replaceAndNotify(start, end - start, text);
    }

    /**
     * Watchers see lengthBefore characters at start being replaced by lengthAfter new ones, with
     * the same counts passed to both the before and on callbacks. Example: replaceRange(2, 5, "x")
     * reports start 2, 3 removed and 1 added.
     */
    private void replaceAndNotify(int start, int lengthBefore, CharSequence text) {
        Editable target = getEditable();
        int lengthAfter = text.length();

        notifyBeforeChange(target, start, lengthBefore, lengthAfter);
        target.replace(start, start + lengthBefore, text);
        notifyAfterChange(target, start, lengthBefore, lengthAfter);
        notifyAfterTextChanged(target);
    }

    private void notifyBeforeChange(Editable target, int start, int lengthBefore, int lengthAfter) {
        for (TextWatcher watcher : watchers) {
            watcher.beforeTextChanged(target, start, lengthBefore, lengthAfter);
        }
    }

    private void notifyAfterChange(Editable target, int start, int lengthBefore, int lengthAfter) {
        for (TextWatcher watcher : watchers) {
            watcher.onTextChanged(target, start, lengthBefore, lengthAfter);
        }
    }

    private void notifyAfterTextChanged(Editable target) {
        for (TextWatcher watcher : watchers) {
            watcher.afterTextChanged(target);
        }
    }

    private int selectionStart() {
        return Selection.getSelectionStart(getEditable());
    }

    public void setCursor(int position) {
        setSelection(position, position);
    }

    public Editable getEditable() {
        return attachedToView ? view.getText() : text;
    }

    public int getCursor() {
        return Selection.getSelectionStart(getEditable());
    }

    public int getSelectionEnd() {
        return Selection.getSelectionEnd(getEditable());
    }

    /**
     * Listeners receive the requested start and end as passed.
     */
    public void setSelection(int start, int end) {
        Selection.setSelection(getEditable(), start, end);
        notifySelectionChanged(start, end);
    }

    public int length() {
        return attachedToView ? view.length() : text.length();
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        if (attachedToView) {
            view.addTextChangedListener(textWatcher);
        } else {
            watchers.add(textWatcher);
        }
    }

    private void notifySelectionChanged(int selectionStart, int selectionEnd) {
        for (IntPairListener listener : selectionListeners) {
            listener.onValuesChanged(selectionStart, selectionEnd);
        }
    }

    public void addSelectionListener(IntPairListener intPairListener) {
        if (attachedToView) {
            view.addSelectionListener(intPairListener);
        } else {
            selectionListeners.add(intPairListener);
        }
    }
}

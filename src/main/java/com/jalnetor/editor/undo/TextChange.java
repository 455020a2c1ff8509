/*
 * One recorded edit: replaying it replaces [start, end) with text and restores spans when they are
 * set; children holds later edits of the same batch and stays null until addChild.
 */
package com.jalnetor.editor.undo;

import com.jalnetor.commons.text.SpanRecord;
import com.jalnetor.commons.utils.CommonUtils;

import java.util.List;

/**
 * A recorded text modification, including replaced content and spans.
 */
public class TextChange {
    public int start;
    public int end;
    public CharSequence text;
    public List<SpanRecord> spans;
    public List<TextChange> children;

    public void addChild(TextChange child) {
        if (children == null)
            children = CommonUtils.newArrayList();
        children.add(child);
    }
}

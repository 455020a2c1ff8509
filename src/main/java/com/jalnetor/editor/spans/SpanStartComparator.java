/*
 * Orders spans by the offset where each starts in the Spannable given at construction, comparing
 * the two starts with CompareUtils.signCompareInts; isCovered sorts its spans with it.
 */
package com.jalnetor.editor.spans;

import android.text.Spannable;

import com.jalnetor.commons.utils.CompareUtils;

import java.util.Comparator;

class SpanStartComparator implements Comparator<Object> {
    private final Spannable spannable;

    SpanStartComparator(Spannable __spannable) {
        spannable = __spannable;
    }

    @Override
    public int compare(Object a, Object b) {
        return CompareUtils.signCompareInts(spannable.getSpanStart(a), spannable.getSpanStart(b));
    }
}

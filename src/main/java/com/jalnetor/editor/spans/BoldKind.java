/*
 * Matches StyleSpans whose style includes the bold bit, bold-italic too, unless
 * SpanFlags.isExcluded rejects the flags; create returns a new bold StyleSpan.
 */
package com.jalnetor.editor.spans;

import android.graphics.Typeface;

class BoldKind implements SpanKind {
    @Override
    public boolean matches(Object span, int flags) {
        if (SpanFlags.isExcluded(flags)) return false;
        return SpanUtils.hasStyle(span, Typeface.BOLD);
    }

    @Override
    public Object create() {
        return SpanUtils.styleOf(Typeface.BOLD);
    }
}

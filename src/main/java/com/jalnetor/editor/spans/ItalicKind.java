/*
 * Matches StyleSpans whose style includes the italic bit, bold-italic too, unless
 * SpanFlags.isExcluded rejects the flags; create returns a new italic StyleSpan.
 */
package com.jalnetor.editor.spans;

import android.graphics.Typeface;

class ItalicKind implements SpanKind {
    @Override
    public boolean matches(Object span, int flags) {
        if (SpanFlags.isExcluded(flags)) return false;
        return SpanUtils.hasStyle(span, Typeface.ITALIC);
    }

    @Override
    public Object create() {
        return SpanUtils.styleOf(Typeface.ITALIC);
    }
}

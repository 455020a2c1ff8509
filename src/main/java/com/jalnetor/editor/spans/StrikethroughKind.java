/*
 * Matches any StrikethroughSpan unless SpanFlags.isExcluded rejects its flags; create returns a
 * fresh StrikethroughSpan to apply.
 */
package com.jalnetor.editor.spans;

import android.text.style.StrikethroughSpan;

class StrikethroughKind implements SpanKind {
    @Override
    public boolean matches(Object span, int flags) {
        if (SpanFlags.isExcluded(flags)) return false;
        return span instanceof StrikethroughSpan;
    }

    @Override
    public Object create() {
        return new StrikethroughSpan();
    }
}

/*
 * Matches any ForegroundColorSpan or subclass unless SpanFlags.isExcluded rejects its flags;
 * create always throws, so this kind serves only matching.
 */
package com.jalnetor.editor.spans;

import android.text.style.ForegroundColorSpan;

class ForegroundColorKind implements SpanKind {
    @Override
    public boolean matches(Object span, int flags) {
        if (SpanFlags.isExcluded(flags)) return false;
        return span instanceof ForegroundColorSpan;
    }

    @Override
    public Object create() {
        throw new RuntimeException("Not supported.");
    }
}

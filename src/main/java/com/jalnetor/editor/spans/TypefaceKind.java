/*
 * Matches any TypefaceSpan unless SpanFlags.isExcluded rejects its flags; create always throws, so
 * this kind serves only matching.
 */
package com.jalnetor.editor.spans;

import android.text.style.TypefaceSpan;

class TypefaceKind implements SpanKind {
    @Override
    public boolean matches(Object span, int flags) {
        if (SpanFlags.isExcluded(flags)) return false;
        return span instanceof TypefaceSpan;
    }

    @Override
    public Object create() {
        throw new RuntimeException("Not supported.");
    }
}

/*
 * Matches any BackgroundColorSpan or subclass unless SpanFlags.isExcluded rejects its flags;
 * create always throws, so this kind serves only matching.
 */
package com.jalnetor.editor.spans;

import android.text.style.BackgroundColorSpan;

class BackgroundColorKind implements SpanKind {
    @Override
    public boolean matches(Object span, int flags) {
        if (SpanFlags.isExcluded(flags)) return false;
        return span instanceof BackgroundColorSpan;
    }

    @Override
    public Object create() {
        throw new RuntimeException("Not supported.");
    }
}

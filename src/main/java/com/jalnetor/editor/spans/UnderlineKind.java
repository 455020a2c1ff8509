/*
 * Matches any UnderlineSpan unless SpanFlags.isExcluded rejects its flags; create returns a fresh
 * UnderlineSpan to apply.
 */
package com.jalnetor.editor.spans;

import android.text.style.UnderlineSpan;

class UnderlineKind implements SpanKind {
    @Override
    public boolean matches(Object span, int flags) {
        if (SpanFlags.isExcluded(flags)) return false;
        return span instanceof UnderlineSpan;
    }

    @Override
    public Object create() {
        return new UnderlineSpan();
    }
}

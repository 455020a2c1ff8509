/*
 * Matches any SuperscriptSpan unless SpanFlags.isExcluded rejects its flags; create returns a
 * fresh SuperscriptSpan to apply.
 */
package com.jalnetor.editor.spans;

import android.text.style.SuperscriptSpan;

class SuperscriptKind implements SpanKind {
    @Override
    public boolean matches(Object span, int flags) {
        if (SpanFlags.isExcluded(flags)) return false;
        return span instanceof SuperscriptSpan;
    }

    @Override
    public Object create() {
        return new SuperscriptSpan();
    }
}

/*
 * Matches any SubscriptSpan unless SpanFlags.isExcluded rejects its flags; create returns a fresh
 * SubscriptSpan to apply.
 */
package com.jalnetor.editor.spans;

import android.text.style.SubscriptSpan;

class SubscriptKind implements SpanKind {
    @Override
    public boolean matches(Object span, int flags) {
        if (SpanFlags.isExcluded(flags)) return false;
        return span instanceof SubscriptSpan;
    }

    @Override
    public Object create() {
        return new SubscriptSpan();
    }
}

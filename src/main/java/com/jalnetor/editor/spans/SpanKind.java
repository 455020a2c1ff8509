package com.jalnetor.editor.spans;

/**
 * Metadata describing a style kind used to match and create spans.
 */
public interface SpanKind {
    /**
     * flags are the span's Spanned flags, so a kind can reject spans by how they are attached.
     */
    boolean matches(Object span, int flags);

    Object create();
}

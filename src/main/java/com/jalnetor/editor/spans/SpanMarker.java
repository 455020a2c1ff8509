package com.jalnetor.editor.spans;

/**
 * Marker interface for editor spans.
 */
public interface SpanMarker {
}

package com.jalnetor.editor.spans;

import android.os.Parcel;
import android.text.style.StyleSpan;

/**
 * StyleSpan carrying the editor marker interface.
 */
public class MyStyleSpan extends StyleSpan implements SpanMarker {
	public MyStyleSpan(Parcel src) {
		super(src);
	}

	/**
	 * @see {@link Typeface#NORMAL}.
	 * @see {@link Typeface#BOLD}.
	 * @see {@link Typeface#ITALIC}.
	 * @see {@link Typeface#BOLD_ITALIC}.
	 */
	public MyStyleSpan(int style) {
		super(style);
	}

	/**
	 * Only the style bits are copied from the given span.
	 */
	public MyStyleSpan(StyleSpan a) {
		this(a.getStyle());
	}
}

/*
 * BackgroundColorSpan that also carries SpanMarker; it can be rebuilt from a Parcel, and when
 * drawn it sets the paint's background to the span's color.
 */
package com.jalnetor.editor.spans;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.BackgroundColorSpan;

public class MyBackgroundColorSpan extends BackgroundColorSpan implements SpanMarker {
	public MyBackgroundColorSpan(int color) {
		super(color);
	}

	public MyBackgroundColorSpan(Parcel src) {
		super(src);
	}

	// BackgroundColorSpan
	@Override
	public void updateDrawState(TextPaint tp) {
		tp.bgColor = getBackgroundColor();
	}
}

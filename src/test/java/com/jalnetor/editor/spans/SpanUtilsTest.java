package com.jalnetor.editor.spans;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A style taken off or put on a word leaves the word's and its neighbours' other styles. */
@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

	@Test
	public void aStyleChangeKeepsTheOtherStyles() {
		SpannableString text = new SpannableString("one two three");
		text.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		SpanUtils.removeMatching(text, 4, 7, new BoldKind());
		assertEquals("0-4:3 4-7:2 7-13:3", styles(text));

		text = new SpannableString("one two three");
		text.setSpan(new StyleSpan(Typeface.ITALIC), 0, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		SpanUtils.setStyle(text, 4, 7, new StyleSpan(Typeface.BOLD));
		assertEquals("0-13:2 4-7:1", styles(text));
	}

	/** Each style span as start-end:style, in order of start, then end. */
	private static String styles(Spanned text) {
		StringBuilder out = new StringBuilder();
		StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
		Arrays.sort(spans, (a, b) -> text.getSpanStart(a) != text.getSpanStart(b)
				? text.getSpanStart(a) - text.getSpanStart(b) : text.getSpanEnd(a) - text.getSpanEnd(b));
		for (StyleSpan span : spans)
			out.append(out.length() == 0 ? "" : " ").append(text.getSpanStart(span)).append('-')
					.append(text.getSpanEnd(span)).append(':').append(span.getStyle());
		return out.toString();
	}
}

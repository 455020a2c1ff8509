/*
 * Converts between HTML strings and Android spanned text through HtmlConverter. toSpannable parses
 * the HTML, swaps each image span for literal placeholder text, rebuilds resource image spans and
 * turns non-breaking spaces into plain spaces. toPlainText runs that on a throwaway TextView built
 * on the application context and flattens the result with SpanUtils. Null input gives null output
 * from toSpannable, toPlainText, toHtml and fromHtml.
 */
package com.jalnetor.commons.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetor.commons.spans.SpanRange;
import com.jalnetor.commons.spans.SpanUtils;
import com.jalnetor.html.EditTextHolder;
import com.jalnetor.html.HtmlConverter;

public class HtmlTextUtils {

	public static Spannable toSpannable(String html, TextView textView) {
		Spannable destination = null;
		Spanned source = null;
		if (html != null) {
			Html.ImageGetter imageGetter = createImageGetter();
			Html.TagHandler tagHandler = null;
			source = HtmlConverter.fromHtml(html, imageGetter, tagHandler, textView);
			SpannableStringBuilder builder;
			// A SpannableStringBuilder returned by the converter is edited in place; any other
			// Spanned is copied first so it can be changed.
			if (source instanceof SpannableStringBuilder) {
				builder = (SpannableStringBuilder) source;
				destination = builder;
			} else {
				builder = new SpannableStringBuilder(source);
				destination = builder;
			}

			ImageSpan[] imageSpans = builder.getSpans(0, source.length(), ImageSpan.class);
			for (ImageSpan imageSpan : imageSpans) {
				String replacement = String.format("{{image}}%s{{/image}}", imageSpan.getSource());
				builder.replace(source.getSpanStart(imageSpan), source.getSpanEnd(imageSpan), replacement);
			}

			fixResourceImageSpans(builder);

			// Replace non-breaking spaces with regular spaces
			for (int i = CommonUtils.indexOfChar(builder, '\u00A0'); i != -1; i = CommonUtils.indexOfChar(source,
					'\u00A0', i)) {
				builder.replace(i, i + 1, " ");
			}
		}
		return destination;
	}

	public static Html.ImageGetter createImageGetter() {
		return new ResourceImageGetter();
	}

	private static void fixResourceImageSpans(Spanned spanned) {
		ImageSpan[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
		if (spans.length == 0)
			return;
		SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
		for (ImageSpan span : spans) {
			if (span.getSource().startsWith("android.resource://")) {
				SpanRange range = SpanUtils.getSpanRange(builder, span);
				builder.removeSpan(span);
				builder.setSpan(new ImageSpan(span.getDrawable(), span.getSource(), ImageSpan.ALIGN_BASELINE),
						range.start, range.end, range.flags);
			}
		}
	}

	public static String toPlainText(String html) {
		String plainText = null;
		if (html == null)
			return plainText;
		TextView textView = new TextView(CommonUtils.getAppContext());
		Spannable spanned = toSpannable(html, textView);
		plainText = SpanUtils.toPlainText(spanned);
		return plainText;
	}

	public static String toHtml(Spanned spanned, EditText editText) {
		String html = null;
		if (spanned == null)
			return html;

		// The EditTextHolder passes the target EditText to HtmlConverter.toHtml along with the
		// spans.
		EditTextHolder htmlHolder = new EditTextHolder();
		htmlHolder.editText = editText;
		html = HtmlConverter.toHtml(htmlHolder, spanned);
		return html;
	}

	public static Spanned fromHtml(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler,
			TextView tvBody) {
		Spanned spanned = null;
		if (html == null)
			return spanned;
		spanned = HtmlConverter.fromHtml(html, imageGetter, tagHandler, tvBody);
		return spanned;
	}

}

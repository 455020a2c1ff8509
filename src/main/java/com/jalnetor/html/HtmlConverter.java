package com.jalnetor.html;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.widget.TextView;

/**
 * HTML of the rich-text editor and back: text styles, colours, bulleted lines (as lists) and images (smileys).
 */
public class HtmlConverter {

	/**
	 * @param textView where the text will be shown: an image that comes without a size gets the height of its lines.
	 */
	public static Spanned fromHtml(String html, final Html.ImageGetter imageGetter, Html.TagHandler tagHandler,
			final TextView textView) {
		Html.ImageGetter getter = imageGetter == null ? null : new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				Drawable drawable = imageGetter.getDrawable(source);
				if (drawable != null && drawable.getBounds().isEmpty()) {
					int size = textView.getLineHeight();
					drawable.setBounds(0, 0, size, size);
				}
				return drawable;
			}
		};
		return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, tagHandler);
	}

	/**
	 * @param holder the editor the text comes from.
	 * @return the HTML of the text, each bulleted line as a list item.
	 */
	public static String toHtml(EditTextHolder holder, Spanned text) {
		SpannableStringBuilder lines = new SpannableStringBuilder(text);
		// the editor's bullets cover their line without its line break: Html.toHtml lists paragraph spans only
		for (BulletSpan bullet : lines.getSpans(0, lines.length(), BulletSpan.class)) {
			int end = TextUtils.indexOf(lines, '\n', lines.getSpanEnd(bullet) - 1) + 1;
			lines.setSpan(bullet, lines.getSpanStart(bullet), end == 0 ? lines.length() : end, Spanned.SPAN_PARAGRAPH);
		}
		return Html.toHtml(lines, Html.TO_HTML_PARAGRAPH_LINES_INDIVIDUAL);
	}
}

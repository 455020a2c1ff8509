/*
 * Accumulates styled text in a SpannableStringBuilder and pushes it to a TextView. Each non-empty
 * append records where it started and what it added, and styling methods span exactly that last
 * piece, so a span must be applied right after the append it belongs to. Text reaches the view
 * only through applyToView: on newline when refreshOnNewline is set, after appends when
 * invalidateOnAppend is set, through setTextView, or when called directly.
 */
package com.jalnetor.yura.commons.text3;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

public class SpannableTextBuilder {

	private boolean refreshOnNewline;
	private boolean autoScroll;
	/**
	 * When true, every append refreshes and invalidates the view, which requires textView to be
	 * set.
	 */
	public boolean invalidateOnAppend = false;

	private SpannableStringBuilder text = new SpannableStringBuilder();
	private TextView textView;
	/**
	 * -1 means no link colour. clear resets it, so the int constructor sets the colour after
	 * this() has run clear.
	 */
	private int color;
	/**
	 * lastStart and lastText describe the most recent non-empty append; spans cover lastStart to
	 * lastStart + lastText.length().
	 */
	private int lastStart;
	private String lastText;

	public SpannableTextBuilder() {
		clear();
	}

	public SpannableTextBuilder(TextView textView) {
		this();
		this.textView = textView;
	}

	public SpannableTextBuilder(int color) {
		this();
		this.color = color;
	}

	/**
	 * The given builder becomes the buffer itself, so later appends write into it.
	 */
	public SpannableTextBuilder setText(SpannableStringBuilder text) {
		this.text = text;
		return this;
	}

	public SpannableTextBuilder enableScrolling() {
		// Requires textView to be set before this call.
		textView.setMovementMethod(new ScrollingMovementMethod());
		autoScroll = true;
		return this;
	}

	public SpannableTextBuilder setRefreshOnNewline(boolean value) {
		refreshOnNewline = value;
		return this;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
		// Text already built is shown at once; an empty buffer leaves the view as it is.
		if (text.length() > 0) {
			applyToView();
		}
	}

	public SpannableTextBuilder clear() {
		text.clear();
		text.clearSpans();
		// Resets the link colour too, not just the text.
		color = -1;
		return this;
	}

	public void applyToView() {
		textView.setText(text);
		if (color != -1) {
			ViewHelper.setLinkColor(textView, color);
		}
		// Scrolls so the bottom of the last line meets the bottom of the view: content 500 px tall
		// in a 300 px view scrolls to 200, shorter content to 0. Skipped until the view has a
		// height and a layout.
		if (autoScroll) {
			int h = textView.getHeight();
			if (h > 0) {
				Layout l = textView.getLayout();
				if (l != null) {
					int lineTop = l.getLineTop(textView.getLineCount());
					int offset = lineTop - h;
					if (offset > 0) {
						textView.scrollTo(0, offset);
					} else {
						textView.scrollTo(0, 0);
					}
				}
			}
		}
	}

	public SpannableStringBuilder getText() {
		return text;
	}

	public SpannableTextBuilder setColor(int color) {
		this.color = color;
		return this;
	}

	public SpannableTextBuilder appendLink(Activity context, String text, String url) {
		// The link text is shown, and the URL is stored in the span.
		ActivityLinkSpan span = new ActivityLinkSpan(context, url);
		appendSpan(span, text);
		return this;
	}

	public SpannableTextBuilder appendStyled(String text, CharacterStyle style) {
		// -1 colour and zero style and size mean only the given style span is applied.
		SpannableTextBuilder b = appendStyled(text, -1, 0, 0, style);
		return b;
	}

	public SpannableTextBuilder appendIndent() {
		// The Object cast keeps the indent plain; append(String) would make it bold.
		append((Object) "     ");
		return this;
	}

	public SpannableTextBuilder appendIndent(int indent) {
		for (int i = 0; i < indent; i++) {
			appendIndent();
		}
		return this;
	}

	public SpannableTextBuilder appendFormat(String pattern, Object... args) {
		// Passes through the Object overload, so formatted text stays plain.
		SpannableTextBuilder b = append((Object) String.format(pattern, args));
		return b;
	}

	public SpannableTextBuilder appendNewline() {
		append((Object) "\r\n");
		if (refreshOnNewline) {
			applyToView();
		}
		return this;
	}

	public SpannableTextBuilder append(Object text) {
		// Plain, unstyled text; the view refresh follows invalidateOnAppend.
		appendInternal(text, invalidateOnAppend);
		return this;
	}

	public SpannableTextBuilder appendResource(int resourceId) {
		return append((Object) ResourceHelper.getString(resourceId));
	}

	public SpannableTextBuilder appendStyled(String text, int color, int style, int textSize, CharacterStyle style2) {
		// Appended without refresh so the view is updated only after all spans are set. Empty text
		// appends nothing and applies no span, so earlier text is never restyled. Appearance, the
		// extra style and then colour all cover the same last range.
		boolean appended = appendInternal(text, false);
		if (appended) {
			if (style != 0 || textSize != 0) {
				TextAppearanceSpan span = new TextAppearanceSpan(null, style, textSize, null, null);
				applySpan(span);
			}

			if (style2 != null) {
				applySpan(style2);
			}

			if (color != -1) {
				applyColor(color);
			}

			if (invalidateOnAppend) {
				applyToView();
			}
		}
		return this;
	}

	public SpannableTextBuilder appendStyled(String text, int color) {
		return appendStyled(text, color, 0, 0, null);
	}

	public SpannableTextBuilder append(String text) {
		// Strings passed straight to append come out bold; cast to Object for plain text.
		return appendTextAppearance(text, Typeface.BOLD);
	}

	public SpannableTextBuilder appendTextAppearance(String text, int style) {
		return appendStyled(text, -1, style, 0, null);
	}

	public boolean appendImage(int resourceId) {
		Drawable d = ResourceHelper.getDrawable(resourceId);
		// Bounds are set to the drawable's own size so the image span has a defined area to draw.
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
		// Two spaces act as placeholders that the image span then covers.
		append((Object) "  ");
		setSpan(span, lastStart, lastStart + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return true;
	}

	public SpannableTextBuilder appendStyled(String text, int color, CharacterStyle style) {
		return appendStyled(text, color, 0, 0, style);
	}

	public SpannableTextBuilder setSpan(Object span, int start, int end, int flags) {
		text.setSpan(span, start, end, flags);
		return this;
	}

	private void applyColor(int color) {
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
		applySpan(colorSpan);
	}

	/**
	 * The span covers text2's length from the start of this append.
	 */
	private void appendSpan(Object span, String text2) {
		append((Object) text2);
		setSpan(span, lastStart, lastStart + text2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private void applySpan(Object span) {
		setSpan(span, lastStart, lastStart + lastText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	private boolean appendInternal(Object text2, boolean refresh) {
		// Null or empty input is skipped and reported as false. lastStart is taken before the
		// append, so it is the offset of the new piece.
		String s = CoreUtils.toStringOrNull(text2);
		boolean appended = !CoreUtils.isEmptyText(s);
		if (appended) {
			lastStart = text.length();
			text.append(s);
			lastText = s;

			if (refresh) {
				applyToView();
				textView.invalidate();
			}
		}
		return appended;
	}
}

/*
 * View holder that keeps one TextView from a row view, either passed in or looked up by id, with
 * android.R.id.text1 as the default id. Text is set through CoreUtils.setTextSafe.
 */
package com.jalnetor.yura.commons.widgets.holder;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.holders.base.ViewHolder;

public class TextViewHolder extends ViewHolder {
	public final TextView textView;

	public TextViewHolder(final View view, final TextView textView) {
		super(view);
		this.textView = textView;
	}

	public TextViewHolder(final View view) {
		this(view, android.R.id.text1);
	}

	public TextViewHolder(final View view, final int textViewId) {
		super(view);
		this.textView = (TextView) findView(textViewId);
	}

	public void setText(final String text) {
		CoreUtils.setTextSafe(textView, text);
	}
}

/*
 * Builds a read-only detail layout by adding pairs of views to a container: an ItemHeaderView with
 * the label, then an ItemTextView with the value whose links respond to taps. Calls chain, and
 * each section is appended after the ones before it.
 */
package com.jalnetor.yura.commons.text3;

import android.app.Activity;
import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.ViewGroup;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.controls.textview.ItemHeaderView;
import com.jalnetor.yura.controls.textview.ItemTextView;

public class SectionBuilder {

	private Context context;
	private ViewGroup container;

	/**
	 * The id is looked up in the activity's views and must name a ViewGroup.
	 */
	public SectionBuilder(Activity context, int addressContainer) {
		this(context, (ViewGroup) CoreUtils.findView(context, addressContainer));
	}

	public SectionBuilder(Context context, ViewGroup container) {
		this.container = container;
		this.context = context;
	}

	/**
	 * The section is skipped when the label or value is empty. The cast to Object picks the
	 * overload that adds the views instead of calling this one again.
	 */
	public SectionBuilder addSection(String text, CharSequence value) {
		if (TextUtils2.anyEmpty(text, value))
			return this;
		return addSection(text, (Object) value);
	}

	public SectionBuilder addSection(int textId, CharSequence value) {
		return addSection(ResourceHelper.getString(textId), value);
	}

	/**
	 * No emptiness check on this path; a null value shows as empty text. LinkMovementMethod makes
	 * spans in the value respond to taps.
	 */
	public SectionBuilder addSection(String text, Object value) {
		ItemHeaderView header = new ItemHeaderView(context);
		header.setText(text);
		container.addView(header);

		ItemTextView item = new ItemTextView(context);
		item.setText(CoreUtils.toStringOrEmpty(value));
		item.setLinksClickable(true);
		item.setMovementMethod(LinkMovementMethod.getInstance());
		container.addView(item);
		return this;
	}

	public SectionBuilder addSection(int textId, Object value) {
		return addSection(ResourceHelper.getString(textId), value);
	}
}

/*
 * Header row that inflates its label layout into itself and fills the label from the custom
 * itemHeaderText XML attribute. setText finds the label lazily on first use and caches it, then
 * applies the text through CoreUtils.setTextSafe. setText does nothing in the layout editor.
 */
package com.jalnetor.yura.controls.textview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class ItemHeaderView extends LinearLayout {

	private TextView headerLabel;

	/**
	 * The three-argument LinearLayout constructor exists only from API 11.
	 */
	@TargetApi(11)
	public ItemHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

	public ItemHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public ItemHeaderView(Context context) {
		super(context);
		initView(context, null);
	}

	public void setText(CharSequence text) {
		if (isInEditMode())
			return;

		// The lazy lookup lets setText work when initView calls it during construction, once
		// inflation has added the label.
		if (headerLabel == null)
			headerLabel = (TextView) CoreUtils.findView(this, R.id.item_header_label);

		CoreUtils.setTextSafe(headerLabel, text);
	}

	private void initView(Context context, AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.item_header_layout, this);

		if (attrs != null) {
			TypedArray a = null;

			try {
				a = context.obtainStyledAttributes(attrs, R.styleable.YuraControls);
				String text = a.getString(R.styleable.YuraControls_itemHeaderText);

				// A missing attribute yields null, which is still passed on to setText.
				setText(text);
			} finally {
				if (a != null)
					a.recycle();
			}
		}
	}
}

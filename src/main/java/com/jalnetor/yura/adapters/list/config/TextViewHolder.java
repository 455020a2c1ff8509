/*
 * Row holder that shows an item as text in the row's R.id.text view. It converts the item with the
 * state's mapper, or with CoreUtils.toStringOrNull when no mapper is set, so it expects the
 * TextRowState built by TextAdapterConfig.
 */
package com.jalnetor.yura.adapters.list.config;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.yura.R;
import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.commons.helpers.CoreUtils;

public class TextViewHolder<T> extends RowHolder<T> {
	private final TextView textView = (TextView) findView(R.id.text);

	public TextViewHolder(View view) {
		super(view);
	}

	@Override
	public void bind(RowState<T> source) {
		super.bind(source);
		TextRowState<T> textState = CoreUtils.cast(source);
		String text;
		if (textState.mapper == null)
			text = CoreUtils.toStringOrNull(source.item);
		else
			text = textState.mapper.convert(source.item);
		CoreUtils.setText(textView, text);
	}
}

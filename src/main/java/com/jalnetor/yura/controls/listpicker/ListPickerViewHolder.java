/*
 * Row holder that fills a picker row from its item, hiding the title when the text is empty and
 * hiding the icon when there is none.
 */
package com.jalnetor.yura.controls.listpicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.yura.adapters.holder.RowHolder;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;

class ListPickerViewHolder extends RowHolder<ListPickerItem> {
	private final TextView titleView;
	private final ImageView iconView;

	public ListPickerViewHolder(View view, TextView titleView, ImageView iconView) {
		super(view);
		this.titleView = titleView;
		this.iconView = iconView;
	}

	@Override
	public void bind(RowState<ListPickerItem> state) {
		super.bind(state);

		// Empty text is turned into null first, and only when setLinkTextOrGone returns true is
		// the text also set through setTextSafe.
		if (ViewHelper.setLinkTextOrGone(titleView, CoreUtils.nullIfEmpty(state.item.text))) {
			CoreUtils.setTextSafe(titleView, state.item.text);
		}

		if (ViewHelper.setVisibleOrGone(iconView, state.item.icon != null)) {
			iconView.setImageDrawable(state.item.icon);
		}
	}
}

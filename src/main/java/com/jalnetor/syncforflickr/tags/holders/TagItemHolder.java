/*
 * Binds one tag row: the label shows the item's raw tag text, and the row's checked flag swaps the
 * remove button for a progress panel.
 */
package com.jalnetor.syncforflickr.tags.holders;

import static com.jalnetor.yura.commons.helpers.CoreUtils.setTextSafe;
import static com.jalnetor.yura.commons.helpers.ViewHelper.setVisibleOrGone;

import android.view.View;
import android.widget.TextView;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.yura.adapters.list.config.RowState;
import com.jalnetor.yura.adapters.holder.RowHolder;

public class TagItemHolder extends RowHolder<RawResponse> {

	private final View editPanel = findView(R.id.progress_panel);
	private final TextView label = (TextView) findView(R.id.name);
	private final View removeButton;

	public TagItemHolder(View view, View.OnClickListener clickListener) {
		super(view);

		removeButton = findViewWithClick(R.id.remove_button, clickListener);
	}

	@Override
	public void bind(RowState<RawResponse> row) {
		super.bind(row);

		// The position is stored only when setVisibleOrGone returns false for the panel, so the
		// shared click listener can read which row the remove button belongs to from its tag.
		if (!setVisibleOrGone(editPanel, row.checked)) {
			removeButton.setTag(row.position);
		}
		setVisibleOrGone(removeButton, !row.checked);

		setTextSafe(label, row.item.raw);
	}
}

package com.jalnetor.yura.adapters.list2;

import android.view.View;

/**
 * Нажатие на строку "показать ещё" (MoreLayout): список просит следующую страницу.
 */
class ItemClickListener implements View.OnClickListener {

	final ListAdapter2 adapter;

	ItemClickListener(ListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.notifyItemsChanged();
	}
}

/*
 * Sends each click it receives to the adapter, which asks to confirm removing the clicked row's
 * tag.
 */
package com.jalnetor.syncforflickr.ui.lists;

import android.view.View;

class ItemAdapterClickListener implements View.OnClickListener {
	final ItemAdapter adapter;

	ItemAdapterClickListener(ItemAdapter a) {
		adapter = a;
	}

	@Override
	public void onClick(View v) {
		adapter.confirmDelete(v);
	}
}

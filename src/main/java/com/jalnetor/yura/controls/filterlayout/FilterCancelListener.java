package com.jalnetor.yura.controls.filterlayout;

import android.view.View;

class FilterCancelListener implements View.OnClickListener {

	final FilterLayout layout;

	FilterCancelListener(FilterLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		layout.onCancelClick();
	}
}

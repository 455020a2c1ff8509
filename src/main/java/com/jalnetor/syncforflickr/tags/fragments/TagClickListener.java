/*
 * Shared click handler for TagListFragment. The add button starts adding the typed tags; any other
 * view is taken as a row's remove control, and its view tag holds the item position.
 */
package com.jalnetor.syncforflickr.tags.fragments;

import android.view.View;

import com.jalnetor.yura.commons.helpers.CoreUtils;

class TagClickListener implements View.OnClickListener {

	final TagListFragment owner;


	TagClickListener(TagListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (view == owner.tagInputView.addButton) {
			owner.checkShown();
		} else {
			Integer position = CoreUtils.cast(view.getTag());
			owner.confirmRemove(position);
		}
	}
}

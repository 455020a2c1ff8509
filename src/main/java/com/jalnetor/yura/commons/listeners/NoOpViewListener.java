/*
 * ItemCallback that always reports itself enabled and ignores every item click.
 */
package com.jalnetor.yura.commons.listeners;

import android.view.View;

import com.jalnetor.commons.overflow.ItemCallback;

public class NoOpViewListener implements ItemCallback {

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void onItemClick(int position, View v) {
		// do nothing.
	}

}

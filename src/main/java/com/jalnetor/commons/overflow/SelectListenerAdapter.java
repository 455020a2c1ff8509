/*
 * Adapts ItemClickListener to SelectListener, passing only the position, dropping the view, and
 * doing nothing when no listener was given.
 */
package com.jalnetor.commons.overflow;

import android.view.View;

class SelectListenerAdapter implements ItemClickListener {
	private final SelectListener listener;

	SelectListenerAdapter(SelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onItemClick(int position, View button) {
		if (listener != null)
			listener.onSelect(position);
	}
}

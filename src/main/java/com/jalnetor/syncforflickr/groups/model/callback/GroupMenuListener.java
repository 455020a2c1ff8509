/*
 * Callback through which a control reports that a menu should become visible or hidden;
 * GroupMenuVisibilityListener forwards it to a fragment.
 */
package com.jalnetor.syncforflickr.groups.model.callback;

public interface GroupMenuListener {

	public void onMenuVisibilityChanged(boolean isVisible);
}

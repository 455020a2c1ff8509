/*
 * Reaches ViewHolderBase.findView for a ListScreen by casting, so the argument must be a
 * ViewHolderBase subclass such as ListViewHolder.
 */
package com.jalnetor.yura.commons.holders.base;

import android.view.View;

import com.jalnetor.yura.commons.holders.list.ListScreen;

public class ViewFinder {

	public static <TView extends View> TView findView(ListScreen fragment, int id) {
		return ((ViewHolderBase<?>) fragment).findView(id);
	}

}

package com.jalnetor.syncforflickr.listing.ui;

import android.support.v4.app.Fragment;

import com.jalnetor.yura.commons.holders.list.FragmentListHolder;

/** Список журнала состояния на странице фрагмента (layout inner). */
public class EntryLoader extends FragmentListHolder {

	public EntryLoader(Fragment fragment) {
		super(fragment);
	}
}

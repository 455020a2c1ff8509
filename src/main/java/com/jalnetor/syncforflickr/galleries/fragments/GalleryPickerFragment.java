/*
 * Gallery list in which the user picks a gallery, with some galleries disabled. The constructor
 * reduces the disabled galleries to a string list under "FIDS" in the arguments. createAdapter
 * reads that list back and builds a GalleryPickerAdapter with the selection callback. The callback
 * lives only in a field and is cleared in onDestroy.
 */
package com.jalnetor.syncforflickr.galleries.fragments;

import android.os.Bundle;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.commons.holders.DividedListView;
import com.jalnetor.syncforflickr.galleries.adapters.GalleryListAdapter;
import com.jalnetor.syncforflickr.galleries.adapters.GalleryPickerAdapter;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;
import com.jalnetor.yura.adapters.list2.AdapterUtils;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.yura.components.extras.ExtrasReader;

import java.util.List;
import java.util.Set;

public class GalleryPickerFragment extends GalleryFragment {

	private BatchBlock<String> selectionCallback;

	public GalleryPickerFragment() {
	}

	public GalleryPickerFragment(String sid, List<Gallery2> disabledItems,
		BatchBlock<String> selectionCallback) {
		super(sid);
		// AdapterUtils.nameSet turns the disabled galleries into a set, which is stored under
		// "FIDS" alongside the arguments that super(sid) set.
		Set<String> fids = AdapterUtils.nameSet(disabledItems);
		setArguments(new ActivityIntentBuilder(getArguments()) //
			.putStringList("FIDS", fids) //
			.getExtras());
		// Kept only in memory and not in the arguments, so an instance built by the no-arg
		// constructor has a null callback.
		this.selectionCallback = selectionCallback;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the reference so the callback is not held after the fragment is destroyed.
		selectionCallback = null;
	}

	@Override
	protected GalleryListAdapter createAdapter(String sid, DividedListView l) {
		// Called from the base onActivityCreated, by which time the constructor has stored "FIDS".
		List<String> disabled = new ExtrasReader(this).getStringList("FIDS");
		return new GalleryPickerAdapter(l, sid, disabled, selectionCallback);
	}
}

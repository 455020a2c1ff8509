/*
 * Shows the photos of one gallery as a photostream, adds a delete entry when the gallery belongs
 * to the user, and keeps its title in step with gallery update events. onActivityCreated copies
 * the gallery's title, description and id from the extras into a Profile, sets galleryId, then
 * registers for events and starts loading. The update handler and the edit dialog opened from the
 * delete item then share that Profile. An instance made by the no-arg constructor is marked
 * restored and skips this setup.
 */
package com.jalnetor.syncforflickr.galleries.fragments;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.Profile;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.gallery.adapter.SelectableGallery;
import com.jalnetor.syncforflickr.gallery.model.GalleryAdapter;
import com.jalnetor.syncforflickr.galleries.events.GalleryUpdateEvent;
import com.jalnetor.syncforflickr.galleries.dialogs.GalleryEditDialog;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.MenuUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.components.extras.ExtrasReader;
import com.jalnetor.yura.events.types.BusEvent;

public class GalleryDetailFragment extends PhotostreamFragment {

	/**
	 * Profile fields hold other data here: id holds the gallery title ("NAME"), name its
	 * description ("DESCRIPTION") and value its id ("FID").
	 */
	private Profile gallery;
	private String ownerName;

	public GalleryDetailFragment() {
		// Marks the instance as restored, so onActivityCreated skips reading extras and loading.
		restored = true;
	}

	/**
	 * Gives the photostream base the gallery source type and this gallery's id.
	 */
	public GalleryDetailFragment(String gid) {
		super(SourceType.gallery, gid);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restored instances stop here, before the extras read, event registration and refresh
		// below.
		if (restored)
			return;
		ExtrasReader reader = new ExtrasReader(this);
		gallery = new Profile();
		gallery.id = reader.getStringOrNull("NAME");
		gallery.name = reader.getStringOrNull("DESCRIPTION");
		gallery.value = reader.getStringOrNull("FID");
		// The inherited galleryId gets the same id that is stored in gallery.value.
		galleryId = gallery.value;
		ownerName = reader.getStringOrNull("OWNER");
		registerEvents();
		// Loading starts only after galleryId and the Profile have been filled.
		refresh2();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// The delete item is added only when SyncUtils.isOwner accepts the owner name from the
		// extras.
		if (SyncUtils.isOwner(ownerName))
			MenuUtils.addMenuItem(menu, R.id.menu_delete, R.string.dlg_message_delete_gallery,
				R.drawable.i_ab_delete, 1);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Delete opens the edit dialog; every other item falls through to the photostream base.
		if (id == R.id.menu_delete) {
			confirmDelete();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected boolean acceptsEvent(BusEvent e) {
		// Widens the base filter so that GalleryUpdateEvent also reaches onAppEvent.
		return super.acceptsEvent(e) || TypeUtils.isInstanceOf(e, GalleryUpdateEvent.class);
	}

	@Override
	public void onAppEvent(BusEvent e) {
		super.onAppEvent(e);
		if (e instanceof GalleryUpdateEvent) {
			GalleryUpdateEvent update = (GalleryUpdateEvent) CoreUtils.requireNotNull(e);
			// Only updates that carry a name and whose galleryId matches this gallery's id are
			// applied; the Profile is changed too, so a dialog opened later shows the new title
			// and description.
			if (update.name != null && CoreUtils.containsItem((Object) update.galleryId, (Object) gallery.value)) {
				gallery.id = update.name;
				gallery.name = update.description;
				getYActivity().setTitle(update.name);
			}
		}
	}

	@Override
	protected SelectableGallery createGallery(GalleryAdapter config, SourceType sourceType) {
		// Captions are turned off before the base builds the gallery, so the base sees the changed
		// config.
		config.showCaptions = false;
		SelectableGallery fragment = super.createGallery(config, sourceType);
		fragment.getStatusBar().setNoItemsText(ResourceHelper.getString(R.string.dlg_message_no_photos));
		return fragment;
	}

	private void confirmDelete() {
		// The dialog gets the Profile with the current title, description and id.
		new GalleryEditDialog(gallery).showIn(this);
	}
}

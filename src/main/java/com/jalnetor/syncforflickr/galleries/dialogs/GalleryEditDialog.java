/*
 * Bottom-bar editor for creating or updating a gallery's title and description. The Profile fields
 * are used as slots: id holds the title, name the description, and value the gallery id. A null
 * value means a new gallery is being created. The fields survive recreation through the
 * saved-state bundle and are written into the two text fields by populate. The positive button
 * hands the Profile to Navigator, and the dialog then waits for a GalleryItemEvent or
 * GalleryUpdateEvent to either close or leave the loading state.
 */
package com.jalnetor.syncforflickr.galleries.dialogs;

import android.os.Bundle;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.commons.fragments.buttonsbar.BarConfig;
import com.jalnetor.syncforflickr.commons.fragments.buttonsbar.BarHolder;
import com.jalnetor.syncforflickr.commons.fragments.buttonsbar.ButtonsBarFragment;
import com.jalnetor.syncforflickr.entity.Profile;
import com.jalnetor.syncforflickr.galleries.events.GalleryItemEvent;
import com.jalnetor.syncforflickr.galleries.events.GalleryUpdateEvent;
import com.jalnetor.syncforflickr.queue.Navigator;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.activity.YActivity;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.commons.text.KeyboardUtils;
import com.jalnetor.yura.components.extras.ExtrasReader;

public class GalleryEditDialog extends ButtonsBarFragment {

	private Profile gallery;

	public GalleryEditDialog() {
		// An empty Profile has a null value, so this constructor always opens in create mode.
		this(new Profile());
	}

	public GalleryEditDialog(Profile gallery) {
		super(new BarConfig()
				.setFirstTextStyle(R.string.lblGallery_title)
				.setSecondTextStyle(R.string.lblGallery_description));
		this.gallery = gallery;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Restores the fields written by onSaveInstanceState, reading the gallery id back from
		// FID. Without a saved state, the constructor's Profile is used as is.
		if (savedInstanceState != null) {
			ExtrasReader reader = new ExtrasReader(savedInstanceState);
			gallery.id = reader.getStringOrNull("NAME");
			gallery.name = reader.getStringOrNull("DESCRIPTION");
			gallery.url = reader.getStringOrNull("FIDS");
			gallery.enabled = reader.getBooleanOr("FLAG", false);
			gallery.value = reader.getStringOrNull("FID");
		}

		populate(gallery);
		// Registered after populate so events only arrive once the views are filled.
		registerEvents();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the same keys that onActivityCreated reads, with gallery.value passed to the
		// builder as the id.
		SyncUtils.builderFromBundle(outState, gallery.value)
				.put("NAME", gallery.id)
				.put("DESCRIPTION", gallery.name)
				.put("FIDS", gallery.url)
				.put("FLAG", gallery.enabled);
	}

	@Override
	protected void onPositiveButtonClick() {
		BarHolder views = getBarViews();

		String text1 = KeyboardUtils.getText(views.firstEditText);
		String text2 = KeyboardUtils.getText(views.secondEditText);

		YActivity activity = getYActivity();

		// A blank title shows an alert and stops here, leaving the Profile unchanged.
		boolean alerted = Dialogs.alertIfBlank(activity, text1);
		if (alerted)
			return;

		// Loading stays on until one of the events handled in onAppEvent turns it off or dismisses
		// the dialog.
		views.setLoading(true);
		gallery.id = text1;
		gallery.name = text2;

		// An existing gallery is updated through showGallery. A new one goes to showGalleryAt with
		// a freshly allocated layout id.
		if (isEditing())
			Navigator.showGallery(activity, gallery);
		else
			Navigator.showGalleryAt(allocateLayoutId(), activity, gallery);
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		// Adds the two gallery events to the base set so that onAppEvent receives them.
		return super.acceptsEvent(event)
				|| TypeUtils.isInstanceOf(event, GalleryItemEvent.class, GalleryUpdateEvent.class);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		BarHolder views = getBarViews();

		// Events can arrive after the views are gone, and then they are ignored.
		if (views == null)
			return;

		super.onAppEvent(event);
		if (event instanceof GalleryItemEvent) {
			GalleryItemEvent e = (GalleryItemEvent) CoreUtils.cast(event);
			// Only the event whose position matches checkShown() applies. A null gallery means the
			// load failed, so the dialog goes back to editable; otherwise it closes.
			if (checkShown() == e.position)
				if (e.gallery == null)
					views.setLoading(false);
				else
					dismiss();
		} else if (event instanceof GalleryUpdateEvent) {
			// A name is present only in the event posted on a successful edit, so this closes the
			// dialog. The id-only failure event just stops the loading state.
			if (((GalleryUpdateEvent) event).hasName())
				dismiss();
			else
				views.setLoading(false);
		}
	}

	private boolean isEditing() {
		return gallery.value != null;
	}

	/**
	 * Sets the button label for update or new mode and writes the title and description; the safe
	 * setter is used because either may be null.
	 */
	private void populate(Profile g) {
		BarHolder views = getBarViews();

		int titleId = isEditing() ? R.string.ALBUMS_UPDATE_GALLERY : R.string.ALBUMS_NEW_GALLERY;

		views.buttonsBar.setPositiveButtonText(titleId);
		CoreUtils.setTextSafe(views.firstEditText, g.id);
		CoreUtils.setTextSafe(views.secondEditText, g.name);
	}
}

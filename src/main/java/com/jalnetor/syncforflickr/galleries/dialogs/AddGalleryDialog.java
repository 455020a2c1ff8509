/*
 * Dialog for adding an item to a gallery. It embeds a GalleryPickerFragment whose choice comes
 * back through GalleryNameCallback to addGallery, which starts AddToGalleryTask and closes the
 * dialog. Its add button goes through AddGalleryClickListener to checkShown, which opens a
 * GalleryEditDialog for creating a new gallery. The ViewerItems passed in supplies the galleries
 * to filter, the source to notify and the value sent with the request.
 */
package com.jalnetor.syncforflickr.galleries.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.filesviewer.model.adapters.ViewerItems;
import com.jalnetor.syncforflickr.galleries.fragments.GalleryPickerFragment;
import com.jalnetor.syncforflickr.galleries.tasks.AddToGalleryTask;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.fragments.YDialogFragment;

public class AddGalleryDialog extends YDialogFragment {

	private GalleryPickerFragment galleryFragment;
	/**
	 * Both helpers hold this dialog, so the picker and the button can call back into it.
	 */
	private final BatchBlock<String> listener = new GalleryNameCallback(this);
	private final View.OnClickListener clickListener = new AddGalleryClickListener(this);
	/**
	 * Null when the no-argument constructor was used, and cleared again in onDismiss.
	 */
	private ViewerItems info;

	public AddGalleryDialog() {
	}

	public AddGalleryDialog(ViewerItems info) {
		this.info = info;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Without items there is nothing to pick for, so the dialog closes itself right away.
		if (info == null) {
			dismiss();
			return view;
		}

		// The picker filters by info.galleries and reports the chosen gallery id to listener.
		galleryFragment = new GalleryPickerFragment(AppState.getInstance(), info.galleries, listener);
		getChildFragmentManager().beginTransaction().add(R.id.dialog_galleries, galleryFragment).commit();

		CoreUtils.findView(view, R.id.add).setOnClickListener(clickListener);
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		info = null;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_add_gallery;
	}

	final void checkShown() {
		new GalleryEditDialog().showIn(this);
	}

	void addGallery(String name) {
		// The picked gallery id and info.subtitle become the task's gallery id and photo id, and
		// info.source is notified when the task succeeds.
		new AddToGalleryTask(getYActivity(), info.source).executeParams(name, info.subtitle);
		dismiss();
	}

}

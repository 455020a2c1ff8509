/*
 * Dialog fragment that pairs a local directory with a remote photo set and queues an upload
 * between them. When an existing PhotoSet is passed, the PATH, NAME and PRIVACY arguments switch
 * it into a mode where hasPath is true, the fields are prefilled and both pickers are refused. The
 * click listener drives the flow: the directory picker feeds UriCallback, which resolves a storage
 * path into PathCallback, and the set picker feeds PhotoSelectCallback. Upload then hands the
 * collected path, set and privacy codes to UploadValidator.
 */
package com.jalnetor.syncforflickr.dialogs;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.entity.types.Privacy;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.tree.UploadValidator;
import com.jalnetor.syncforflickr.views.UploadFormFragment;
import com.jalnetor.yura.commons.bundles.BundleUtils;
import com.jalnetor.yura.commons.dialog.Dialogs;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.text.KeyboardUtils;
import com.jalnetor.yura.commons.text.picker.FilePicker;
import com.jalnetor.yura.components.extras.ActivityIntentBuilder;
import com.jalnetor.yura.components.extras.ExtrasReader;
import com.jalnetor.yura.fragments.YDialogFragment;

public class PhotoEditFragment extends YDialogFragment {

	private final BatchBlock<PhotoSet> photoCallback = new PhotoSelectCallback(this);
	private BatchBlock<Uri> uriCallback = new UriCallback(this);
	final BatchBlock<String> nameCallback = new PathCallback(this);
	private final View.OnClickListener clickListener=new PhotoEditClickListener(this);

	/**
	 * The local path being edited, set from the PATH argument or by PathCallback after a directory
	 * is picked.
	 */
	String path;
	PhotoSet photo;
	private boolean hasPath;
	/**
	 * The privacy code read from the arguments, or -1 if it is absent. Upload passes it as the
	 * previous privacy.
	 */
	private int privacy;
	UploadFormFragment views;
	private FilePicker imagePicker;

	public PhotoEditFragment() {
	}

	/**
	 * Stores the set's file path, sync-state code and title as arguments, which are read back in
	 * onActivityCreated. A null set leaves the arguments untouched.
	 */
	public PhotoEditFragment(PhotoSet photo) {
		if (photo != null) {
			ActivityIntentBuilder builder = new ActivityIntentBuilder(getArguments());
			builder.putString2("PATH", photo.file.getPath());
			builder.putInt2("PRIVACY", photo.syncState.getCode());
			builder.putString2("NAME", photo.title);
			setArguments(builder.getExtras());
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.photo_edit_dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		views = new UploadFormFragment(this, clickListener);
		BundleUtils.logBundle(getArguments());
		BundleUtils.logBundle(savedInstanceState);
		ExtrasReader reader = new ExtrasReader(this);
		path = reader.getStringOrNull("PATH");
		// hasPath marks an opened existing item. In that case isBusy refuses both pickers, and
		// upload passes it to the validator as canDelete.
		hasPath = path != null;
		if (hasPath) {
			String s = reader.getStringOrNull("NAME");
			privacy = reader.getIntOr("PRIVACY", -1);
			showPath(path);
			showName(s);
			// The stored privacy code is used directly as the spinner position, and upload maps
			// the position back through Privacy.fromCode, so codes must match the spinner's item
			// order.
			views.privacySpinner.setSelection(privacy);
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (savedInstanceState != null) {
			path = KeyboardUtils.getText(views.descriptionInput);
			views.titleInput.setText(null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		views = null;
		photo = null;
		uriCallback = null;
		if (imagePicker != null) {
			imagePicker.reset();
			imagePicker = null;
		}
	}

	final void checkShown() {
		if (!isBusy()) {
			if (imagePicker == null)
				imagePicker = new FilePicker();
			// The picker is created lazily and then reused. Its result goes to UriCallback, then
			// through path resolution to PathCallback.
			imagePicker.pickDirectory(getYActivity(), uriCallback);
		}
	}

	final void showPhotoPicker() {
		if (!isBusy()) {
			PhotoPickerDialog dialog = new PhotoPickerDialog(getYActivity(), photoCallback);
			dialog.show();
		}
	}

	final void upload() {
		boolean canDelete = hasPath;
		Privacy newPrivacy = Privacy.fromCode(views.privacySpinner.getSelectedItemPosition());
		FragmentActivity activity = getActivity();
		// A null result means the upload was accepted and the dialog closes. Otherwise the
		// returned text is shown and the form stays open.
		String error = new UploadValidator().queueUpload(activity, path, photo, privacy, newPrivacy, canDelete);
		if (error == null)
			dismiss();
		else
			Dialogs.showMessage(activity, error);
	}

	// editing is blocked while an existing item is opened
	private boolean isBusy() {
		if (!hasPath)
			return false;
		Dialogs.showMessage(getYActivity(), R.string.prohibited_before_sync);
		return true;
	}

	void showPath(String s) {
		CoreUtils.setTextSafe(views.descriptionInput, s);
	}

	void showName(String s) {
		CoreUtils.setTextSafe(views.titleInput, s);
	}
}

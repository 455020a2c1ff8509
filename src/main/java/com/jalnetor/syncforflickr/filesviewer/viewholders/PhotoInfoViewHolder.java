/*
 * Holds the photo info fragment's context rows for location, album, size and date, along with EXIF
 * and tag views, inside one content container. Each context row gets its fixed caption at
 * construction, and the holder starts in the loading state, showing the progress bar instead of
 * the content until setLoading(false) swaps them.
 */
package com.jalnetor.syncforflickr.filesviewer.viewholders;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.views.ContextOfPhotoView;
import com.jalnetor.syncforflickr.filesviewer.views.FileExifView;
import com.jalnetor.syncforflickr.tags.views.FileTagsView;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;

public class PhotoInfoViewHolder extends FragmentHolder {
	public final ContextOfPhotoView locationView, albumView, sizeView, dateView;
	public final FileExifView exifView;
	public final FileTagsView tagsView;
	public final ViewGroup contentContainer;

	private final ProgressBar loadingBar;

	public PhotoInfoViewHolder(Fragment fragment) {
		super(fragment);
		contentContainer = (ViewGroup) findView(R.id.contentLayout);
		loadingBar = (ProgressBar) findView(R.id.infoProgressBar);
		locationView = (ContextOfPhotoView) findView(R.id.locationView);
		locationView.setText(R.string.where_photo_was_taken);
		albumView = (ContextOfPhotoView) findView(R.id.inAlbumView);
		albumView.setText(R.string.in_which_album_uploaded);
		sizeView = (ContextOfPhotoView) findView(R.id.sizeView);
		sizeView.setText(R.string.disk_space_needed);
		dateView = (ContextOfPhotoView) findView(R.id.happenedView);
		dateView.setText(R.string.when_photo_was_taken);
		exifView = (FileExifView) findView(R.id.fileExifView);
		tagsView = (FileTagsView) findView(R.id.fileTagsView);

		setLoading(true);
	}

	/**
	 * The spinner and the content container are always opposite: true shows the spinner and hides
	 * the content, false does the reverse.
	 */
	public void setLoading(boolean b) {
		ViewHelper.setVisibleOrGone(loadingBar, b);
		ViewHelper.setVisibleOrGone(contentContainer, !b);
	}
}

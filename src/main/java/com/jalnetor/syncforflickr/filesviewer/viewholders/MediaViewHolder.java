/*
 * Switches a media page fragment between a loading spinner, a photo view and a video player. It
 * starts in the loading state; showPhoto and showVideo hide the spinner and reveal one view
 * without hiding the other, so going through showLoading first keeps only one visible.
 */
package com.jalnetor.syncforflickr.filesviewer.viewholders;

import android.support.v4.app.Fragment;
import android.widget.ProgressBar;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.syncforflickr.filesviewer.views.PhotoViewerImage;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.FragmentHolder;
import com.jalnetor.yura.components.videoplayer.VideoPlayerView;

public class MediaViewHolder extends FragmentHolder {
	private final ProgressBar loadingBar;
	public final PhotoViewerImage photoView;
	public final VideoPlayerView videoView;

	public MediaViewHolder(Fragment fragment) {
		super(fragment);
		loadingBar = (ProgressBar) findView(R.id.progressBar);
		photoView = (PhotoViewerImage) findView(R.id.photoImage);
		videoView = (VideoPlayerView) findView(R.id.videoView);

		// Starts with only the spinner visible until content is ready.
		showLoading();
	}

	public void showLoading() {
		ViewHelper.setVisibleOrGone(loadingBar, true);
		ViewHelper.setVisibleOrGone(photoView, false);
		ViewHelper.setVisibleOrGone(videoView, false);
	}

	public void showPhoto() {
		ViewHelper.setVisibleOrGone(loadingBar, false);
		ViewHelper.setVisibleOrGone(photoView, true);
	}

	public void showVideo() {
		ViewHelper.setVisibleOrGone(loadingBar, false);
		ViewHelper.setVisibleOrGone(videoView, true);
	}

	/**
	 * Toggles just the spinner, leaving photo and video visibility as they are.
	 */
	public void setLoading(boolean loading) {
		ViewHelper.setVisibleOrGone(loadingBar, loading);
	}

	public void setPlaying(boolean play) {
	}
}

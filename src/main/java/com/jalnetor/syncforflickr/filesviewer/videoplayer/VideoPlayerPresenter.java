/*
 * Video player controller that plays one entry of a source list and, on playback errors, falls
 * back to lower-quality sources. showError with what 1 calls startPlayer, which picks the next
 * source and runs LoadVideoTask. That task's UI-thread step, startPlayback, reopens the media
 * through openMedia, or at the chain's end shows the source URL in a web page view and marks the
 * player stopped. startPosition, which holds an aspect ratio, and originalMedia keep their values
 * across reopenings.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;

import com.jalnetor.syncforflickr.entity.MediaEntry;
import com.jalnetor.syncforflickr.entity.types.VideoSource;
import com.jalnetor.syncforflickr.filesviewer.model.Checkable2;
import com.jalnetor.syncforflickr.filesviewer.viewholders.WebPageViewHolder;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.components.videoplayer.VideoPlayerController;
import com.jalnetor.yura.components.videoplayer.VideoPlayerView;
import com.jalnetor.yura.fragments.YFragment;

import java.util.List;

public class VideoPlayerPresenter extends VideoPlayerController {
	private MediaEntry originalMedia;
	private float startPosition = -1;
	private List<Resolution> mediaItems;
	private MediaEntry currentMedia;
	private boolean playerStopped;
	private final Checkable2 settings;
	private WebPageViewHolder cacheLoader;

	@SuppressLint("SetJavaScriptEnabled")
	public VideoPlayerPresenter(YFragment fragment, VideoPlayerView videoView, Checkable2 _settings) {
		super(fragment.getYActivity(), videoView);
		settings = _settings;
		cacheLoader = new WebPageViewHolder(fragment);
	}

	public void openMedia(List<Resolution> mediaItems, MediaEntry mediaEntry) {
		this.mediaItems = mediaItems;
		this.currentMedia = mediaEntry;

		VideoSource videoSource = VideoSource.fromLabel(mediaEntry.label);
		if (videoSource == VideoSource.videoOriginal) {
			startPosition = mediaEntry.getAspectRatio();
			originalMedia = mediaEntry;
		} else {
			if (videoSource == null) {
				EntityDumper d = new EntityDumper();
				d.dumpEntity(mediaEntry);
			}

			// Only the first call without an original entry computes the ratio, and later
			// reopenings reuse it; the lookup order is original, then hdMP4, then the first list
			// item.
			if (startPosition < 0) {
				MediaEntry source = VideoSource.findSource(mediaItems, VideoSource.videoOriginal);
				if (source == null) {
					source = VideoSource.findSource(mediaItems, VideoSource.hdMP4);
				} else {
					originalMedia = source;
				}

				if (source == null) {
					source = (MediaEntry) CoreUtils.firstOrNull(mediaItems);

					new EntityDumper().dumpEntity(source);
				}

				startPosition = source.getAspectRatio();
			}
		}

		if (originalMedia == null) {
			startWithAspect(mediaEntry.url, startPosition);
		} else {
			super.startWithSize(mediaEntry.url, originalMedia);
		}
	}

	/** Страница снова на экране: продолжить начатое воспроизведение. */
	public void refresh() {
		resume();
	}

	/**
	 * Остановить воспроизведение. completed: страница ушла из выбранных, и в следующий раз
	 * видео пойдёт с начала; иначе (пауза активности) - с того же места.
	 */
	public void setVisible(boolean completed) {
		pause(completed);
	}

	/** Страница уничтожена: освободить плеер и поверхность. */
	public void release() {
		destroy();
	}

	@Override
	protected void showError(MediaPlayer mp, int what, int extra, String message) {
		// Code 1 is MediaPlayer.MEDIA_ERROR_UNKNOWN and triggers the next fallback; after the
		// hand-off to the web page, errors are ignored.
		boolean isKnownSize = what == 1;

		if (isKnownSize) {
			startPlayer(message);
		} else if (playerStopped) {
			// do nothing
		} else {
			super.showError(mp, what, extra, message);
		}
	}

	@Override
	protected void onPrepared(MediaPlayer mp) {
		super.onPrepared(mp);

		// When the setting is unchecked, the prepared player is paused with completed true instead
		// of playing.
		if (settings.isChecked()) {
			return;
		}

		pause(true);
	}

	void startPlayback(VideoSource videoSource, String message) {
		if (videoSource == VideoSource.videoPlayer) {
			destroy();
			// Final fallback, after which the player is no longer used.
			cacheLoader.showMessage(message, currentMedia.sourceUrl);
			playerStopped = true;
		} else {
			release(true);
			// startPlayer has already switched currentMedia, so this reopens the next source with
			// the same list.
			openMedia(mediaItems, currentMedia);
		}
	}

	private void startPlayer(final String message) {
		VideoSource videoSource = VideoSource.fromLabel(currentMedia.label);

		// Pick the next source to try after the current one failed
		if (videoSource == VideoSource.videoOriginal) {
			videoSource = VideoSource.hdMP4;
			MediaEntry useSource = VideoSource.findSource(mediaItems, videoSource);
			if (useSource == null) {
				videoSource = VideoSource.mobileMP4;
			} else {
				currentMedia = useSource;
			}
		} else if (videoSource == VideoSource.hdMP4) {
			videoSource = VideoSource.mobileMP4;
		} else if (videoSource == VideoSource.mobileMP4) {
			videoSource = VideoSource.videoPlayer;
		} else if (videoSource == null) {
			new EntityDumper().dumpEntity(currentMedia);
			videoSource = VideoSource.videoOriginal;
		}
		// Only the hdMP4 case has already stored its entry; every other choice, including an
		// unchanged one such as videoPlayer, is looked up here.
		if (videoSource != VideoSource.hdMP4) {
			currentMedia = VideoSource.findSource(mediaItems, videoSource);
		}

		// If the chosen source has no entry, the fallback ends with an internal error sent
		// straight to the base handler, bypassing this class's override.
		if (currentMedia == null) {
			String message2 = "internal";
			super.showError(null, 0, 0, message2);
			return;
		}

		LoadVideoTask task = new LoadVideoTask(this, getActivity(), message);
		task.executeParams(videoSource);
	}
}

/*
 * A custom layout that inflates R.layout.video_player and wraps its widgets in a VideoControls
 * object. Every method here goes through that object to read or replace the SurfaceView, its
 * container, the seek bar and the status texts. VideoPlayerController drives it: attachListeners
 * wires the first surface and the controls, createSurface swaps in a fresh SurfaceView, and
 * applyLayout sizes the container before playback. All three constructors call inflateLayout, so
 * controller is set whenever the view is not in the layout editor.
 */
package com.jalnetor.yura.components.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.controls.sizechanged.MyLinearLayout;

public class VideoPlayerView extends MyLinearLayout {
	private VideoControls controller;

	private void log(String text, Object... args) {
		DiagnosticTags.logMessage("Video", "VideoPlayerView " + text, args);
	}

	public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(context);
	}

	public VideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	public VideoPlayerView(Context context) {
		super(context);
		inflateLayout(context);
	}

	public void attachListeners(SurfaceHolder.Callback surfaceCallback, SeekBar.OnSeekBarChangeListener seekListener,
			BatchBlock<PlayMode> modeListener) {
		// Uses the SurfaceView from the inflated layout; later surfaces come from createSurface,
		// which registers the callback itself.
		SurfaceView surface = controller.surface;
		SurfaceHolder holder = surface.getHolder();

		holder.addCallback(surfaceCallback);
		// SURFACE_TYPE_PUSH_BUFFERS is needed for MediaPlayer output on old Android versions and
		// is ignored on newer ones.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		surface.setFocusable(true);
		surface.setFocusableInTouchMode(true);
		surface.requestFocus();

		controller.setSeekListener(seekListener);
		controller.setListener(modeListener);
	}

	/**
	 * Takes the surface out, then detaches the whole container from its parent, and sets the mode
	 * to nothing.
	 */
	public void release() {
		removeSurface();
		if (controller.surfaceContainer != null)
			((ViewGroup) CoreUtils.cast(controller.surfaceContainer.getParent())).removeView(controller.surfaceContainer);
		controller.surface = null;
		setPlayMode(PlayMode.nothing);
	}

	public void removeSurface() {
		log("destroy surface");
		// Needs both a container and a current surface. Removing the SurfaceView destroys its
		// surface, which reaches the controller as surfaceDestroyed.
		if (controller.surfaceContainer != null && controller.surface != null) {
			controller.surfaceContainer.removeView(controller.surface);
			controller.surface = null;
		}
	}

	public void setPlayMode(PlayMode mode) {
		controller.setPlayMode(mode);
	}

	/**
	 * Replaces any current SurfaceView with a new one that fills the container. Once it is
	 * attached and its surface exists, callback.surfaceCreated fires.
	 */
	public void createSurface(SurfaceHolder.Callback callback) {
		removeSurface();
		log("create surface");
		controller.surface = new SurfaceView(getContext());
		controller.surface.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		controller.surfaceContainer.addView(controller.surface);
		log("getHoldere().addCallback");
		controller.surface.getHolder().addCallback(callback);
		log("getHolder().setType");
		controller.surface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		log("surface view is added");
	}

	public void setAspectRatio(float aspectRatio) {
		applyLayout(aspectRatio, null);
	}

	public void setVideoSize(Resolution r) {
		applyLayout(0, r);
	}

	/**
	 * A Resolution takes precedence over the ratio. With no resolution and a ratio of 0 or less,
	 * the container keeps its size. The buffering text is shown and reset to 0 for the coming
	 * load.
	 */
	private void applyLayout(float aspectRatio, Resolution r) {
		controller.removeSurface();
		if (r != null)
			controller.surfaceContainer.setSize(r);
		else if (aspectRatio > 0) {
			controller.surfaceContainer.setAspectVideo(aspectRatio);
		}
		ViewHelper.setVisibleOrGone(controller.bufferingText, true);
		controller.updateBuffering(0);
	}

	public boolean updateProgress(int current, int duration) {
		return controller.updatePlayback(current, duration);
	}

	public void setBuffering(int bufferPercent) {
		controller.updateBuffering(bufferPercent);
	}

	/**
	 * Error mode is set before the text, which CoreUtils.setTextSafe writes into errorText.
	 */
	public void setError(String error) {
		setPlayMode(PlayMode.error);
		CoreUtils.setTextSafe(controller.errorText, error);
	}

	private void inflateLayout(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.video_player, this);
		// In the layout editor no VideoControls is built, and controller stays null.
		if (!isInEditMode())
			controller = new VideoControls(v);
	}
}

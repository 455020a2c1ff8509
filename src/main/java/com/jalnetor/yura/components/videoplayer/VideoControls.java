/*
 * Holds the video player's on-screen controls: buffering and error texts, a seek bar, play and
 * pause buttons, elapsed and total time labels, and the surface inside its container. The
 * constructor looks up the views and routes button clicks through ControlsClickListener to the
 * BatchBlock set with setListener. It then calls reset and applyMode(nothing) so the widget starts
 * with zeroed times and no mode. After that the controller feeds positions into updatePlayback and
 * percentages into updateBuffering. The first positive duration after a reset fixes the seek bar
 * range and the total-time label and switches the widget to pause mode.
 */
package com.jalnetor.yura.components.videoplayer;

import android.annotation.SuppressLint;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.camera.PreviewFrameLayout;
import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TimeUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.holders.base.ViewHolder;

public class VideoControls extends ViewHolder {

	public final TextView bufferingText;
	public final TextView errorText;
	private final SeekBar seekBar;
	final View playButton;
	final View pauseButton;
	private final TextView playedText;
	private final TextView durationText;

	/**
	 * Receives PlayMode.play or PlayMode.pause from ControlsClickListener. It is never checked for
	 * null before use.
	 */
	BatchBlock<PlayMode> listener;

	/**
	 * Stays null until the first positive duration arrives, so it also acts as the "duration
	 * already known" flag for updatePlayback.
	 */
	private String durationString;
	PreviewFrameLayout surfaceContainer;
	SurfaceView surface;
	private final String zeroTime = "00:00";

	@SuppressLint("SetJavaScriptEnabled")
	public VideoControls(View view) {
		super(view);

		bufferingText = (TextView) findView(R.id.buffering);
		errorText = (TextView) findView(R.id.error);

		seekBar = (SeekBar) findView(R.id.seek_bar);
		playButton = findViewWithClick(R.id.video_play, clickListener);
		pauseButton = findViewWithClick(R.id.video_pause, clickListener);
		playedText = (TextView) findView(R.id.played);
		durationText = (TextView) findView(R.id.duration);

		surfaceContainer = (PreviewFrameLayout) findView(R.id.surface_container);
		surface = (SurfaceView) findView(R.id.surface);

		reset();
		applyMode(PlayMode.nothing);
	}

	public void setListener(BatchBlock<PlayMode> listener) {
		this.listener = listener;
	}

	/**
	 * Instance field initializers run right after super(view) and before the rest of the
	 * constructor body, so this is already set when the constructor passes it to
	 * findViewWithClick.
	 */
	private final View.OnClickListener clickListener = new ControlsClickListener(this);

	public void applyMode(PlayMode mode) {
		// Each toggle gets true only for its own mode, so at most one flag is true per call.
		// bufferingText is forced gone only for nothing and error, and its visibility is left
		// untouched for other modes.
		ViewHelper.setViewsGone(mode == PlayMode.play, playButton);
		ViewHelper.setViewsGone(mode == PlayMode.pause, pauseButton);
		ViewHelper.setViewsGone(mode == PlayMode.error, errorText);

		if (mode == PlayMode.nothing || mode == PlayMode.error) {
			ViewHelper.setVisibleOrGone(bufferingText, false);
		}
	}

	public void setPlayMode(PlayMode mode) {
		applyMode(mode);
	}

	public void removeSurface() {
		// Detaching also clears the field, so later calls do nothing.
		if (surfaceContainer != null && surface != null) {
			surfaceContainer.removeView(surface);
			surface = null;
		}
	}

	public void setSeekListener(SeekBar.OnSeekBarChangeListener seekListener) {
		seekBar.setOnSeekBarChangeListener(seekListener);
	}

	public void reset() {
		// Clearing durationString is what lets the next positive duration in updatePlayback count
		// as the first one again. The seek bar max is not reset here.
		durationString = null;
		CoreUtils.setTextSafe(playedText, zeroTime);
		CoreUtils.setTextSafe(durationText, zeroTime);
		seekBar.setProgress(0);
		ViewHelper.applyVisibility(playedText, false, View.INVISIBLE);
		ViewHelper.applyVisibility(durationText, false, View.INVISIBLE);
		ViewHelper.setVisibleOrGone(seekBar, false);
	}

	/**
	 * Обновление текущего воспроизводимого значения
	 * 
	 * @param position
	 *            Текущий момент воспроизведения
	 * @param duration
	 *            Общее время воспроизведения
	 * @return Впервые ли получена длительность
	 */
	public boolean updatePlayback(int position, int duration) {
		seekBar.setProgress(position);

		// Only the first positive duration after a reset is used. With position 0 and duration
		// 125000, the seek bar max becomes 125000, the total label gets formatTime(125000) and the
		// method returns true. Later calls only update the played label and return false. A
		// duration of 0 or below never enters this branch.
		if (duration > 0 && durationString == null) {
			durationString = TimeUtils.formatTime(duration);
			seekBar.setMax(duration);
			CoreUtils.setTextSafe(durationText, durationString);

			// Начало воспроизведения видео
			ViewHelper.setViewsGone(true, playedText, durationText, seekBar);
			applyMode(PlayMode.pause);
			CoreUtils.setTextSafe(playedText, TimeUtils.formatTime(position));
			return true;
		}
		CoreUtils.setTextSafe(playedText, TimeUtils.formatTime(position));
		return false;
	}

	public void updateBuffering(int percent) {
		// The text is rewritten on every call but hidden only at exactly 100. Nothing here makes
		// it visible.
		String what = ResourceHelper.getFormattedString(R.string.buffering, percent);
		CoreUtils.setTextSafe(bufferingText, what);
		if (percent == 100) {
			// Убираем надпись о том, что кэшируем
			ViewHelper.setVisibleOrGone(bufferingText, false);
		}
	}
}

/*
 * Connects the seek bar to the controller: the seeking flag stays set while the user drags, and
 * each progress change goes to seekProgress with a duration of -1.
 */
package com.jalnetor.yura.components.videoplayer;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final VideoPlayerController self;

	SeekBarListener(VideoPlayerController controller) {
		self = controller;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		self.seeking = false;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		self.seeking = true;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// A change made by the user seeks the player to the bar's value in milliseconds; other
		// changes are ignored while a drag is in progress.
		self.seekProgress(progress, -1, fromUser);
	}
}

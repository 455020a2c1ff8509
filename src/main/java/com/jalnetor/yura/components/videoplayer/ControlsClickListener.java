/*
 * Turns clicks on a VideoControls play or pause button into PlayMode.play or PlayMode.pause
 * requests on its listener, and passes any other view to Casts.unhandled.
 */
package com.jalnetor.yura.components.videoplayer;

import android.view.View;

import com.jalnetor.yura.commons.error.Casts;

class ControlsClickListener implements View.OnClickListener {

	final VideoControls owner;

	ControlsClickListener(VideoControls owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The views are matched by identity, and owner.listener is read without a null check, so
		// setListener must run before either button can be clicked.
		if (v == owner.playButton) {
			owner.listener.process(PlayMode.play);
			return;
		}
		if (v == owner.pauseButton) {
			owner.listener.process(PlayMode.pause);
			return;
		}

		Casts.unhandled(v);
	}
}

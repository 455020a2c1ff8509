/*
 * Adapts the inner SeekBar of a MySeekBar: it keeps the owner's progress in sync and reports
 * events to the owner's SeekBarListener when one is set.
 */
package com.jalnetor.yura.controls;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

	final MySeekBar owner;

	SeekBarChangeListener(MySeekBar owner) {
		this.owner = owner;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (owner.listener != null) {
			owner.listener.onStopTrackingTouch(owner);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		if (owner.listener != null) {
			owner.listener.onStartTrackingTouch(owner);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The adjustment runs before notifying, so getProgress already holds the outer value. With
		// min 10 and inner progress 15, the listener receives 25. Without a listener, progress is
		// still adjusted.
		owner.adjustProgress(progress);
		if (owner.listener != null) {
			owner.listener.onProgressChanged(owner, owner.getProgress(), fromUser);
		}
	}
}

package com.jalnetor.yura.controls;

import android.widget.SeekBar;

class SliderSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SliderView slider;

	SliderSeekListener(SliderView slider) {
		this.slider = slider;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		slider.setProgress(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}

/*
 * Callback set for MySeekBar that mirrors the Android seek bar listener: progress changes with a
 * from-user flag, plus the start and stop of touch tracking.
 */
package com.jalnetor.yura.commons.entity;

import com.jalnetor.yura.controls.MySeekBar;

public interface SeekBarListener {

	public void onProgressChanged( MySeekBar seekBar, int progress, boolean fromUser );

	public void onStartTrackingTouch( MySeekBar seekBar );

	public void onStopTrackingTouch( MySeekBar seekBar );

}

/*
 * Looks up the slider's title, min and max labels and seek bar by AppResources ids once, so
 * SliderView can reach them as fields.
 */
package com.jalnetor.yura.controls;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnetor.yura.commons.resources.AppResources;
import com.jalnetor.yura.commons.holders.base.ViewHolder;

class SliderViewHolder extends ViewHolder {

	final SliderView slider;
	public final TextView titleText;
	public final TextView minText;
	public final TextView maxText;
	public final SeekBar seekBar;

	public SliderViewHolder(SliderView slider, View view) {
		super(view);
		this.slider = slider;

		titleText = (TextView) findView(AppResources.Ids.title);
		minText = (TextView) findView(AppResources.Ids.minValue);
		maxText = (TextView) findView(AppResources.Ids.maxValue);
		seekBar = (SeekBar) findView(AppResources.Ids.seekBar);
	}
}

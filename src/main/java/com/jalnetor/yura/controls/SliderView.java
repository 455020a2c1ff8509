/*
 * A slider inflated from a layout with a title, min and max labels and a SeekBar. The range from
 * minValue to maxValue maps to the inner offset 0 to maxValue-minValue. When built from XML, the
 * maxLines, minLines, progress and title attributes supply the max, min, initial value and title,
 * with defaults 10, 1, -1 and none. setupSeekBar runs before setTitle because the title text shows
 * the current value, read back from the seek bar.
 */
package com.jalnetor.yura.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.commons.resources.AppResources;

public class SliderView extends LinearLayout {

	private int minValue;
	private int maxValue;
	private SliderViewHolder holder;
	private String title;

	public SliderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public SliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public SliderView(Context context) {
		super(context);
		init(context, null);
	}

	public void setTitle(String title) {
		this.title = title;
		// -1 is the sentinel for "show the current value".
		setProgress(-1);
		updateTitleVisibility();
	}

	public int getValue() {
		// With min 1 and inner progress 4, the value is 5.
		return holder.seekBar.getProgress() + minValue;
	}

	public void setProgress(int value) {
		// Any other argument is treated as an inner offset, so an offset of -1 cannot be displayed
		// directly.
		int v = (value == -1) ? getValue() : minValue + value;
		if (title != null) {
			String text = String.format("%s %d", title, v);
			holder.titleText.setText(text);
		}
	}

	public void setMinValue(int value) {
		minValue = value;
		// updateRange reads the value after the field has changed, so it becomes inner progress
		// plus the new minimum. With inner 4 and a new minimum of 3, the value kept is 7.
		updateRange(minValue, maxValue);
	}

	public int getMinValue() {
		return minValue;
	}

	public void setMaxValue(int value) {
		maxValue = value;
		updateRange(minValue, maxValue);
	}

	public int getMaxValue() {
		return maxValue;
	}

	private void init(Context context, AttributeSet attrs) {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = li.inflate(AppResources.Layouts.sliderView, this);
		holder = new SliderViewHolder(this, this);

		// These locals shadow the fields. applyRange writes the fields later.
		int maxValue = 10;
		int minValue = 1;
		int progress = -1;
		if (attrs != null) {
			TypedArray a = null;

			try {
				a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.maxLines, // 0
						android.R.attr.minLines, // 1
						android.R.attr.progress, // 2
						android.R.attr.title, // 3
				});

				maxValue = a.getInt(0, 10);
				minValue = a.getInt(1, 1);
				progress = a.getInt(2, -1);
				title = a.getString(3);
			} finally {
				if (a != null) {
					// Recycled in finally so the TypedArray is returned even if reading an
					// attribute throws.
					a.recycle();
				}
			}
		}

		setupSeekBar(view, minValue, maxValue, progress);
		setTitle(title);
	}

	private void setupSeekBar(View view, int minValue, int maxValue, int value) {
		applyRange(minValue, maxValue, value);

		// The listener is attached after applyRange, so setting the initial progress does not
		// reach it.
		holder.seekBar.setOnSeekBarChangeListener(new SliderSeekListener(this));
	}

	private void updateRange(int minValue, int maxValue) {
		int val = getValue();
		applyRange(minValue, maxValue, val);
	}

	private void applyRange(int minValue, int maxValue, int val) {
		this.minValue = minValue;
		this.maxValue = maxValue;

		holder.minText.setText(Integer.toString(this.minValue));
		holder.maxText.setText(Integer.toString(this.maxValue));

		// setMax runs before setProgress, so the new progress is not clamped against the old
		// range.
		holder.seekBar.setMax(this.maxValue - this.minValue);

		if (val < minValue || val > maxValue) {
			// Out-of-range values, including the -1 default, fall back to the integer midpoint.
			// With min 1 and max 10 that is 5, which is inner offset 4.
			val = (maxValue + minValue) / 2;
		}

		holder.seekBar.setProgress(val - this.minValue);
	}

	private void updateTitleVisibility() {
		ViewHelper.setVisibleOrGone(holder.titleText, title != null);
	}
}

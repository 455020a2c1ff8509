/*
 * A horizontal widget built in code from an optional label, a bold min label, a SeekBar that takes
 * the remaining width and a bold max label. Outer values run from min to max, while the inner
 * SeekBar works on the offset 0 to max-min. setProgress subtracts min, and SeekBarChangeListener
 * calls adjustProgress to add it back before reporting the outer value to the SeekBarListener. The
 * accessors are synchronized, and Java monitors are reentrant, so the nested setProgress call made
 * through the change listener does not block.
 */
package com.jalnetor.yura.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnetor.yura.commons.entity.SeekBarListener;
import com.jalnetor.yura.commons.helpers.ViewHelper;

public class MySeekBar extends LinearLayout {

	private SeekBar seekBar;
	private int max;
	private int min;
	private int progress;
	private String label;
	private TextView valueText;
	private TextView maxText;
	private TextView minText;

	SeekBarListener listener;

	private final SeekBar.OnSeekBarChangeListener seekChangeListener = new SeekBarChangeListener(this);

	public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MySeekBar(Context context) {
		super(context);
		init(context);
	}

	public void setTextOfValue(String label, int value) {
		this.label = label;
		// A null label hides the value text, and setProgress then skips building it.
		ViewHelper.setVisibleOrGone(valueText, label != null);
		setProgress(value);
	}

	public void setOnSeekBarChangeListener(SeekBarListener listener) {
		this.listener = listener;
	}

	/**
	 * Updates only the field and its label, not the inner seek bar's max or progress, so setMin
	 * must come before setMax and setProgress, as in init.
	 */
	public synchronized void setMin(int value) {
		min = value;
		minText.setText(Integer.toString(min));
	}

	public synchronized int getMin() {
		return min;
	}

	public synchronized void setMax(int value) {
		max = value;
		// With min 10 and max 50, the inner bar's max is 40.
		seekBar.setMax(max - min);
		maxText.setText(Integer.toString(max));
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized void setProgress(int value) {
		progress = value;
		// With min 10, a value of 25 sets the inner progress to 15.
		seekBar.setProgress(progress - min);

		if (label == null) {
			return;
		}

		String str = Integer.toString(progress);

		StringBuilder sb = new StringBuilder(label);
		sb.append(" (").append(str).append("):");
		// Pads with spaces up to seven characters for the number. For label "Size" and progress 42
		// the text is "Size (42):" followed by five spaces. Numbers with seven or more characters
		// get no padding.
		for (int i = 7 - str.length(); i-- > 0;) {
			sb.append(" ");
		}

		valueText.setText(sb.toString());
	}

	public synchronized int getProgress() {
		return progress;
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		setMinimumHeight(ViewHelper.dpToPxInt(35));

		final int tinyMargin = ViewHelper.dpToPxInt(3);

		valueText = new TextView(context);
		{
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.rightMargin = tinyMargin * 3;
			valueText.setLayoutParams(lp);
			addView(valueText);
			// The value text starts gone until setTextOfValue is given a non-null label.
			ViewHelper.setVisibleOrGone(valueText, false);
		}

		minText = new TextView(context);
		{
			minText.setTypeface(null, Typeface.BOLD);
			addView(minText);
		}

		seekBar = new SeekBar(context);
		{
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			lp.weight = 1f;
			lp.rightMargin = tinyMargin;
			seekBar.setLayoutParams(lp);
			addView(seekBar);
			seekBar.setOnSeekBarChangeListener(seekChangeListener);
		}

		maxText = new TextView(context);
		{
			maxText.setTypeface(null, Typeface.BOLD);
			addView(maxText);
		}

		// The order matters, because setMax and setProgress both subtract the current min.
		setMin(0);
		setMax(100);
		setProgress(0);
	}

	void adjustProgress(int progress) {
		// Converts the inner offset back to an outer value. With min 10, an inner value of 15
		// becomes 25.
		int p = min + progress;
		setProgress(p);
	}
}

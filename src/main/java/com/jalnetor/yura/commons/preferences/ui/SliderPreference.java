/*
 * Preference row with a SeekBar for an int in [minValue, maxValue], min and max labels, and an
 * optional "prefix: value" summary. The three-argument constructor reads bounds from XML,
 * onSetInitialValue restores the stored value, and persistInt saves it on each touch drag or
 * setValue call. The bar runs from 0 to maxValue - minValue, so progress is offset by minValue.
 * For min 10, max 30 and value 25, the bar max is 20 and the progress is 15.
 */
package com.jalnetor.yura.commons.preferences.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.text.StyledAttributes;

/**
 * Slider preference
 */
public class SliderPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	/**
	 * Used when XML gives no default value.
	 */
	private static final int DEFAULT = 50;
	/**
	 * The single-Context constructor sets the range to 0..100.
	 */
	private int maxValue;
	private int minValue;
	private int value = DEFAULT;
	/**
	 * seekBar and valueLabel are looked up only in onBindView. They stay null until the row is
	 * bound, so updateLabel does nothing before then.
	 */
	private SeekBar seekBar;
	private TextView valueLabel;
	/**
	 * A null prefix means the summary view is never filled with the value.
	 */
	private String labelPrefix;

	/**
	 * Slider Preference item
	 *
	 * @param context the context
	 */
	public SliderPreference(final Context context) {
		super(context);
		maxValue = 100;
		minValue = 0;
		setWidgetLayoutResource(R.layout.fbrowse_preference_sliderbar);
	}

	/**
	 * Slider Preference item
	 *
	 * @param context  the context
	 * @param attrs    the XML attribute set
	 * @param defStyle the preferences default style definition input reference
	 */
	public SliderPreference(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		StyledAttributes styled = null;
		try {
			// The platform attributes text, maxLines, minLines and defaultValue carry the label,
			// max, min and default. The getters below are called in the same order as this array.
			styled = new StyledAttributes(//
					context, //
					attrs, //
					new int[]{//
							android.R.attr.text, //
							android.R.attr.maxLines, //
							android.R.attr.minLines, //
							android.R.attr.defaultValue//
					}, defStyle//
			);
			labelPrefix = styled.getString();
			maxValue = styled.getInt(100);
			minValue = styled.getInt(0);
			// Keeps the XML default inside the range. For example, default 150 with min 0 and max
			// 100 gives 100.
			value = clamp(styled.getInt(DEFAULT), minValue, maxValue);
		} finally {
			if (styled != null)
				styled.recycle();
		}
		// Uses a different widget layout from the single-Context constructor.
		setWidgetLayoutResource(R.layout.fbrowse_preference_sliderbar_item);
	}

	/**
	 * Slider Preference item
	 *
	 * @param context the context
	 * @param attrs   the XML attribute set
	 */
	public SliderPreference(final Context context, final AttributeSet attrs) {
		this(context, attrs, android.R.attr.preferenceStyle);
	}

	public void setLabelFromValue(final int resId) {
		// A resId below 1 clears the prefix, and the value label then stops updating.
		if (resId < 1)
			labelPrefix = null;
		else
			labelPrefix = ResourceHelper.getString(resId);
	}

	/**
	 * Set a bar value
	 *
	 * @param newValue the value to set
	 */
	public void setValue(final int newValue) {
		// Out-of-range values throw instead of being clamped. For example, 101 with [0,100]
		// throws.
		if (newValue < minValue || newValue > maxValue)
			throw new RuntimeException(String.format("Value should be in [%d,%d]", minValue, maxValue));
		value = newValue;
		updateLabel();
		persistInt(value);
	}

	/**
	 * Get a bar value
	 *
	 * @return The current value of the bar
	 */
	public int getValue() {
		return value;
	}

	public void onProgressChanged(//
								  final SeekBar seek, //
								  final int newValue, //
								  final boolean fromTouch//
	) {
		// Only touch changes are handled, so the setProgress in onBindView neither persists nor
		// relabels.
		if (fromTouch) {
			// Progress is relative to minValue. For example, min 10 and progress 5 stores 15.
			value = minValue + newValue;
			persistInt(value);
			updateLabel();
		}
	}

	public void onStartTrackingTouch(//
									 final SeekBar seek//
	) {
	}

	public void onStopTrackingTouch(//
									final SeekBar seek//
	) {
	}

	@Override
	protected void onSetInitialValue(final boolean restore, final Object defaultValue) {
		super.onSetInitialValue(restore, defaultValue);
		// Restoring reads the stored int, falling back to the current value. Otherwise
		// defaultValue is cast to Integer. In both cases setValue then checks the result against
		// [minValue, maxValue] and throws when it is outside.
		int temp = restore ? getPersistedInt(value) : (Integer) defaultValue;
		setValue(temp);
	}

	@Override
	protected void onBindView(final View view) {
		// lay out vertically and let the widget frame span the full width
		super.onBindView(view);
		if (view instanceof LinearLayout) {
			LinearLayout linearLayout = (LinearLayout) view;
			linearLayout.setOrientation(LinearLayout.VERTICAL);
		}
		final View oldContainer = view.findViewById(android.R.id.widget_frame);
		if (oldContainer != null) {
			ViewGroup.LayoutParams oldLayoutParam = oldContainer.getLayoutParams();
			oldLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		final TextView leftLabel = (TextView) view.findViewById(R.id.preference_sliderbar_min);
		leftLabel.setText(String.valueOf(minValue));
		final TextView rightLabel = (TextView) view.findViewById(R.id.preference_sliderbar_max);
		rightLabel.setText(String.valueOf(maxValue));
		seekBar = (SeekBar) view.findViewById(R.id.preference_sliderbar_seek);
		// The bar has no minimum of its own, so the range is shifted to start at 0 and the current
		// value is shifted the same way.
		seekBar.setMax(maxValue - minValue);
		seekBar.setProgress(value - minValue);
		valueLabel = (TextView) view.findViewById(android.R.id.summary);
		// The listener is attached after the initial setProgress. That call is not a touch, so it
		// would not persist anyway.
		seekBar.setOnSeekBarChangeListener(this);
		updateLabel();
	}

	private void updateLabel() {
		if (labelPrefix != null && valueLabel != null)
			valueLabel.setText(labelPrefix + ": " + getValue());
	}

	/**
	 * Reversed bounds are swapped, and equal bounds give that bound. For example, clamp(5, 10, 0)
	 * becomes clamp(5, 0, 10), which returns 5.
	 */
	private final int clamp(int value, int start, int end) {
		if (start == end) {
			return value != start ? start : value;
		} else if (start >= end) {
			return clamp(value, end, start);
		} else
			return value < start ? start : value > end ? end : value;
	}
}

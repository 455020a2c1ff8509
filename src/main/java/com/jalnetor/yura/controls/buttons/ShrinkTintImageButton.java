package com.jalnetor.yura.controls.buttons;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * Кнопка-значок, которая сжимается (теряет боковые отступы), когда всем кнопкам не хватает ширины.
 */
public class ShrinkTintImageButton extends AppCompatImageButton {
	private int normalLeftPadding;
	private int normalRightPadding;
	private boolean compact;

	public ShrinkTintImageButton(Context context) {
		super(context);
	}

	public ShrinkTintImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ShrinkTintImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public void setCompact(boolean compact) {
		if (this.compact == compact)
			return;
		this.compact = compact;
		if (compact) {
			normalLeftPadding = getPaddingLeft();
			normalRightPadding = getPaddingRight();
			setPadding(0, getPaddingTop(), 0, getPaddingBottom());
		} else {
			setPadding(normalLeftPadding, getPaddingTop(), normalRightPadding, getPaddingBottom());
		}
	}
}

package com.jalnetor.yura.controls.buttonsbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnetor.yura.R;

/**
 * Панель с двумя кнопками: положительной (OK) и отрицательной (Отмена).
 */
public class ButtonsBarLayout extends LinearLayout {
	private Button positiveButton;
	private Button negativeButton;
	private OnBarButtonClickListener listener;

	public ButtonsBarLayout(Context context) {
		super(context);
		init(context);
	}

	public ButtonsBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.buttons_bar_layout, this, true);
		positiveButton = (Button) findViewById(R.id.ok_button);
		negativeButton = (Button) findViewById(R.id.cancel_button);
		positiveButton.setOnClickListener(new BarButtonClickListener(this, ButtonType.positive));
		negativeButton.setOnClickListener(new BarButtonClickListener(this, ButtonType.negative));
	}

	public void setOnBarButtonClickListener(OnBarButtonClickListener listener) {
		this.listener = listener;
	}

	void onButtonClick(View v, ButtonType type) {
		if (listener != null)
			listener.onBarButtonClick(v, type);
	}

	public void setNegativeButtonVisible(boolean visible) {
		negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * @param textId строка для положительной кнопки; 0 - оставить текст по умолчанию.
	 */
	public void setPositiveButtonText(int textId) {
		if (textId != 0)
			positiveButton.setText(textId);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		positiveButton.setEnabled(enabled);
		negativeButton.setEnabled(enabled);
	}
}

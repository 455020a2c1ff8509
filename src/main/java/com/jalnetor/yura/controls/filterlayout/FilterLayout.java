package com.jalnetor.yura.controls.filterlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalnetor.yura.R;

/**
 * Строка фильтра над списком: поле текста, индикатор поиска и кнопка очистки (разметка filter_layout).
 */
public class FilterLayout extends LinearLayout {

	private final EditText text;
	private final View searchIcon;
	private final View progress;
	private FilterListener listener;
	/** Текст меняется из кода: слушателю не сообщаем. */
	private boolean silent;

	public FilterLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		LayoutInflater.from(context).inflate(R.layout.filter_layout, this);
		text = (EditText) findViewById(R.id.filter_text);
		searchIcon = findViewById(R.id.filter_search);
		progress = findViewById(R.id.filter_in_progress);
		text.addTextChangedListener(new FilterTextWatcher(this));
		findViewById(R.id.filter_cancel).setOnClickListener(new FilterCancelListener(this));
	}

	public void setOnFilterListener(FilterListener listener) {
		this.listener = listener;
	}

	/** Фильтр стал виден: ставим фокус в поле и открываем клавиатуру. */
	public void onShow() {
		text.requestFocus();
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT);
	}

	/** Очищает фильтр, не сообщая слушателю. */
	public void reset() {
		silent = true;
		try {
			text.setText("");
		} finally {
			silent = false;
		}
		setInProgress(false);
	}

	/** Идёт ли поиск по фильтру. */
	public void setInProgress(boolean inProgress) {
		progress.setVisibility(inProgress ? View.VISIBLE : View.GONE);
		searchIcon.setVisibility(inProgress ? View.GONE : View.VISIBLE);
	}

	public String getText() {
		return text.getText().toString().trim();
	}

	final void onTextChanged() {
		if (silent || listener == null)
			return;
		String value = getText();
		if (value.length() == 0) {
			setInProgress(false);
			listener.onFilterCleared();
		} else {
			setInProgress(true);
			listener.onFilter(value);
		}
	}

	final void onCancelClick() {
		if (getText().length() == 0) {
			setInProgress(false);
			if (listener != null)
				listener.onFilterCleared();
		} else {
			// Пустой текст сам сообщит слушателю об очистке
			text.setText("");
		}
	}
}

package com.jalnetor.yura.controls.input.result;

/**
 * Результат диалога ввода: введённое значение или отмена.
 */
public interface ResultListener<T> {
	void onResult(T result);

	void onCancel();
}

package com.jalnetor.yura.controls.inputdialog.callbacks;

import com.jalnetor.yura.controls.input.result.ResultListener;

/**
 * ResultListener, которому отмена не нужна.
 */
public abstract class InputCallback<T> implements ResultListener<T> {
	@Override
	public void onCancel() {
	}
}

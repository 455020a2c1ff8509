package com.jalnetor.activity;

public interface CancelCallback {

	void onCancel();
}

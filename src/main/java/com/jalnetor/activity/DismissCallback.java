package com.jalnetor.activity;

public interface DismissCallback {

	void onDismiss();
}

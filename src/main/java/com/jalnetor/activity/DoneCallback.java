package com.jalnetor.activity;

public interface DoneCallback {

	void onDone();
}

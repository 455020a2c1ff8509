package com.jalnetor.activity;

/** A screen that runs actions on its UI thread. */
public interface UiActivity {

	void ui(Runnable action);
}

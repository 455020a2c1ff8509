package com.elmelia.activity;

public interface WindowFocusListener {

	void onWindowFocusChanged(boolean hasFocus);
}

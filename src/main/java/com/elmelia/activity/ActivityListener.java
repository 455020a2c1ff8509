package com.elmelia.activity;

public interface ActivityListener {

	void onDestroy();
}

package com.elmelia.activity;

public interface ActivityBusListener {

	void onChanged(boolean isSentEvents);
}

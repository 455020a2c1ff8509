package com.jalnetor.yura.configuration;

import android.content.res.Configuration;

/** Told of a screen's configuration change through its activity bus. */
public interface ConfigurationEvent {

	void send(Configuration newConfig);
}

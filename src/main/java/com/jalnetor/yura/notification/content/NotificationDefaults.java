/*
 * Holds three on/off choices for vibrate, sound and lights. applyTo ORs the chosen flags into a
 * built Notification's defaults and writes them as intent extras. The Bundle constructor reads
 * those extras back, and any missing key reads as false.
 */
package com.jalnetor.yura.notification.content;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.notification.NotificationKeys;

public class NotificationDefaults extends BaseEntity implements NotificationKeys {

	public boolean vibrate;
	public boolean sound;
	public boolean lights;

	public NotificationDefaults() {
		super();
	}

	public NotificationDefaults(Bundle bundle) {
		super();
		vibrate = bundle.getBoolean(NotificationKeys.EXTRA_DEFAULT_VIBRATE);
		sound = bundle.getBoolean(NotificationKeys.EXTRA_DEFAULT_SOUND);
		lights = bundle.getBoolean(NotificationKeys.EXTRA_DEFAULT_LIGHTS);
	}

	/**
	 * These setters return this so calls can be chained; enableAll and disableAll ignore the
	 * returned value.
	 */
	public NotificationDefaults setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
		return this;
	}

	public NotificationDefaults setSound(boolean sound) {
		this.sound = sound;
		return this;
	}

	public NotificationDefaults setLights(boolean lights) {
		this.lights = lights;
		return this;
	}

	public void enableAll() {
		setVibrate(true);
		setSound(true);
		setLights(true);
	}

	public void disableAll() {
		setVibrate(false);
		setSound(false);
		setLights(false);
	}

	public void applyTo(Notification notification, Intent intent) {
		// Starting from the existing defaults keeps any bits already set, because a false field
		// never clears one. Example: defaults of 0 with only sound true gives exactly
		// DEFAULT_SOUND.
		int ND = notification.defaults;
		if (vibrate) {
			ND |= Notification.DEFAULT_VIBRATE;
		}
		if (sound) {
			ND |= Notification.DEFAULT_SOUND;
		}
		if (lights) {
			ND |= Notification.DEFAULT_LIGHTS;
		}
		notification.defaults = ND;
		intent.putExtra(NotificationKeys.EXTRA_DEFAULT_VIBRATE, vibrate);
		intent.putExtra(NotificationKeys.EXTRA_DEFAULT_SOUND, sound);
		intent.putExtra(NotificationKeys.EXTRA_DEFAULT_LIGHTS, lights);
	}
}

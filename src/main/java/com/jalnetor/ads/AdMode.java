package com.jalnetor.ads;

/** What kind of ad a screen shows. */
public enum AdMode {
	Banner, Native
}

package com.jalnetor.ads;

/**
 * Holds one shared static OnAdjustAdView callback, which stays null until assigned.
 */
public class NativeAdsInterop {
	public static OnAdjustAdView onAdjustView;
}

package com.jalnetor.ads;

/** How an ad may be shown in a screen. */
public class AdArgs {

	public boolean allowNativeAd = true;
}

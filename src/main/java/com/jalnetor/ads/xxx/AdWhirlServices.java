package com.jalnetor.ads.xxx;

public class AdWhirlServices {
	public static IAdWhirlServices instance = null;
}

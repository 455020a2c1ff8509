package com.jalnetor.ads;

/**
 * Holds ad-network settings as public mutable static state. Each nested class is a plain group of
 * fields, and each has one shared static instance. AdMarvel, MoPub and AdMob have separate banner
 * and native instances. Nothing here is final, so any code can overwrite these values at run time.
 * Unset strings stay null, and flags start as false.
 */
public class AdsConstants {

	public static class AdWhirl {
		public String SdkKey;
	}

	public static class MMediaKeys {
		public String MainApiKey;
		public String ApiKey1;
		public String ApiKey2;
		public String ApiKey3;
	}

	public static class Yoc {

		/**
		 * These ad space ids are used unless overwritten before the ads read them.
		 */
		public int AdSpaceIdTop = 9919;
		public int AdSpaceIdBottom = 9920;
	}

	public static class AdFonic {
		/**
		 * A placeholder text is the default, so this field is never null unless cleared.
		 */
		public String AdSlotId = "YOUR_ADFONIC_AD_SLOT_ID";
	}

	public static class Amazon {
		public String appKey;
	}

	public static class AdMobMediation {
		public String key;
	}

	public static class MobFox {

		public String bannerPublisherId;
		public String nativePublisherId;
	}

	public static class GS {
		public String guid;
	}

	public static class Fb {
		public String placementId;
		public String nativePlacementId;
	}

	public static class AdMarvel {
		public String adColonyAppId;
		public String adColonyZoneId;
		public String partnerId;
		public String siteId;
	}

	public static class MoPub {
		public String adUnitId;
	}

	public static class AdMob {
		public String adUnitId;
	}

	public static class Flurry {
		public String apiKey;
		public String adSpaceName_Banner;
		public String adSpaceName_Native;
	}

	public static class AvoCarrot {
		public String apiKey;
		/**
		 * The array stays null until assigned.
		 */
		public String[] placements;
		public boolean sandbox;
		public boolean logging;
	}

	/**
	 * adWhirlSettings and adWhirl are two separate objects, so setting a key on one does not
	 * change the other.
	 */
	public static AdWhirl adWhirlSettings = new AdWhirl();
	public static AdWhirl adWhirl = new AdWhirl();
	public static MMediaKeys mm = new MMediaKeys();
	public static Yoc yoc = new Yoc();
	public static AdFonic adfonic = new AdFonic();
	public static Amazon amazon = new Amazon();
	public static AdMobMediation adMobMediation = new AdMobMediation();
	public static MobFox mobfox = new MobFox();
	public static GS gs = new GS();
	public static Fb fb = new Fb();
	public static AdMarvel adMarvel = new AdMarvel(); // Banners
	public static AdMarvel adMarvelNative = new AdMarvel(); // Natives
	public static MoPub mopub = new MoPub(); // Banners
	public static MoPub mopubNative = new MoPub(); // Natives
	public static AdMob admob = new AdMob(); // Banners
	public static AdMob admobNative = new AdMob(); // Natives
	public static Flurry flurry = new Flurry();
	public static AvoCarrot avoCarrot = new AvoCarrot();

	public static boolean isPaidVersion;

	public static boolean isDebugMode;

	/**
	 * Ads stay off until something sets this to true.
	 */
	public static boolean isAdsEnabled = false;

	public static int tag1;

}

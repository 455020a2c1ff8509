/*
 * Chooses whether an ad slot shows a banner or a native ad. Devices below API level 21 and screens
 * that forbid templates get a banner. Otherwise a random draw picks native with the given
 * probability, and a caller passing -1 gets even odds. Each choice is logged under the AdWhirl
 * track.
 */
package com.jalnetor.ads;

import android.os.Build;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;

public class AdModeUtils {

	private static void log(String format, Object... args) {
		if (Track.isDisabled("AdWhirl"))
			return;

		// Formatting happens only after the disabled check, so no string work is done while
		// tracking is off.
		String message = String.format(format, args);

		Track.me("AdWhirl", "[AdModeUtils] %s", message);
	}

	public static AdMode selectMode(boolean fTemplateAllowed, double nativePercentage) {
		AdMode result;

		if (Build.VERSION.SDK_INT < 21)
			result = AdMode.Banner;
		else if (!fTemplateAllowed) {
			log("Only banners allowed on this screen.");
			result = AdMode.Banner;
		} else if (nativePercentage != -1)
			result = throwDart2(nativePercentage);
		else
			result = throwDefaultDart();

		return result;
	}

	private static AdMode throwDefaultDart() {
		log("throw50x50Dart()");

		return throwDart2(.5);
	}

	private static AdMode throwDart2(double nativePercentage) {
		AdMode result;

		if (CommonUtils.nextRandomFloat() < nativePercentage)
			result = AdMode.Native;
		else
			result = AdMode.Banner;

		log("throwDart(nativePercentage = %s) = %s", nativePercentage, result);

		return result;
	}
}

/*
 * Helpers for Android location: a Location built from coordinates, the distance between two
 * locations as short text, a check that the GPS or network provider is on, and opening the system
 * location settings. The shorter formatDistance overload passes no holder to the longer one.
 */
package com.jalnetor.yura.commons.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.elmelia.holder.Holder;

@SuppressWarnings("deprecation")
public class LocationUtils {

	public static Location createLocation(double lat, double lon) {
		Location location = new Location("point " + lat + " " + lon);
		location.setLatitude(lat);
		location.setLongitude(lon);
		return location;
	}

	public static String formatDistance(Location target, Location me, String suffix1, String suffix2) {
		return formatDistance(target, me, suffix1, suffix2, null);
	}

	public static String formatDistance(Location target, Location me, String suffix1, String suffix2,
			Holder<Float> distance) {
		// distanceTo gives metres, and the raw value goes into the holder, when one is given,
		// before any rounding.
		float r = target.distanceTo(me);
		if (distance != null) {
			distance.value = r;
		}
		// Up to 1000 m the value is cut to whole metres with suffix1, so 850.6 gives "850 " plus
		// suffix1. Above that, 1534.7 gives "1.5 " plus suffix2, using the default locale's
		// decimal mark.
		if (r <= 1000) {
			return new StringBuilder().append((int) r).append(" ").append(suffix1).toString();
		}
		return String.format("%.1f %s", r / 1000, suffix2);
	}

	public static LocationManager getLocationManager(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return lm;
	}

	public static boolean isLocationEnabled(LocationManager location)
	{
		final boolean gpsReady = location.isProviderEnabled(LocationManager.GPS_PROVIDER);
		final boolean networkProvider = location.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		DiagnosticTags.me("Checkins", "isGpsProvidersReady: %b (GPS) / %b (network)", gpsReady, networkProvider);
		return gpsReady || networkProvider;
	}

	public static void openLocationSettings(Activity activity, int requestCode) {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		// A requestCode below 1 opens the settings screen without asking for a result callback.
		if (requestCode < 1) {
			activity.startActivity(intent);
		} else {
			activity.startActivityForResult(intent, requestCode);
		}
	}

}

package com.jalnetor.ads.postal;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jalnetor.ads.preferences.AdsPreferences;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.threads.ThreadUtils;
import com.jalnetor.commons.utils.DateUtils;
import com.google.inject.Inject;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ZipService {
    private LocationManager _locationManager;
    boolean _locationWasRead;

    @Inject
    public ZipService(Context context) {
        _locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void activate() {
        if (!_locationWasRead)
            ThreadUtils.start(this.getClass(), new Runnable() {

                @Override
                public void run() {
                    try {
                        _locationWasRead = true;
                        Location location = queryLocation();
                        saveLocation(location);
                    } catch (Exception e) {
                        Track.it(e);
                    }
                }
            });

        if (shouldQueryZipCode())
            ThreadUtils.start(this.getClass(), new Runnable() {

                @Override
                public void run() {
                    try {
                        queryZipCode();
                    } catch (Exception e) {
                        Track.it(e);
                    }
                }
            });
    }

    protected void saveLocation(Location location) {
        if (location == null)
            return;

        AdsPreferences adsPrefs = AdsPreferences.get();
        set(adsPrefs, location);
        adsPrefs.save();
    }

    protected void queryZipCode() {
        String postalCode = null;
        Location location = null;

        try {
            location = queryLocation();

            if (location != null) {
                Track.it(String.format("location, latitude = %s, longitude = %s", location.getLatitude(),
                        location.getLongitude()), "Zip");
                postalCode = getPostalCode(location.getLatitude(), location.getLongitude());
                Track.it("postalCode " + postalCode, "Zip");
            } else {
                Track.it("The location is null", "Zip");
            }
        } catch (Exception e) {
            Track.it(e);
        } finally {
            AdsPreferences adsPrefs = AdsPreferences.get();
            Date now = DateUtils.now();

            if (location != null)
                set(adsPrefs, location);

            if (postalCode != null) {
                adsPrefs.setZipCode(postalCode);
                adsPrefs.setZipCodeDate(now);
            }

            adsPrefs.setZipQueryDate(now);
            adsPrefs.save();
        }
    }

    final Location queryLocation() {
        Location location = _locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        // Если gps не получился, попробуем другие провайдеры
        if (location == null) {

            for (String provider : _locationManager.getAllProviders()) {
                location = _locationManager.getLastKnownLocation(provider);
                if (location != null)
                    break;
            }

        }

        return location;
    }

    private String getPostalCode(double latitude, double longitude) throws MalformedURLException, IOException,
            XmlPullParserException {

        URL url = new URL(String.format("http://ws.geonames.org/findNearbyPostalCodes?lat=%s&lng=%s", latitude,
                longitude));
        URLConnection connection = url.openConnection();

        connection.setDoOutput(true);

        InputStream inputStream = connection.getInputStream();

        try {
            return parseResponse(inputStream);
        } finally {
            inputStream.close();
        }

    }

    private static String parseResponse(InputStream request) throws XmlPullParserException, IOException {

        XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
        XmlPullParser xpp = xmlPullParserFactory.newPullParser();

        xpp.setInput(request, null);

        FindNearbyPostalCodesResponse response = new FindNearbyPostalCodesResponse();

        response.processDocument(xpp);

        ArrayList<String> postalCodes = response.getPostalCodes();

        if (postalCodes.size() != 0)
            return postalCodes.get(0);

        return null;

    }

    private boolean shouldQueryZipCode() {
        AdsPreferences prefs = AdsPreferences.get();
        // at most one query per hour
        return isZipObsolete(prefs) && timeSinceLastZipQuery(prefs) > 3600000L;
    }

    private long timeSinceLastZipQuery(AdsPreferences prefs) {
        if (prefs.getZipQueryDate() == null)
            return Long.MAX_VALUE;

        return DateUtils.delta(DateUtils.now(), prefs.getZipQueryDate());
    }

    private boolean isZipObsolete(AdsPreferences prefs) {
        // a zip code expires after one week
        return prefs.getZipCodeDate() == null || DateUtils.delta(DateUtils.now(), prefs.getZipCodeDate()) > 604800000L;
    }

    private void set(AdsPreferences adsPrefs, Location location) {
        adsPrefs.setLatitude((float) location.getLatitude());
        adsPrefs.setLongitude((float) location.getLongitude());
        adsPrefs.setLocationTime(location.getTime());
        adsPrefs.setLocationProvider(location.getProvider());
    }
}

/*
 * Maps license codes to their display names, building the table lazily on first lookup and keeping
 * it for the process.
 */
package com.jalnetor.syncforflickr.filesviewer.videoplayer;

import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Map;

public class LicenseNames {

    private static Map<Integer, String> licenseNames;

    public static String getLicenseName(int licenseType) {
        if (licenseNames == null)
            licenseNames = LicenseNames.buildLicenseNames();
        String name = licenseNames.get(licenseType);
        // A code missing from the table is shown as its number, e.g. 11 becomes "11".
        return name == null ? Integer.toString(licenseType) : name;
    }

    private static Map<Integer, String> buildLicenseNames() {
        // Codes 0 to 10 are each mapped once; insertion order doesn't matter in the hash map.
        Map<Integer, String> list = CoreUtils.newHashMap();
        list.put(0, "All Rights Reserved");
        list.put(4, "Attribution License");
        list.put(6, "Attribution-NoDerivs License");
        list.put(3, "Attribution-NonCommercial-NoDerivs License");
        list.put(2, "Attribution-NonCommercial License");
        list.put(1, "Attribution-NonCommercial-ShareAlike License");
        list.put(5, "Attribution-ShareAlike License");
        list.put(7, "No known copyright restrictions");
        list.put(8, "United States Government Work");
        list.put(9, "Public Domain Dedication (CC0)");
        list.put(10, "Public Domain Mark");
        return list;
    }
}

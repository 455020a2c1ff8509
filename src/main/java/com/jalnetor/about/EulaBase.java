/*
 * Compares the EULA version stored in app settings with a given version; isEulaAccepted is true
 * exactly when the two are equal.
 */
package com.jalnetor.about;

import com.jalnetor.settings.AppSettings;

public class EulaBase {
    public static boolean isVersion(int eulaVersion) {
        return AppSettings.getInstance().getEulaVersion() == eulaVersion;
    }

    public static boolean isEulaAccepted(int eulaVersion) {
        return isVersion(eulaVersion);
    }
}

/*
 * Callback interface whose single method receives an Activity for the implementer to act on.
 */
package com.jalnetor.about;

import android.app.Activity;

public interface ActivityCallback {
    void apply(Activity activity);
}

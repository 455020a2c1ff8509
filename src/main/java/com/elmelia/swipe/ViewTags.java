/*
 * Lets one view carry several tags by storing a string-keyed map as its single tag through
 * CommonUtils; the one-argument forms use a default key.
 */
package com.elmelia.swipe;

import android.view.View;

import com.jalnetor.commons.utils.CommonUtils;

import java.util.Map;

public class ViewTags {

    private static final String DEFAULT_KEY = "default";

    public static void setTag(View v, Object tag) {
        setTag(v, DEFAULT_KEY, tag);
    }

    public static <T> T getTag(View v) {
        return getTag(v, DEFAULT_KEY);
    }

    public static void setTag(View v, String key, Object tag) {
        // The map is made on the first set and then reused for all keys.
        Map<String, Object> map = (Map<String, Object>) CommonUtils.getTag(v);
        if (map == null) {
            map = CommonUtils.newHashMap();
            CommonUtils.setTag(v, map);
        }
        map.put(key, tag);
    }

    public static <T> T getTag(View v, String key) {
        Map<String, Object> map = (Map<String, Object>) CommonUtils.getTag(v);
        // Returns null when no map or key exists; the unchecked cast means a wrong T fails only
        // where the caller uses the result.
        return map == null ? null : (T) map.get(key);
    }

}

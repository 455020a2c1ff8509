package com.jalnetor.commons.prefs;

import com.jalnetor.yura.commons.preferences.SharedPreferencesStore;

public abstract class BaseSharedPreferences extends SharedPreferencesStore {
}

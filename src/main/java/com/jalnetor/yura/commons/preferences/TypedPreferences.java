/*
 * Typed key-value contract with puts for float, int, string and boolean, reads that take a caller
 * default, and commit(), which SharedPreferencesStore uses to write its buffered edits.
 */
package com.jalnetor.yura.commons.preferences;

public interface TypedPreferences {

	void commit();

	void putFloat(String name, float value);

	void putInt(String name, int value);

	void putString(String name, String value);

	void putBoolean(String name, boolean value);

	float getFloat(String name, float defValue);

	int getInt(String name, int defValue);

	String getString(String name, String defValue);

	boolean getBoolean(String name, boolean defValue);
}

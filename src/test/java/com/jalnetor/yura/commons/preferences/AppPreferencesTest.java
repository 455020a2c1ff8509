package com.jalnetor.yura.commons.preferences;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Values written by putValue are read back by the typed getters of a new instance (a second start). */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

	@Test
	public void valuesKeepTheirTypes() {
		AppPreferences first = new AppPreferences();
		first.putValue("flag", true);
		first.putValue("count", 50);
		first.putValue("time", 1234567890123L);
		first.putValue("name", "value");
		first.commit();

		AppPreferences second = new AppPreferences();
		assertEquals(true, second.getBoolean("flag", false));
		assertEquals(50, second.getInt("count", 0));
		assertEquals(1234567890123L, second.getLong("time", -1L));
		assertEquals("value", second.getString("name"));
	}
}

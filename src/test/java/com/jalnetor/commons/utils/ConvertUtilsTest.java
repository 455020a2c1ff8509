package com.jalnetor.commons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertUtilsTest {

	/** Preferences keep lists as text: values with commas and quotes must survive the round trip. */
	@Test
	public void listRoundTrip() {
		List<String> list = Arrays.asList("a,b", "say \"hi\"", "");
		assertEquals(list, ConvertUtils.toList(ConvertUtils.fromList(list)));
		assertTrue(ConvertUtils.toList(null).isEmpty());
	}

	/** Trial dates are kept to the millisecond; an absent date stays absent. */
	@Test
	public void dateRoundTrip() {
		Date date = new Date(1234567890123L);
		assertEquals(date, ConvertUtils.parseDate(ConvertUtils.formatDate(date)));
		assertNull(ConvertUtils.parseDate(ConvertUtils.formatDate(null)));
	}
}

package com.jalnetor.yura.commons.helpers;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

	/** The sync log prints each task's start as "yyyy-MM-dd HH:mm:ss" (split in two lines at the space). */
	@Test
	public void syncLogDateFormat() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2024, Calendar.JANUARY, 2, 3, 4, 5);
		assertEquals("2024-01-02 03:04:05", DateUtils.DATE_FORMAT.format(c.getTime()));
	}

	/** Flickr sends dates such as date taken in the same form; they must read back to the same instant. */
	@Test
	public void flickrDateParsesBack() throws Exception {
		Date date = DateUtils.dateFormat.parse("2008-04-26 14:20:03");
		assertEquals("2008-04-26 14:20:03", DateUtils.formatDate(date));
	}

	/** Video position and duration labels. */
	@Test
	public void formatTimeOfVideo() {
		assertEquals("0:05", DateUtils.formatTime(5999));
		assertEquals("1:05", DateUtils.formatTime(65000));
		assertEquals("1:01:05", DateUtils.formatTime(3665000));
	}

	@Test
	public void addDaysMovesTheDate() {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(2024, Calendar.FEBRUARY, 28);
		Date next = DateUtils.addDays(c.getTime(), 2);
		c.setTime(next);
		assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
		assertEquals(1, c.get(Calendar.DAY_OF_MONTH));
	}
}

package com.jalnetor.yura.commons.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class JoinerTest {

	/** The separator comes first; a null item leaves an empty place. */
	@Test
	public void joinsItemsWithTheSeparator() {
		assertEquals("a,,3", Joiner.join(",", "a", null, 3));
		assertEquals("", Joiner.join(","));
	}
}

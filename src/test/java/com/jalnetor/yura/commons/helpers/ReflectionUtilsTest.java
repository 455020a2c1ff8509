package com.jalnetor.yura.commons.helpers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReflectionUtilsTest {

	static class Runner {
		final String label;
		final Integer count;

		Runner(String label, Integer count) {
			this.label = label;
			this.count = count;
		}
	}

	/** Background tasks and notifications are built from (type, value) pairs of constructor arguments. */
	@Test
	public void newInstanceTakesTypeValuePairs() {
		Runner r = ReflectionUtils.newInstance(Runner.class, String.class, "sync", Integer.class, 3);
		assertEquals("sync", r.label);
		assertEquals(Integer.valueOf(3), r.count);
	}
}

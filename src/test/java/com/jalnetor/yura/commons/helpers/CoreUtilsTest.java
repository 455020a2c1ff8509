package com.jalnetor.yura.commons.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CoreUtilsTest {

	/** Callers use the result of requireNotNull / nonNull (layout params, tags). */
	@Test
	public void requireNotNullReturnsItsArgumentAndRejectsNull() {
		String value = "x";
		assertSame(value, CoreUtils.requireNotNull(value));
		assertSame(value, CoreUtils.nonNull(value));
		try {
			CoreUtils.requireNotNull(null);
			fail();
		} catch (RuntimeException e) {
			// expected
		}
	}

	/** Search compares normalized text: case and surrounding blanks do not matter. */
	@Test
	public void normalizeIgnoresCaseAndBlanks() {
		assertEquals("sunset", CoreUtils.normalize("  SunSet "));
		assertNull(CoreUtils.normalize(null));
	}

	/** asList hands back a list the caller may change (sorting, removal). */
	@Test
	public void asListIsAModifiableCopy() {
		String[] array = { "b", "a" };
		List<String> list = CoreUtils.asList(array);
		list.add("c");
		assertEquals(Arrays.asList("b", "a", "c"), list);
		assertEquals(2, array.length);
	}
}

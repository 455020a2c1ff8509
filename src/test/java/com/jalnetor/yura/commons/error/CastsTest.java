package com.jalnetor.yura.commons.error;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;

public class CastsTest {

	enum Kind {
		a, b
	}

	/** The "else" branches of the jobs (unknown sort order, unknown button...) must fail loudly, not go on. */
	@Test
	public void unexpectedValueThrows() {
		try {
			Casts.unexpected(Kind.b);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("b"));
		}
	}

	/** Casts declares its own throwing cast(); findCause must still hand back the cause it found. */
	@Test
	public void findCauseReturnsTheCause() {
		IOException io = new IOException("disk");
		Exception found = Casts.findCause(new RuntimeException(new IllegalStateException(io)), IOException.class);
		assertSame(io, found);
	}

	@Test
	public void castValueAndAsBooleanConvert() {
		Object value = Kind.a;
		Kind kind = Casts.castValue(value);
		assertSame(Kind.a, kind);
		assertTrue(Casts.asBoolean(7));
		assertFalse(Casts.asBoolean(0));
	}
}

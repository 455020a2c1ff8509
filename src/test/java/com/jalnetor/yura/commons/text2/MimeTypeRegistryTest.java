package com.jalnetor.yura.commons.text2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MimeTypeRegistryTest {

	/** Upload and file opening fall back on the registry: photo and video types by extension, any case. */
	@Test
	public void findsPhotoAndVideoTypesIgnoringCase() {
		MimeTypeRegistry registry = MimeTypeRegistry.getInstance();
		assertEquals("image/jpeg", registry.findByExtension("JPG"));
		assertEquals("image/png", registry.findByExtension("png"));
		assertEquals("video/quicktime", registry.findByExtension("Mov"));
		assertEquals("video/mp4", registry.findByExtension("mp4"));
	}

	@Test
	public void unknownExtensionHasNoType() {
		assertNull(MimeTypeRegistry.getInstance().findByExtension("xyz"));
		assertNull(MimeTypeRegistry.getInstance().findByExtension(null));
	}
}

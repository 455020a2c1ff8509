/*
 * Gives an id, and a value for each PhotoSection, of a photo.
 */
package com.jalnetor.syncforflickr.filesviewer.model2;

import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;

public interface PhotoDataSource {
	String getId();

	Object getValue(PhotoSection classifier);
}

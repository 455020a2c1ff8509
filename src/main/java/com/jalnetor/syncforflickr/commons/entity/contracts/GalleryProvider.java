/*
 * Single-method contract that returns a Gallery2 for a given Profile.
 */
package com.jalnetor.syncforflickr.commons.entity.contracts;

import com.jalnetor.syncforflickr.entity.Profile;
import com.jalnetor.syncforflickr.galleries.model.Gallery2;

public interface GalleryProvider {
	Gallery2 provide(Profile aProfile);
}

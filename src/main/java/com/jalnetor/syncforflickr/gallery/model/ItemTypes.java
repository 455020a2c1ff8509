/*
 * Three integer load states: none, active and loaded.
 */
package com.jalnetor.syncforflickr.gallery.model;

public interface ItemTypes {

	int STATE_NONE = 0;
	int STATE_ACTIVE = 1;
	int STATE_LOADED = 2;

}

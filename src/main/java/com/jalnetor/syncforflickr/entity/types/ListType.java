/*
 * Declares three constants, getAlbums, getCollections and getAllContexts, with no fields or
 * methods.
 */
package com.jalnetor.syncforflickr.entity.types;

public enum ListType {
	getAlbums, getCollections, getAllContexts;
}

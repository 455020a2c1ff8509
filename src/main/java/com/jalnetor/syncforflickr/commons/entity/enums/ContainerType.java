/*
 * Two kinds of container: a collection or an album.
 */
package com.jalnetor.syncforflickr.commons.entity.enums;

public enum ContainerType {
	collection, album
}

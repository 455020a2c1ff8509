/*
 * Direction of a favor or membership change.
 */
package com.jalnetor.syncforflickr.filesviewer.model2;

public enum FavorAction {
	add, remove
}

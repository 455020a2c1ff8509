/*
 * Outcome of a sync: changed, not needed, or error.
 */
package com.jalnetor.syncforflickr.albumsync.model;

public enum SyncResult {
	changed,

	notNeeded,

	error;

}

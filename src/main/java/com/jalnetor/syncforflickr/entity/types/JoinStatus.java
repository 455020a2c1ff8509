/*
 * Declares the four constants joined, joinRequested, error and cancel, with no fields or methods.
 */
package com.jalnetor.syncforflickr.entity.types;

public enum JoinStatus {
	joined, joinRequested, error, cancel;
}

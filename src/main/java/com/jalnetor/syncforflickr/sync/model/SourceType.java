/*
 * Which trash CheckSourceTask checks: the local trash directory or the server.
 */
package com.jalnetor.syncforflickr.sync.model;

public enum SourceType {
	local,
	server;

}

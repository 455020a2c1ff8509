/*
 * URLs for one photo in three fixed sizes; original is not set by the constructor and can be
 * filled in afterwards.
 */
package com.jalnetor.syncforflickr.filesviewer.model2;

public class PhotoUrls {
	public final String thumbnail;
	public final String medium;
	public final String large;
	public String original;

	public PhotoUrls(String thumbnail, String medium, String large) {
		this.thumbnail = thumbnail;
		this.medium = medium;
		this.large = large;
	}
}

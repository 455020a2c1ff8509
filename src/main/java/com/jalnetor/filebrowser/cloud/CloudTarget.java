/*
 * Plain holder for a cloud entry's title, URL and key.
 */
package com.jalnetor.filebrowser.cloud;

public class CloudTarget {
	public String title;
	public String url;
	public String key;
}

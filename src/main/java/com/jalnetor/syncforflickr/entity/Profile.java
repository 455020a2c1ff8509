/*
 * Plain holder of a profile's id, enabled flag, url, name and value.
 */
package com.jalnetor.syncforflickr.entity;

public class Profile {

	public String	id;
	public boolean	enabled;
	public String	url;
	public String	name;
	public String	value;

}

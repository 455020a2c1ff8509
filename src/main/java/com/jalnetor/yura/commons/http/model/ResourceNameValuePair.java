/*
 * A name/value pair whose name is looked up from an integer resource id through ResourceHelper
 * when it is built; the value is kept as given.
 */
package com.jalnetor.yura.commons.http.model;

import com.jalnetor.yura.commons.ResourceHelper;

import my.apache.http.message.BasicNameValuePair;

public class ResourceNameValuePair extends BasicNameValuePair {

	private static final long serialVersionUID = -1867080151279388294L;

	public ResourceNameValuePair(int name, String value) {
		super(ResourceHelper.getResourceString(name), value);
	}
}

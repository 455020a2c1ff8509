/*
 * Wraps an exception from a Flickr API call, replacing its message with the text
 * Casts.getErrorText gives for the error type.
 */
package com.jalnetor.syncforflickr.commons.entity;

import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.error.ErrorType;

public class FlickrNetworkException extends FlickrException {

	private static final long serialVersionUID = -1831151154203761266L;

	public FlickrNetworkException(Exception exception, ErrorType error, ApiMethod method) {
		super(exception, method);
		this.message = Casts.getErrorText(error);
	}
}

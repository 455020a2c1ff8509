/*
 * Specialises Message at ERROR level with no sync reason, and its constructors chain so that the
 * API holder and the album both default to null. Calls that read the holder's last error need a
 * non-null holder.
 */
package com.jalnetor.syncforflickr.messages;

import com.jalnetor.syncforflickr.entity.exception.FlickrException;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.entity.types.ApiMethod;
import com.jalnetor.syncforflickr.entity.types.LogLevel;
import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.yura.commons.ResourceHelper;

public class FlickrErrorMessage extends Message {

	public FlickrErrorMessage() {
		this((FlickrApi) null);
	}

	public FlickrErrorMessage(FlickrApi apiHolder) {
		this(apiHolder, (PhotoSet) null);
	}

	public FlickrErrorMessage(FlickrApi apiHolder, PhotoSet entity) {
		super(apiHolder, null, entity, LogLevel.ERROR);
	}

	/**
	 * Records an error whose text comes from a string resource instead of the holder's last error,
	 * so it also works without a holder.
	 */
	public void reportResourceError(ApiMethod method, int rid, Object target) {
		FlickrException error = new FlickrException(method);
		error.message = ResourceHelper.getString(rid);
		addError(error, target);
	}
}

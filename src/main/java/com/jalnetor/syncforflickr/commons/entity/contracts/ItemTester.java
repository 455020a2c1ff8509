/*
 * Tests a FlickrApi; the boxed Boolean result also allows null as an answer.
 */
package com.jalnetor.syncforflickr.commons.entity.contracts;

import com.jalnetor.syncforflickr.filter.FlickrApi;

public interface ItemTester {
	Boolean test(FlickrApi aAPI);
}

/*
 * Produces the collection to show from the held items and the query parameters, with an API client
 * available to the implementation.
 */
package com.jalnetor.syncforflickr.loaders.source;

import com.jalnetor.syncforflickr.filter.FlickrApi;
import com.jalnetor.syncforflickr.loaders.params.QueryParams;

import java.util.Collection;

public interface CollectionFilter<T> {

	Collection<T> filter(FlickrApi api, Collection<T> items, QueryParams qp);

}

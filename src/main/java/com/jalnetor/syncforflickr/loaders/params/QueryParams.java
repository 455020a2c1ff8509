/*
 * Mutable parameters for a list load: page number, user id, tag and free-text query.
 */
package com.jalnetor.syncforflickr.loaders.params;

public class QueryParams {

	public int page;
	public String userId;
	public String tag;
	public String query;

	public QueryParams() {
	}

	public QueryParams(String query) {
		this.query = query;
	}
}

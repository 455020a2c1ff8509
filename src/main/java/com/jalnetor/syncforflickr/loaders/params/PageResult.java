/*
 * One loaded page of items with the offset, total and limit filled by ListLoadTask.
 */
package com.jalnetor.syncforflickr.loaders.params;

import java.util.List;

public class PageResult<T> {

	public List<T> items;
	public int offset;
	public int total;
	public int limit;
}

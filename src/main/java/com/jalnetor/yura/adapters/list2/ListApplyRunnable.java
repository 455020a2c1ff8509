/*
 * Binds each finished LoadRequest in a batch through the adapter's bindRow, then passes the whole
 * batch to onPrefetch. Even if binding throws, ready rows then drop their item and result
 * references; rows that are not ready keep them.
 */
package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;

import java.util.List;

class ListApplyRunnable implements Runnable {

	private final List rows;
	final ListResultHandler handler;

	ListApplyRunnable(ListResultHandler handler, List rows) {
		this.handler = handler;
		this.rows = rows;
	}

	@Override
	public void run() {
		try {
			for (LoadRequest row : (List<LoadRequest>) rows)
				handler.adapter.bindRow(row);
			handler.adapter.onPrefetch(rows);
		} finally {
			for (LoadRequest row : (List<LoadRequest>) rows)
				if (row.ready) {
					row.item = null;
					row.result = null;
				}
		}
	}
}

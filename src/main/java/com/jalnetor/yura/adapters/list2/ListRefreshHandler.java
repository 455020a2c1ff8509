/*
 * Receives chunks from the adapter's DbReader and forwards them to applyChunks, which drops empty
 * deliveries and posts the rest.
 */
package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.adapters.loadcallbacks.ChunkListener;

import java.util.List;

class ListRefreshHandler implements ChunkListener {

	final ListAdapter2 adapter;

	ListRefreshHandler(ListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void deliverChunks(List chunks) {
		adapter.applyChunks(chunks);
	}
}

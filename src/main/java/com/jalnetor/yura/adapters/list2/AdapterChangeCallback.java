/*
 * Hands each output the ScreenCache reports to the owning adapter's onLoadedOutput hook, which
 * does nothing unless a subclass overrides it.
 */
package com.jalnetor.yura.adapters.list2;

import com.jalnetor.commons.batch.BatchBlock;

class AdapterChangeCallback implements BatchBlock {

	final ListAdapter2 adapter;

	AdapterChangeCallback(ListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void process(Object t) {
		adapter.onLoadedOutput(t);
	}
}

/*
 * Listens for PageResult events and posts each matching page to its adapter as an EventRunnable. A
 * page matches when the adapter has no search state, or when CoreUtils.containsItem finds the
 * state's label in the page's feedId. Other event types and pages that don't match are ignored.
 */
package com.jalnetor.yura.adapters.list2;

import com.jalnetor.yura.adapters.cache.list.PageResult;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.EventListener;
import com.jalnetor.yura.events.types.BusEvent;

class EventSubscriber implements EventListener {

	final ListAdapter2 adapter;

	EventSubscriber(ListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onEvent(BusEvent event) {
		if (!TypeUtils.isInstanceOf(event, PageResult.class)) return;
		PageResult pr = (PageResult) CoreUtils.cast(event);
		Labeled objo = (Labeled) CoreUtils.cast(adapter.getSearchState());
		if (objo == null || CoreUtils.containsItem(pr.feedId, objo.getLabel())) {
			adapter.postRunnable(new EventRunnable(this, pr));
		}
	}
}

/*
 * Bus event carrying the set of photo ids chosen in PhotostreamChooseActivity, as
 * GroupViewActivity posts it.
 */
package com.jalnetor.syncforflickr.groups.actions;

import com.jalnetor.yura.events.types.BusEvent;

import java.util.Set;

public class SelectedIdsAction extends BusEvent {

	public final Set<String> selectedIds;

	public SelectedIdsAction(final Set<String> selectedIds) {
		this.selectedIds = selectedIds;
	}

}

/*
 * Text list of plain strings; with no mapper, each string is shown through
 * CoreUtils.toStringOrNull.
 */
package com.jalnetor.yura.adapters.list;

import com.jalnetor.yura.commons.holders.list.ListScreen;

import java.util.Collection;

public class StringListAdapter extends TextListAdapter<String> {

	public StringListAdapter(ListScreen activity, Collection<String> items) {
		super(activity, items);
	}

	public StringListAdapter(ListScreen activity) {
		super(activity);
	}
}

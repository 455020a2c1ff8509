/*
 * Bus event carrying one tag with its namespace and an enabled flag. The tag may be null, and
 * hasTag reports this so listeners can check before reading it.
 */
package com.jalnetor.syncforflickr.tags.events;

import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.yura.events.types.BusEvent;

public class ParsedTag extends BusEvent {

	public final String namespace;
	public final RawResponse tag;
	public final boolean enabled;

	public ParsedTag(String namespace, RawResponse tag, boolean enabled) {
		this.namespace = namespace;
		this.tag = tag;
		this.enabled = enabled;
	}

	public boolean hasTag() {
		return tag != null;
	}
}

/*
 * Bus event holding a named list of tags. It hands the tags out only to callers that ask with the
 * matching name, and any other name gives null.
 */
package com.jalnetor.syncforflickr.tags.events;

import com.jalnetor.syncforflickr.entity.response.RawResponse;
import com.jalnetor.syncforflickr.tags.TagUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.events.types.BusEvent;

import java.util.Collection;
import java.util.List;

public class TagGroup extends BusEvent {

	private String name;
	private List<RawResponse> tags;

	public TagGroup(String name, List<RawResponse> tags) {
		this.name = name;
		this.tags = tags;
	}

	public Collection<RawResponse> getTagsByName(String name) {
		if (CoreUtils.areEqual(name, this.name)) {
			return CoreUtils.newArrayList(tags);
		}
		return null;
	}

	public Collection<RawResponse> getSyncTagsByName(String name) {
		Collection<RawResponse> tags = getTagsByName(name);
		// TagFilter keeps only tags that are not NamespacedTag instances and whose raw text does
		// not start with "syncforflickr:". When the name does not match, null is what gets passed
		// to excludeSystemTags.
		Collection<RawResponse> syncTags = TagUtils.excludeSystemTags(tags);
		return syncTags;
	}

}

/*
 * Machine tag of the form namespace:key=value, where raw holds TextCodec.encode of the given
 * value. getRaw builds the full string through getValue, which subclasses can override, while
 * toString always uses raw. equals compares namespace, key, raw and id.
 */
package com.jalnetor.syncforflickr.tags.model.machine;

import com.jalnetor.syncforflickr.tags.model.Tag;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TextCodec;

public class NamespacedTag extends Tag {

	public String key;

	public String namespace;


	public NamespacedTag(String key, String value) {
		this("syncforflickr", key, value);
	}

	public NamespacedTag(String namespace, String key, String value) {
		this.namespace = namespace;
		this.key = key;
		raw = TextCodec.encode(value);
	}

	@Override
	public String getRaw() {
		// For new VersionTag(), this is "syncforflickr:version=" followed by the result of
		// TextCodec.encode("1").
		return namespace + ":" + key + "=" + getValue();
	}

	@Override
	public String toString() {
		return namespace + ":" + key + "=" + raw;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NamespacedTag))
			return false;
		NamespacedTag other = (NamespacedTag) obj;
		boolean result = CoreUtils.allPairsEqual(namespace, other.namespace, key, other.key, raw, other.raw,
				id, other.id);
		return result;
	}

	protected String getValue() {
		return raw;
	}
}

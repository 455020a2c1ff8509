/*
 * Namespaced tag whose getRaw value part is HexCodec.toHex of raw, while toString still shows raw.
 */
package com.jalnetor.syncforflickr.tags.model.machine;

import com.jalnetor.yura.commons.text3.HexCodec;

class EncodedTag extends NamespacedTag {

	public EncodedTag(String key, String value) {
		super(key, value);
	}

	@Override
	protected String getValue() {
		return HexCodec.toHex(raw);
	}
}

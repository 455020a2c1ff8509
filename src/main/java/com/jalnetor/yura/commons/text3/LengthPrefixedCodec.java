/*
 * Packs a list of strings into one string by putting each value's length as two decimal digits
 * before it, and splits such a string back. decode calls readItem again and again, each item's
 * endIndex becoming the next offset, until readItem returns null.
 */
package com.jalnetor.yura.commons.text3;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CollectionHelper;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.util.Collection;
import java.util.List;

public class LengthPrefixedCodec {
	public LengthPrefixedCodec() {
	}

	public String encode(Collection<String> values) {
		StringBuilder b = new StringBuilder();
		for (String value : values) {
			if (value == null) {
				// Null and the empty string both encode as "00" and both decode as null; e.g.
				// ["ab", null, "xyz"] becomes "02ab0003xyz".
				b.append("00");
				continue;
			}
			// Each value is prefixed with its length as two decimal digits.
			if (value.length() > 99) {
				throw new IllegalArgumentException("Value too long for two-digit length prefix: " + value.length());
			}
			String length = String.format("%02d", value.length());
			b.append(length);
			b.append(value);
		}
		return b.toString();
	}

	public String encodeAll(String... values) {
		List<String> l = CollectionHelper.toList(values);
		return encode(l);
	}

	public List<String> decode(String s) {
		List<String> a = CollectionHelper.newList();

		int offset = 0;
		while (true) {
			PrefixedItem item = readItem(s, offset);
			if (item == null) {
				break;
			}

			a.add(item.value);
			offset = item.endIndex;
		}

		return a;
	}

	private PrefixedItem readItem(String s, int offset) {
		if (s == null) {
			return null;
		}

		if (offset == -1) {
			return null;
		}

		// End of input or a cut-off prefix ends decoding; a non-numeric prefix or a value running
		// past the end does too, so decode returns the items read so far.
		if (offset + 2 > s.length()) {
			return null;
		}

		String hex = s.substring(offset, offset + 2);
		int length;
		try {
			length = Integer.parseInt(hex);
		} catch (NumberFormatException e) {
			Track.it(e);
			return null;
		}

		if (offset + 2 + length > s.length()) {
			return null;
		}

		PrefixedItem item = new PrefixedItem();
		int start = offset + 2;
		item.endIndex = start + length;

		item.value = s.substring(start, start + length);
		if (StringUtils.isNullOrEmpty(item.value)) {
			item.value = null;
		}

		return item;
	}
}

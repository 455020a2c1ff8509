/*
 * Joins strings into one text in which each value is preceded by its length as three zero-padded
 * digits, and splits such text back. For example, "ab" and "" encode to "002ab000", which decodes
 * to ["ab", null]. Null and empty values are both written as "000" and both read back as null.
 * Decoding stops at the first chunk whose prefix is missing, not numeric, or longer than the
 * remaining text, and returns the values read so far.
 */
package com.jalnetor.clouds.utils.lengthprefix;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.util.Collection;
import java.util.List;

public class ThreeDigitCodec implements LengthPrefixCodec {

    @Override
    public String encode(Collection<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String s : values) {
            if (StringUtils.isNullOrEmpty(s)) {
                sb.append("000");
            } else {
                sb.append(String.format("%03d", s.length())).append(s);
            }
        }
        return sb.toString();
    }

    @Override
    public String encode(String... values) {
        return encode(CommonUtils.asListOrEmpty(values));
    }

    @Override
    public List<String> decode(String s) {
        ThreeDigitChunk c;
        List<String> result = CommonUtils.newArrayList();
        int offset = 0;
        while ((c = readChunk(s, offset)) != null) {
            result.add(c.value);
            offset = c.end;
        }
        return result;
    }

    private ThreeDigitChunk readChunk(String s, int offset) {
        ThreeDigitChunk c;
        if (s == null || offset == -1) {
            return null;
        }
        if (offset + 3 > s.length()) {
            return null;
        }
        try {
            c = new ThreeDigitChunk();
            int length = Integer.parseInt(s.substring(offset, offset + 3));
            if (offset + 3 + length > s.length()) {
                return null;
            }
            // Tracing "002ab000": at offset 0 the length is 2, so end is 5 and the value is "ab".
            // At offset 5 the length is 0, so end is 8 and the empty value becomes null. At offset
            // 8 fewer than three characters remain, so decoding stops.
            c.end = offset + 3 + length;
            c.value = s.substring(offset + 3, c.end);
            if (StringUtils.isNullOrEmpty(c.value)) {
                c.value = null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return c;
    }

}

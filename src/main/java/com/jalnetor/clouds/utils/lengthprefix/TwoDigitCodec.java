/*
 * Same length-prefixed format as ThreeDigitCodec, but with two-digit prefixes, so one value can
 * hold at most 99 characters. For example, "hi" and null encode to "02hi00", which decodes to
 * ["hi", null]. Decoding stops without error at the first prefix that is missing, not numeric, or
 * points past the end of the text, and returns the values read so far.
 */
package com.jalnetor.clouds.utils.lengthprefix;

import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.util.Collection;
import java.util.List;

public class TwoDigitCodec implements LengthPrefixCodec {

    @Override
    public String encode(Collection<String> values) {
        StringBuilder sb = new StringBuilder();
        for (String s : values) {
            if (StringUtils.isNullOrEmpty(s)) {
                sb.append("00");
            } else {
                // Only non-empty values are checked. When this throws, the partly built text is
                // discarded and nothing is returned.
                if (s.length() > 99) {
                    throw new IllegalArgumentException("Value too long for two-digit length prefix: " + s.length());
                }
                sb.append(String.format("%02d", s.length())).append(s);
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
        TwoDigitChunk c;
        List<String> result = CommonUtils.newArrayList();
        int offset = 0;
        while ((c = readChunk(s, offset)) != null) {
            result.add(c.value);
            offset = c.end;
        }
        return result;
    }

    private TwoDigitChunk readChunk(String s, int offset) {
        TwoDigitChunk c;
        if (s == null || offset == -1) {
            return null;
        }
        if (offset + 2 > s.length()) {
            return null;
        }
        try {
            c = new TwoDigitChunk();
            int length = Integer.parseInt(s.substring(offset, offset + 2));
            if (offset + 2 + length > s.length()) {
                return null;
            }
            // For "02hi00": at offset 0 the length is 2, so end is 4 and the value is "hi". At
            // offset 4 the length is 0, so end is 6 and the value becomes null. At offset 6
            // decoding stops.
            c.end = offset + 2 + length;
            c.value = s.substring(offset + 2, c.end);
            if (StringUtils.isNullOrEmpty(c.value)) {
                c.value = null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return c;
    }

}

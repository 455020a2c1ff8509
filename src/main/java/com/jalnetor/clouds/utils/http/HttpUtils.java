/*
 * Static helpers for the HTTP layer. They pull quoted attribute values, input values, query
 * parameters and tag contents out of HTML or query text by plain substring search. They also read
 * and consume response entities, add text parts to multipart bodies, and URL-encode and URL-decode
 * in UTF-8. When the "Dev" trace is enabled, readResponseBody passes each body it reads to
 * ResponseDumper, which writes it to disk.
 */
package com.jalnetor.clouds.utils.http;

import com.jalnetor.clouds.utils.auth.ResponseDumper;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import my.apache.http.Consts;
import my.apache.http.HttpEntity;
import my.apache.http.HttpResponse;
import my.apache.http.entity.mime.MultipartEntity;
import my.apache.http.entity.mime.content.StringBody;
import my.apache.http.util.EntityUtils;

public class HttpUtils {

    /**
     * Looks for name="value" starting at index1, and returns the value only if its closing quote
     * is at or before index2. For s = a x="12" b, name x, range 0..9: the key x=" starts at 2, the
     * value at 5, the closing quote is at 7, so the result is "12". Returns null for a null or
     * empty s or name, for index1 >= index2, or for a negative index1.
     */
    public static String findQuotedValueInRange(String s, String name, int index1, int index2) {
        if (StringUtils.isNullOrEmpty(s)) {
            return null;
        }
        if (StringUtils.isNullOrEmpty(name)) {
            return null;
        }
        if (index1 >= index2 || index1 < 0) {
            return null;
        }
        String st = name + "=\"";
        int offset = s.indexOf(st, index1);
        if (offset == -1) {
            return null;
        }
        offset += st.length();
        int index2b = s.indexOf("\"", offset);
        if (index2b == -1 || index2b > index2) {
            return null;
        }
        return s.substring(offset, index2b);
    }

    /**
     * Covers the whole string by passing length - 1 as the upper bound.
     */
    public static String findQuotedValue(String s, String name) {
        return findQuotedValueInRange(s, name, 0, s.length() - 1);
    }

    /**
     * Matches "name" value=" as in an HTML input tag. For text name="token" value="abc" and name
     * token, it returns abc.
     */
    public static String findInputValue(String s, String name) {
        String key = String.format("\"%s\" value=\"", name);
        int n = s.indexOf(key);
        if (n == -1) {
            return null;
        }
        n += key.length();
        int n2 = s.indexOf("\"", n);
        return s.substring(n, n2);
    }

    /**
     * Returns the text after the first "name=" up to the next '&' or the end of the string. For
     * example, "a=1&b=2" with b gives "2". The value is not URL-decoded.
     */
    public static String findQueryParam(String s, String name) {
        String key = name + "=";
        int n0 = s.indexOf(key);
        if (n0 == -1) {
            return null;
        }
        n0 += key.length();
        int n = s.indexOf("&", n0);
        if (n == -1) {
            n = s.length();
        }
        return s.substring(n0, n);
    }

    /**
     * Matches a closing quote and '>' after the name, then returns the text up to the first "</".
     * For id="title">Hi</b> with title, it returns "Hi".
     */
    public static String findTagContent(String s, String name) {
        String key = String.format("\"%s\">", name);
        int n = s.indexOf(key);
        if (n == -1) {
            return null;
        }
        n += key.length();
        int n2 = s.indexOf("</", n);
        if (n2 == -1) {
            return null;
        }
        return s.substring(n, n2);
    }

    public static String readResponseBody(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        String body = null;
        if (entity != null) {
            // The entity's own charset is used when it declares one, and UTF-8 otherwise.
            // consumeQuietly then releases the content stream.
            body = EntityUtils.toString(entity, Consts.UTF_8);
            EntityUtils.consumeQuietly(entity);
            if (Track.isEnabled("Dev")) {
                ResponseDumper i = ResponseDumper.getInstance();
                i.saveResponse(body);
            }
        }
        // Null when the response has no entity.
        return body;
    }

    /**
     * Drains the response content so the connection can be reused. IO errors are logged, not
     * thrown.
     */
    public static void consumeResponse(HttpResponse response) {
        HttpEntity entity = response.getEntity();
        if (entity != null) {
            try {
                EntityUtils.consume(entity);
            } catch (IOException e) {
                Track.it(e);
            }
        }
    }

    public static void addStringPart(MultipartEntity entity, String partName, String value) throws UnsupportedEncodingException {
        addPart(entity, partName, value, null);
    }

    public static void addUtf8Part(MultipartEntity entity, String partName, String value) throws UnsupportedEncodingException {
        addPart(entity, partName, value, Consts.UTF_8);
    }

    /**
     * A null charset uses StringBody's single-argument constructor, which is the path
     * addStringPart takes. addUtf8Part passes UTF-8 instead.
     */
    public static void addPart(MultipartEntity entity, String partName, String value, Charset charset) throws UnsupportedEncodingException {
        if (charset == null) {
            entity.addPart(partName, new StringBody(value));
        } else {
            entity.addPart(partName, new StringBody(value, charset));
        }
    }

    public static String urlDecode(String s) {
        try {
            // Null in gives null out. Java guarantees UTF-8 support, so the wrapped exception does
            // not occur in practice.
            return s == null ? null : URLDecoder.decode(s, Consts.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String urlEncode(String s) {
        try {
            return s == null ? null : URLEncoder.encode(s, Consts.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

}

/*
 * Helpers for turning plain text into Android HTML text and for pulling values out of URLs and
 * fetched HTML or JSON text. Each method is static and works only on the strings passed in. The
 * query helpers build on each other: getQueryParam parses with parseQuery, then takes the first
 * value with getFirstParam. The extract methods each build a start marker from the given name and
 * hand it, with an end marker, to TextUtils2.
 */
package com.jalnetor.yura.commons.http;

import android.text.Html;

import com.jalnetor.yura.commons.helpers.AppInfo;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.UrlUtils;
import com.jalnetor.yura.commons.text3.TextUtils2;
import com.elmelia.holder.Holder;

import java.util.List;
import java.util.Map;

public class HtmlUtils {

	/**
	 * Returns null for empty text; otherwise line breaks become <br /> tags so that Html.fromHtml
	 * keeps them.
	 */
	public static CharSequence fromHtmlText(String text) {
		if (CoreUtils.isEmptyText(text)) {
			return null;
		}

		// CRLF must be replaced before bare LF, or each CRLF would yield two breaks; "a\r\nb"
		// becomes "a<br />b".
		text = text.replace("\r\n", "<br />");
		text = text.replace("\n", "<br />");

		return Html.fromHtml(text);
	}

	/**
	 * Replaces every "{name}" placeholder with the application label from AppInfo.
	 */
	public static String fillUserName(String text) {
		String appLabel = AppInfo.getAppLabel();
		return text.replace("{name}", appLabel);
	}

	/**
	 * Parses the whole query on each call and returns the first value of paramName, as found by
	 * getFirstParam.
	 */
	public static String getQueryParam(String url, String paramName) {
		Map<String, List<String>> qs = parseQuery(url);
		return getFirstParam(qs, paramName);
	}

	/**
	 * Looks up the value list for name and returns its first element through
	 * CoreUtils.firstOrNull.
	 */
	public static String getFirstParam(Map<String, List<String>> params, String name) {
		List<String> values = params.get(name);
		return CoreUtils.firstOrNull(values);
	}

	public static Map<String, List<String>> parseQuery(String url) {
		Map<String, List<String>> query = CoreUtils.newHashMap();

		// An input made only of question marks splits into no chunks, so the empty map is
		// returned.
		String[] chunks = url.split("\\?");

		if (chunks.length == 0) {
			return query;
		}

		// Without a '?' the whole string is treated as the query. With several, only the text
		// between the first and second '?' is used.
		String queryString = chunks.length > 1 ? chunks[1] : chunks[0];

		String[] pairs = queryString.split("&");

		for (String pair : pairs) {
			// A pair with no '=' still yields a key, and its value stays the empty string.
			String[] item = pair.split("=");

			String key = UrlUtils.decode(item[0]);

			String value = "";
			if (item.length > 1) {
				value = UrlUtils.decode(item[1]);
			}

			// Repeated keys share one list, so values keep the order in which they appear in the
			// URL.
			List<String> list = query.get(key);
			if (list == null) {
				list = CoreUtils.newList();
				query.put(key, list);
			}
			list.add(value);
		}

		return query;
	}

	/**
	 * Returns the text that follows prefix plus an opening quote, up to the next quote.
	 */
	public static String extractBetweenQuotes(String text, String prefix) {
		return TextUtils2.textBetween(text, prefix + "\"", "\"");
	}

	/**
	 * Same as extractQuotedFrom, with no start position holder.
	 */
	public static String extractQuoted(String text, String attribute) {
		return extractQuotedFrom(text, attribute, null);
	}

	/**
	 * The from holder is passed straight through to TextUtils2.textBetweenTracking, with a quote
	 * as the end marker.
	 */
	public static String extractQuotedFrom(String text, String attribute, Holder<Integer> from) {
		return TextUtils2.textBetweenTracking(text, attribute, from, "\"");
	}

	/**
	 * For fieldName "id" the start marker is "id":" in quotes, so the result is the raw text up to
	 * the next quote. It is not unescaped.
	 */
	public static String extractJsonField(String html, String fieldName) {
		String attr = String.format("\"%s\":\"", fieldName);
		return TextUtils2.textBetweenTracking(html, attr, null, "\"");
	}

	/**
	 * Matches markup of the form "name" value="..." and returns the value text.
	 */
	public static String extractValueAttr(String html, String fieldName) {
		String attr = String.format("\"%s\" value=\"", fieldName);
		return TextUtils2.textBetweenTracking(html, attr, null, "\"");
	}

	/**
	 * A plain text search, not a parse: the result is not URL-decoded, and null is returned when
	 * "paramName=" is absent.
	 */
	public static String getUrlParam(String url, String paramName) {
		String pattern = paramName + "=";
		int pos = url.indexOf(pattern);
		if (pos == -1) {
			return null;
		}

		// The value runs from just after '=' to the next '&' or to the end. In "a?x=1&y=2" with
		// "y", that is "2".
		int offset = pos + pattern.length();
		int end = url.indexOf("&", offset);
		if (end == -1) {
			end = url.length();
		}

		return url.substring(offset, end);
	}

	/**
	 * Returns the text after "fieldName"> up to the next "</", which is the content of the element
	 * carrying that attribute value.
	 */
	public static String extractTagContent(String html, String fieldName) {
		String attr = String.format("\"%s\">", fieldName);
		return TextUtils2.textBetweenTracking(html, attr, null, "</");
	}

	/**
	 * Cuts the text between "<tag" and "</tag>", then drops the rest of the opening tag. In "<b
	 * class=x>hi</b>", the slice " class=x>hi" becomes "hi".
	 */
	public static String extractElementText(String html, String elementName) {
		String prefix = "<" + elementName;
		String suffix = "</" + elementName + ">";
		html = TextUtils2.textBetweenTracking(html, prefix, null, suffix);
		if (html == null) {
			return null;
		}

		// A slice with no '>' has no complete opening tag, so null is returned.
		int p = html.indexOf('>');
		if (p == -1) {
			return null;
		}

		String text = html.substring(p + 1);
		return text;
	}

	/**
	 * Backslashes are removed before &amp; is turned into &.
	 */
	public static String unescape(String text) {
		text = text.replace("\\", "");
		text = text.replace("&amp;", "&");
		text = text.replace("\\/", "/");
		return text;
	}

}

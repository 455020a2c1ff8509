/*
 * Converts cookies between several forms: an encoded string of space-separated domain, name and
 * value triples, the cookie store of an Apache HTTP client, Android's WebView CookieManager, and a
 * Set-Cookie style header value. The string form is read back by splitting on spaces, so a domain,
 * name or value that contains a space shifts every later field.
 */
package com.jalnetor.yura.commons.http.support.cookies;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.jalnetor.yura.commons.Converters;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.Encodings;
import com.jalnetor.yura.commons.http.HttpClientFactory;
import com.jalnetor.yura.commons.text3.TextUtils2;

import java.util.List;
import java.util.Set;

import my.apache.http.client.CookieStore;
import my.apache.http.cookie.Cookie;
import my.apache.http.impl.client.AbstractHttpClient;
import my.apache.http.impl.cookie.BasicClientCookie;

public class CookieUtils {

	public static List<CookieEntry> parseCookies(String str) {
		if (!TextUtils2.isNullOrEmpty(str)) {
			String s = Encodings.decode(str);
			String[] values = s.split(" ");
			List<CookieEntry> list = CoreUtils.newList();
			// Reads whole triples only and drops a trailing group of one or two tokens; "a.com n v
			// b.com" yields one entry and ignores "b.com".
			for (int i = 0; i + 2 < values.length; i += 3) {
				CookieEntry entry = new CookieEntry();
				entry.domain = values[i];
				entry.name = values[i + 1];
				entry.value = values[i + 2];
				list.add(entry);
			}
			return list;
		}
		// Null, not an empty list, for null or empty input.
		return null;
	}

	public static String formatCookies(List<CookieEntry> list) {
		if (!CoreUtils.isEmptyList(list)) {
			StringBuilder sb = new StringBuilder();
			for (CookieEntry cookie : list) {
				// The separator goes only between entries, so the result has no leading space,
				// which keeps the triples aligned for parseCookies.
				if (sb.length() != 0) {
					sb.append(" ");
				}
				sb.append(cookie.domain);
				sb.append(" ");
				sb.append(cookie.name);
				sb.append(" ");
				sb.append(cookie.value);
			}
			String s = sb.toString();
			return Encodings.encode(s);
		}
		// Null for a null or empty list.
		return null;
	}

	public static List<CookieEntry> getClientCookies(AbstractHttpClient client) {
		CookieStore store = client.getCookieStore();
		List<Cookie> cookies = store.getCookies();
		return toCookieEntries(cookies);
	}

	/**
	 * Returns an empty list, never null, when cookies is null; each entry is logged as it is
	 * copied.
	 */
	public static List<CookieEntry> toCookieEntries(List<Cookie> cookies) {
		List<CookieEntry> list = CoreUtils.newList();
		if (cookies != null) {
			for (Cookie cookie : cookies) {
				CookieEntry entry = new CookieEntry();
				entry.domain = cookie.getDomain();
				entry.name = cookie.getName();
				entry.value = cookie.getValue();
				HttpClientFactory.log("%s", entry);
				list.add(entry);
			}
		}
		return list;
	}

	/**
	 * Adds each entry as a BasicClientCookie with only name, value and domain set; list must not
	 * be null, since it is iterated directly.
	 */
	public static void storeCookies(AbstractHttpClient client,
			List<CookieEntry> list) {
		CookieStore store = client.getCookieStore();
		for (CookieEntry entry : list) {
			BasicClientCookie cookie = new BasicClientCookie(entry.name,
					entry.value);
			cookie.setDomain(entry.domain);
			store.addCookie(cookie);
		}
	}

	/**
	 * Sets each cookie twice, once against its own domain and once against url, then syncs through
	 * CookieSyncManager so the WebView sees them.
	 */
	public static void syncWebCookies(CookieManager cm, List<CookieEntry> list,
			String url) {
		cm.setAcceptCookie(true);
		for (CookieEntry entry : list) {
			String cookie = String.format("%s=%s", entry.name, entry.value);
			cm.setCookie(entry.domain, cookie);
			cm.setCookie(url, cookie);
		}
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Parses a value like "k1=v1; k2=v2" into entries that share one domain and returns them in
	 * place of list. If value is empty or splits into no parts, list comes back unchanged. If it
	 * has parts but none is a key/value pair, an empty list is returned.
	 */
	public static List<CookieEntry> parseSetCookieHeader(
			List<CookieEntry> list, String value, String domainDefault) {
		if (!TextUtils2.isNullOrEmpty(value)) {
			List<String> domains = CoreUtils.mapToList(list, Converters.NAME_CONVERTER);
			// The domain is the first element of list mapped through NAME_CONVERTER, or "." plus
			// domainDefault when that mapping is empty; for example, domainDefault "example.com"
			// gives ".example.com".
			String dom = CoreUtils.isEmptyList(domains) ? "." + domainDefault : domains.get(0);
			List<CookieEntry> parsed = CoreUtils.newList();
			String[] values = TextUtils2.split(value, ";");
			if (!CoreUtils.isEmptyArray(values)) {
				Set<String> set = CoreUtils.newSet();
				for (String string : values) {
					String s = string.trim();
					String[] vs = TextUtils2.split(s, "=");
					// Only parts that split into exactly two pieces on '=' become entries.
					if (CoreUtils.lengthOf(vs) == 2) {
						String k = vs[0];
						String v = vs[1];
						// The first occurrence of a key wins, so "a=1; a=2" yields only a=1.
						if (!set.contains(k)) {
							set.add(k);
							parsed.add(new CookieEntry(k, v, dom));
						}
					}
				}
				list = parsed;
			}
		}
		return list;
	}
}

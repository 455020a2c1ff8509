/*
 * Sends text to the configured spell-check address and returns the parsed suggestions.
 * getSuggestions serialises the request Document built by SpellerNative and writes it as the
 * request body, with the language in the query string. It then reads the XML reply through
 * SuggestionParser. Network, XML and native-call failures propagate to the caller.
 */
package com.jalnetor.speller;

import android.content.Context;

import com.jalnetor.commons.xml.XmlDomUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SpellerService {

	public static List<Suggestion> getSuggestions(Context context, String text) throws IOException,
	        XmlPullParserException, ParserConfigurationException {
		return getSuggestions(context, text, null);
	}

	public static List<Suggestion> getSuggestions(Context context, String text, String locale) throws IOException,
	        XmlPullParserException, ParserConfigurationException {
		String body = buildRequestBody(context, text);

		URLConnection conn;
		// A null locale means English and also adds hl=en to the query.
		if (locale == null) {
			conn = new URL(SpellerSettings.get().address + "?lang=en&hl=en").openConnection();
		} else {
			conn = new URL(SpellerSettings.get().address + "?lang=" + locale).openConnection();
		}
		conn.setDoOutput(true);
		// OutputStreamWriter without a charset encodes with the platform default; closing it
		// flushes the body before the response is requested.
		OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
		wr.write(body.toString());
		wr.close();

		InputStream in = conn.getInputStream();

		// The stream is closed even when parsing throws, including the RuntimeException
		// SuggestionParser raises for an incomplete c element.
		try {
			return parseResponse(in);
		} finally {
			in.close();
		}
	}

	private static String buildRequestBody(Context context, String text) throws FactoryConfigurationError,
	        ParserConfigurationException, IOException {
		Document request = createRequest(context, text);

		String body = XmlDomUtils.serializeToString(request);
		return body;
	}

	private static Document createRequest(Context context, String text) throws FactoryConfigurationError,
	        ParserConfigurationException {
		return SpellerNative.createRequestNative(context, text);
	}

	private static List<Suggestion> parseResponse(InputStream in) throws XmlPullParserException, IOException {
		XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
		// A null encoding lets the pull parser detect it from the document.
		parser.setInput(in, null);
		SuggestionParser xmlParser = new SuggestionParser();
		xmlParser.processDocument(parser);
		return xmlParser.getSuggestions();
	}
}

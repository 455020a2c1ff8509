package com.jalnetor.commons.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Разбор XML-документа событиями: начало элемента и текст. XmlPullProcessor — его же имя. */
public abstract class XmlProcessor {

	public void processDocument(XmlPullParser parser) throws XmlPullParserException, IOException {
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			if (eventType == XmlPullParser.START_TAG)
				processStartElement(parser);
			else if (eventType == XmlPullParser.TEXT)
				processText(parser);
			eventType = parser.next();
		}
	}

	protected void processStartElement(XmlPullParser parser) {
	}

	protected void processText(XmlPullParser parser) {
	}

	/** Атрибуты текущего элемента: имя → значение. */
	protected Map<String, String> getAttributes(XmlPullParser parser) {
		Map<String, String> attributes = new HashMap<String, String>();
		for (int i = 0; i < parser.getAttributeCount(); i++)
			attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
		return attributes;
	}
}

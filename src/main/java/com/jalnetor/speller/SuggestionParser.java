/*
 * Turns the spell checker's XML reply into Suggestion objects, with currentSuggestion carrying
 * state between the start-element and text hooks. Each c element must have o, l and s, parsed as
 * offset, length and score. A missing attribute throws RuntimeException and a non-numeric one
 * throws NumberFormatException. The text inside is split on tabs into words, and only then is the
 * suggestion added. For example <c o="4" l="5" s="0">hello\thallo</c> yields offset 4, length 5
 * and the words hello and hallo.
 */
package com.jalnetor.speller;

import com.jalnetor.commons.xml.XmlPullProcessor;
import com.jalnetor.pub.commons.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class SuggestionParser extends XmlPullProcessor {

	private ArrayList<Suggestion> suggestions = new ArrayList<Suggestion>();
	private Suggestion currentSuggestion;

	public List<Suggestion> getSuggestions() {
		return suggestions;
	}

	@Override
	protected void processStartElement(XmlPullParser parser) {
		String name = parser.getName();
		Map<String, String> attributes = getAttributes(parser);

		if (name.equals("c")) {
			currentSuggestion = null;

			String oAttr = attributes.get("o");
			String lAttr = attributes.get("l");
			String sAttr = attributes.get("s");

			if (oAttr != null && lAttr != null && sAttr != null) {
				currentSuggestion = new Suggestion();
				currentSuggestion.offset = Integer.parseInt(oAttr);
				currentSuggestion.length = Integer.parseInt(lAttr);
				currentSuggestion.score = Integer.parseInt(sAttr);
			} else {
				String m = String.format("Unexpected spell checker response: o = %s, l = %s, s = %s", oAttr, lAttr,
				        sAttr);
				throw new RuntimeException(m);
			}
		}
	}

	@Override
	protected void processText(XmlPullParser parser) {
		String text = parser.getText();
		if (currentSuggestion != null) {
			String[] words = StringUtils.split(text, "\t");
			currentSuggestion.words = words;
			suggestions.add(currentSuggestion);
		}
	}

}

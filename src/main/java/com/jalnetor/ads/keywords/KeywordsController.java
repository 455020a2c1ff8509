/*
 * Turns messages into ad keywords. Each processMessage extracts up to 20 filtered words from the
 * message and up to 20 from the subject, and pushes both sets into a six-slot ring. getKeywords
 * then trims the ring's next stored set to the requested count, so successive calls rotate through
 * recent sets.
 */
package com.jalnetor.ads.keywords;

import com.google.inject.Inject;

public class KeywordsController {
	private static final int AbsoluteMaxKeywordsCount = 20;
	private KeywordsRing _keywordsRing;
	private String _stopwords;

	@Inject
	public KeywordsController(Stopwords stopwords) {
		// The stopword text is captured only here, so Stopwords.load must run before construction.
		// Otherwise the text is null and no words are filtered.
		_stopwords = stopwords.getStopwords();
		_keywordsRing = new KeywordsRing(6);
	}

	public void processMessage(String message, String subject) {
		KeywordsSet keywords1 = createKeywords(message, AbsoluteMaxKeywordsCount);
		KeywordsSet keywords2 = createKeywords(subject, AbsoluteMaxKeywordsCount);

		_keywordsRing.addKeywords(keywords1);
		_keywordsRing.addKeywords(keywords2);
	}

	private KeywordsSet createKeywords(String src, int maxNumber) {
		return KeywordsExtractor.extractKeywords(src, maxNumber, _stopwords);
	}

	public KeywordsSet getKeywords(int numberOfKeywords) {
		return KeywordsExtractor.takeFirst(_keywordsRing.getKeywords(), numberOfKeywords);
	}

}

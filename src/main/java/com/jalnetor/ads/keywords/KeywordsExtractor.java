/*
 * Extracts keywords from the first 300 characters of a text by splitting on non-word characters.
 * Empty pieces, stopwords and digit-led words are dropped, and extraction stops after maxNumber
 * words. Null input, or text containing password or psw in any case, yields null rather than an
 * empty set.
 */
package com.jalnetor.ads.keywords;

public class KeywordsExtractor {

	public static KeywordsSet extractKeywords(String src, int maxNumber, String stopwords) {
		KeywordsSet result = new KeywordsSet();

		if (src == null)
			return null;

		// Truncation comes before the password check, so a mention past character 300 is not
		// noticed.
		src = src.substring(0, Math.min(300, src.length()));
		String[] words = src.split("\\W");

		// Text that mentions passwords yields no keywords.
		String temp = src.toLowerCase();

		if (temp.indexOf("password") != -1)
			return null;

		if (temp.indexOf("psw") != -1)
			return null;

		int keywordsCount = 0;

		for (String word : words) {
			if (word.trim().length() == 0)
				continue;

			if (containsStopword(stopwords, word))
				continue;

			if (startsWithDigit(word))
				continue;

			result.add(word);

			// Repeated words collapse in the set but still count, so "a a a" with a limit of 2
			// yields one word.
			if (++keywordsCount >= maxNumber)
				return result;
		}

		return result;
	}

	private static boolean startsWithDigit(String word) {
		return word.matches("\\d.*");
	}

	private static boolean containsStopword(String stopwords, String word) {
		if (stopwords == null || word == null)
			return false;

		word = word.toLowerCase();
		// The stopword text must list one word per CRLF-separated line. A word on the very first
		// or last line matches only if the text also starts or ends with CRLF.
		word = String.format("\r\n%s\r\n", word);

		return stopwords.indexOf(word) != -1;
	}

	public static KeywordsSet takeFirst(KeywordsSet src, int number) {
		KeywordsSet result = new KeywordsSet();

		int i = 0;

		for (String keyword : src) {
			result.add(keyword);

			// A number of 0 or less never matches here, so the whole set is copied. Since the set
			// is a HashSet, "first" follows hash order, not insertion order.
			if (++i == number)
				break;
		}

		return result;
	}

}

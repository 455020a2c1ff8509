package com.jalnetor.speller;

/**
 * One flagged range of the checked text, with its replacement words.
 */
public class Suggestion {
	/**
	 * offset in characters
	 */
	public int offset;
	/**
	 * length in characters
	 */
	public int length;
	/**
	 * score reported by the spell checker
	 */
	public int score;
	/**
	 * list of words
	 */
	public String[] words;
}

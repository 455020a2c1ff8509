/*
 * Keeps a fixed-size ring of keyword sets. Writes fill the next slot and overwrite the oldest
 * after wrapping. Reads use a separate cursor that restarts at slot 0 at the end or at any empty
 * slot.
 */
package com.jalnetor.ads.keywords;

public class KeywordsRing {

	private KeywordsSet[] _keywordsRing;
	private int _idx = 0;
	private int _it = 0;

	private static final KeywordsSet _empty = new KeywordsSet();

	public KeywordsRing(int size) {
		_keywordsRing = new KeywordsSet[size];
	}

	public void addKeywords(KeywordsSet keywords) {
		_keywordsRing[_idx++] = keywords;

		if (_idx >= _keywordsRing.length)
			_idx = 0;
	}

	public KeywordsSet getKeywords() {
		if (_it >= _keywordsRing.length || _keywordsRing[_it] == null)
			_it = 0;

		// The shared empty set is returned only when slot 0 is null, so callers never get null.
		KeywordsSet result = (_keywordsRing[_it] == null) ? _empty : _keywordsRing[_it++];

		return result;
	}
}

/*
 * Key mapper for strings that uses each string itself as its key.
 */
package com.elmelia.diff;

class IdentityKeyMapper implements KeyMapper<String> {
	@Override
	public String toKey(String t) {
		return t;
	}

}

/*
 * Two single-bit flags, values 1 and 2, combinable with bitwise OR.
 */
package com.jalnetor.speller;

interface SpellerConstants {	
	public static final int FLAG_FIRST = 1 << 0;
	public static final int FLAG_SECOND = 1 << 1;
}

/*
 * Holds keyword strings in a named HashSet, with no duplicates and no guaranteed order.
 */
package com.jalnetor.ads.keywords;

import java.util.HashSet;

public class KeywordsSet extends HashSet<String> {

	private static final long serialVersionUID = 1L;
}

/*
 * Declares a callback that receives the keyword set after keywords change.
 */
package com.jalnetor.ads.keywords;

public interface OnKeywordsChanged {

	void onChanged(KeywordsSet keywords);
}

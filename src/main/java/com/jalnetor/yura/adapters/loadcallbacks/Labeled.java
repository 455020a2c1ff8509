/*
 * Exposes a string label; ItemsProvider uses this label as its default id.
 */
package com.jalnetor.yura.adapters.loadcallbacks;

public interface Labeled {

	String getLabel();
}

/*
 * Callback that receives two int values together when they change.
 */
package com.jalnetor.commons.events;

public interface IntPairListener {
	void onValuesChanged(int firstValue, int secondValue);
}

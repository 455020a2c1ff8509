/*
 * Two distinct int request codes as implicitly static final interface constants.
 */
package com.jalnetor.yura;

/**
 * Request codes.
 */
public interface RequestCodes {

	int requestCodeOne = 778;
	int requestCodeTwo = 779;
}

/*
 * Screen size categories using the Android small-to-xlarge naming, plus unknown.
 */
package com.jalnetor.yura.commons.entity;

public enum ScreenSize {
	small, normal, large, xlarge,

	unknown
}

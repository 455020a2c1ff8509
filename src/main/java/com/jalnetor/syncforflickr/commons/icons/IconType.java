/*
 * Kinds of icon, each given a square size by IconSizes.
 */
package com.jalnetor.syncforflickr.commons.icons;

public enum IconType {
	standart, buddyIcon, group, cameraImage;
}

/*
 * Contract for items that report whether they are checked.
 */
package com.jalnetor.syncforflickr.filesviewer.model;

public interface Checkable2 {
	boolean isChecked();
}

/*
 * Declares one validity check, isValid, which Photo implements.
 */
package com.jalnetor.syncforflickr.entity;

public interface Checkable2 {

	boolean isValid();
}

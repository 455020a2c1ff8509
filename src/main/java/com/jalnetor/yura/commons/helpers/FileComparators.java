/*
 * Shared comparators for ordering files by modification time; interface fields are implicitly
 * static final, so one instance of each is reused.
 */
package com.jalnetor.yura.commons.helpers;

import java.io.File;
import java.util.Comparator;

import com.jalnetor.commons.utils.Comparators;

public interface FileComparators extends Comparators {

	Comparator<File> BY_MODIFIED_ASC = new LastModifiedComparator();
	Comparator<File> BY_MODIFIED_DESC = new ReverseLastModifiedComparator();

}

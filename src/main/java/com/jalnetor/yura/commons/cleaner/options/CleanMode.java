/*
 * Cleanup action: delete removes the selected files, pack zips them first and then deletes them.
 */
package com.jalnetor.yura.commons.cleaner.options;

public enum CleanMode {
	delete, pack
}

/*
 * An error message with file and folder counts, rendered as one line by toString.
 */
package com.jalnetor.yura.commons.report;

public class ErrorSummary {
	public String message;
	public int fileCount;
	public int folderCount;

	public String toString() {
		return String.format("Error: %s. Files: %d. Folders: %d",
				message, fileCount, folderCount);
	}
}

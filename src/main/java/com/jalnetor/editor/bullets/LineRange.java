/*
 * Half-open range [start, end) of one line's characters, excluding its newline.
 */
package com.jalnetor.editor.bullets;

class LineRange {

	int start;
	int end;

	public int length() {
		return end - start;
	}
}

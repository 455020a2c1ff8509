/*
 * Declares the same three constants as SelectionMode, but as a separate type.
 */
package com.jalnetor.filebrowser;

enum SelectionModeAlt {
	Files,
	Dirs,
	FilesAndDirs
}

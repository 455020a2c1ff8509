/*
 * Lists whether files, directories or both may be selected.
 */
package com.jalnetor.filebrowser;

enum SelectionMode {
	Files,
	Dirs,
	FilesAndDirs
}

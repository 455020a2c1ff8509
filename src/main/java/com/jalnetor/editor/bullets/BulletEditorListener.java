/*
 * Event-bus action that re-runs a bullet watcher's refresh each time it is triggered.
 */
package com.jalnetor.editor.bullets;

import com.jalnetor.editor.undo.Action;

class BulletEditorListener implements Action {

	final BulletTextWatcher editor;

	BulletEditorListener(BulletTextWatcher editor) {
		this.editor = editor;
	}

	@Override
	public void run() {
		editor.refresh();
	}
}

/*
 * Wires a text editor together. create wraps the MyEditText in an EditorBuffer and builds a
 * BulletTextWatcher and an UndoManager over that buffer. It points both back at the controller and
 * registers them as buffer listeners in a fixed order. The controller keeps these pieces, an event
 * bus whose get lookup getService exposes, and an enabled flag that it only stores.
 */
package com.jalnetor.editor;

import com.jalnetor.editor.bullets.BulletTextWatcher;
import com.jalnetor.editor.bullets.EditorBuffer;
import com.jalnetor.editor.undo.RingHistory;
import com.jalnetor.editor.undo.UndoHistory;
import com.jalnetor.editor.undo.UndoManager;
import com.elmelia.eventing.EventBus;

public class EditorController {

	private EventBus eventBus = new com.elmelia.DefaultEventBus();
	private BulletTextWatcher textHandler;
	private EditorBuffer editText;
	private UndoManager presenter;
	private boolean enabled;

	public void setEnabled(boolean b) {
		enabled = b;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public <T> T getService(Class<T> clazz) {
		return eventBus.get(clazz);
	}

	public EventBus getEventBus() {
		return eventBus;
	}

	public UndoManager getPresenter() {
		return presenter;
	}

	public void setPresenter(UndoManager presenter) {
		this.presenter = presenter;
	}

	public static EditorController create(MyEditText editText, int maxEventsInHistory) {
		EditorController controller = new EditorController();

		EditorBuffer buffer = new EditorBuffer(editText);
		controller.setEditText(buffer);

		BulletTextWatcher t = new BulletTextWatcher(buffer);
		t.setHost(controller);
		controller.setTextHandler(t);

		// Each createStrategy call makes its own RingHistory, so the manager receives two separate
		// histories, each capped at maxEventsInHistory.
		UndoManager p = new UndoManager(buffer, createStrategy(maxEventsInHistory), createStrategy(maxEventsInHistory));
		p.setEditor(controller);
		controller.setPresenter(p);

		// undo открывает пакет до правки, маркеры правят текст, undo закрывает пакет после
		buffer.addTextChangedListener(p.beforeWatcher);
		buffer.addTextChangedListener(t);
		buffer.addTextChangedListener(p.afterWatcher);
		// Only the bullet watcher hears selection changes; the undo watchers see text changes
		// alone.
		buffer.addSelectionListener(t);

		return controller;
	}

	private void setEditText(EditorBuffer editText) {
		this.editText = editText;
	}

	private void setTextHandler(BulletTextWatcher t) {
		this.textHandler = t;
	}

	private static UndoHistory createStrategy(int maxEventsInHistory) {
		UndoHistory strategy = new RingHistory(maxEventsInHistory);
		return strategy;
	}

	public BulletTextWatcher getTextHandler() {
		return textHandler;
	}

	public EditorBuffer getEditText() {
		return editText;
	}

}

package com.jalnetor.yura.listeners.process;

import android.os.FileObserver;

class DirectoryObserver extends FileObserver {
	final ProcessListener owner;

	DirectoryObserver(ProcessListener owner, String path, int mask) {
		super(path, mask);
		this.owner = owner;
	}

	@Override
	public void onEvent(int event, String path) {
		owner.dispatch(event, path);
	}
}

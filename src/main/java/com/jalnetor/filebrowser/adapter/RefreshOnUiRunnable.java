package com.jalnetor.filebrowser.adapter;

/** Перерисовка списка (готов эскиз, изменился файл) в потоке экрана. */
class RefreshOnUiRunnable implements Runnable {
	final LocalBrowserAdapter adapter;

	RefreshOnUiRunnable(LocalBrowserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void run() {
		adapter.notifyDataSetChanged();
	}
}

/*
 * Callback that receives a progress value as a percent.
 */
package com.jalnetor.filebrowser.listeners;

public interface ProgressListener {
	void onProgress( int percent );
}

/*
 * Receives a TaskResult; FileOperation implements it to handle finished tasks.
 */
package com.jalnetor.filebrowser.listeners;

import com.jalnetor.filebrowser.tasks.results.base.TaskResult;

public interface TaskListener {
	void onResult( TaskResult result );
}

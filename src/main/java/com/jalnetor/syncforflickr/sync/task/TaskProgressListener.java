/*
 * Forwards a total count from a batch operation to CheckSourceTask as its progress maximum.
 */
package com.jalnetor.syncforflickr.sync.task;

import com.jalnetor.commons.batch.BatchBlock;

class TaskProgressListener implements BatchBlock<Integer> {

	final CheckSourceTask task;

	TaskProgressListener(CheckSourceTask task) {
		this.task = task;
	}

	@Override
	public void process(Integer result) {
		task.setProgressMax(result);
	}

}

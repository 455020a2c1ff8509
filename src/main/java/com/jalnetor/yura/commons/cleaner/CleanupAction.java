/*
 * Task that runs one cleanup pass: it creates a fresh cleaner, the CleanerRegistry.cleanerClass
 * subclass when that is set, and hands it the job's options.
 */
package com.jalnetor.yura.commons.cleaner;

import com.jalnetor.yura.async.VoidAsyncTask;

class CleanupAction extends VoidAsyncTask {

	final CleanupJob job;

	CleanupAction(CleanupJob job) {
		this.job = job;
	}

	@Override
	protected void doWork() throws Throwable {
		DirectoryCleaner s = CleanerRegistry.cleanerClass == null ? new DirectoryCleaner() : CleanerRegistry.cleanerClass
				.newInstance();
		s.clean(job.options);
	}

}

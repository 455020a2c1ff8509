package com.elmelia.async;

class UiJobRunnable implements Runnable {
	private final Job job;
	private final ResultListener listener;

	UiJobRunnable(Job job, ResultListener listener) {
		this.job = job;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			job.execute();
		} catch (Exception e) {
			listener.onError(e);
			listener.onComplete();
		}
	}
}

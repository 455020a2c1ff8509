/*
 * Specializes the safe task for work with no parameters, progress or result: compute only calls
 * doWork and returns null, so success delivers null.
 */
package com.jalnetor.yura.async;

import com.jalnetor.activity.MyActivity;

public abstract class VoidAsyncTask extends SafeAsyncTask<Void, Void, Void> {
	public VoidAsyncTask(MyActivity activity) {
		super(activity);
	}

	public VoidAsyncTask() {
		super();
	}

	@Override
	protected final Void compute(Void... params) throws Throwable {
		doWork();
		return null;
	}

	protected abstract void doWork() throws Throwable;
}

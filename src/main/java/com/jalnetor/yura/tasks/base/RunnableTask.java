/*
 * Task whose work runs through runSafely, which calls execute and passes any Throwable to onError.
 * onError stores the Throwable in error, which makes isFailed true, and passes it to Track.it.
 * onFinish always runs last, success or failure, and is the hook subclasses use for cleanup.
 */
package com.jalnetor.yura.tasks.base;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.tasks.listener.TaskListener;

public abstract class RunnableTask extends Task {
    public RunnableTask() {
    }

    public RunnableTask(TaskListener listener) {
        super(listener);
    }

    public RunnableTask(TaskListener listener, int createdAt) {
        super(listener, createdAt);
    }

    public void runSafely() {
        try {
            execute();
        } catch (Throwable e) {
            onError(e);
        } finally {
            onFinish();
        }
    }

    protected abstract void execute() throws Throwable;

    protected void onFinish() {
    }

    protected void onError(Throwable e) {
        this.error = e;
        Track.it(e);
    }
}

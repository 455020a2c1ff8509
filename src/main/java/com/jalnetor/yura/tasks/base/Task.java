/*
 * Shared state of a unit of work: listener, priority, queue sequence, creation time, error and
 * cancel flag. schedule hands the task to TaskUtils.enqueue, and TaskComparator orders tasks by
 * priority and sequence. Success is judged only by whether error is set, so a cancelled task with
 * no error still counts as a success.
 */
package com.jalnetor.yura.tasks.base;

import com.jalnetor.commons.utils.DateUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.queue.TaskUtils;
import com.jalnetor.yura.tasks.listener.TaskListener;

public abstract class Task {
    private boolean cancelled;
    public String description;
    public Throwable error;
    public final long createdAt;
    public TaskListener listener;
    public int priority;
    public String sourceName;
    // Порядок постановки в очередь: задачи одного приоритета выполняются по очереди (FIFO).
    public long sequence;

    public Task(TaskListener listener, int createdAt) {
        this.priority = 1;
        this.listener = listener;
        // Any value below 1, such as the -1 passed by the shorter constructors, means the current
        // time from DateUtils.now() is used.
        if (createdAt < 1) {
            this.createdAt = DateUtils.now().getTime();
        } else {
            this.createdAt = (long) createdAt;
        }
    }

    public boolean isSuccess() {
        return this.error == null;
    }

    public boolean isFailed() {
        return this.error != null;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public Task(TaskListener listener) {
        this(listener, -1);
    }

    public Task() {
        this(null);
    }

    public void schedule() {
        TaskUtils.enqueue(this);
    }

    /**
     * Only sets the flag; nothing in this class stops an execute that is already running.
     */
    public void cancel() {
        this.cancelled = true;
    }

    public String getSourceName() {
        // Without an explicit sourceName, the type name of the listener is used.
        return this.sourceName != null ? this.sourceName : TypeUtils.getTypeName(this.listener);
    }

    public void setError(Throwable e) {
        // Exceptions are stored as they are, and other Throwables such as Errors are wrapped in a
        // RuntimeException.
        if (e instanceof Exception) {
            this.error = CoreUtils.cast(e);
        } else {
            this.error = new RuntimeException(e);
        }
    }

    public String toString() {
        return String.format("%s Success: %b. Priority: %d. Source: %s", new Object[]{TypeUtils.getTypeName(this), Boolean.valueOf(isSuccess()), Integer.valueOf(this.priority), getSourceName()});
    }
}

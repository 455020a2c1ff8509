/*
 * Callback interface held in Task.listener; Task.getSourceName falls back to its type name.
 */
package com.jalnetor.yura.tasks.listener;

import com.jalnetor.yura.tasks.base.Task;

public interface TaskListener {
    void onTaskChanged(Task task);
}

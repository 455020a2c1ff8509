/*
 * A background task that runs a text search through an EntityRepository against a DbEntity. It
 * keeps the found list so the listener can read it after the task completes.
 */
package com.jalnetor.yura.adapters.cache.list;

import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.db.entity.DbEntity;
import com.jalnetor.yura.registry.EntityRepository;
import com.jalnetor.yura.tasks.base.RunnableTask;
import com.jalnetor.yura.tasks.listener.TaskListener;

import java.util.List;

public class QueryTask extends RunnableTask {

    private final String text;
    private final EntityRepository<?> filter;
    private List<?> items;
    private final DbEntity rep;

    public QueryTask(EntityRepository<?> filter, String text, DbEntity rep, TaskListener listener) {
        super(listener);
        this.text = text;
        this.filter = filter;
        this.rep = rep;
    }

    /**
     * The cast is unchecked, so the caller picks T. The result is null until execute has finished.
     */
    public <T extends Labeled> List<T> getItems() {
        return (List<T>) items;
    }

    @Override
    protected void execute() throws Exception {
        // Any exception thrown by the search leaves execute, and the base task handles it.
        items = filter.search(text, rep);
    }

    @Override
    public String toString() {
        return String.format("%s. Text: %s. Filter: %s. Rep: %s", super.toString(), text, filter, rep);
    }
}

/*
 * Background task that asks an EntityRepository to find the pending rows for a source entity. The
 * repository's findInList receives the task's holder, and isLoaded reads that holder afterwards.
 * Once execute has run, the inputs are dropped and the found rows wait until takeLoadedRows hands
 * them out once. The generation tells a caller which state of the adapter views the load was
 * started for.
 */
package com.jalnetor.yura.adapters.xthumbgallery.model;

import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.registry.EntityRepository;
import com.jalnetor.yura.db.entity.DbEntity;
import com.jalnetor.yura.tasks.base.RunnableTask;
import com.jalnetor.yura.tasks.listener.TaskListener;
import com.elmelia.holder.Holder;

import java.util.List;

/**
 * Loads the pending rows through the repository.
 */
public class RowsLoadTask extends RunnableTask {

    private List<? extends DbEntity> loadedRows;
    private List<? extends DbEntity> pendingRows;
    private EntityRepository<?> callback;
    private DbEntity rowSource;
    /**
     * Passed to findInList; it holds null until the repository sets it, and isLoaded reads null as
     * false.
     */
    private final Holder<Boolean> doneFlag = new Holder();

    public RowsLoadTask(List<?> pendingRows, EntityRepository<?> callback, TaskListener listener, DbEntity rowSource, int generation) {
        super(listener);
        this.pendingRows = CoreUtils.cast(pendingRows);
        this.rowSource = rowSource;
        this.generation = generation;
        this.callback = callback;
    }

    //	Returns the loaded rows once and forgets them.
    public <T extends ItemsProvider> List<T> takeLoadedRows() {
        List<?> q = loadedRows;
        loadedRows = null;
        return CoreUtils.cast(q);
    }

    public boolean isLoaded() {
        return doneFlag.value != null ? doneFlag.value : false;
    }

    // Generation of the adapter views the load was started for
    public final int generation;

    @Override
    protected void execute() throws Exception {
        // The inputs are cleared right after the lookup, so execute is meant to run once per task.
        loadedRows = (List<? extends DbEntity>) callback.findInList(rowSource, pendingRows, doneFlag);
        pendingRows = null;
        rowSource = null;
    }
}

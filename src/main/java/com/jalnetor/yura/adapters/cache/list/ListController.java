/*
 * Holds the state that one list screen shares between its adapter, its database reader and its
 * background loader. This state includes the activity, the entity, weakly held converters, the
 * item lists, the paging window and the filter view. bind wires up the load-more layout and the
 * event listener. pause, resume and stop forward to the filter view when one is set. release ends
 * the controller's life: it stops the loader and clears the references.
 */
package com.jalnetor.yura.adapters.cache.list;

import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.commons.batch.BatchBlock;
import com.jalnetor.yura.adapters.cache.reader.DbReader;
import com.jalnetor.yura.adapters.filter.FilterEmptyView;
import com.jalnetor.yura.adapters.loadcallbacks.Converter;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.adapters.loadcallbacks.ListAdapterCallbacks;
import com.jalnetor.yura.adapters.loadworker.BackgroundLoader;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ViewHelper;
import com.jalnetor.yura.controls.morelayout.MoreLayout;
import com.jalnetor.yura.db.entity.DbEntity;
import com.jalnetor.yura.events.EventBus;
import com.jalnetor.yura.events.EventListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class ListController<Tinp extends Labeled, Tout, Tlist extends ViewGroup> {

    public AppCompatActivity activity;
    public DbEntity entity;

    private Handler handler;
    private LayoutInflater inflater;
    public MoreLayout layout;

    /**
     * Held weakly so the controller does not keep the converters alive; get() can return null once
     * they are collected.
     */
    public WeakReference<Converter<Tinp, Tout>> converterRef, secondaryConverterRef;
    public List<Tinp> items, initialItems;
    public Tlist group;
    public ListAdapterCallbacks<Tlist> callbacks;
    public FilterEmptyView pagedAdapter;
    public String query;
    /**
     * Bounds of the current window over items.
     */
    public int startIndex, endIndex;
    public DbReader<Tinp> reader;
    public BatchBlock<List<Tinp>> batchBlock;
    public BackgroundLoader<Tinp, Tout> loader;
    /** Найденные фильтром элементы; null - фильтр не применён. */
    public List<Tinp> filteredItems;
    /** Сколько элементов уже прочитано из базы. */
    public int loadedCount;
    /** Изменение списка, пришедшее, пока был показан результат фильтра. */
    public Object pendingChange;
    /** Сколько видов строк создано. */
    public int viewCount;

    public ListController(AppCompatActivity activity, DbEntity entity, Converter<Tinp, Tout> converter, Converter<Tinp, Tout> secondaryConverter, List<Tinp> initialItems) {
        this.activity = activity;
        this.entity = entity;
        // A Handler built without a Looper binds to the constructing thread's looper, so postOnUi
        // runs work on that thread.
        handler = new Handler();
        this.initialItems = initialItems;
        converterRef = new WeakReference<>(converter);
        secondaryConverterRef = new WeakReference<>(secondaryConverter);
    }

    public void release() {
        // Done before group is dropped, while the view is still reachable.
        ViewHelper.setViewsGone(false, group);
        batchBlock = null;
        items = null;
        // The loader is stopped before its reference is cleared, so no worker keeps running
        // unowned.
        if (loader != null) {
            loader.stop();
            loader = null;
        }
        activity = null;
        converterRef = null;
        secondaryConverterRef = null;
        entity = null;
        // After this, postOnUi throws NullPointerException, so release must be the last call.
        handler = null;
        inflater = null;
        layout = null;
        callbacks = null;
        reader = null;
    }

    public void postOnUi(Runnable r) {
        // The runnable runs later on the handler's thread, not inline.
        handler.post(r);
    }

    /**
     * Registers the listener on the global EventBus; the shown code never removes it.
     */
    public void bind(FilterEmptyView v, View.OnClickListener onClickListener, EventListener listener, Tlist list) {
        layout = v.getMoreLayout();
        layout.setOnClickListener(onClickListener);
        EventBus.getInstance().addListener(listener);
        layout.attachToList(list);
    }

    public View inflate(int layout) {
        // The inflater is created on first use and reused afterwards.
        if (inflater == null)
            inflater = CoreUtils.getLayoutInflater(activity);
        // A null parent means the returned view carries no layout params from a container.
        return inflater.inflate(layout, null);
    }

    public void pause() {
        if (pagedAdapter != null)
            pagedAdapter.showFilter();
    }

    public void resume() {
        if (pagedAdapter != null)
            pagedAdapter.hideFilter();
    }

    public void stop() {
        if (pagedAdapter != null)
            pagedAdapter.resetFilter();
    }
}

/*
 * Static helpers for the list adapters: lookups, filters and name lists over Labeled items, a
 * priority queue for load requests, and searches over thumbnail row layouts. Items are keyed by
 * the name that Converters.ITEM_NAME_CONVERTER extracts. findRowItem and indexOfRow both scan each
 * RowLayout's thumbs in iteration order and stop at the first match, so they agree on which row
 * holds a location.
 */
package com.jalnetor.yura.adapters.list2;

import android.view.ViewGroup;
import android.widget.Adapter;

import com.jalnetor.yura.adapters.cache.list.request.LoadRequest;
import com.jalnetor.yura.adapters.cache.list.request.RequestComparator;
import com.jalnetor.yura.adapters.loadcallbacks.ItemsProvider;
import com.jalnetor.yura.adapters.loadcallbacks.Labeled;
import com.jalnetor.yura.adapters.loadcallbacks.SizeChangedListener;
import com.jalnetor.yura.adapters.xthumbgallery.model.RowLayout;
import com.jalnetor.yura.commons.Converters;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;

public class AdapterUtils {
    @SafeVarargs
    public static <T extends Labeled> T findFirstByName(String name, T... items) {
        // Returns null without searching when CoreUtils.isEmptyArray reports no items.
        return CoreUtils.isEmptyArray(items) ? null : CoreUtils.findByProperty(CoreUtils.asList(items), name, Converters.ITEM_NAME_CONVERTER);
    }

    public static <T extends Labeled> T findByName(Collection<T> items, String name) {
        return CoreUtils.findByProperty(CoreUtils.toList(items), name, Converters.ITEM_NAME_CONVERTER);
    }

    public static <Tinp, Tout> BlockingQueue<LoadRequest<Tinp, Tout>> createQueue() {
        // The 150 is only the initial capacity, because PriorityBlockingQueue grows without bound.
        // take and poll return requests in the order RequestComparator defines, not in insertion
        // order.
        return new PriorityBlockingQueue<>(150, new RequestComparator());
    }

    public static <T extends Labeled> List<T> extractByNames(Collection<T> allItems, Collection<String> itemsWithNames) {
        return CoreUtils.extractByKeys(allItems, itemsWithNames, new NameKeyExtractor());
    }

    public static <T extends Labeled> T removeByName(List<T> list, String name) {
        // Removes at most one item, the one at the index indexOfName finds, and returns it.
        // Returns null when no item has that name. The list must support remove(int).
        int index = AdapterUtils.indexOfName(list, name);
        return index == -1 ? null : list.remove(index);
    }

    public static <T extends Labeled, Property> Collection<T> keyObjects(Collection<T> items) {
        return CoreUtils.extractMatching(items, new ObjectKeyExtractor());
    }

    public static <T extends Labeled> int indexOfName(Collection<T> items, String name) {
        return CoreUtils.indexOfBy(items, name, Converters.ITEM_NAME_CONVERTER);
    }

    public static <T extends Labeled> List<T> filterByNames(Collection<T> items, Collection<String> names) {
        return CoreUtils.extractByKeys(CoreUtils.toList(items), CoreUtils.toList(names), Converters.ITEM_NAME_CONVERTER);
    }

    public static <T extends Labeled> Set<String> nameSet(Collection<T> items) {
        return CoreUtils.mergeToSet(nameList(items));
    }

    public static <T extends Labeled> List<String> nameList(Collection<T> items) {
        return CoreUtils.mapToList(items, Converters.ITEM_NAME_CONVERTER);
    }

    /** Элементы, чьи ключи есть среди ids, в их порядке; сама коллекция не меняется. */
    public static <T extends Labeled> List<T> selectItems(Collection<T> items, Collection<String> ids) {
        return CoreUtils.filterByProperties(CoreUtils.toList(items), CoreUtils.toList(ids), Converters.ITEM_NAME_CONVERTER);
    }

    /** Убирает из коллекции элементы, чьи ключи есть среди ids (выбор галереи: те, где фото уже есть). */
    public static <T extends Labeled> void retainIds(Collection<T> items, Collection<String> ids) {
        if (items == null) return;
        for (Iterator<T> i = items.iterator(); i.hasNext();) {
            // Each item's name is looked up in ids, so ids holds names. Removal goes through the
            // iterator, which keeps the loop valid while items are removed. ids must not be null
            // when items has elements.
            if (ids.contains(Converters.ITEM_NAME_CONVERTER.convert(i.next()))) i.remove();
        }
    }

    public static List<Float> getItemHeights(List<ItemsProvider> rows) {
        // Gives one entry per row, in row order. A null rows list gives an empty list, not null.
        List<Float> heights = CoreUtils.newArrayList();
        if (rows != null) {
            for (ItemsProvider row : rows) heights.add(getItemHeight(row));
        }
        return heights;
    }

    public static void notifySizeChanged(ViewGroup viewGroup, Adapter adapter, int firstVisibleItem, int visibleItemCount) {
        // Only adapters that implement SizeChangedListener, such as ListAdapter2, receive the
        // call; any other adapter is left alone.
        if (!(adapter instanceof SizeChangedListener)) return;
        ((SizeChangedListener) adapter).onSizeChanged(viewGroup, firstVisibleItem, visibleItemCount);
    }

    public static float getItemHeight(ItemsProvider rl) {
        // Uses the aspect ratio of the row's first item, from Resolution.aspectRatioOf; the other
        // items in the row are not consulted.
        return Resolution.aspectRatioOf(CoreUtils.firstOrNull(rl.getItems()));
    }

    public static ItemsProvider findRowItem(Collection<RowLayout> layouts, String location) {
        if (CoreUtils.isEmptyCollection(layouts)) return null;
        for (RowLayout layout : layouts) {
            ItemsProvider indexIn = findFirstByName(location, layout.thumbs);
            if (indexIn != null) return indexIn;
        }
        return null;
    }

    public static int indexOfRow(Collection<RowLayout> layouts, String location) {
        if (CoreUtils.isEmptyCollection(layouts)) return -1;
        // Example: with layouts [A, B, C] and the location found only in B's thumbs, the loop
        // returns 1. No match, or an empty collection, gives -1.
        int index = 0;
        for (RowLayout layout : layouts) {
            ItemsProvider indexIn = findFirstByName(location, layout.thumbs);
            if (indexIn != null) return index;
            index++;
        }
        return -1;
    }
}

/*
 * A static helper toolkit for an Android app that gathers null-tolerant collection, array, string
 * and file routines, many driven by caller-supplied Converter, Predicate or EqualityChecker
 * callbacks, alongside view, intent, window and system-service shortcuts. Android helpers that
 * take no Context reach the application through getAppContext, which uses the value given to
 * setAppContext or else resolves one lazily from ContextHolder; EventHub and NetworkService are
 * cached the same way. Compat methods branch on Build.VERSION. Below Honeycomb they emulate view
 * translation by shifting margins and keeping the current offset in view tags, so the getter and
 * setter must share those tags.
 */
package com.jalnetor.commons.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.activity.MyPreferenceActivity;
import com.jalnetor.commons.ActivityFragment;
import com.jalnetor.commons.BiMap;
import com.jalnetor.commons.CommonsR;
import com.jalnetor.commons.FileService;
import com.jalnetor.commons.LoopGuard;
import com.jalnetor.commons.Predicate;
import com.jalnetor.commons.ScreenState;
import com.jalnetor.commons.dependency.ContextHolder;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.events.EventHub;
import com.jalnetor.commons.network.NetworkService;
import com.jalnetor.views.ViewBuilder;
import com.jalnetor.pub.commons.utils.StringUtils;
import com.elmelia.Converter;
import com.elmelia.EqualityChecker;
import com.elmelia.EventBus;
import com.elmelia.UnexpectedException;
import com.elmelia.collections.KeyedMap;
import com.elmelia.eventing.ActivityEventSubscriber;
import com.elmelia.holder.Holder;

import java.io.File;
import java.io.FileFilter;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CommonUtils {

	public static final int BUFFER_SIZE = 1024;
	public static final String UTF8_NAME = "utf-8";
	public static final int ONE = 1;
	public static final int TWO = 2;
	/**
	 * Lazily filled by getService() from ContextHolder; stays null until that method is first
	 * called, and a null lookup is retried on the next call.
	 */
	private static EventHub service;
	/**
	 * Lazily filled by getNetworkService() in the same way as service; the first non-null result
	 * is kept for the life of the process.
	 */
	private static NetworkService networkService;
	/**
	 * Seeded once from System.nanoTime(); nextRandomFloat is the only reader in this class.
	 */
	private static Random random = new Random(System.nanoTime());
	/**
	 * Static memo for lookupCached, keyed by dip value with the pixel result as value; entries are
	 * added and never removed.
	 */
	private static Map<Integer, Integer> cache = newHashMap();
	/**
	 * Set directly by setAppContext or lazily by getAppContext; every helper that needs a Context
	 * without taking one reads it through getAppContext.
	 */
	private static Context appContext;

	/**
	 * Null-safe equality: two nulls are equal, one null is unequal, otherwise t1.equals(t2)
	 * decides. The search and filter helpers below all rely on this, so a null key matches null
	 * items or null properties.
	 */
	public static <T> boolean areEqual(final T t1, final T t2) {
		if (t1 == null && t2 == null) {
			return true;
		}
		if ((t1 == null) || (t2 == null)) {
			return false;
		}
		return t1.equals(t2);
	}

	public static String toStringOrNull(final Object obj) {
		return (obj == null) ? null : obj.toString();
	}

	public static void appendIfNotNull(final SpannableStringBuilder builder, final CharSequence chars) {
		if (chars != null)
			builder.append(chars);
	}

	/**
	 * Blocks until the latch reaches zero. An InterruptedException is rethrown wrapped in a
	 * RuntimeException, and the thread's interrupt flag stays cleared as await leaves it.
	 */
	public static void awaitLatch(final CountDownLatch latch) {
		try {
			latch.await();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns true if the count reached zero within the timeout and false if the time ran out;
	 * interruption is wrapped the same way as in awaitLatch.
	 */
	public static boolean awaitLatchTimeout(final CountDownLatch latch, long timeout, TimeUnit timeUnit) {
		try {
			return latch.await(timeout, timeUnit);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * A zero timeout makes await return at once, so this only checks whether the latch is already
	 * open without blocking.
	 */
	public static boolean tryAwaitLatch(final CountDownLatch latch) {
		return awaitLatchTimeout(latch, 0, TimeUnit.MILLISECONDS);
	}

	/**
	 * Returns the varargs array itself, so callers get the same array instance the compiler built
	 * and no copy is made.
	 */
	public static <T> T[] arrayOf(final T... items) {
		return items;
	}

	/**
	 * Copies the items into a fresh, growable ArrayList. A null array instead yields the immutable
	 * shared empty list, so adding to that result throws.
	 */
	public static <T> List<T> newArrayList(final T... items) {
		if (items == null)
			return Collections.emptyList();

		return new ArrayList<T>(Arrays.asList(items));
	}

	/**
	 * Unlike newArrayList, the non-null case is a fixed-size view backed by the array: set writes
	 * through to the array, and add or remove throw.
	 */
	public static <T> List<T> asListOrEmpty(final T... items) {
		if (items == null)
			return Collections.emptyList();

		return Arrays.asList(items);
	}

	/**
	 * Multiplies in int arithmetic, so any value of secs above 2147483 overflows the product
	 * before it reaches sleepMillis.
	 */
	public static void sleepSeconds(final int secs) {
		sleepMillis(secs * 1000);
	}

	/**
	 * Interruption is wrapped in a RuntimeException, as in awaitLatch.
	 */
	public static void sleepMillis(final int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * File.listFiles returns null when folder is not a directory or cannot be read, and that case
	 * is turned into an empty immutable list. Otherwise the result is a mutable copy.
	 */
	public static List<File> listFiles(File folder) {
		File[] files = folder.listFiles();
		if (files == null)
			return Collections.emptyList();

		return CommonUtils.newArrayList(files);
	}

	/**
	 * Same null handling as the unfiltered overload, with the FileFilter applied by File.listFiles
	 * itself.
	 */
	public static List<File> listFiles(File folder, FileFilter filter) {
		File[] files = folder.listFiles(filter);
		if (files == null)
			return Collections.emptyList();

		return CommonUtils.newArrayList(files);
	}

	/**
	 * Null or empty paths are ignored; any other path goes to the File overload.
	 */
	public static void touchFile(String path) {
		if (StringUtils.isNullOrEmpty(path))
			return;

		touchFile(new File(path));
	}

	/**
	 * Sets the modification time to now. A missing file is not created, and the boolean result of
	 * setLastModified is not checked.
	 */
	public static void touchFile(File f) {
		if (f == null)
			return;

		long timestamp = new Date().getTime();
		f.setLastModified(timestamp);
	}

	/**
	 * Removes by index (size - 1), so it is O(1) on ArrayList. Null and empty lists both yield
	 * null, which cannot be told apart from a removed null element.
	 */
	public static <T> T removeLast(List<T> list) {
		if (list == null)
			return null;

		int index = list.size();
		if (index == 0)
			return null;

		index--;
		return list.remove(index);
	}

	public static <T> T removeFirst(List<T> list) {
		// Shifts all remaining elements on an ArrayList. Null or empty input returns null.
		return (isEmptyList(list)) ? null : list.remove(0);
	}

	/**
	 * <p>
	 * Gets the sub-list from the specified element down to the end of the list.
	 * </p>
	 * <p>
	 * If the list is null or the index is out of range, a new empty list is
	 * returned.
	 * </p>
	 * 
	 * @param list
	 *            the list to get items from
	 * @param fromIndex
	 *            the inclusive position from list to subtract items from
	 * @return the new sub list
	 */
	public static <T> List<T> subListFrom(List<T> list, int fromIndex) {
		// A null list gives a fresh empty list.
		if (list == null)
			return new ArrayList<T>();

		// fromIndex equal to size counts as out of range here, so a fresh empty list is returned
		// rather than an empty view.
		if (fromIndex < 0 || fromIndex >= list.size())
			return new ArrayList<T>();

		// The in-range result is a view backed by list, not a copy: structural changes to list
		// afterwards invalidate it, and writes through it change list. Example: a list of 5 with
		// fromIndex 2 yields a view over indexes 2, 3 and 4.
		return list.subList(fromIndex, list.size());
	}

	/**
	 * <p>
	 * Gets the last 'number' of items from the specified list.
	 * </p>
	 * <p>
	 * If the list is null, a new empty list is returned. If the list doesn't
	 * contain more than 'number' elements, a copy of it is returned.
	 * </p>
	 * 
	 * @param list
	 *            the list to get items from
	 * @param number
	 *            the number of items to grab
	 * @return the new sub list
	 */
	public static <T> List<T> lastItems(List<T> list, int number) {
		// A null list gives a fresh, mutable empty list.
		if (list == null)
			return newArrayList();

		int size = list.size();
		// When the list is short enough the whole list is copied, so the caller may mutate that
		// result freely.
		if (size <= number)
			return copyToList(list);

		// Otherwise the result is a view over the tail. Example: size 5 and number 2 give
		// subList(3, 5), the last two items, still backed by list.
		return list.subList(size - number, size);
	}

	/**
	 * Supports view recycling: a non-null convertView is returned untouched, and only a null one
	 * is inflated. Passing attachToRoot false means parent only supplies the layout params.
	 */
	public static View inflateIfNull(View view, ViewGroup parent, LayoutInflater inflater, int id) {
		if (view != null)
			return view;

		view = inflater.inflate(id, parent, false);
		return view;
	}

	/**
	 * Integer.MAX_VALUE as the limit means the cap is never reached in practice, so every item is
	 * tested.
	 */
	public static <T> List<T> filter(Collection<T> items, Converter<? super T, Boolean> shouldAdd) {
		return filterLimit(items, shouldAdd, Integer.MAX_VALUE);
	}

	/**
	 * The size check comes before each test, so at most limit items are kept and iteration stops
	 * as soon as the list is full; a limit of 0 returns an empty list without calling shouldAdd.
	 * shouldAdd must not return null, because its Boolean result is unboxed.
	 */
	public static <T> List<T> filterLimit(Collection<T> items, Converter<? super T, Boolean> shouldAdd, int limit) {
		if (items == null)
			return Collections.emptyList();

		List<T> list = new ArrayList<T>();
		for (T item : items) {
			if (list.size() >= limit)
				break;

			if (shouldAdd.convert(item)) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * Returns the first item whose getter value equals key under areEqual, so a null key finds the
	 * first item whose property is null. Returns null when nothing matches or items is null.
	 */
	public static <Base, Obj extends Base, Prop> Obj findByProperty(List<Obj> items, Prop key, Converter<Base, Prop> getter) {
		if (items == null)
			return null;

		for (Obj item : items) {
			Prop itemKey = getter.convert(item);
			if (CommonUtils.areEqual(key, itemKey))
				return item;
		}
		return null;
	}

	/**
	 * properties must be non-null. An item is added once for each entry in properties that it
	 * matches. Example: properties [A, A] and one item with property A put that item in the result
	 * twice. Items keep their original order.
	 */
	public static <Base, Obj extends Base, Prop> List<Obj> filterByProperties(List<Obj> items, List<Prop> properties, Converter<Base, Prop> getter) {
		List<Obj> list = CommonUtils.newArrayList();
		if (items == null)
			return list;

		for (Obj item : items) {
			Prop itemKey = getter.convert(item);
			for (Prop key : properties) {
				if (CommonUtils.areEqual(key, itemKey)) {
					list.add(item);
				}
			}
		}
		return list;
	}

	/**
	 * Uses the list element as the receiver of equals when it is non-null, which can matter for
	 * asymmetric equals implementations.
	 */
	public static <T> T findFirstEqual(List<T> items, Object key) {
		if (items == null)
			return null;

		for (T item : items) {
			if (areEqual(item, key))
				return item;
		}

		return null;
	}

	/**
	 * The checker receives each item first and key second.
	 */
	public static <T> T findFirstMatching(List<T> items, EqualityChecker<T, T> checker, T key) {
		if (items == null)
			return null;

		for (T item : items) {
			if (checker.matches(item, key))
				return item;
		}

		return null;
	}

	/**
	 * Unlike most helpers here, a null list yields null rather than an empty list.
	 */
	public static <T> List<T> filterMatching(List<T> items, EqualityChecker<T, T> checker, T key) {
		if (items == null)
			return null;

		List<T> filtered = CommonUtils.newArrayList();
		for (T item : items) {
			if (checker.matches(item, key))
				filtered.add(item);
		}

		return filtered;
	}

	/**
	 * Index-based loop; it calls get(i), so on a LinkedList each step walks the list.
	 */
	public static <Base, Obj extends Base, Prop> int indexOfProperty(List<Obj> items, Prop key, Converter<Base, Prop> getter) {
		if (items == null)
			return -1;

		int size = items.size();
		for (int i = 0; i < size; i++) {
			Obj item = items.get(i);
			Prop itemKey = getter.convert(item);
			if (CommonUtils.areEqual(key, itemKey))
				return i;
		}
		return -1;
	}

	public static <T> boolean containsItem(List<T> items, Object key) {
		int index = indexOfItem(items, key);
		boolean isContained = index != -1;
		return isContained;
	}

	/**
	 * Note that key is the receiver of equals here, the reverse of findFirstEqual.
	 */
	public static <T> int indexOfItem(List<T> items, Object key) {
		if (items == null)
			return -1;

		int size = items.size();
		for (int i = 0; i < size; i++) {
			T item = items.get(i);
			if (areEqual(key, item))
				return i;
		}
		return -1;
	}

	public static <T> int indexWhere(List<T> items, Predicate<T> test) {
		if (items == null)
			return -1;

		int size = items.size();
		for (int i = 0; i < size; i++) {
			T item = items.get(i);
			if (test.test(item))
				return i;
		}
		return -1;
	}

	/**
	 * Like filterByProperties with a single key, but it accepts any Collection and returns an
	 * immutable empty list for null input.
	 */
	public static <Obj, Prop> List<Obj> filterEqualProperty(Collection<Obj> items, Prop key, Converter<Obj, Prop> getter) {
		if (items == null)
			return Collections.emptyList();

		List<Obj> list = new ArrayList<Obj>();
		for (Obj item : items) {
			Prop itemKey = getter.convert(item);
			if (CommonUtils.areEqual(key, itemKey)) {
				list.add(item);
			}
		}
		return list;
	}

	public static <Obj, Prop> int countByProperty(Collection<Obj> items, Prop key, Converter<Obj, Prop> getter) {
		if (items == null)
			return 0;

		int count = 0;
		for (Obj item : items) {
			Prop itemKey = getter.convert(item);
			if (CommonUtils.areEqual(key, itemKey)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * items must be non-null, and getter must not return null because its Long result is unboxed.
	 * The sum wraps silently on overflow.
	 */
	public static <T> long sumLongs(Collection<T> items, Converter<T, Long> getter) {
		long sum = 0;
		for (T item : items) {
			long value = getter.convert(item);
			sum += value;
		}
		return sum;
	}

	/**
	 * Requires a non-empty list; an empty one makes get(0) throw IndexOutOfBoundsException.
	 */
	public static <Obj, Prop> Prop firstProperty(List<Obj> items, Converter<Obj, Prop> getter) {
		Obj first = items.get(0);
		return getter.convert(first);
	}

	public static <Base, Obj extends Base, Prop> List<Prop> mapToList(Collection<Obj> items, Converter<Base, Prop> getter) {
		if (items == null)
			return Collections.emptyList();

		// Presized to the source size, since exactly one result is added per item, including null
		// results.
		List<Prop> result = new ArrayList<Prop>(items.size());
		for (Obj item : items) {
			Prop prop = getter.convert(item);
			result.add(prop);
		}
		return result;
	}

	/**
	 * Null input gives null, and null elements stay null because cloneObject returns null for
	 * them. The result is a new ArrayList of the clones.
	 */
	public static <T> List<T> cloneItems(List<T> items) {
		if (items == null)
			return null;

		List<T> list = new ArrayList<T>();
		for (T item : items) {
			list.add(cloneObject(item));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public static <T> T cloneObject(T obj) {
		if (obj == null)
			return null;

		// Calls the object's clone method reflectively, so the copy is as shallow or deep as that
		// class's clone makes it.
		T copy = ReflectionUtils.invokeMethod(obj, "clone", new Object[0]);
		return copy;
	}

	/**
	 * Both key and items are lowercased with the default locale before comparing. items and every
	 * element must be non-null, since each element is lowercased before the comparison.
	 */
	public static int indexOfIgnoreCase(List<String> items, String key) {
		if (key == null)
			return -1;

		// ignore case
		key = key.toLowerCase();

		int size = items.size();
		for (int i = 0; i < size; i++) {
			String item = items.get(i);
			// ignore case
			item = item.toLowerCase();

			if (item.equals(key))
				return i;
		}

		return -1;
	}

	public static void ensureParentDirs(String path) {
		CommonUtils.ensureParentDirs(new File(path));
	}

	public static void ensureParentDirs(File path) {
		// The path must have a parent: getParentFile returns null for a bare name such as "a.txt",
		// and this line then throws NullPointerException. The boolean result of mkdirs is not
		// checked.
		path.getParentFile().mkdirs();
	}

	public static void ensureDirs(File path) {
		path.mkdirs();
	}

	public static long sizeOfPath(String path) {
		return sizeOf(new File(path));
	}

	/**
	 * Gets the cumulative size just of the files in this folder and its
	 * subfolders. The size of the folders are NOT included in the size.
	 * 
	 * @param folder
	 *            the folder to size up
	 * @return the size of the folder (in bytes), excluding folder sizes
	 */
	public static long sizeOf(File folder) {
		// Sums plain file lengths depth-first by recursing into each subdirectory.
		long size = 0;

		if (!folder.exists()) {
			return size;
		}

		// Passing a plain file rather than a folder also lands here, because listFiles returns
		// null for it, so the result is 0 and not the file's length.
		File[] files = folder.listFiles();

		if (files == null) {
			return size;
		}

		for (File file : files) {
			if (file.isDirectory())
				size += sizeOf(file);
			else
				size += file.length();
		}

		return size;
	}

	public static <T> List<T> emptyList() {
		return Collections.emptyList();
	}

	public static <T> Set<T> emptySet() {
		return Collections.emptySet();
	}

	public static <T> List<T> newArrayList() {
		return new ArrayList<T>();
	}

	public static <T> LinkedList<T> newLinkedList() {
		return new LinkedList<T>();
	}

	/**
	 * Null source yields the immutable empty list; otherwise a mutable ArrayList copy.
	 */
	public static <T> List<T> copyToList(final Collection<? extends T> source) {
		if (source == null)
			return Collections.emptyList();

		return new ArrayList<T>(source);
	}

	public static <T> Set<T> newHashSet() {
		return new HashSet<T>();
	}

	/**
	 * Null source yields the immutable empty set; duplicates in source collapse in the copy.
	 */
	public static <T> Set<T> copyToSet(final Collection<? extends T> source) {
		if (source == null)
			return Collections.emptySet();

		return new HashSet<T>(source);
	}

	/**
	 * Duplicates collapse. Example: setOf("a", "a", "b") has size 2.
	 */
	public static <T> Set<T> setOf(final T... items) {
		if (items == null)
			return Collections.emptySet();

		return new HashSet<T>(Arrays.asList(items));
	}

	public static <K, V> Map<K, V> newHashMap() {
		return new HashMap<K, V>();
	}

	public static <K, V> Map<K, V> copyMap(Map<? extends K, ? extends V> source) {
		return new HashMap<K, V>(source);
	}

	/**
	 * The (T) cast selects the List overload of firstOrDefault rather than the Iterable one.
	 */
	public static <T> T firstOrNull(final List<T> items) {
		return firstOrDefault(items, (T) null);
	}

	/**
	 * The default is returned only for a null or empty list; a null first element is returned as
	 * null.
	 */
	public static <T> T firstOrDefault(final List<T> items, final T def) {
		if (items == null || items.size() == 0)
			return def;

		return items.get(0);
	}

	public static <T> T lastOrNull(final List<T> items) {
		return lastOrDefault(items, (T) null);
	}

	/**
	 * Same rule as firstOrDefault: def replaces only a missing element, never a null one.
	 */
	public static <T> T lastOrDefault(final List<T> items, final T def) {
		if (items == null)
			return def;

		int size = items.size();
		if (size == 0)
			return def;

		return items.get(size - 1);
	}

	public static <T> T firstOrNull(final T[] array) {
		if (array == null || array.length == 0)
			return null;

		return array[0];
	}

	public static <T> T lastOrNull(final T[] array) {
		if (array == null || array.length == 0)
			return null;

		return array[array.length - 1];
	}

	public static <T> boolean isEmptyArray(T[] items) {
		return items == null || items.length == 0;
	}

	public static boolean isEmptyList(final List<?> list) {
		return list == null ? true : list.isEmpty();
	}

	public static boolean isEmptyCollection(final Collection<?> collection) {
		return collection == null ? true : collection.isEmpty();
	}

	/**
	 * True for zero arguments and when every collection is null or empty; it stops at the first
	 * non-empty collection.
	 */
	public static boolean allEmpty(final Collection<?>... collections) {
		boolean result = true;
		for (Collection<?> col : collections) {
			if (isNotEmptyCollection(col))
				return false;
		}
		return result;
	}

	public static <TView extends View> TView findView(final Dialog dialog, final int resourceId) {
		@SuppressWarnings("unchecked")
		TView v = (TView) dialog.findViewById(resourceId);
		return v;
	}

	public static <TView extends View> TView findView(final View view, final int resourceId) {
		@SuppressWarnings("unchecked")
		TView v = (TView) view.findViewById(resourceId);
		return v;
	}

	@SuppressWarnings("unchecked")
	public static <TView extends View> TView findView(final Activity activity, final int resourceId) {
		TView v = (TView) activity.findViewById(resourceId);
		return v;
	}

	/**
	 * Looks in the fragment's own view when it exists. Before the view is created or after it is
	 * destroyed, getView returns null and the search falls back to the whole activity, which then
	 * must be non-null.
	 */
	@SuppressWarnings("unchecked")
	public static <TView extends View> TView findView(final Fragment fragment, final int resourceId) {
		View view = fragment.getView();
		if (view != null)
			return (TView) view.findViewById(resourceId);

		Activity activity = fragment.getActivity();
		return (TView) activity.findViewById(resourceId);
	}

	public static <T> T getAt(final T[] array, final int index) {
		return array[index];
	}

	public static <T> T getAt(final List<T> list, final int index) {
		return list.get(index);
	}

	/**
	 * A null array or an index at or past the end gives the fallback; a negative index still
	 * reaches the array access.
	 */
	public static <T> T getOrDefault(final T[] array, final int index, final T fallback) {
		if (array == null)
			return fallback;

		if (index >= array.length)
			return fallback;

		return array[index];
	}

	/**
	 * String.format uses the default locale, which affects how numbers are formatted.
	 */
	@Deprecated
	public static String formatString(String format, Object... params) {
		return String.format(format, params);
	}

	/**
	 * The list and array sizes must match exactly, otherwise a RuntimeException reports both
	 * sizes; elements are copied by index.
	 */
	public static <T> void copyListToArray(List<T> list, T[] array) {
		if (list.size() != array.length)
			throw new RuntimeException(formatString("Source: %s, target: %s", list.size(), array.length));

		for (int i = 0; i < array.length; i++) {
			array[i] = list.get(i);
		}
	}

	/**
	 * cls is the component type of the array to create, not the array type. A mismatched element
	 * raises ArrayStoreException during the copy.
	 */
	public static <T> T[] toTypedArray(List<T> list, Class<?> cls) {
		@SuppressWarnings("unchecked")
		T[] newArray = (T[]) Array.newInstance(cls, list.size());
		copyListToArray(list, newArray);
		return newArray;
	}

	public static <K, V> WeakHashMap<K, V> newWeakHashMap() {
		return new WeakHashMap<K, V>();
	}

	public static <K, V> BiMap<K, V> newBiMap() {
		return new BiMap<K, V>();
	}

	/**
	 * Unlike anyMatch, this does not stop early: the non-short-circuit & means cnv runs for every
	 * item. An empty collection gives true.
	 */
	public static <T> boolean allMatch(Collection<T> items, Converter<T, Boolean> cnv) {
		boolean result = true;
		for (T item : items) {
			boolean isOk = cnv.convert(item);
			result = result & isOk;
		}

		return result;
	}

	/**
	 * Stops at the first match; an empty collection gives false.
	 */
	public static <T> boolean anyMatch(Collection<T> items, Converter<T, Boolean> checker) {
		for (T item : items) {
			boolean isOk = checker.convert(item);
			if (isOk)
				return true;
		}

		return false;
	}

	public static <T> void forEachItem(Collection<T> items, Printer<T> printer) {
		if (items == null)
			return;

		for (T item : items) {
			printer.print(item);
		}
	}

	public static boolean isEmptyString(String input) {
		return input == null || input.length() == 0;
	}

	public static boolean isEmpty(CharSequence input) {
		return input == null || input.length() == 0;
	}

	public static boolean isNotEmptyMap(Map<?, ?> map) {
		return !isEmptyMap(map);
	}

	public static boolean isEmptyMap(Map<?, ?> map) {
		return map == null || map.size() == 0;
	}

	public static int indexOfChar(CharSequence chars, char ch) {
		return indexOfChar(chars, ch, 0);
	}

	/**
	 * Linear scan starting at from; a from at or past the length returns -1 at once.
	 */
	public static int indexOfChar(CharSequence chars, char ch, int from) {
		int length = chars.length();
		for (int i = from; i < length; i++) {
			if (chars.charAt(i) == ch) {
				return i;
			}
		}

		return -1;
	}

	public static String identity(String value) {
		return value;
	}

	public static boolean removeFile(File file) {
		return getFileService().removeFile(file);
	}

	public static boolean removeDirectory(File dir) {
		return getFileService().removeDirectory(dir);
	}

	/**
	 * Resolved from ContextHolder on every call rather than cached in a field.
	 */
	private static FileService getFileService() {
		return ContextHolder.get(FileService.class);
	}

	public static String randomUuid() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Arrays.asList is backed by the array, so reversing the list reverses the array in place.
	 */
	public static <T> void reverseArray(T[] array) {
		if (array == null)
			return;

		List<T> list = CommonUtils.asListOrEmpty(array);
		Collections.reverse(list);
	}

	public static void reverseList(List<?> array) {
		if (array == null)
			return;

		Collections.reverse(array);
	}

	public static void waitOn(Object obj) {
		try {
			obj.wait();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The lengthOf and sizeOf overloads treat null as length or size 0, which lets loops run zero
	 * times on null input.
	 */
	public static int lengthOf(Object[] array) {
		return (array == null) ? 0 : array.length;
	}

	public static int lengthOf(byte[] array) {
		return (array == null) ? 0 : array.length;
	}

	public static int sizeOf(Collection<?> list) {
		return (list == null) ? 0 : list.size();
	}

	public static boolean isEmptyBuilder(final StringBuilder builder) {
		return builder == null || builder.length() == 0;
	}

	public static ActivityEventSubscriber newEventBus() {
		return new ActivityEventSubscriber();
	}

	public static boolean isNotEmptyList(List<?> list) {
		return !isEmptyList(list);
	}

	public static boolean isNotEmptyCollection(final Collection<?> collection) {
		return !isEmptyCollection(collection);
	}

	public static <T> boolean isNotEmptyArray(final T[] items) {
		return !isEmptyArray(items);
	}

	public static boolean isNotEmptyString(String input) {
		return !isEmptyString(input);
	}

	public static boolean isNotEmpty(CharSequence sequence) {
		return !isEmpty(sequence);
	}

	public static boolean isNotEmptyBuilder(StringBuilder builder) {
		return !isEmptyBuilder(builder);
	}

	/**
	 * Unchecked cast. A wrong target type is not detected here and only fails with
	 * ClassCastException where the value is later used as that type.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T cast(Object obj) {
		return (T) obj;
	}

	public static <T> boolean notEqual(T t1, T t2) {
		return !areEqual(t1, t2);
	}

	/**
	 * Skips null entries and only calls setVisibility when the value differs, so views already
	 * GONE see no call.
	 */
	public static void hideViews(View... views) {
		for (View v : views) {
			if (v == null)
				continue;

			setVisibilityIfChanged(v, View.GONE);
		}
	}

	public static void showViews(View... views) {
		for (View v : views) {
			if (v == null)
				continue;

			setVisibilityIfChanged(v, View.VISIBLE);
		}
	}

	public static void setVisibilityIfChanged(View v, int value) {
		if (v.getVisibility() != value) {
			v.setVisibility(value);
		}
	}

	public static void setVisibility(int value, View... views) {
		for (View v : views) {
			if (v == null)
				continue;

			if (v.getVisibility() != value) {
				v.setVisibility(value);
			}
		}
	}

	/**
	 * Unlike hideViews and showViews, this sets INVISIBLE even when the view already has that
	 * visibility.
	 */
	public static void invisibleViews(View... views) {
		for (View v : views) {
			if (v == null)
				continue;

			v.setVisibility(View.INVISIBLE);
		}
	}

	public static int lengthOf(CharSequence chars) {
		return chars == null ? 0 : chars.length();
	}

	/**
	 * Index 0 means the last element. Example: size 4 and index 1 give end = 4 - 1 - 1 = 2, the
	 * second-to-last item.
	 */
	public static <T> T getFromEnd(List<T> items, int index) {
		int size = items.size();
		int end = size - index - 1;
		return items.get(end);
	}

	public static <T> T getFromEnd(T[] items, int index) {
		int size = items.length;
		int end = size - index - 1;
		return items[end];
	}

	@SuppressWarnings("unchecked")
	public static <T> Iterable<T> iterableOf(Iterator<?> iterator) {
		return new IteratorIterable(iterator);
	}

	/**
	 * Wraps the Enumeration in an EnumerationIterator and reuses the Iterator overload; the cast
	 * only adjusts the generic type.
	 */
	@SuppressWarnings("unchecked")
	public static <T> Iterable<T> iterableOf(Enumeration<T> enumeration) {
		return (Iterable<T>) iterableOf(new EnumerationIterator<T>(enumeration));
	}

	@SuppressWarnings("unchecked")
	public static <T> Iterable<T> iterableOf(T[] items) {
		return (Iterable<T>) iterableOf(new ArrayIterator<T>(items));
	}

	/**
	 * Drains the enumeration into a new list, so it can only be read once this way.
	 */
	public static <T> List<T> toList(Enumeration<T> enumeration) {
		List<T> items = newArrayList();
		while (enumeration.hasMoreElements()) {
			items.add(enumeration.nextElement());
		}
		return items;
	}

	@SuppressWarnings("rawtypes")
	public static <T> Iterable<T> iterableOf(List<T> from) {
		ListCursor<T> cursor = new ListCursor<T>(from);
		return new ListIterable<T>(cursor);
	}

	public static String getTextOrNull(final TextView control) {
		CharSequence seq = control.getText();
		return seq == null ? null : seq.toString();
	}

	/**
	 * Every view must be a CompoundButton; any other view makes the cast throw ClassCastException.
	 */
	public static void setOnCheckedChangeListeners(CompoundButton.OnCheckedChangeListener listener, View... views) {
		for (View v : views) {
			CompoundButton button = (CompoundButton) v;
			button.setOnCheckedChangeListener(listener);
		}
	}

	public static void setOnClickListeners(View.OnClickListener listener, View... views) {
		for (View v : views) {
			v.setOnClickListener(listener);
		}
	}

	public static void setOnClickListeners(View.OnClickListener listener, Collection<? extends View> views) {
		for (View v : views) {
			v.setOnClickListener(listener);
		}
	}

	public static void setOnLongClickListeners(View.OnLongClickListener listener, View... views) {
		for (View v : views) {
			v.setOnLongClickListener(listener);
		}
	}

	public static void setOnLongClickListeners(View.OnLongClickListener listener, List<? extends View> views) {
		for (View v : views) {
			v.setOnLongClickListener(listener);
		}
	}

	public static String newUuid() {
		return UUID.randomUUID().toString();
	}

	public static CountDownLatch newLatch() {
		return new CountDownLatch(1);
	}

	public static String toLowerCase2(String str) {
		return StringUtils.toLowerCase(str);
	}

	public static String toUpperCase(String str) {
		return StringUtils.toUpperCase(str);
	}

	/**
	 * Each element is lowercased through StringUtils into a new list; the input list is left as it
	 * was.
	 */
	public static List<String> toLowerCaseList(List<String> listOfStrings) {
		List<String> lowercase = newArrayList();
		for (String s : listOfStrings) {
			s = StringUtils.toLowerCase(s);
			lowercase.add(s);
		}
		return lowercase;
	}

	public static List<String> toUpperCaseList(List<String> listOfStrings) {
		List<String> lowercase = newArrayList();
		for (String s : listOfStrings) {
			s = StringUtils.toUpperCase(s);
			lowercase.add(s);
		}
		return lowercase;
	}

	public static boolean equalsIgnoreCase(String str1, String str2) {
		return StringUtils.equalsIgnoreCase(str1, str2);
	}

	/**
	 * Sorts in place; Collections.sort is stable, so equal elements keep their order.
	 */
	public static <T> void sortList(List<T> list, Comparator<? super T> comparator) {
		Collections.sort(list, comparator);
	}

	public static <T> void sortArray(T[] array, Comparator<? super T> comparator) {
		Arrays.sort(array, comparator);
	}

	public static boolean isNotEmptyBytes(byte[] bytes) {
		return !isEmptyBytes(bytes);
	}

	public static boolean isEmptyBytes(byte[] bytes) {
		return bytes == null || bytes.length == 0;
	}

	public static boolean arraysEqual(boolean[] bytes1, boolean[] bytes2) {
		return Arrays.equals(bytes1, bytes2);
	}

	public static boolean arraysEqual(double[] bytes1, double[] bytes2) {
		return Arrays.equals(bytes1, bytes2);
	}

	public static boolean arraysEqual(float[] bytes1, float[] bytes2) {
		return Arrays.equals(bytes1, bytes2);
	}

	public static boolean arraysEqual(long[] bytes1, long[] bytes2) {
		return Arrays.equals(bytes1, bytes2);
	}

	public static boolean arraysEqual(int[] bytes1, int[] bytes2) {
		return Arrays.equals(bytes1, bytes2);
	}

	public static boolean arraysEqual(char[] bytes1, char[] bytes2) {
		return Arrays.equals(bytes1, bytes2);
	}

	public static boolean arraysEqual(short[] bytes1, short[] bytes2) {
		return Arrays.equals(bytes1, bytes2);
	}

	public static boolean arraysEqual(byte[] bytes1, byte[] bytes2) {
		return Arrays.equals(bytes1, bytes2);
	}

	public static boolean arraysEqual(Object[] bytes1, Object[] bytes2) {
		return Arrays.equals(bytes1, bytes2);
	}

	public static byte[] toByteArray(BigInteger value) {
		return value == null ? null : value.toByteArray();
	}

	/**
	 * items must be non-null; an empty collection yields null.
	 */
	public static <T> T firstOrNull(Collection<T> items) {
		Iterator<T> iterator = items.iterator();
		return (iterator.hasNext() ? iterator.next() : null);
	}

	/**
	 * LinkMovementMethod makes URL spans in the text clickable and lets the text view handle link
	 * navigation.
	 */
	public static void enableLinkMovement(TextView... views) {
		for (TextView v : views) {
			v.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	public static <T> ArrayList<T> toArrayList(List<T> list) {
		// An ArrayList input is returned as the same instance, so changes to the result affect the
		// caller's list; other list types are copied.
		if (list instanceof ArrayList)
			return (ArrayList<T>) list;

		return new ArrayList<T>(list);
	}

	/**
	 * Elements are cast unchecked, so a wrongly typed element only fails when read as T. A null
	 * iterator gives an empty mutable list.
	 */
	public static <T> List<T> toList(Iterator<?> values) {
		List<T> result = newArrayList();
		if (values == null)
			return result;

		while (values.hasNext()) {
			@SuppressWarnings("unchecked")
			T item = (T) values.next();
			result.add(item);
		}
		return result;
	}

	/**
	 * The separator is written only when the builder already holds text. Example: appending "a"
	 * then "b" with ", " to an empty builder gives "a, b".
	 */
	public static void appendWithSeparator(StringBuilder builder, String text, String separator) {
		if (builder.length() != 0) {
			builder.append(separator);
		}
		builder.append(text);
	}

	public static <Key, T> KeyedMap<Key, T> toKeyedMap(List<T> items, Converter<T, Key> getKey) {
		KeyedMap<Key, T> result = new KeyedMap<Key, T>();
		if (null == items)
			return result;

		for (T item : items) {
			Key key = getKey.convert(item);
			result.put(key, item);
		}
		return result;
	}

	public static <Key, T> KeyedMap<Key, T> newKeyedMap() {
		return new KeyedMap<Key, T>();
	}

	/**
	 * Matches the "Stub!" message thrown by the Android SDK stub classes when platform code runs
	 * outside a device, such as in plain JVM tests.
	 */
	public static boolean isStub(RuntimeException e) {
		String msg = e.getMessage();
		return CommonUtils.areEqual(msg, "Stub!");
	}

	/**
	 * Seeds the maximum with the first element and its value, then scans every element, including
	 * the first, comparing each value against the current maximum. An empty or null collection
	 * returns null.
	 */
	public static <T, P extends Number & Comparable> T maxBy(Collection<T> sources, Converter<T, P> fieldGetter) {
		T maxObject = null;
		if (CommonUtils.isEmptyCollection(sources))
			return maxObject;

		maxObject = CommonUtils.firstOrNull(sources);

		Number maxValue = fieldGetter.convert(maxObject);

		for (T source : sources) {
			Number value = fieldGetter.convert(source);

			Comparable comparable = (Comparable) value;
			int comp = comparable.compareTo(maxValue);
			if (comp == 1) {
				maxValue = value;
				maxObject = source;
			}
		}
		return maxObject;
	}

	/**
	 * Only a strictly greater element replaces the current one, so among equal maxima the earliest
	 * in iteration order wins.
	 */
	public static <T> T maxWith(Collection<T> sources, Comparator<T> comparer) {
		T maxObject = null;
		if (CommonUtils.isEmptyCollection(sources))
			return maxObject;

		maxObject = CommonUtils.firstOrNull(sources);

		for (T source : sources) {
			int comp = comparer.compare(source, maxObject);
			if (comp > 0) {
				maxObject = source;
			}
		}
		return maxObject;
	}

	/**
	 * compare(min, source) > 0 means source is strictly smaller, so ties also keep the earliest
	 * element.
	 */
	public static <T> T minWith(Collection<T> sources, Comparator<T> comparer) {
		T minObject = null;
		if (CommonUtils.isEmptyCollection(sources))
			return minObject;

		minObject = CommonUtils.firstOrNull(sources);

		for (T source : sources) {
			int comp = comparer.compare(minObject, source);
			if (comp > 0) {
				minObject = source;
			}
		}
		return minObject;
	}

	public static <T> T firstOrNull(Iterable<T> sources) {
		return firstOrDefault(sources, (T) null);
	}

	/**
	 * The default is replaced only when the iterable yields an element, even a null one.
	 */
	public static <T> T firstOrDefault(final Iterable<T> sources, final T def) {
		T first = def;
		if (sources == null)
			return first;

		Iterator<T> iter = sources.iterator();
		if (iter.hasNext()) {
			first = iter.next();
		}
		return first;
	}

	/**
	 * Returns without formatting anything when Track reports "SystemOut" as disabled.
	 */
	public static void logToStdout(String format, Object... values) {
		if (Track.isDisabled("SystemOut"))
			return;

		String msg = formatString(format, values);
		System.out.println(msg);
	}

	/**
	 * With no values the format string is still run through String.format, so a literal % in it
	 * must be written as %%.
	 */
	public static void appendLine(StringBuilder builder, String format, Object... values) {
		String line = formatString(format, values);
		builder.append(line);
		builder.append("\n");
	}

	public static void logIntent(Intent intent) {
		String dump = describeIntent(intent);
		logToStdout("%s", dump);
	}

	/**
	 * Builds a multi-line text dump of the intent's fields and extras and of the activities that
	 * could handle it; a null intent gives an empty string.
	 */
	public static String describeIntent(Intent intent) {

		StringBuilder buffer = new StringBuilder();

		if (intent == null)
			return buffer.toString();

		appendLine(buffer, "getAction = %s", intent.getAction());

		if (intent.getCategories() != null) {
			appendLine(buffer, "getCategories = %s", StringUtils.join(intent.getCategories(), ", "));
		}

		appendLine(buffer, "getData = %s", intent.getData());
		appendLine(buffer, "getFlags = %s", intent.getFlags());
		appendLine(buffer, "getScheme = %s", intent.getScheme());
		appendLine(buffer, "getType = %s", intent.getType());
		appendLine(buffer, "getPackage = %s", intent.getPackage());

		{
			appendLine(buffer, "getExtras");
			Bundle extras = intent.getExtras();
			if (extras != null) {
				for (String key : extras.keySet()) {
					Object value = extras.get(key);
					appendLine(buffer, "  %s = %s", key, value);
				}
			}
		}

		{
			// Works on a copy with the component cleared, so the caller's intent is untouched and
			// resolution goes by action, data, type and categories. An explicit component would
			// otherwise narrow the query to that one target.
			Intent query = new Intent(intent);
			query.setComponent(null);
			PackageManager manager = getPackageManager2();
			List<ResolveInfo> infos = manager.queryIntentActivities(query, 0);

			appendLine(buffer, "queryIntentActivities()");
			for (ResolveInfo info : infos) {
				appendLine(buffer, "  preferredOrder = %s", info.preferredOrder);
				if (info.activityInfo != null) {
					appendLine(buffer, "  activityInfo.name = %s", info.activityInfo.name);
					appendLine(buffer, "  activityInfo.packageName = %s", info.activityInfo.packageName);
					appendLine(buffer, "  activityInfo.processName = %s", info.activityInfo.processName);
				}
				if (info.serviceInfo != null) {
					appendLine(buffer, "  serviceInfo.name = %s", info.serviceInfo.name);
					appendLine(buffer, "  serviceInfo.packageName = %s", info.serviceInfo.packageName);
					appendLine(buffer, "  serviceInfo.processName = %s", info.serviceInfo.processName);
				}
				appendLine(buffer, "  --");
			}
		}
		return buffer.toString();
	}

	/**
	 * Starts from the application context, not an Activity, so Android requires
	 * FLAG_ACTIVITY_NEW_TASK to launch the activity in a task.
	 */
	public static void startActivity(Class<? extends Activity> activityClass, Bundle params) {
		Context context = getAppContext();
		Intent intent = new Intent(context, activityClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(params);

		context.startActivity(intent);
	}

	public static void startActivity(Context from, Class<? extends Activity> activityClass) {
		Intent intent = new Intent(from, activityClass);
		from.startActivity(intent);
	}

	/**
	 * Delegates with an empty Bundle so the four-argument overload always has extras to copy.
	 */
	public static void startActivityForResult(Activity activity, Class<? extends Activity> activityClass, int requestCode) {
		startActivityForResult(activity, activityClass, requestCode, new Bundle());
	}

	public static void startActivityForResult(Activity activity, Class<? extends Activity> activityClass, int requestCode, Bundle params) {
		Intent intent = new Intent(activity, activityClass);
		intent.putExtras(params);

		activity.startActivityForResult(intent, requestCode);
	}

	public static void startActivity(Context context, Class<? extends Activity> activityClass, Bundle params) {
		Intent intent = new Intent(context, activityClass);
		intent.putExtras(params);

		context.startActivity(intent);
	}

	/**
	 * Same as startActivityForResult without extras, with no Bundle attached.
	 */
	public static void startActivityForResult2(Activity activity, Class<? extends Activity> activityClass, int requestCode) {
		Intent intent = new Intent(activity, activityClass);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * Lazy lookup that is not synchronized, so concurrent first calls may each query
	 * ContextHolder; both end with a value from the same source.
	 */
	public static EventHub getService() {
		if (service == null) {
			service = ContextHolder.get(EventHub.class);
		}
		return service;
	}

	/**
	 * Goes through the EventHub's own get(cls), so it depends on getService() returning a non-null
	 * hub.
	 */
	public static <T> T getService(Class<T> cls) {
		return getService().get(cls);
	}

	public static File toFile(String path) {
		return (path == null) ? null : new File(path);
	}

	/**
	 * item1 is saved before index1 is overwritten. Example: [a, b, c] with indexes 0 and 2 becomes
	 * [c, b, a].
	 */
	public static <T> void swap(List<T> items, int index1, int index2) {
		T item1 = items.get(index1);
		items.set(index1, items.get(index2));
		items.set(index2, item1);
	}

	public static String concat(String part1, String part2) {
		return part1 + part2;
	}

	/**
	 * Drops as many trailing characters as suffix has, without checking that str ends with it.
	 * Example: ("report.txt", ".txt") gives "report". A suffix longer than str throws.
	 */
	public static String removeSuffix(String str, String suffix) {
		return str.substring(0, str.length() - suffix.length());
	}

	/**
	 * Returns the same list that createStringList builds, viewed as List<Object>.
	 */
	public static List<Object> createObjectList(int count) {
		return cast(createStringList(count));
	}

	/**
	 * Produces "String # 0", "String # 1" and so on, up to count - 1; a count of 0 or less gives
	 * an empty list.
	 */
	public static List<String> createStringList(int count) {
		List<String> list = CommonUtils.newArrayList();
		for (int i = 0; i < count; i++) {
			String str = CommonUtils.concat("String # ", i + "");
			list.add(str);
		}
		return list;
	}

	/**
	 * Returns null when the next index is past the end or the list is null. A currentIndex of -1
	 * returns the first element.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getNext(List<T> list, int currentIndex) {
		int nextIndex = currentIndex + 1;
		int size = CommonUtils.sizeOf(list);
		return nextIndex < size ? list.get(nextIndex) : null;
	}

	public static void toggle(CheckBox checkbox) {
		boolean isChecked = checkbox.isChecked();
		checkbox.setChecked(!isChecked);
	}

	public static void setEnabled(boolean enabled, View... views) {
		for (final View v : views) {
			v.setEnabled(enabled);
		}
	}

	public static void setEnabled(boolean enabled, Collection<? extends View> views) {
		for (final View v : views) {
			v.setEnabled(enabled);
		}
	}

	public static float[] scaleArray(float[] array, float factor) {
		float[] scaled = new float[array.length];
		for (int i = 0; i < array.length; i++) {
			float v = array[i];
			scaled[i] = v * factor;
		}
		return scaled;
	}

	public static void scaleArrayInPlace(float[] array, float factor) {
		for (int i = 0; i < array.length; i++) {
			array[i] *= factor;
		}
	}

	@SuppressWarnings("unchecked")
	public static <T> T getTag(View v) {
		return (v == null) ? null : (T) v.getTag();
	}

	/**
	 * Takes the visible part of v in v's own coordinates, then adds v's screen location and then
	 * also adds list's screen location to that rectangle.
	 */
	public static Rect getRelativeRect(ListView list, View v) {
		Rect rect = new Rect();
		v.getLocalVisibleRect(rect);

		int[] loc = new int[2];
		v.getLocationOnScreen(loc);

		rect.offset(loc[0], loc[1]);

		list.getLocationOnScreen(loc);
		rect.offset(loc[0], loc[1]);
		return rect;
	}

	/**
	 * getLocalVisibleRect gives the visible part relative to v's own top-left, and adding v's
	 * screen position converts it to screen coordinates. Example: v at screen (100, 200) with its
	 * top 30 px clipped has a local top of 30, so the screen top is 230.
	 */
	public static Rect getScreenRect(View v) {
		Rect rect = new Rect();
		v.getLocalVisibleRect(rect);

		int[] loc = new int[2];
		v.getLocationOnScreen(loc);

		rect.offset(loc[0], loc[1]);
		return rect;
	}

	/**
	 * Same as getScreenRect but relative to v's window instead of the whole screen.
	 */
	public static Rect getWindowRect(View v) {
		Rect rect = new Rect();
		v.getLocalVisibleRect(rect);

		int[] loc = new int[2];
		v.getLocationInWindow(loc);

		rect.offset(loc[0], loc[1]);
		return rect;
	}

	public static int[] getScreenLocation(View view) {
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		return loc;
	}

	public static int[] getWindowLocation(View view) {
		int[] loc = new int[2];
		view.getLocationInWindow(loc);
		return loc;
	}

	/**
	 * MotionEvent x and y are relative to the view, so adding the view's screen location gives
	 * screen coordinates, truncated to int. Example: view at (50, 80) with event (12.7, 3.2) gives
	 * (62, 83).
	 */
	public static int[] getEventLocation(View view, MotionEvent event) {
		int[] loc = getScreenLocation(view);
		loc[0] = (int) (loc[0] + event.getX());
		loc[1] = (int) (loc[1] + event.getY());
		return loc;
	}

	/**
	 * Uses the application context, so the slop is the scaled touch slop for the app's display
	 * density.
	 */
	public static float getTouchSlop() {
		Context context = getAppContext();
		ViewConfiguration vc = ViewConfiguration.get(context);
		float slop = vc.getScaledTouchSlop();
		return slop;
	}

	/**
	 * An explicit value set here takes precedence, because getAppContext only asks ContextHolder
	 * while the field is null.
	 */
	public static void setAppContext(Context context) {
		appContext = context;
	}

	public static Context getAppContext() {
		if (appContext == null) {
			appContext = ContextHolder.get(Context.class);
		}
		return appContext;
	}

	/**
	 * Skips work when the current translation already equals x. From Honeycomb on, setTranslationX
	 * is used; on older platforms the translation is emulated with margins and a view tag.
	 */
	public static void setTranslationXCompat(View view, float x) {
		if (getTranslationXCompat(view) != x) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				view.setTranslationX(x);
			} else {
				applyLeftTranslation(view, x);
			}
		}
	}

	public static void setTranslationYCompat(View view, float y) {
		if (getTranslationYCompat(view) != y) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				view.setTranslationY(y);
			} else {
				applyTopTranslation(view, y);
			}
		}
	}

	/**
	 * Below Honeycomb the current translation is whatever applyLeftTranslation last stored in the
	 * tag, and 0 if nothing has been stored yet.
	 */
	private static float getTranslationXCompat(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return view.getTranslationX();
		} else {
			return getTranslationXTag(view);
		}
	}

	private static float getTranslationYCompat(View view) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return view.getTranslationY();
		} else {
			return getTranslationYTag(view);
		}
	}

	/**
	 * The tag IDs come from CommonsR and are shared with applyLeftTranslation and
	 * applyTopTranslation, so reads and writes stay consistent.
	 */
	private static float getTranslationXTag(View view) {
		return CommonUtils.getTagOr(view, CommonsR.id.translationXTag, 0f);
	}

	private static float getTranslationYTag(View view) {
		return CommonUtils.getTagOr(view, CommonsR.id.translationYTag, 0f);
	}

	public static void setTag(View v, Object tag) {
		v.setTag(tag);
	}

	public static String toHex(int value) {
		return Integer.toHexString(value);
	}

	public static void showKeyboard(View control) {
		InputMethodManager mgr = getInputMethodManager();
		mgr.showSoftInput(control, InputMethodManager.SHOW_IMPLICIT);
	}

	public static void setAdjustPan(final Activity activity) {
		Window window = getWindow(activity);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	public static IBinder getWindowToken2(View control) {
		IBinder token = control.getWindowToken();
		return token;
	}

	/**
	 * Goes through the activity's window decor view; the token is null until that window is
	 * attached.
	 */
	public static IBinder getWindowToken3(final Activity activity) {
		Window window = getWindow(activity);
		return getWindowToken4(window);
	}

	public static Window getWindow(final Activity activity) {
		return activity.getWindow();
	}

	public static IBinder getWindowToken5(final Dialog dialog) {
		Window window = getWindow(dialog);
		return getWindowToken4(window);
	}

	public static Window getWindow(final Dialog dialog) {
		return dialog.getWindow();
	}

	/**
	 * The decor view carries the window's token, which input-method and popup calls need; it is
	 * null before the window is attached.
	 */
	public static IBinder getWindowToken4(Window window) {
		View decor = window.getDecorView();
		IBinder token = decor.getWindowToken();
		return token;
	}

	public static InputMethodManager getInputMethodManager() {
		// The returned service is cast from getSystemService2, which resolves it through the
		// application context.
		return (InputMethodManager) getSystemService2(Context.INPUT_METHOD_SERVICE);
	}

	/**
	 * The editor action listener is RunnableEditorListener wrapping action.
	 */
	public static void setOnEditorAction(EditText edit, Runnable action) {
		edit.setOnEditorActionListener(new RunnableEditorListener(action));
	}

	public static LayoutInflater getLayoutInflater(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater;
	}

	/**
	 * Null controls are ignored. setText is skipped only when the current text equals value under
	 * areEqual, which uses the CharSequence's own equals.
	 */
	public static void setTextIfChanged(TextView control, CharSequence value) {
		if (control == null)
			return;

		CharSequence previous = control.getText();
		if (!CommonUtils.areEqual(previous, value)) {
			control.setText(value);
		}
	}

	public static void setTextColorIfChanged(TextView control, int value) {
		if (control == null)
			return;

		ColorStateList colorStates = control.getTextColors();
		ColorStateList value2 = ColorStateList.valueOf(value);
		if (colorStates != value2) {
			control.setTextColor(value2);
		}
	}

	/**
	 * Avoids calling setChecked when nothing changes, so OnCheckedChangeListeners are not fired by
	 * a redundant call.
	 */
	public static void setCheckedIfChanged(CheckBox control, boolean value) {
		if (control == null)
			return;

		boolean isChecked = control.isChecked();
		if (isChecked != value) {
			control.setChecked(value);
		}
	}

	public static void setSelectedIfChanged(View control, boolean selected) {
		if (control == null)
			return;

		boolean previous = control.isSelected();
		if (previous != selected) {
			control.setSelected(selected);
		}
	}

	/**
	 * Result entries line up with ids by index; an ID that is not found leaves null in its slot.
	 */
	public static View[] findViews(View view, int[] ids) {
		View[] views = new View[ids.length];
		for (int i = 0; i < ids.length; i++) {
			View v = CommonUtils.findView(view, ids[i]);
			views[i] = v;
		}
		return views;
	}

	public static String toHex2(int value) {
		return Integer.toHexString(value);
	}

	public static String toHex(long value) {
		return Long.toHexString(value);
	}

	public static Rect getPadding(Drawable d) {
		Rect rect = new Rect();
		d.getPadding(rect);
		return rect;
	}

	/**
	 * Compares by reference: only the identical view object gets selected and every other view is
	 * deselected. If v is not in views, all of them end up deselected.
	 */
	public static void setSelectedOnly(View v, List<View> views) {
		for (View t : views) {
			if (t == v) {
				CommonUtils.setSelectedIfChanged(t, true);
			} else {
				CommonUtils.setSelectedIfChanged(t, false);
			}
		}
	}

	public static Drawable getDrawable3(Context context, int id) {
		return context.getResources().getDrawable(id);
	}

	public static Drawable getDrawable2(int id) {
		return getResources2().getDrawable(id);
	}

	/**
	 * Replaces the top byte of the ARGB color with alpha. Example: alpha 0x80 and color 0xFF112233
	 * give 0x80112233.
	 */
	public static int withAlpha(int alpha, int color) {
		int mask = 0xffffff;
		int color2 = color & mask;
		int value = (alpha << 24) | color2;
		return value;
	}

	/**
	 * Pre-Honeycomb translation: moves the view by the difference from the last stored offset,
	 * shifting left and right margins in opposite directions so the width stays the same. Example:
	 * stored 10 and x 25 give dx 15, leftMargin +15 and rightMargin -15. The layout params must be
	 * MarginLayoutParams, otherwise the cast throws.
	 */
	private static void applyLeftTranslation(View view, float x) {
		float translationX = CommonUtils.getTagOr(view, CommonsR.id.translationXTag, 0f);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		// The difference is truncated to int, while the tag below stores the unrounded float x.
		int dx = (int) (x - translationX);
		params.leftMargin += dx;
		params.rightMargin -= dx;
		view.setLayoutParams(params);
		view.setTag(CommonsR.id.translationXTag, x);
	}

	private static void applyTopTranslation(View view, float y) {
		float translationY = CommonUtils.getTagOr(view, CommonsR.id.translationYTag, 0f);
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		int dy = (int) (y - translationY);
		params.topMargin += dy;
		params.bottomMargin -= dy;
		view.setLayoutParams(params);
		view.setTag(CommonsR.id.translationYTag, y);
	}

	/**
	 * Returns defaultValue when the tag is absent. The unchecked cast means a tag of another type
	 * fails only where the value is used, for example when it is unboxed to float.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T getTagOr(View view, int tagId, T defaultValue) {
		Object v = view.getTag(tagId);
		return (v != null) ? (T) v : defaultValue;
	}

	/**
	 * The margin is written only for MarginLayoutParams, but setLayoutParams is always called so
	 * the view requests a new layout.
	 */
	public static void setLeftMargin(View view, int margin) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
			marginParams.leftMargin = margin;
		}
		view.setLayoutParams(params);
	}

	public static void setBackgroundColorIfNotNull(View view, int value) {
		if (view == null)
			return;

		view.setBackgroundColor(value);
	}

	/**
	 * Only acts below Honeycomb. It reaches into AbsListView's private mFastScroller and the
	 * hidden android.widget.FastScroller class by reflection to replace the thumb drawable, sets
	 * the thumb width and height to 40, and flags the bounds as changed. Any reflective failure is
	 * printed and swallowed, so the list keeps its default thumb.
	 */
	public static void setFastScrollerThumb(ListView listView, Drawable value) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			return;

		try {
			String mFastScrollerStr = "mFastScroller";
			Class<?> absListViewCls = AbsListView.class;
			Object mFastScroller = ReflectionUtils.getField(absListViewCls, listView, mFastScrollerStr);
			String fastScrollerStr = "android.widget.FastScroller";
			Class<?> fastScrollerCls = Class.forName(fastScrollerStr);
			ReflectionUtils.setField(fastScrollerCls, mFastScroller, "mThumbDrawable", value);
			ReflectionUtils.setField(fastScrollerCls, mFastScroller, "mThumbW", 40);
			ReflectionUtils.setField(fastScrollerCls, mFastScroller, "mThumbH", 40);
			ReflectionUtils.setField(fastScrollerCls, mFastScroller, "mChangedBounds", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Bitmap.getConfig can return null for some bitmaps, so ARGB_8888 is used in that case.
	 */
	public static Bitmap.Config getConfigOrDefault(Bitmap bm) {
		Bitmap.Config config = bm.getConfig();
		return (config == null ? Bitmap.Config.ARGB_8888 : config);
	}

	/**
	 * Keeps the first truncNumber elements and removes the rest one by one through a ListIterator.
	 * Example: size 5 and truncNumber 3 remove the elements at indexes 3 and 4. A null list has
	 * size 0 here and returns early.
	 */
	public static <T> void truncateList(final List<T> list, final int truncNumber) {
		int size1 = CommonUtils.sizeOf(list);
		if (size1 <= truncNumber)
			return;

		final ListIterator<T> listIterator = list.listIterator(truncNumber);
		while (listIterator.hasNext()) {
			listIterator.next();
			listIterator.remove();
		}
	}

	/**
	 * Copies into a new array whose component type comes from newType. Below Gingerbread the copy
	 * is done by hand into a reflectively created array; from Gingerbread on it goes through
	 * Arrays.copyOfRange. Either way an element that does not fit the component type raises
	 * ArrayStoreException.
	 */
	@SuppressWarnings("unchecked")
	public static <T, U> T[] copyArray(U[] original, Class<? extends T[]> newType) {
		if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
			T[] result = (T[]) Array.newInstance(newType.getComponentType(), original.length);
			for (int i = 0; i < original.length; i++)
				result[i] = (T) original[i];
			return result;
		} else {
			return Arrays.copyOfRange(original, 0, original.length, newType);
		}
	}

	/**
	 * Below Honeycomb the x position is rebuilt as the layout left plus the tag-emulated
	 * translation, matching what View.getX returns on newer platforms.
	 */
	public static float getXCompat(View view) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			float x = getTranslationXCompat(view);
			x += view.getLeft();
			return x;
		} else {
			return view.getX();
		}
	}

	/**
	 * Only applies when the SDK level is strictly above Honeycomb; on lower levels the views are
	 * left as they are.
	 */
	public static void enableSoftwareLayer(View... views) {
		for (View v : views) {
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				v.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		}
	}

	public static PackageManager getPackageManager3(Context context) {
		PackageManager manager = context.getPackageManager();
		return manager;
	}

	public static PackageManager getPackageManager2() {
		return getPackageManager3(getAppContext());
	}

	public static boolean isNext(int index1, int index2) {
		return index1 + 1 == index2;
	}

	public static NotificationManager getNotificationManager() {
		return (NotificationManager) getSystemService2(Context.NOTIFICATION_SERVICE);
	}

	public static <T> Holder<T> newHolder() {
		return new Holder<T>();
	}

	public static void finishActivity(Activity activity) {
		if (activity == null)
			return;

		activity.finish();
	}

	/**
	 * Calls remove(Object) until it returns false, dropping one occurrence per pass. Since item
	 * has type T, a List<Integer> is matched by value and not by index.
	 */
	public static <T> void removeAll(List<T> list, T item) {
		while (list.remove(item)) {
			;
		}
	}

	public static ContentResolver getContentResolver2() {
		return getAppContext().getContentResolver();
	}

	public static Resources getResources2() {
		return getAppContext().getResources();
	}

	public static int getOrientation() {
		return getResources2().getConfiguration().orientation;
	}

	public static DisplayMetrics getDisplayMetrics2() {
		return getResources2().getDisplayMetrics();
	}

	/**
	 * width is in dip: it is converted to pixels and compared with the current display width in
	 * pixels.
	 */
	@SuppressWarnings("deprecation")
	public static boolean fitsWidth(int width) {
		int width2 = TextSizes.dipToPixels(width);
		int screenWidth = getDisplayMetrics2().widthPixels;
		return screenWidth >= width2;
	}

	static public String getPackageName2() {
		return getAppContext().getPackageName();
	}

	public static String getPath(File file) {
		return (file == null) ? null : file.getPath();
	}

	/**
	 * Removes only the first case-insensitive match; the list must be non-null, as
	 * indexOfIgnoreCase requires.
	 */
	public static void removeItemIgnoreCase(List<String> list, String item) {
		int index = indexOfIgnoreCase(list, item);
		if (index == -1)
			return;

		list.remove(index);
	}

	public static boolean containsItemIgnoreCase(List<String> list, String item) {
		int index = indexOfIgnoreCase(list, item);
		return index != -1;
	}

	/**
	 * Each entry in items removes at most one matching element from list, so duplicates in list
	 * need as many matching entries in items.
	 */
	public static void removeAllItems(List<String> list, List<String> items) {
		for (String item : items) {
			removeItemIgnoreCase(list, item);
		}
	}

	public static void setInputType(EditText control, int value) {
		if (control == null)
			return;

		control.setInputType(value);
	}

	/**
	 * Renders the full printStackTrace output, causes included, into a string.
	 */
	public static String stackTraceToString(Throwable th) {
		StringWriter swriter = new StringWriter();
		PrintWriter pwriter = new PrintWriter(swriter);
		th.printStackTrace(pwriter);
		String result = swriter.toString();
		return result;
	}

	/**
	 * Clears from value1 the bits set in value2. Example: andNot(0b1011, 0b0010) gives 0b1001.
	 */
	public static int andNot(int value1, int value2) {
		return (value1 & ~value2);
	}

	public static int or(int value1, int value2) {
		return (value1 | value2);
	}

	/**
	 * Takes the monitor first, because notifyAll must be called by the thread that owns it.
	 */
	public static void notifyAllOn(Object obj) {
		synchronized (obj) {
			obj.notifyAll();
		}
	}

	public static int lengthOf(int[] array) {
		return (array == null) ? 0 : array.length;
	}

	/*
	 * This function returns the same list if it is null, empty or every object
	 * in it is a String. Otherwise it creates a copied list of the objects'
	 * string forms; 'null' items stay 'null'.
	 */
	public static List<String> toStringList(List<?> list) {
		List<String> result;
		if (CommonUtils.isEmptyList(list)) {
			result = CommonUtils.cast(list);
		} else if (CommonUtils.allStrings(list)) {
			result = CommonUtils.cast(list);
		} else {
			result = new ArrayList<String>(list.size());

			for (Object item : list) {
				String str = CommonUtils.toStringOrNull(item);
				result.add(str);
			}
		}
		return result;
	}

	/**
	 * A null element fails the instanceof test, so a list that contains null takes the copying
	 * path in toStringList.
	 */
	private static boolean allStrings(List<?> values) {
		for (Object v : values) {
			if (!(v instanceof String))
				return false;
		}
		return true;
	}

	public static String trim(String str) {
		return StringUtils.trim(str);
	}

	/**
	 * The dialog's context is unwrapped through findActivity, which throws for a context that is
	 * neither an Activity nor a ContextThemeWrapper chain leading to one.
	 */
	public static Activity getActivity(Dialog dialog) {
		Context context = dialog.getContext();
		return findActivity(context);
	}

	public static String getUrl(URLSpan span) {
		return span == null ? null : span.getURL();
	}

	/**
	 * Dispatches on the runtime type so the matching Intent.putExtra overload is chosen. The order
	 * of checks matters: String before CharSequence, Bundle before Serializable and Parcelable,
	 * and Serializable before Parcelable, so a value implementing both interfaces is stored as
	 * Serializable. A null value writes nothing; an unlisted type throws UnexpectedException.
	 */
	public static void putExtraTyped(Intent intent, String key, Object value) {
		if (value != null) {
			if (value instanceof Boolean) {
				Boolean v = (Boolean) value;
				intent.putExtra(key, v);
			} else if (value instanceof Byte) {
				Byte v = (Byte) value;
				intent.putExtra(key, v);
			} else if (value instanceof Character) {
				Character v = (Character) value;
				intent.putExtra(key, v);
			} else if (value instanceof Short) {
				Short v = (Short) value;
				intent.putExtra(key, v);
			} else if (value instanceof Integer) {
				Integer v = (Integer) value;
				intent.putExtra(key, v);
			} else if (value instanceof Long) {
				Long v = (Long) value;
				intent.putExtra(key, v);
			} else if (value instanceof Float) {
				Float v = (Float) value;
				intent.putExtra(key, v);
			} else if (value instanceof Double) {
				Double v = (Double) value;
				intent.putExtra(key, v);
			} else if (value instanceof String) {
				String v = (String) value;
				intent.putExtra(key, v);
			} else if (value instanceof CharSequence) {
				CharSequence v = (CharSequence) value;
				intent.putExtra(key, v);
			} else if (value instanceof Bundle) {
				Bundle v = (Bundle) value;
				intent.putExtra(key, v);
			} else if (value instanceof Serializable) {
				Serializable v = (Serializable) value;
				intent.putExtra(key, v);
			} else if (value instanceof Parcelable) {
				Parcelable v = (Parcelable) value;
				intent.putExtra(key, v);
			} else if (value instanceof boolean[]) {
				boolean[] v = (boolean[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof byte[]) {
				byte[] v = (byte[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof byte[]) {
				byte[] v = (byte[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof short[]) {
				short[] v = (short[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof int[]) {
				int[] v = (int[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof long[]) {
				long[] v = (long[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof float[]) {
				float[] v = (float[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof double[]) {
				double[] v = (double[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof String[]) {
				String[] v = (String[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof CharSequence[]) {
				CharSequence[] v = (CharSequence[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof Bundle[]) {
				Bundle[] v = (Bundle[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof Serializable[]) {
				Serializable[] v = (Serializable[]) value;
				intent.putExtra(key, v);
			} else if (value instanceof Parcelable[]) {
				Parcelable[] v = (Parcelable[]) value;
				intent.putExtra(key, v);
			} else {
				throw new UnexpectedException(value.getClass());
			}
		}
	}

	/**
	 * Copies each ContentValues entry through putExtraTyped. Null values are skipped, and an
	 * unsupported type aborts partway with the earlier keys already added.
	 */
	public static void putExtras(Intent intent, ContentValues values) {
		for (String key : values.keySet()) {
			Object value = values.get(key);
			CommonUtils.putExtraTyped(intent, key, value);
		}
	}

	/**
	 * Only the two activity base classes expose an activity bus; any other activity, or null,
	 * makes it throw UnexpectedException.
	 */
	public static EventBus getActivityBus2(Activity activity) {
		if (activity instanceof MyActivity) {
			MyActivity myActivity = (MyActivity) activity;
			EventBus bus = myActivity.getActivityBus();
			return bus;
		}

		if (activity instanceof MyPreferenceActivity) {
			MyPreferenceActivity myActivity = (MyPreferenceActivity) activity;
			EventBus bus = myActivity.getActivityBus();
			return bus;
		}

		throw new UnexpectedException(activity);
	}

	public static Iterable<File> iterateFiles(File folder, FileFilter filter) {
		return new FileIterable(folder, filter);
	}

	/**
	 * Breadth-first walk using folders as a FIFO queue. The filter only decides what goes into the
	 * result: every subdirectory is descended into, even one the filter rejects. The starting
	 * folder itself is never added.
	 */
	public static List<File> listFilesRecursive(File folder, FileFilter filter) {
		List<File> files = newArrayList();
		LinkedList<File> folders = newLinkedList();
		while (true) {
			List<File> folderFiles = listFiles(folder);
			for (File s : folderFiles) {
				if (filter.accept(s)) {
					files.add(s);
				}
				if (s.isDirectory()) {
					folders.add(s);
				}
			}
			if (folders.isEmpty())
				break;

			folder = folders.removeFirst();
		}
		return files;
	}

	/**
	 * setBackground exists from Jelly Bean on; older platforms use the deprecated
	 * setBackgroundDrawable.
	 */
	@SuppressWarnings("deprecation")
	public static void setBackgroundCompat(View control, Drawable d) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			control.setBackground(d);
		} else {
			control.setBackgroundDrawable(d);
		}
	}

	/**
	 * Every control receives the same Drawable instance.
	 */
	@SuppressWarnings("deprecation")
	public static void setBackgroundCompat(Drawable d, View... controls) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			for (View v : controls) {
				v.setBackground(d);
			}
		} else {
			for (View v : controls) {
				v.setBackgroundDrawable(d);
			}
		}
	}

	/**
	 * The shift leaves the low 24 bits at zero, so the alpha byte comes from alpha and RGB from
	 * color. Example: alpha 0x40 and color 0x00FF00 give 0x4000FF00.
	 */
	public static int colorWithAlpha(int alpha, int color) {
		int alphaMask = 0xFF000000;
		int other = 0x00FFFFFF;
		return (alpha << 24) & alphaMask | other & color;
	}

	/**
	 * Null and empty input both count as whitespace; the first non-whitespace character returns
	 * false.
	 */
	public static boolean isWhitespace(CharSequence str) {
		if (str == null)
			return true;

		for (int i = 0, size = str.length(); i < size; i++) {
			char c = str.charAt(i);
			if (!Character.isWhitespace(c))
				return false;
		}
		return true;
	}

	/**
	 * A span created with dip sizing is converted to pixels through Dimensions; otherwise its size
	 * is already in pixels.
	 */
	public static float getSizeInPixels(AbsoluteSizeSpan span) {
		boolean isDip = span.getDip();
		int size = span.getSize();
		return isDip ? Dimensions.dipToPx(size) : size;
	}

	public static float getTextSize(TextView v) {
		return v.getTextSize();
	}

	public static float nextRandomFloat() {
		return random.nextFloat();
	}

	public static void setContentView(Activity activity, View view) {
		activity.setContentView(view);
	}

	public static void setContentView(Activity activity, int id) {
		activity.setContentView(id);
	}

	/**
	 * Builds the view from the ViewBuilder first, then installs it.
	 */
	public static void setContentView(Activity activity, ViewBuilder view) {
		activity.setContentView(view.build());
	}

	public static void setOnClickListener(View view, View.OnClickListener listener) {
		view.setOnClickListener(listener);
	}

	public static void setOnClickListener(ViewBuilder view, View.OnClickListener listener) {
		view.setOnClickListener(listener);
	}

	public static void hideView(ViewBuilder view) {
		hideViews(view.build());
	}

	public static void showView(ViewBuilder view) {
		showViews(view.build());
	}

	public static void invisibleView(ViewBuilder view) {
		invisibleViews(view.build());
	}

	public static void append2(StringBuilder buffer, String format, Object... params) {
		buffer.append(String.format(format, params));
	}

	public static void appendLine2(StringBuilder buffer, String format, Object... params) {
		String str = String.format(format, params) + "\n";
		buffer.append(str);
	}

	/**
	 * Lists the type and name of every account that AccountManager returns to this app through the
	 * application context.
	 */
	public static String getAccountsDump() {
		AccountManager accountManager = getAccountManager();
		Account[] accounts = accountManager.getAccounts();

		StringBuilder s = new StringBuilder();
		appendLine2(s, "Accounts:");
		{
			for (Account account : accounts) {
				appendLine2(s, "  type: %s, name: %s", account.type, account.name);
			}
		}
		return s.toString();
	}

	public static AccountManager getAccountManager() {
		Context context = getAppContext();
		AccountManager accountManager = AccountManager.get(context);
		return accountManager;
	}

	/**
	 * Later items with an equal key replace earlier ones in the HashMap. Example: items a1 and a2
	 * both mapping to key k leave only a2.
	 */
	public static <Obj, Key> Map<Key, Obj> toMapBy(Iterable<Obj> source, Converter<Obj, Key> map) {
		Map<Key, Obj> result = newHashMap();

		for (Obj item : source) {
			Key key = map.convert(item);
			result.put(key, item);
		}

		return result;
	}

	/**
	 * Lazily resolved and cached in the same way as getService.
	 */
	public static NetworkService getNetworkService() {
		if (networkService == null) {
			networkService = ContextHolder.get(NetworkService.class);
		}
		return networkService;
	}

	/**
	 * Clamps the end to the list size. Example: size 10, fromIndex 8 and length 5 give subList(8,
	 * 10), two items. The result is a view backed by list.
	 */
	public static <T> List<T> subListBounded(List<T> list, int fromIndex, int length) {
		int size = CommonUtils.sizeOf(list);
		int endIndex = Math.min(size, fromIndex + length);
		return list.subList(fromIndex, endIndex);
	}

	// Caches dip to pixel conversions.
	public static int lookupCached(int value) {
		// The first call for a dip value converts it through TextSizes and stores the result;
		// later calls with the same value read the map without converting again.
		Integer cached = cache.get(value);
		if (cached == null) {
			int pixels = TextSizes.dipToPixels(value);
			cached = pixels;
			cache.put(value, cached);
		}
		return cached;
	}

	public static int lengthOf2(CharSequence text) {
		return CommonUtils.lengthOf(text);
	}

	/**
	 * A collapsed selection at the text length puts the cursor after the last character; null
	 * gives length 0.
	 */
	public static void moveCursorToEnd(Spannable span) {
		int length = CommonUtils.lengthOf(span);
		Selection.setSelection(span, length);
	}

	public static void moveCursorToEnd(EditText edit) {
		Editable text = edit.getText();
		CommonUtils.moveCursorToEnd(text);
	}

	/**
	 * For each item, scans source and removes every element whose property equals the item's
	 * property, collecting them in match order. source is modified, and an element removed for one
	 * item cannot match a later one. The cost is items times source.
	 */
	public static <T, Property> List<T> extractMatching(List<T> source, Iterable<T> items, Converter<T, Property> getter) {
		List<T> list = newArrayList();

		for (T item : items) {
			Property itemValue = getter.convert(item);

			Iterator<T> iterator = source.iterator();
			while (iterator.hasNext()) {
				T sourceItem = iterator.next();
				Property sourceValue = getter.convert(sourceItem);

				if (CommonUtils.areEqual(itemValue, sourceValue)) {
					iterator.remove();
					list.add(sourceItem);
				}
			}
		}
		return list;
	}

	/**
	 * Just forwards to weakRef2; the referent can be collected once no strong references remain.
	 */
	public static <T> WeakReference<T> weakRef(T refed) {
		return com.jalnetor.commons.utils.CommonUtils.<T> weakRef2(refed);
	}

	public static <T> WeakReference<T> weakRef2(T refed) {
		return new WeakReference<T>(refed);
	}

	/**
	 * Runs each callback in list order and skips null entries; an exception from one callback
	 * stops the rest from running.
	 */
	public static void runAll(List<Runnable> callbacks) {
		for (Runnable c : callbacks) {
			if (null != c)
				c.run();
		}
	}

	/**
	 * Prefers the host activity exposed by ActivityFragment and otherwise uses the fragment's
	 * attached activity, which is null while it is detached.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T getActivity(Fragment fragment) {
		Activity result;
		if (fragment instanceof ActivityFragment) {
			ActivityFragment act = (ActivityFragment) fragment;
			result = act.getHostActivity();
		} else {
			result = fragment.getActivity();
		}
		return (T) result;
	}

	/**
	 * Removes matches through the iterator, so the list may be changed safely during the pass, and
	 * returns the removed items in their original order.
	 */
	public static <A, B> List<A> removeAllMatching(List<A> list, B key, EqualityChecker<A, B> matcher) {
		List<A> result = CommonUtils.newArrayList();
		Iterator<A> iter = list.iterator();
		while (iter.hasNext()) {
			final A item = iter.next();
			if (matcher.matches(item, key)) {
				iter.remove();
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Removes and returns only the first match; null when nothing matches.
	 */
	public static <A, B> A removeFirstMatching(List<A> list, B key, EqualityChecker<A, B> matcher) {
		Iterator<A> iter = list.iterator();
		while (iter.hasNext()) {
			final A item = iter.next();
			if (matcher.matches(item, key)) {
				iter.remove();
				return item;
			}
		}
		return null;
	}

	public static <A, B> boolean containsMatching(List<A> list, B key, EqualityChecker<A, B> matcher) {
		for (A item : list) {
			if (matcher.matches(item, key))
				return true;
		}
		return false;
	}

	public static <A, B> A findFirstMatching(List<A> list, B key, EqualityChecker<A, B> matcher) {
		for (A item : list) {
			if (matcher.matches(item, key))
				return item;
		}
		return null;
	}

	public static <A, B> List<A> filterMatching(List<A> list, B key, EqualityChecker<A, B> matcher) {
		List<A> result = CommonUtils.newArrayList();
		for (final A item : list) {
			if (matcher.matches(item, key)) {
				result.add(item);
			}
		}
		return result;
	}

	public static void sendBroadcast2(Intent intent) {
		getAppContext().sendBroadcast(intent);
	}

	public static String getAction(Intent intent) {
		return (intent == null) ? null : intent.getAction();
	}

	/**
	 * Throws UnexpectedException for null and returns the argument otherwise, so it can be used
	 * inline in an expression.
	 */
	public static <T> T requireNotNull(T arg) {
		if (arg == null)
			throw new UnexpectedException();
		return arg;
	}

	/**
	 * A null list has size 0 and passes; the first null element found throws with its index.
	 */
	public static void requireNonNullElements(List<?> items) {
		int size = sizeOf(items);
		for (int i = 0; i < size; i++) {
			Object item = items.get(i);
			if (item == null)
				throw new UnexpectedException("Unexpected NULL element with index: " + i);
		}
	}

	public static <T> void requireNonNullElements(T[] items) {
		int size = lengthOf(items);
		for (int i = 0; i < size; i++) {
			T item = items[i];
			if (item == null)
				throw new UnexpectedException("Unexpected NULL element with index: " + i);
		}
	}

	public static void setContentView(Dialog dialog, ViewBuilder view) {
		dialog.setContentView(view.build());
	}

	public static int sizeOf(Map<?, ?> map) {
		return (map == null) ? 0 : map.size();
	}

	/**
	 * Unwraps wrapper contexts until it reaches an Activity. The Activity test must come before
	 * the ContextThemeWrapper test because Activity is itself a ContextThemeWrapper. A null
	 * context yields null. Any other context type, such as an application context, throws
	 * UnexpectedException. The LoopGuard is checked on every pass with a limit of 100.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T findActivity(Context context) {
		Activity activity;
		LoopGuard guard = new LoopGuard(100);
		while (true) {
			guard.check();
			if (context == null) {
				activity = null;
				break;
			} else if (context instanceof Activity) {
				activity = (Activity) context;
				break;
			} else if (context instanceof ContextThemeWrapper) {
				ContextThemeWrapper wrapper = (ContextThemeWrapper) context;
				context = wrapper.getBaseContext();
			} else {
				throw new UnexpectedException(context);
			}
		}
		return (T) activity;
	}

	public static PowerManager getPowerManager() {
		PowerManager result = getSystemService2(Context.POWER_SERVICE);
		return result;
	}

	@SuppressWarnings("unchecked")
	public static <T> T getSystemService2(String name) {
		T result = (T) getAppContext().getSystemService(name);
		return result;
	}

	public static ScreenState getScreenState() {
		return ContextHolder.get(ScreenState.class);
	}

	/**
	 * Requires a non-empty string; an empty one makes charAt(-1) throw.
	 */
	public static char lastChar(String str) {
		return str.charAt(str.length() - 1);
	}

	/**
	 * Snaps the list selector's ripple to its current state. The SDK check runs before the
	 * RippleDrawable instanceof test because that class only exists from Lollipop on.
	 */
	public static void jumpToRippleState(ListView list) {
		if (list == null)
			return;

		Drawable selector = list.getSelector();
		if (selector == null)
			return;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
			return;

		if (!(selector instanceof RippleDrawable))
			return;

		RippleDrawable rd = (RippleDrawable) selector;
		rd.jumpToCurrentState();
	}

	/**
	 * Folds each item into the seed in order, so the order of items changes the result. Example:
	 * no items gives 0x1234 (4660), and a single null gives 0 + 4660 * 37 = 172420.
	 */
	public static int hashCodeOf(Object... items) {
		int result = hashSeed();
		for (Object item : items) {
			result = hashCombine(result, item);
		}
		return result;
	}

	public static int hashSeed() {
		return 0x1234;
	}

	/**
	 * A null item counts as hash 0. The multiply and add wrap on int overflow.
	 */
	public static int hashCombine(int seed, Object item) {
		int hash1 = (item != null) ? item.hashCode() : 0;
		return hash1 + seed * 37;
	}

	/**
	 * Copies every key and value into a new HashMap; a null bundle gives an empty map.
	 */
	public static Map<String, Object> bundleToMap(Bundle bundle) {
		Map<String, Object> map = newHashMap();
		if (bundle == null)
			return map;

		for (String key : bundle.keySet()) {
			Object value = bundle.get(key);
			map.put(key, value);
		}
		return map;
	}

}

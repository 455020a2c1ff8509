/*
 * Stateless static helpers, layered over the inherited CommonUtils, that build, copy, filter and
 * query collections, maps, sets, strings and latches. They mostly tolerate null input by returning
 * an empty or null result instead of throwing. The property-based helpers take a Converter that
 * maps each item to a key and compare keys with areEqual, so lookup, upsert and removal share one
 * notion of equality. Most list-producing methods return a fresh ArrayList and leave the caller's
 * collection untouched, but extractMatching and extractByKeys remove matches from the input
 * through its iterator. The only fields are string and char constants, so calls need no order and
 * share no mutable state.
 */
package com.jalnetor.yura.commons.helpers;

import android.widget.TextView;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.yura.commons.entity.BaseEntity;
import com.jalnetor.yura.commons.text3.TextUtils2;
import com.elmelia.Converter;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;

/**
 * Subclasses CommonUtils so its static helpers (cast, areEqual, newArrayList, isEmptyArray and
 * others) can be called unqualified here and through this class.
 */
public class CoreUtils extends CommonUtils {

	public static final String OPEN_BRACKET = "[";
	public static final String CLOSE_BRACKET = "]";
	public static final String OPEN_PAREN = "(";
	public static final String CLOSE_PAREN = ")";

	public static final String HTTPS = "https";
	public static final String HTTP = "http";
	public static final String NULL_TEXT = "null";
	public static final String TRUE_TEXT = "true";
	public static final String FALSE_TEXT = "false";

	public static final String EMPTY = "";
	public static final String NEW_LINE = "\n";
	public static final char NEW_LINE_CHAR = '\n';
	public static final String CARRIAGE_RETURN = "\r";
	public static final String CRLF = "\r\n";
	public static final String TAB = "\t";
	public static final String INDENT = "     ";
	public static final String DOT = ".";
	public static final String COMMA = ",";
	public static final String SPACE = " ";
	public static final String COLON = ":";
	public static final String DASH = "-";
	public static final String UNDERSCORE = "_";
	public static final String ONE2 = "1";
	public static final String ZERO = "0";
	public static final String AMPERSAND = "&";
	public static final String EQUALS = "=";

	/**
	 * Returns the argument itself when it is already a List, so the result may alias the caller's
	 * collection. Any other collection is copied into a new ArrayList in its iteration order.
	 */
	public static <T> List<T> toList(Collection<T> source) {
		if (source == null)
			return null;
		if (source instanceof List)
			return cast(source);
		List<T> copy = newArrayList(source);
		return copy;
	}

	/**
	 * An empty or missing argument array counts as containing a null, so anyNull() returns true.
	 */
	public static boolean anyNull(Object... items) {
		if (isEmptyArray(items))
			return true;

		for (Object o : items)
			if (o == null)
				return true;

		return false;
	}

	public static <T extends BaseEntity> T unwrap(T entity) {
		if (entity == null)
			return null;
		return entity.unwrap();
	}

	/**
	 * Copies all but the last skipFromTail items into a new list. When the list has no more items
	 * than that, the original reference comes back unchanged, even if it is null. Example: five
	 * items with skipFromTail 2 give a copy of the first three.
	 */
	public static <T> List<T> headOf(List<T> source, int skipFromTail) {
		if (sizeOf(source) > skipFromTail)
			return newArrayList(source.subList(0, sizeOf(source) - skipFromTail));
		return source;
	}

	/**
	 * Null or empty lists and out-of-range indexes, negative ones included, yield null rather than
	 * an exception.
	 */
	public static <T> T getAt2(List<T> source, int index) {
		if (!isEmptyList(source))
			if (index >= 0 && index < source.size())
				return source.get(index);
		return null;
	}

	public static int currentTimeSeconds() {
		// Integer division drops the milliseconds, and the int cast limits the result to a signed
		// 32-bit count of seconds.
		return (int) (DateUtils.now().getTime() / 1000);
	}

	public static <T> T castTo(Object entity, Class<T> type) {
		// A null entity fails isInstance, so it yields null just like an object of another type.
		if (type.isInstance(entity))
			return cast(entity);
		return null;
	}

	public static <Base, Obj extends Base, Prop> boolean containsBy(List<Obj> objects, Prop value, Converter<Base, Prop> property) {
		return findByProperty(objects, value, property) != null;
	}

	public static <Base, Obj extends Base, Prop> List<Obj> upsertBy(List<Obj> items, Obj item, Converter<Base, Prop> property) {
		// The new item's own property is the key searched for, so the converter must accept the
		// item being inserted.
		Prop _itemValue = property.convert(item);
		int index = indexOfBy(items, _itemValue, property);
		// The input is copied before changing anything, so the caller's list is never modified. A
		// match is replaced in place; otherwise the item is appended. Example: items keyed 1, 2, 3
		// and a new item keyed 2 give a list with the new item at index 1.
		List<Obj> copy = newArrayList(items);
		if (index == -1)
			copy.add(item);
		else
			copy.set(index, item);
		return copy;
	}

	/**
	 * Counts positions in iteration order and returns the first one whose converted property
	 * equals value per areEqual. A null collection or no match gives -1, which upsertBy reads as
	 * append.
	 */
	public static <Base, Obj extends Base, Prop> int indexOfBy(Collection<Obj> items, Prop value, Converter<Base, Prop> property) {
		if (items != null) {
			int index = 0;
			for (Obj item : items) {
				Prop p = property.convert(item);
				boolean isSame = areEqual(value, p);
				if (isSame)
					return index;
				index++;
			}
		}

		return -1;
	}

	/**
	 * Keeps, in order, every item whose property differs from value. A null collection gives
	 * Collections.emptyList(), which is immutable, so callers must not add to that result.
	 */
	public static <Obj, Prop> List<Obj> removeMatching(Collection<Obj> items, Prop value, Converter<Obj, Prop> property) {
		if (items != null) {
			List<Obj> copy = new ArrayList<Obj>();
			for (Obj item : items) {
				Prop p = property.convert(item);
				boolean isSame = areEqual(value, p);
				if (!isSame)
					copy.add(item);
			}
			return copy;
		} else {
			List<Obj> copy = Collections.emptyList();
			return copy;
		}
	}

	public static <T> void reverse(T[] array) {
		// Swaps from both ends toward the middle, in place. An odd-length array leaves its middle
		// element where it is, and a null array throws.
		for (int index = 0, pos = array.length - 1; index < pos; index++, pos--) {
			T obj = array[index];
			array[index] = array[pos];
			array[pos] = obj;
		}
	}

	/**
	 * Null latches are skipped; every other latch is counted down once.
	 */
	public static void countDownAll(Collection<CountDownLatch> items) {
		if (isEmpty(items))
			return;
		for (CountDownLatch latch : items)
			if (latch != null)
				latch.countDown();
	}

	/** Ждёт, пока защёлка не будет отпущена (прерывание - тоже конец ожидания). */
	public static void await(CountDownLatch latch) {
		try {
			latch.await();
		} catch (InterruptedException e) {
			// Restoring the interrupt flag lets code further up still see the interruption after
			// this method returns normally.
			Thread.currentThread().interrupt();
		}
	}

	public static <T> T first(List<T> items) {
		return items == null || items.isEmpty() ? null : items.get(0);
	}

	public static void countDownAll(CountDownLatch... items) {
		if (isEmptyArray(items))
			return;
		for (CountDownLatch latch : items)
			if (latch != null)
				latch.countDown();
	}

	public static boolean containsAny(String text, String[] items, boolean ignoreCase) {
		if (isEmptyArray(items))
			return false;
		if (text == null)
			return false;
		// Lowercasing both the text and each needle with toLowerCase2 gives the case-insensitive
		// match.
		if (ignoreCase)
			text = toLowerCase2(text);
		for (String item : items) {
			// Needles that isEmptyString judges empty are skipped, so they cannot match every
			// text.
			if (isEmptyString(item))
				continue;
			if (ignoreCase)
				item = toLowerCase2(item);
			if (text.contains(item))
				return true;
		}

		return false;
	}

	/**
	 * Copies the source minus the positions listed in indexes; indexes outside the list are simply
	 * never hit. Each source position costs one contains lookup on indexes.
	 */
	public static <T> List<T> excludeIndexes(List<T> source, List<Integer> indexes) {
		if (isEmptyList(source) || isEmptyList(indexes)) {
			return newArrayList(source);
		}
		List<T> result = newArrayList();
		for (int i = 0; i < source.size(); i++)
			if (!indexes.contains(i))
				result.add(source.get(i));
		return result;
	}

	/**
	 * Items come back in the order of indexes, and a repeated index repeats its item. Every index
	 * must be valid for source, or get throws. Example: source [a, b, c] with indexes [2, 0, 2]
	 * gives [c, a, c].
	 */
	public static <T> List<T> pickIndexes(List<T> source, List<Integer> indexes) {
		List<T> accum = newArrayList();
		if (isEmptyList(source)) {
			return accum;
		}
		if (isEmptyList(indexes)) {
			return accum;
		}
		for (int i : indexes)
			accum.add(source.get(i));
		return accum;
	}

	public static void setTextSafe(TextView view, Object obj) {
		setText(view, toStringOrNull(obj));
	}

	/**
	 * Compares the wanted text with the view's current text through areEqual before setting it.
	 * Returns true only when setText was actually called.
	 */
	public static boolean setTextIfChanged(TextView view, Object _text) {
		String text = _text == null ? null : _text.toString();
		boolean notChanged = areEqual(view.getText(), text);
		if (notChanged)
			return false;
		view.setText(text);
		return true;
	}

	public static void debug(String format, Object... args) {
		Track.me("Dev", format, args);
	}

	public static <T extends Comparable<? super T>> void allStrings(List<T> list) {
		if (list != null)
			Collections.sort(list);
	}

	public static <T> Set<T> emptySet2() {
		return Collections.emptySet();
	}

	/**
	 * Arguments are read as consecutive pairs, and an odd count throws. Example: (a, a, b, c)
	 * compares a with a, then b with c, and returns false at the second pair.
	 */
	public static boolean allPairsEqual(Object... values) {
		if (values.length % 2 != 0)
			throw new RuntimeException();
		for (int i = 0; i < values.length; i += 2)
			if (!areEqual(values[i], values[i + 1]))
				return false;
		return true;
	}

	public static boolean containsAnyOf(String text, String... substrings) {
		if (text == null || isEmptyArray(substrings))
			return false;
		for (String substring : substrings)
			if (text.contains(substring))
				return true;
		return false;
	}

	@SafeVarargs
	public static <T> boolean containsItem(T needle, T... items) {
		if (isEmptyArray(items))
			return false;
		for (T item : items)
			if (areEqual(needle, item))
				return true;
		return false;
	}

	public static <K, V> TreeMap<K, V> newTreeMap() {
		return new TreeMap<K, V>();
	}

	public static <K, V> LinkedHashMap<K, V> newLinkedHashMap() {
		return new LinkedHashMap<K, V>();
	}

	public static <K, V> Map<K, V> copyMap2(Map<K, V> map) {
		if (map == null)
			return null;
		return copyMap(map);
	}

	@SafeVarargs
	public static <K, V> Map<K, V> mergeMaps(Map<K, V>... maps) {
		if (maps == null)
			return new HashMap<K, V>();
		Map<K, V> result = newHashMap();
		for (Map<K, V> item : maps)
			if (item != null)
				result.putAll(item);
		return result;
	}

	/**
	 * Even positions are keys and odd positions are values, cast without checks, so a wrong type
	 * surfaces only where the caller uses the result. A repeated key keeps its last value.
	 * Example: mapOf("a", 1, "b", 2) gives {a=1, b=2}.
	 */
	public static <K, V> Map<K, V> mapOf(Object... keysAndValues) {
		Map<K, V> result = newHashMap();
		if (keysAndValues.length % 2 != 0)
			throw new RuntimeException("The 'keys' and 'values' should match.");
		for (int i = 0; i < keysAndValues.length;) {
			K key = cast(keysAndValues[i++]);
			V value = cast(keysAndValues[i++]);
			result.put(key, value);
		}
		return result;
	}

	@SafeVarargs
	public static <T> Set<T> setOf2(T... items) {
		if (items == null)
			return new HashSet<T>();
		Set<T> result = newHashSet();
		for (T item : items)
			result.add(item);
		return result;
	}

	@SafeVarargs
	public static <T> Set<T> mergeToSet(Collection<? extends T>... sets) {
		if (sets == null)
			return new HashSet<T>();
		Set<T> result = newHashSet();
		for (Collection<? extends T> item : sets)
			if (item != null)
				result.addAll(item);
		return result;
	}

	public static <T> Set<T> toSet(Collection<? extends T> set) {
		if (set == null) {
			return null;
		}
		Set<T> set2 = copyToSet(set);
		return set2;
	}

	public static <T> Stack<T> newStack() {
		return new Stack<T>();
	}

	@SafeVarargs
	public static <T> Stack<T> stackOf(T... items) {
		Stack<T> result = newStack();
		if (items != null)
			result.addAll(Arrays.asList(items));
		return result;
	}

	/**
	 * A null or empty map gives the inherited emptyList(); otherwise the values are copied in the
	 * map's iteration order.
	 */
	public static <T> List<T> valuesList(Map<?, T> index) {
		if (isEmptyMap(index))
			return emptyList();
		return newArrayList(index.values());
	}

	public static String nullIfEmpty(String text) {
		return TextUtils2.nullIfEmpty(text);
	}

	public static boolean containsText(String text, CharSequence part) {
		return TextUtils2.contains(text, part);
	}

	public static <T> List<T> nullIfEmpty(List<T> files2) {
		if (isEmptyList(files2))
			return null;
		return files2;
	}

	public static <T> List<T> copyOrNull(Collection<T> ids) {
		if (ids == null)
			return null;
		return newArrayList(ids);
	}

	@SafeVarargs
	public static <T> List<T> listOfNonNull(T... args) {
		List<T> list = newArrayList();
		if (args == null)
			return list;
		for (T entity : args)
			if (entity != null)
				list.add(entity);
		return list;
	}

	public static <T> List<T> castList(Collection<?> source) {
		List<T> list = newArrayList();
		if (!isNotEmpty(source))
			return list;
		for (Object item : source)
			list.add((T) item);
		return list;
	}

	public static <T> List<T> newListWithCapacity(int size) {
		return new ArrayList<T>(size);
	}

	/**
	 * Drains the iterator, which is left exhausted afterwards.
	 */
	public static <T> List<T> toList2(Iterator<T> iterator) {
		List<T> list = newArrayList();
		if (iterator == null)
			return list;
		while (iterator.hasNext())
			list.add(iterator.next());
		return list;
	}

	@SafeVarargs
	public static <T> List<T> asListCopy(T... array) {
		if (array == null)
			return new ArrayList<T>();
		return newArrayList(asListOrEmpty(array));
	}

	@SafeVarargs
	public static <T> List<T> concatLists(Collection<? extends T>... lists) {
		if (lists == null)
			return new ArrayList<T>();
		List<T> result = newArrayList();
		for (Collection<? extends T> list : lists)
			if (list != null)
				result.addAll(list);
		return result;
	}

	/**
	 * Turns null into a new empty list instead of throwing; many helpers here rely on this to
	 * accept null input.
	 */
	public static <T> List<T> newArrayList(Collection<? extends T> list) {
		if (list == null)
			return new ArrayList<T>();
		return new ArrayList<T>(list);
	}

	public static String toSafeString(Object o) {
		return o == null ? NULL_TEXT : o.toString();
	}

	public static String toStringOrEmpty(Object o) {
		return o == null ? EMPTY : o.toString();
	}

	public static int lengthOf(Object[] items) {
		return items == null ? 0 : items.length;
	}

	public static String sizeText(Map<?, ?> map) {
		return map == null ? "null" : Integer.toString(map.size());
	}

	public static String sizeText(Collection<?> list) {
		return list == null ? "null" : Integer.toString(list.size());
	}

	@SafeVarargs
	public static <T> String sizeText(T... array) {
		return array == null ? "null" : Integer.toString(array.length);
	}

	/**
	 * Null maps, whether the array itself or an element, count as empty; only a non-empty map
	 * makes the result false.
	 */
	public static final boolean allEmpty(Map<?, ?>... maps) {
		if (maps == null)
			return true;

		for (Map<?, ?> map : maps)
			if (map != null)
				if (!map.isEmpty())
					return false;

		return true;
	}

	public static boolean anyNotEmpty(Collection<?>... colls) {
		if (colls == null)
			return true;

		for (Collection<?> coll : colls)
			if (isEmpty(coll))
				return true;

		return false;
	}

	public static final boolean isEmptyArray(JSONArray array) {
		return array == null || array.length() == 0;
	}

	public static final boolean isNotEmpty(Collection<?>... colls) {
		return !allEmpty(colls);
	}

	public static final boolean anyNotEmpty(Map<?, ?>... maps) {
		return !allEmpty(maps);
	}

	/**
	 * Two nulls count as a match, while a null on either side alone does not.
	 */
	public static final boolean startsWithSafe(String s1, String s2) {
		if (s1 == null) {
			return s2 == null;
		} else if (s2 == null) {
			return false;
		} else {
			return s1.startsWith(s2);
		}
	}

	public static boolean endsWithSafe(String s1, String s2) {
		if (s1 == null) {
			return false;
		}
		return s1.endsWith(s2);
	}

	public static boolean endsWithAny(String self, String... suffixes) {
		if (self != null && !isEmptyArray(suffixes)) {
			for (String suffix : suffixes) {
				if (self.endsWith(suffix)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds an array one element shorter via reflection and copies every element except the one
	 * at idx. idx must be a valid index of a non-empty array, otherwise an exception is thrown.
	 * Example: [a, b, c] with idx 1 gives [a, c].
	 */
	public static <T> T[] removeAt(T[] array, int idx, Class<T> cls) {
		T[] result = (T[]) Array.newInstance(cls, array.length - 1);
		for (int k = 0, j = 0; k < array.length; k++) {
			if (k == idx) {
				continue;
			}
			result[j++] = array[k];
		}
		return result;
	}

	/**
	 * Keeps the first item for each property value in place and moves every later item with an
	 * already-seen value into the result, removing it through the iterator, so items must support
	 * removal. Example: properties 1, 2, 1, 1 leave the first two items and return the third and
	 * fourth.
	 */
	public static <T, Property> List<T> extractMatching(Collection<T> items, Converter<? super T, Property> property) {
		List<T> result = newArrayList();
		if (!isEmpty(items)) {
			Set<Property> set = newHashSet();
			for (Iterator<T> i = items.iterator(); i.hasNext();) {
				T item = CoreUtils.<T> cast(i.next());
				Property p = property.convert(item);
				if (!set.add(p)) {
					result.add(item);
					i.remove();
				}
			}
		}
		return result;
	}

	/**
	 * Moves every item whose property appears in set out of items and into the result, in
	 * iteration order. The items collection must support iterator removal.
	 */
	public static <T, Property> List<T> extractByKeys(Collection<T> items, Collection<Property> set, Converter<? super T, Property> property) {
		List<T> result = newArrayList();
		if (!isEmpty(items)) {
			for (Iterator<T> i = items.iterator(); i.hasNext();) {
				T item = CoreUtils.<T> cast(i.next());
				Property p = property.convert(item);
				if (set.contains(p)) {
					result.add(item);
					i.remove();
				}
			}
		}
		return result;
	}

	// Имена, под которыми вызывающие зовут члены CommonUtils.

	public static <T> List<T> newList() {
		return newArrayList();
	}

	public static <T> Set<T> newSet() {
		return newHashSet();
	}

	public static <K, V> Map<K, V> newMap() {
		return newHashMap();
	}

	public static <T> boolean equal(T t1, T t2) {
		return areEqual(t1, t2);
	}

	public static boolean isEmptyText(String text) {
		return isEmptyString(text);
	}

	public static boolean isNullOrEmpty(String text) {
		return isEmptyString(text);
	}

	/** Значение, проверенное на null, в том типе, который ждёт вызывающий. */
	public static <T> T nonNull(Object value) {
		// The cast to T is unchecked, so a value of the wrong type fails only where the caller
		// uses it.
		return cast(requireNotNull(value));
	}

	@SafeVarargs
	public static <T> List<T> asList(T... array) {
		return asListCopy(array);
	}

	public static void setText(TextView view, CharSequence text) {
		view.setText(text);
	}

	/** Копия сущности (для кэша, который не должен делить объект с вызывающим). */
	@SuppressWarnings("unchecked")
	public static <T extends BaseEntity> T copyOf(T entity) {
		if (entity == null)
			return null;
		// The result of copy() is cast to T without a check.
		return (T) entity.copy();
	}

	/** Строка поиска для сравнения без учёта регистра и пробелов по краям. */
	public static String normalize(String text) {
		if (text == null)
			return null;
		// Trims before lowercasing, so "  Foo " becomes "foo".
		return toLowerCase2(text.trim());
	}

	public static boolean isEmpty(Collection<?> items) {
		return isEmptyCollection(items);
	}

	/** Список не пуст (имя, под которым его проверяют списки сущностей); защёлки из списка отпускаются. */
	public static boolean countDownAll(List<?> items) {
		// Counts down every CountDownLatch element and ignores other elements. Returns true
		// whenever the list is non-empty, whether or not any latch was found.
		if (isNotEmptyList(items))
			for (Object item : items)
				if (item instanceof CountDownLatch)
					((CountDownLatch) item).countDown();
		return isNotEmptyList(items);
	}
}

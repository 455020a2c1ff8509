/*
 * Compares two collections by string key. Each side is indexed by its key mapper, and items whose
 * key is absent on the other side are listed as unmatched. For keys on both sides, the indexed
 * items are compared with an equality checker, and keys whose items differ are recorded as
 * changed. The shorter overloads reuse one mapper for both sides or fall back to the equals-based
 * checker.
 */
package com.elmelia.diff;

import com.elmelia.EqualityChecker;

import java.util.HashMap;

public class Diff {

	public static final KeyMapper<String> IDENTITY_KEY = new IdentityKeyMapper();

	@SuppressWarnings("unchecked")
	public static <T> DiffResult<T, T> diff(Iterable<T> l, Iterable<T> r, KeyMapper<T> kl) throws Exception {
		return diff(l, r, kl, defaultComparator());
	}

	public static <T> DiffResult<T, T> diff(Iterable<T> l, Iterable<T> r, KeyMapper<T> k, EqualityChecker<T, T> c)
			throws Exception {
		return diff(l, r, k, k, c);
	}

	@SuppressWarnings("unchecked")
	public static <L, R> DiffResult<L, R> diff(Iterable<L> l, Iterable<R> r, KeyMapper<L> kl, KeyMapper<R> kr)
			throws Exception {
		return diff(l, r, kl, kr, defaultComparator());
	}

	/**
	 * Duplicate keys on a side add every unpartnered duplicate to the unmatched lists, while
	 * commonKeys, being a set, holds each shared key once.
	 */
	public static <L, R> DiffResult<L, R> diff(Iterable<L> l, Iterable<R> r, KeyMapper<L> kl, KeyMapper<R> kr,
			EqualityChecker<L, R> c) throws Exception {
		DiffResult<L, R> s = new DiffResult<L, R>();
		s.leftByKey = indexByKey(l, kl);
		s.rightByKey = indexByKey(r, kr);
		for (L lr : l) {
			String k = kl.toKey(lr);
			if (!s.rightByKey.containsKey(k)) {
				s.unmatchedLeft.add(lr);
			} else {
				s.commonKeys.add(k);
			}
		}
		for (R lr : r) {
			String k = kr.toKey(lr);
			if (!s.leftByKey.containsKey(k)) {
				s.unmatchedRight.add(lr);
			}
		}

		// Only the indexed pair is compared, so with duplicate keys the last item on each side is
		// the one checked.
		for (String k : s.commonKeys) {
			L lr = s.leftByKey.get(k);
			R rr = s.rightByKey.get(k);
			boolean same = c.isEqual(lr, rr);
			if (!same) {
				s.changedKeys.add(k);
			}
		}

		return s;
	}

	@SuppressWarnings("unchecked")
	public static <T> HashMap<String, T> indexByKey(Iterable<T> l, KeyMapper<T> k) {
		HashMap<String, T> s = new HashMap<String, T>();
		for (T t : l) {
			String k2 = k.toKey(t);
			s.put(k2, t);
		}
		return s;
	}

	@SuppressWarnings("unchecked")
	private static <B, A> EqualityChecker<A, B> defaultComparator() {
		return new EqualsComparator();
	}

}

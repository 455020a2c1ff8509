/*
 * Output of a diff: the items with no partner on each side, the keys found on both sides, the
 * subset whose items differ, and each side's key index.
 */
package com.elmelia.diff;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class DiffResult<L, R> {

	public ArrayList<R> unmatchedRight = new ArrayList<R>();
	public ArrayList<L> unmatchedLeft = new ArrayList<L>();
	public ArrayList<String> changedKeys = new ArrayList<String>();
	public HashMap<String, L> leftByKey = new HashMap<String, L>();
	public HashMap<String, R> rightByKey = new HashMap<String, R>();
	public Set<String> commonKeys = new HashSet<String>();

}

/*
 * Mutable holder for the names an ExpandableAdapter shows: group names in an array and child names
 * keyed by group index. Setters return this for chaining.
 */
package com.jalnetor.yura.adapters.expandable;

import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;
import java.util.Map;

public class ExpandableData {

	public String[]								groupNames;
	public Map<Integer, String[]>	childNames;

	public ExpandableData setGroups( List<String> names ) {
		return setGroups( CoreUtils.toTypedArray( names, String.class ) );
	}

	public ExpandableData setGroups( String[] names ) {
		groupNames = names;
		return this;
	}

	public ExpandableData setGroupsRes( int resId ) {
		return setGroups( ResourceHelper.getStringArray( resId ) );
	}

	public ExpandableData putChildren( int groupIndex, String[] names ) {
		// The map is created lazily and stays null until the first putChildren call; putting
		// children again for the same index replaces the earlier array.
		if( childNames == null )
			childNames = CoreUtils.newHashMap();
		childNames.put( groupIndex, names );
		return this;
	}

	public ExpandableData putChildrenRes( int groupIndex, int resId ) {
		return putChildren( groupIndex, ResourceHelper.getStringArray( resId ) );
	}
}

/*
 * Parses a JSON response into the albums found in its "set" array and the groups found in its
 * "pool" array. The constructor runs both parsers. Each parser returns an empty list when its
 * array reads as empty, so an empty response leaves neither field null.
 */
package com.jalnetor.syncforflickr.filesviewer.model.adapters;

import com.jalnetor.syncforflickr.commons.icons.PhotoIcon;
import com.jalnetor.syncforflickr.entity.types.ListType;
import com.jalnetor.syncforflickr.entity.album.PhotoSet;
import com.jalnetor.syncforflickr.groups.model.Group;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContextsResponse {
	public List<PhotoSet> sets;
	public List<Group> pools;

	public ContextsResponse(JSONObject map) {
		sets = parseSets(map);
		pools = parsePools(map);
	}

	private List<PhotoSet> parseSets(JSONObject map) {
		JSONArray lSets = DetailsParser.optSubArray(map, "set");
		if (DetailsParser.isEmpty(lSets))
			return CoreUtils.emptyList();
		List<PhotoSet> sets = CoreUtils.newList();
		for (int i = 0; i < lSets.length(); i++) {
			JSONObject infoSet = DetailsParser.getObject(lSets, i);
			// Every album here is tagged with ListType.getAllContexts.
			sets.add(new PhotoSet(infoSet, ListType.getAllContexts));
		}
		return sets;
	}

	private List<Group> parsePools(JSONObject map) {
		JSONArray lPools = DetailsParser.optSubArray(map, "pool");
		if (DetailsParser.isEmpty(lPools))
			return CoreUtils.emptyList();
		List<Group> pools = CoreUtils.newList();
		for (int i = 0; i < lPools.length(); i++) {
			JSONObject infoPool = DetailsParser.getObject(lPools, i);
			// Pools are built field by field: only the title and an icon made from the entry and
			// its id are set.
			com.jalnetor.syncforflickr.groups.model.Group group = new Group();
			group.title = DetailsParser.getString(infoPool, "title");
			group.icon = new PhotoIcon(infoPool, DetailsParser.getString(infoPool, "id"));
			pools.add(group);
		}
		return pools;
	}
}

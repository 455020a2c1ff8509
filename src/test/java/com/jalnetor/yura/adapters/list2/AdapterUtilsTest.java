package com.jalnetor.yura.adapters.list2;

import static org.junit.Assert.assertEquals;

import com.jalnetor.yura.adapters.loadcallbacks.Labeled;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdapterUtilsTest {

	static class Item implements Labeled {
		final String id;

		Item(String id) {
			this.id = id;
		}

		@Override
		public String getLabel() {
			return id;
		}
	}

	private static List<Item> items(String... ids) {
		List<Item> list = new ArrayList<Item>();
		for (String id : ids)
			list.add(new Item(id));
		return list;
	}

	private static List<String> ids(List<Item> items) {
		return AdapterUtils.nameList(items);
	}

	/** The gallery's selection is read from its live list: selecting must leave that list whole. */
	@Test
	public void selectItemsKeepsTheSourceList() {
		List<Item> shown = items("a", "b", "c");
		List<Item> selected = AdapterUtils.selectItems(shown, Arrays.asList("c", "a"));
		assertEquals(Arrays.asList("a", "c"), ids(selected));
		assertEquals(Arrays.asList("a", "b", "c"), ids(shown));
	}
}

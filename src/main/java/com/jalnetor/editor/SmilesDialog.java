/*
 * Shows a title-less two-tab smile picker over one GridView that both tabs use as content.
 * Switching tabs swaps the adapter's SmileSet through onTabChanged and redraws the grid. Tapping a
 * cell marks it in that set's selection, records the index and dismisses the dialog. After that,
 * getSelectedItem returns the item from the set that was showing.
 */
package com.jalnetor.editor;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;

import com.jalnetor.R;

public class SmilesDialog extends Dialog implements OnTabChangeListener {

	private SmileGridAdapter adapter;
	private GridHolder gridHolder = new GridHolder();
	private TabHost tabHost;
	private SmileSet currentSet;
	/**
	 * -1 means nothing was picked, as when the dialog is cancelled by a touch outside.
	 */
	private int selectedIndex = -1;

	public SmilesDialog(Context context, SmileGridAdapter adapter) {
		super(context);
		this.adapter = adapter;
	}

	public Object getSelectedItem() {
		return selectedIndex == -1 ? null : adapter.getItem(selectedIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, since a window feature cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.editor_smiles_grid);
		setCanceledOnTouchOutside(true);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Needed before adding tabs because the TabHost came from findViewById rather than a
		// TabActivity.
		tabHost.setup();
		tabHost.setOnTabChangedListener(this);
		addTab("a", EditorSmileSets.primarySmiles.thumbnailId);
		addTab("b", EditorSmileSets.secondarySmiles.thumbnailId);
		findGrid();
		bindItemClick();

		adapter.setSmileSet(EditorSmileSets.primarySmiles);
		gridHolder.grid.setAdapter(adapter);
		// Switch away and back so that onTabChanged runs for the first tab.
		tabHost.setCurrentTab(1);
		tabHost.setCurrentTab(0);
	}

	private void addTab(String tag, int thumbnailId) {
		TabHost.TabSpec tab = tabHost.newTabSpec(tag);
		tab.setContent(R.id.grid);
		Drawable icon = getTabIcon(thumbnailId);
		tab.setIndicator(null, icon);
		tabHost.addTab(tab);
	}

	private Drawable getTabIcon(int thumbnailId) {
		return getContext().getResources().getDrawable(thumbnailId);
	}

	private void bindItemClick() {
		gridHolder.grid.setOnItemClickListener(new SmilesItemClickListener(this));
	}

	/**
	 * Reached with the tapped position; currentSet is already set because the tab switch in
	 * onCreate runs onTabChanged.
	 */
	protected void onSmileSelected(int index) {
		currentSet.selection.select(index);
		selectedIndex = index;
		dismiss();
	}

	private void findGrid() {
		gridHolder.grid = (GridView) findViewById(R.id.grid);
	}

	@Override
	public void onTabChanged(String tabId) {
		if ("a".equals(tabId)) {
			currentSet = EditorSmileSets.primarySmiles;

		} else if ("b".equals(tabId)) {
			currentSet = EditorSmileSets.secondarySmiles;

		}
		adapter.setSmileSet(currentSet);
		adapter.notifyDataSetChanged();
	}
}

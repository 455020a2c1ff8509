/*
 * Finds or adds the search action in an options menu and exposes its item and SearchView. If the
 * menu already has action_search, both are taken from it unchanged. Otherwise the action_search
 * menu is inflated first, and only that newly created view gets the platform's search-go string as
 * its query hint.
 */
package com.jalnetor.syncforflickr.loaders.params;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.jalnetor.syncforflickr.R;
import com.jalnetor.yura.commons.ResourceHelper;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.MenuUtils;

public class SearchMenu {

	public final MenuItem searchItem;
	public final SearchView searchView;

	public SearchMenu(AppCompatActivity activity, Menu menu, MenuInflater inflater) {
		MenuItem x = MenuUtils.findMenuItem(menu, R.id.action_search);
		if (x != null) {
			searchItem = x;
			searchView = (SearchView) CoreUtils.cast(searchItem.getActionView());
		} else {
			inflater.inflate(R.menu.action_search, menu);
			searchItem = MenuUtils.findMenuItem(menu, R.id.action_search);
			searchView = (SearchView) CoreUtils.cast(searchItem.getActionView());
			searchView.setQueryHint(ResourceHelper.getString(android.R.string.search_go));
		}
	}

}

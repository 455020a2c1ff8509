/*
 * Maps each page of the main screen to a fixed integer code and creates the fragment that shows
 * it. Code lookups scan a lazily cached list of values(). A second cached list drops login and
 * serverTrash to give the pages listed in the drawer, and its positions drive indexOfPage and
 * pageAt. createFragment picks a fragment class per constant and passes the extra only to login.
 * parsePage turns a stored constant name back into a page.
 */
package com.jalnetor.syncforflickr.commons.entity.enums;

import android.support.v4.app.Fragment;
import android.widget.AdapterView;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.commons.fragments.main.AboutFragment;
import com.jalnetor.syncforflickr.commons.fragments.main.AutoImportFragment;
import com.jalnetor.syncforflickr.commons.fragments.main.SettingsFragment;
import com.jalnetor.syncforflickr.entity.types.SourceType;
import com.jalnetor.syncforflickr.extractors.AppState;
import com.jalnetor.syncforflickr.ui.ItemsFragment;
import com.jalnetor.syncforflickr.galleries.fragments.GalleryFragment;
import com.jalnetor.syncforflickr.groups.reply.GroupDiscussionsFragment;
import com.jalnetor.syncforflickr.listing.SyncListFragment;
import com.jalnetor.syncforflickr.photostream.fragments.InterestingFragment;
import com.jalnetor.syncforflickr.photostream.fragments.PhotostreamFragment;
import com.jalnetor.syncforflickr.photostream.fragments.TrashFragment;
import com.jalnetor.syncforflickr.users.fragment.UserContactsFragment;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.BooleanUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;

import java.util.List;

public enum FragmentPage {
	/**
	 * Codes do not follow declaration order: contacts is declared fourth (ordinal 3) but has code
	 * 12, and groups has ordinal 4 but code 3, so ordinal() cannot stand in for getCode().
	 */
	login(0), interesting(1), myPhotos(2), contacts(12), groups(3), galleries(4), folderMapping(5), statusLog(6), settings(
			7), localTrash(8), serverTrash(9), helpAndFeedback(10), nothing(11);

	/**
	 * folderMapping has code 5 and sits at index 5 of the selectable list.
	 */
	public static final FragmentPage DEFAULT_PAGE = folderMapping;

	/**
	 * Filled on first use by getPages and not rebuilt afterwards.
	 */
	private static List<FragmentPage> pageCache;

	private final int code;

	FragmentPage(int aCode) {
		code = aCode;
	}

	public int getCode() {
		return code;
	}

	/**
	 * Linear scan that returns null for a code no constant carries, such as 13 or -1; fromCode(12)
	 * returns contacts.
	 */
	public static FragmentPage fromCode(int aCode) {
		for (FragmentPage i : getPages())
			if (i.getCode() == aCode)
				return i;
		return null;
	}

	// Row of the page in the drawer, which lists the selectable pages (-1: not listed)
	public static int indexOfPage(FragmentPage aPage) {
		// For example, folderMapping gives 5, interesting gives 0, and login or serverTrash give
		// -1.
		return getSelectablePages().indexOf(aPage);
	}

	// Without a selected position the page comes from the selectable list, otherwise 0 and 1 mean the trash pages
	public static FragmentPage pageAt(int iIndex, int iSelectedPosition) {
		// pageAt(0, INVALID_POSITION) returns interesting. With selection 1 the index is ignored
		// and serverTrash is returned. A selection of 2 or more falls back to the index, as if
		// nothing were selected.
		return iSelectedPosition == AdapterView.INVALID_POSITION ? getSelectablePages().get(iIndex)
				: iSelectedPosition == 0 ? localTrash : iSelectedPosition == 1 ? serverTrash
						: getSelectablePages().get(iIndex);
	}

	public static Fragment createFragment(FragmentPage aItem, Object aExtra) {
		if (aItem == login) {
			// aExtra must be a Boolean or null; any other type throws ClassCastException at this
			// cast.
			boolean isActiveAccount = BooleanUtils.isTrue((Boolean) aExtra);
			return new AutoImportFragment(isActiveAccount);
		}
		if (aItem == interesting)
			return new InterestingFragment();
		if (aItem == myPhotos) {
			// Uses the same fragment class as the photostream and differs only in myPhotosOnly,
			// which is set before the fragment is returned.
			PhotostreamFragment myPhotos = new PhotostreamFragment();
			myPhotos.myPhotosOnly = true;
			return myPhotos;
		}
		if (aItem == contacts)
			return new UserContactsFragment();
		if (aItem == groups)
			return new GroupDiscussionsFragment();
		if (aItem == galleries)
			return new GalleryFragment(AppState.getCurrentAccount());
		if (aItem == folderMapping)
			return new ItemsFragment();
		if (aItem == statusLog)
			return new SyncListFragment();
		if (aItem == settings)
			return new SettingsFragment();
		if (aItem == localTrash)
			return new TrashFragment(SourceType.localTrash);
		if (aItem == serverTrash)
			return new TrashFragment(SourceType.serverTrash);
		if (aItem == helpAndFeedback)
			return new AboutFragment();
		// Only nothing, or a null aItem (which matches no branch), reaches this line.
		return (Fragment) Casts.cast(aItem);
	}

	public static FragmentPage parsePage(String aValue) {
		// Expects a constant name such as "settings". Null returns null without logging, while an
		// unknown name makes valueOf throw, which is logged before null is returned.
		if (aValue != null)
			try {
				return FragmentPage.valueOf(aValue);
			} catch (Exception e) {
				AppLog.it(e);
			}
		return null;
	}

	private static List<FragmentPage> getPages() {
		// values() allocates a new array on every call, so the list is built once and reused for
		// every lookup.
		if (pageCache == null)
			pageCache = CoreUtils.asListCopy(values());
		return pageCache;
	}

	private static List<FragmentPage> selectablePageCache;

	public static List<FragmentPage> getSelectablePages() {
		// Removes login and serverTrash from a list of all pages, leaving eleven selectable pages.
		// serverTrash is therefore reachable only through pageAt's selected position 1.
		if (selectablePageCache == null) {
			selectablePageCache = CoreUtils.newArrayList(getPages());
			selectablePageCache.remove(login);
			selectablePageCache.remove(serverTrash);
		}
		// The shared cache itself is returned, so any change a caller makes to it also shifts what
		// indexOfPage and pageAt see.
		return selectablePageCache;
	}
}

package com.jalnetor.yura.commons.fragments.parts;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.holders.list.FragmentListHolder;

/**
 * Часть экрана фрагмента, которая добавляет свои виды в его контейнер под списком.
 */
public class FragmentPart extends FragmentListHolder {
	private final int containerId;

	/**
	 * @param containerId контейнер для видов части; 0 - контейнер под списком (container_below_list_view).
	 */
	public FragmentPart(Fragment fragment, int containerId) {
		super(fragment);
		this.containerId = containerId;
	}

	public <TView extends ViewGroup> TView getBelowListContainer() {
		return findView(containerId == 0 ? R.id.container_below_list_view : containerId);
	}
}

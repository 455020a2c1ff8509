package com.jalnetor.yura.commons.fragments.parts;

import android.support.v4.app.Fragment;

import com.jalnetor.yura.commons.holders.list.FragmentListHolder;

/**
 * Часть экрана фрагмента, которая добавляет свои виды в его контейнер под списком.
 */
public class FragmentPart extends FragmentListHolder {

	/**
	 * @param defaultTextRes текст пустого списка фрагмента (0: нет).
	 */
	public FragmentPart(Fragment fragment, int defaultTextRes) {
		super(fragment, defaultTextRes);
	}
}

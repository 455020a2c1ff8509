package com.jalnetor.syncforflickr.commons.activity;

import android.os.Bundle;

import com.jalnetor.yura.activity.YActivity;

/**
 * Основа экранов приложения. Экран строится в onPrepare; наследники переопределяют
 * один из шагов (onInit, onCreateActivity, onCreateContent, onCreateScreen), вызываемых
 * по очереди, и задают заголовок через getTitleId или getScreenTitle.
 */
public abstract class AbsSyncActivity extends YActivity {

	@Override
	protected void onPrepare(Bundle savedInstanceState) {
		super.onPrepare(savedInstanceState);
		onInit(savedInstanceState);
		onCreateActivity(savedInstanceState);
		onCreateContent(savedInstanceState);
		onCreateScreen(savedInstanceState);
	}

	protected void onInit(Bundle savedInstanceState) {
	}

	protected void onCreateActivity(Bundle savedInstanceState) {
	}

	protected void onCreateContent(Bundle savedInstanceState) {
	}

	protected void onCreateScreen(Bundle savedInstanceState) {
	}

	/** Строка заголовка экрана (-1: нет). */
	public int getTitleId() {
		return -1;
	}

	/** Заголовок экрана текстом (null: из getTitleId). */
	protected CharSequence getScreenTitle() {
		return null;
	}

	@Override
	public final int getTitleResId() {
		return getTitleId();
	}

	@Override
	protected final CharSequence getTitleText() {
		return getScreenTitle();
	}
}

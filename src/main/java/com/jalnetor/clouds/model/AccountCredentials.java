package com.jalnetor.clouds.model;

import android.app.Activity;

import com.jalnetor.clouds.CloudService;
import com.jalnetor.clouds.listener.ErrorListener;

/** Данные для входа в облако. */
public class AccountCredentials {
	public final String login;
	public final String password;
	/** Экран, поверх которого показывается окно входа (вход через WebView). */
	public Activity activity;
	/** Облако, в которое выполняется вход. */
	public CloudService cloudService;
	/** Получатель результата входа через WebView. */
	public ErrorListener errorListener;

	public AccountCredentials(String login, String password) {
		this.login = login;
		this.password = password;
	}
}

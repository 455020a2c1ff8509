/*
 * A clickable text span tied to one cloud account folder; a click passes that folder to the
 * CloudAccountHandler given at construction.
 */
package com.jalnetor.filebrowser.entity;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jalnetor.clouds.model.Folder;
import com.jalnetor.filebrowser.entity.navigation.CloudAccountHandler;

public class AccountClickSpan extends ClickableSpan {

	private CloudAccountHandler listener;
	private Folder account;

	public AccountClickSpan(Folder account, CloudAccountHandler listener) {
		this.account = account;
		this.listener = listener;
	}

	@Override
	public void onClick(View widget) {
		listener.onAccountClick(account);
	}

}

package com.jalnetor.filebrowser.dialog;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.jalnetor.activity.MyActivity;

/** Окно-фрагмент браузера: показывается поверх экрана по имени своего класса. */
public abstract class BaseDialogFragment extends DialogFragment {

	public void show(MyActivity activity) {
		showIn(activity);
	}

	public void showIn(FragmentActivity activity) {
		show(activity.getSupportFragmentManager(), getClass().getName());
	}
}

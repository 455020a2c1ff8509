package com.jalnetor.filebrowser.entity.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnetor.R;
import com.jalnetor.activity.MyActivity;
import com.jalnetor.commons.utils.CommonUtils;

/** Виды главного экрана браузера (fbrowse_listview_main). */
public class BrowserViews {
	public final MyActivity activity;
	public final ListView listView;
	public final LayoutInflater inflater;
	/** Путь открытой папки. */
	public final TextView statusView;
	/** Имя источника (память устройства, облако). */
	public final TextView titleView;
	/** Заголовок источника: имя и путь. */
	public final View cloudHeaderView;
	public final TextView filesCountView;
	public final TextView foldersCountView;
	/** Приглашение войти в облако. */
	private final View notLoggedView;

	public BrowserViews(MyActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
		inflater = activity.getLayoutInflater();
		statusView = CommonUtils.findView(activity, R.id.fbrowse_textview_path);
		titleView = CommonUtils.findView(activity, R.id.fbrowse_textview_path_root);
		cloudHeaderView = CommonUtils.findView(activity, R.id.fbrowse_layout_path);
		filesCountView = CommonUtils.findView(activity, R.id.fbrowse_textview_files);
		foldersCountView = CommonUtils.findView(activity, R.id.fbrowse_textview_dirs);
		notLoggedView = CommonUtils.findView(activity, R.id.fbrowse_not_logging_layout);
	}

	/** true: список и действия над ним; false: вход в облако не выполнен, видно приглашение войти. */
	public void setActionsEnabled(boolean enabled) {
		listView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		notLoggedView.setVisibility(enabled ? View.GONE : View.VISIBLE);
		activity.supportInvalidateOptionsMenu();
	}
}

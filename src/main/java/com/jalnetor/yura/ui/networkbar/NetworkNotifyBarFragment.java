package com.jalnetor.yura.ui.networkbar;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnetor.yura.R;
import com.jalnetor.yura.commons.ResourceHelper;

/**
 * Полоска "нет соединения" над списком.
 */
public class NetworkNotifyBarFragment extends Fragment {

	/**
	 * Высота полоски: на столько списки сдвигают своё содержимое, пока она видна.
	 */
	public static int getBarHeight() {
		return ResourceHelper.getDimension(R.dimen.network_notify_bar_height);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.z_network_notify_bar, container, false);
	}
}

package com.jalnetor.clouds.login;

public class ViewIds {

	public int progressBarId;
	public int webViewId;
	public int containerId;
}

package com.jalnetor.clouds.login;

public class LayoutIds {

	public int layoutId;
}

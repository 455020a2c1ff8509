package com.jalnetor.clouds.login;

public class ResourceIds {

	public static final ViewIds viewIds = new ViewIds();
	public static final LayoutIds layoutIds = new LayoutIds();
}

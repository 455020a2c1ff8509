package com.jalnetor.yura.commons.resources;

public class AppResources extends ResourceInjector {

	public static Dimensions dimensions = new Dimensions();
	public static Integers integers = new Integers();
	public static Drawables drawables = new Drawables();
	public static Layouts layouts = new Layouts();

}

/*
 * Static holders for resource values: instances of the Dimensions, Integers, Drawables and Layouts
 * types, plus Ids and nested Layouts constants read straight from R at compile time.
 */
package com.jalnetor.yura.commons.resources;

import com.jalnetor.yura.R;

public class AppResources extends ResourceInjector {

	public static Dimensions dimensions = new Dimensions();
	public static Integers integers = new Integers();
	public static Drawables drawables = new Drawables();
	/**
	 * Inside this class the name Layouts means the nested subclass below, so this field holds that
	 * subclass.
	 */
	public static Layouts layouts = new Layouts();

	/** Виды ползунка {@link com.jalnetor.yura.controls.SliderView} (те же, что у SliderPreference). */
	public static class Ids {
		public static final int title = R.id.preference_sliderbar_title;
		public static final int minValue = R.id.preference_sliderbar_min;
		public static final int maxValue = R.id.preference_sliderbar_max;
		public static final int seekBar = R.id.preference_sliderbar_seek;
	}

	public static class Layouts extends com.jalnetor.yura.commons.resources.Layouts {
		public static final int sliderView = R.layout.fbrowse_preference_sliderbar_item;
	}

}

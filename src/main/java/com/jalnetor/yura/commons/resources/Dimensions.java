/*
 * Public int fields named like resources, left at 0 until something assigns them.
 */
package com.jalnetor.yura.commons.resources;

public class Dimensions {
	public int alpha_balloon_pad;
	public int alpha_balloon_angle_width;
	public int alpha_balloon_angle_angle_height;
	public int alpha_marker_width;
	
}

/*
 * Integer resource IDs as constants; code passes one to an Android Resources lookup to read the
 * configured value, since each field holds only the ID, not the value.
 */
package com.jalnetor.yura;

public final class R$integer {
	public static final int abc_config_activityDefaultDur = 2131361793;
	/**
	 * IDs don't follow field order, so don't derive one from another.
	 */
	public static final int abc_config_activityShortDur = 2131361792;
	public static final int abc_max_action_buttons = 2131361794;
	public static final int default_circle_indicator_orientation = 2131361796;
	public static final int default_title_indicator_footer_indicator_style = 2131361797;
	public static final int default_underline_indicator_fade_delay = 2131361798;
	public static final int default_underline_indicator_fade_length = 2131361799;
	public static final int google_play_services_version = 2131361795;
	public static final int preference_fragment_scrollbarStyle = 2131361800;
}

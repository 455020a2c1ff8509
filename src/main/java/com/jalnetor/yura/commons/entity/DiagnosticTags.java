/*
 * Collects the tag names used to label diagnostic output and adds small logging shortcuts. The
 * shortcuts pass a tag, a format and arguments to the me method inherited from Track.
 */
package com.jalnetor.yura.commons.entity;

import static com.jalnetor.yura.commons.helpers.CoreUtils.asListCopy;
import static com.jalnetor.yura.commons.helpers.CoreUtils.newArrayList;
import static com.jalnetor.yura.commons.helpers.CoreUtils.setOf2;
import static com.jalnetor.yura.commons.http.HttpClientFactory.HTTP_CLIENT;

import com.jalnetor.commons.diagnostic.Track;

import java.util.List;

public class DiagnosticTags extends Track {

	public static final String	CHECKINS		= "Checkins";
	public static final String	GOOGLE_API		= "GoogleApi";
	public static final String	BACKGROUND		= "Background";
	public static final String	HTTP			= "Http";
	public static final String	ADAPTER			= "Adapter";
	public static final String	NETWORK			= "Network";
	public static final String	SCHEDULE		= "Schedule";
	public static final String	APP_EVENT		= "AppEvent";
	public static final String	VIDEO			= "Video";
	public static final String	JSON			= "Json";

	/**
	 * Returns just the two core tags, both of which also appear in getAllTags.
	 */
	public static List<String> getCoreTags() {
		return asListCopy("StackTrace", "Ioc");
	}

	/**
	 * Builds the full tag list by passing every literal, the constants above and HTTP_CLIENT
	 * through setOf2 and then into a new list. A new tag constant must be added here too if it
	 * should be listed.
	 */
	public static List<String> getAllTags() {
		return newArrayList(setOf2(

		"StackTrace", "EventBus", "Licensing", "Async", "Line", "Ioc", "Zip", "Keywords", "Protocol", "Sdcard", "Research",

		"Editor", "Eula", "Sql", "FileBrowser", "Dev", "Diagnostic", "CustomViewMixin", "Password", "Save", "Warning", "XmlParser",

		"Memory", "Cert", "GC", "Bug", "Activity", "Crypto", "SystemOut", "Swipe", "Intent", "Gestures",

		"Dex", "Statistic", "Box.com", "Dropbox", "GDrive", "OneDrive", HTTP_CLIENT, CHECKINS, GOOGLE_API, BACKGROUND,

		HTTP, NETWORK, SCHEDULE, APP_EVENT, VIDEO, JSON,

		"Ads", "AdWhirl", "Purchase"));
	}

	/**
	 * Logs under the Dev tag, which getAllTags also lists, passing message and args on unchanged.
	 */
	public static void logDev( String message, Object... args ) {
		me("Dev", message, args);
	}

	/**
	 * The fixed "%s" format makes message reach me as an argument rather than as the format, so
	 * any percent signs in it are not read as format specifiers.
	 */
	public static void logTagged( String tag, String message ) {
		me(tag, "%s", message);
	}

	/**
	 * Writes straight to standard output rather than through me, so the line carries no tag.
	 */
	public static void printBlankLine() {
		System.out.println();
	}

}

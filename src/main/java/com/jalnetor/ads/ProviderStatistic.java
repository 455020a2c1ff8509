package com.jalnetor.ads;

/**
 * Per-provider counters since runtime start, keyed by id; all counts start at zero.
 */
public class ProviderStatistic {

	public ProviderStatistic(String id) {
		this.id = id;
	}

	/**
	 * Is a provider ID.
	 */
	public String id;

	/**
	 * Is a requests count from runtime.
	 */
	public int requests;

	/**
	 * Is an count of ads, those were seen by user from runtime.
	 */
	public int impressions;

	/**
	 * Is a count of clicks on AD from runtime.
	 */
	public int clicked;

	/**
	 * Is a count of AD those was loaded, but not yet shown for user (but no AD
	 * view created).
	 */
	public int loaded;

	/**
	 * Is a count of AD those was loaded and AD view was created.
	 */
	public int rendered;

	/**
	 * Is a count of failed for receive AD.
	 */
	public int failed;

	/**
	 * Is a count of failed for receive AD with reason INTERNET_IS_GONE.
	 */
	public int networkIsDown;

	/**
	 * Is a count of AD were received but no AD view was created. Count of not
	 * loaded banners, because network or something useless (means
	 * unsuccessful).
	 */
	public int fetchedButNoScreen;

	/**
	 * Indicates is impression can be counted.
	 */
	public boolean impressionsSupported;

	/**
	 * Returns reference for calculation of actual impressions count from
	 * 'loaded'.
	 */
	public int impressionsLost() {
		// For example, loaded 10 and impressions 7 gives 3; the result is negative when
		// impressions exceed loaded.
		return loaded - impressions;
	}
}

package com.jalnetor.ads.xxx;

public class Ticket {
	/**
	 * Помечает этот билет устаревшим.
	 */
	public boolean nullified = false;
}

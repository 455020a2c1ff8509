/*
 * Raw resource IDs, opened as streams through Android's Resources.
 */
package com.jalnetor.yura;

public final class R$raw {
	public static final int eula_template = 2131099649;
	public static final int gtm_analytics = 2131099650;
}

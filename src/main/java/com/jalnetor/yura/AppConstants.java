/*
 * Holds string constants and one mutable static string shared across the app.
 */
package com.jalnetor.yura;

public class AppConstants {
	public static final String supportEmail = "support@company.example";

	public static final String responseKey = "response";
	public static String pendingMessage;
}

/*
 * Declares string constants used as keys. Fields in an interface are implicitly public, static and
 * final, so any caller can read them without creating an instance.
 */
package com.jalnetor;

public interface IntentKeys {
	static final String ERROR_KEY = "Error";
	static final String DETAILS_KEY = "Details";
	static final String PROTOCOL_KEY = "Protocol";
	static final String DOMAIN_KEY = "Domain";
	static final String TITLE_KEY = "Title";
	static final String RES_ID_KEY = "ResId";
	static final String MODE_KEY = "Mode";
	static final String RELEASE_NOTES_RES_ID_KEY = "ReleaseNotesResId";
	static final String EULA_RES_ID_KEY = "EulaResId";
	static final String EULA_VERSION_KEY = "EulaVersion";
}

/*
 * Declares the JNI entry point that builds the request Document from text; SpellerController's
 * static block loads its library.
 */
package com.jalnetor.speller;

import android.content.Context;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

public class SpellerNative {
	public static native Document createRequestNative(Context context, String s) throws FactoryConfigurationError,
	        ParserConfigurationException;
}

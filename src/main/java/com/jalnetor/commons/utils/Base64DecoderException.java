package com.jalnetor.commons.utils;

/**
 * Class that is thrown on Base 64 decoding errors. 
 */
public class Base64DecoderException extends Exception {


	/**
	 * Fixed serial version; keep it unless the serialized form changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * @see java.lang.Exception#Exception()
	 */
	public Base64DecoderException() {
		super();
	}

	/**
	 * @see java.lang.Exception#Exception(String)
	 */
	public Base64DecoderException(String s) {
		super(s);
	}
}

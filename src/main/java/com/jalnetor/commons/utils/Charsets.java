package com.jalnetor.commons.utils;

import java.nio.charset.Charset;

public class Charsets {

	public static final Charset DEFAULT = Charset.defaultCharset();
}

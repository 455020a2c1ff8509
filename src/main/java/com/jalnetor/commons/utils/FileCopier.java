package com.jalnetor.commons.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/** = копирование потоков из {@link IoUtils}. */
public class FileCopier extends IoUtils {

	public static void copy(InputStream is, File file) throws IOException {
		copyStreamToFile(is, file);
	}
}

package com.jalnetor.commons.utils;

import java.io.File;
import java.io.IOException;

/** = файловые операции {@link IoUtils}. */
public class FileUtils extends IoUtils {

	public static void writeString(String text, File file) throws IOException {
		writeUtf8File(text, file);
	}
}

/*
 * Writes a response body string to a timestamped ".htm" file in a "response" folder under the
 * app's storage root, using one lazily created shared instance. saveResponse builds the file name
 * from the current time. getDirectory resolves and creates the folder. writeFile logs the size and
 * writes the text, logging write errors instead of throwing them.
 */
package com.jalnetor.clouds.utils.auth;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.services.ServiceLocator;
import com.jalnetor.commons.storage.StorageDirectories;
import com.jalnetor.commons.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ResponseDumper {

	private static ResponseDumper instance;

	private final String subFolder = "response";
	/**
	 * File names take the form year-month-day_hour-minute-second plus "_cloud.htm", so two saves
	 * within the same second map to the same file name.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.getDefault());
	private File directory;

	public static ResponseDumper getInstance() {
		if (instance == null) {
            instance = new ResponseDumper();
        }
		return instance;
	}

	protected ResponseDumper() {
	}

    public void saveResponse(String response) {
        String prefix = dateFormat.format(new Date());
		String fileName = prefix + "_cloud.htm";
        File file = new File(getDirectory(), fileName);
        writeFile(file, response);
    }

	private void writeFile(File file, String response) {
		Track.me("Dev", "Write file %s. Size: %d", file, response.length());
		try {
			FileUtils.writeString(response, file);
		} catch (IOException e) {
			Track.it(e);
		}
	}

	private File getDirectory() {
		if (directory == null) {
            directory = new File(ServiceLocator.get(StorageDirectories.class).getRootDir(), subFolder);
        }
		// mkdirs runs on every call, not just the first, so the folder is recreated if it was
		// removed after its path was cached.
		directory.mkdirs();
        return directory;
	}

}

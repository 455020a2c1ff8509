/*
 * Writes the given log entries to a text file in the background and then posts an alert that names
 * the file. compute first picks a directory and builds a file name from the package name and a
 * timestamp. It then writes one line per entry and closes the writer whether or not writing
 * succeeded. onCleanup drops the entry list once the task is done.
 */
package com.jalnetor.syncforflickr.logexport;

import com.jalnetor.syncforflickr.entity.task.BackgroundTask;
import com.jalnetor.yura.async.SafeAsyncTask;
import com.jalnetor.yura.commons.bundle.BundleUtils;
import com.jalnetor.yura.commons.helpers.AppInfo;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.StorageHelper;
import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.jalnetor.yura.events.types.AlertMessage;

import java.io.File;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.List;

public class LogExportTask extends SafeAsyncTask<Void, Void, Void> {

	private final String path;
	private List<BackgroundTask> messages;

	/**
	 * The list is kept through CoreUtils.newArrayList so that later changes made by the caller go
	 * to its own list.
	 */
	public LogExportTask(String path, List<BackgroundTask> messages) {
		this.path = path;
		this.messages = CoreUtils.newArrayList(messages);
	}

	@Override
	protected Void compute(Void... params) throws Throwable {
		String name = buildFileName();
		File outFile = new File(path);
		// Falls back in steps. For example, "/storage/logs/old.txt" is not a directory, so its
		// parent "/storage/logs" is used if that directory exists; otherwise StorageHelper's
		// default directory is used.
		if (!FileUtils.isExistingDirectory(outFile))
			outFile = outFile.getParentFile();
		if (!FileUtils.isExistingDirectory(outFile))
			outFile = StorageHelper.getDefaultDir();
		outFile = new File(outFile, name);
		PrintWriter writer = null;
		try {
			Writer tempWriter = StreamUtils.openWriter(outFile);
			writer = new PrintWriter(tempWriter);
			// Each line reads "date: [STATUS] label", with the status upper-cased.
			for (BackgroundTask entity : messages) {
				writer.print(entity.getFormattedDate());
				writer.print(": ");
				writer.print("[");
				String status = entity.status.toString().toUpperCase();
				writer.print(status);
				writer.print("]");
				writer.print(" ");
				writer.println(entity.label);
			}

			// Posted only after every line is written, so a write failure skips the alert and
			// leaves the error to SafeAsyncTask.
			new AlertMessage("Log saved to file " + name).post();
			return null;
		} finally {
			StreamUtils.closeQuietly(writer);
		}
	}

	@Override
	protected void onCleanup() {
		super.onCleanup();
		// Releases the entry list after the task ends, so the task does not hold on to the log
		// entries.
		messages = null;
	}

	private String buildFileName() {
		StringBuilder sb = new StringBuilder();
		sb.append(AppInfo.getPackageName3());
		sb.append("_");
		sb.append(BundleUtils.getTimestamp());
		return sb.toString();
	}
}

/*
 * Picks the files in a folder, oldest first, that break age, total-size or file-count limits, then
 * deletes them or zips them into one archive beside them and deletes the originals. The three
 * collect steps run in that order over one sorted list, each moving files from it to the work list
 * and lowering the shared counters totalBytes and fileCount so later steps see only what remains.
 * The counters are instance state filled by listFiles, so one instance serves one pass.
 */
package com.jalnetor.yura.commons.cleaner;

import com.jalnetor.yura.commons.cleaner.options.CleanMode;
import com.jalnetor.yura.commons.cleaner.options.CleanOptions;
import com.jalnetor.yura.commons.entity.DiagnosticTags;
import com.jalnetor.yura.commons.error.Casts;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.DateUtils;
import com.jalnetor.yura.commons.helpers.FileComparators;
import com.jalnetor.yura.commons.helpers.ZipUtils;
import com.jalnetor.yura.commons.io.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DirectoryCleaner {

	private final String zipExtension = ".zip";

	private long totalBytes;
	private int fileCount;
	private String baseName;

	public void clean(CleanOptions options) {
		DiagnosticTags.logDev("Sdcard", "Start clean directory: %s", options.folder);
		try {
			cleanDirectory(options);
		} finally {
			DiagnosticTags.logDev("Sdcard", "Finish clean directory: %s", options.folder);
		}
	}

	protected void cleanDirectory(CleanOptions o) {
		if (!o.folder.exists()) {
			return;
		}

		// Must be set before listFiles, which uses it to skip earlier archives of this folder.
		baseName = o.folder == null ? null : o.folder.getName();
		List<File> files = listFiles(o.folder);

		fileCount = files.size();

		// Oldest first, so every collect step takes from the front and age collection can stop at
		// the first recent file.
		Collections.sort(files, FileComparators.BY_MODIFIED_ASC);

		List<File> filesToProcess = CoreUtils.newArrayList();

		boolean packMode = o.mode == CleanMode.pack;
		int byAge = collectByAge(files, filesToProcess, o.maxDays);
		int bySize = collectBySize(files, filesToProcess, o.maxBytes);

		int n = o.maxFiles;
		// In pack mode, when at least maxFiles files remain after the age and size steps, the
		// limit drops to 0 so every remaining file is taken; the change stays on the caller's
		// options object. E.g. 120 fresh small files with the default limit of 100: 0 by age, 0 by
		// size, then all 120 collected and archived.
		if (packMode && files.size() >= o.maxFiles) {
			o.maxFiles = 0;
		}

		int byFileCount = collectByFileCount(files, filesToProcess, o.maxFiles);

		// In pack mode nothing is archived until enough files have accumulated.
		if (packMode && filesToProcess.size() < n) {
			filesToProcess = CoreUtils.newArrayList();

			bySize = 0;
			byAge = 0;
			byFileCount = 0;
		}

		DiagnosticTags.logDev("Sdcard", "Files to process: %d by days limit, %d by sizes limit, %d by files limit", byAge, bySize,
				byFileCount);

		if (!filesToProcess.isEmpty()) {
			if (o.mode == CleanMode.delete) {
				deleteFiles(filesToProcess);
			} else if (o.mode == CleanMode.pack) {
				zipFiles(o.folder, filesToProcess);
				deleteFiles(filesToProcess);
			} else {
				Casts.cast(o.mode);
			}
		}
	}

	private void zipFiles(File dir, List<File> filesToProcess) {
		String name = buildZipName();
		File dest = new File(dir, name);

		String error = null;
		try {
			ZipUtils.zipFileList(filesToProcess, dest);
		} catch (IOException e) {
			DiagnosticTags.logException(e);
			error = e.getMessage();
		}

		DiagnosticTags.logDev("Sdcard", "Zip files (%d) to: %s. Result: %s. Dir: %s", filesToProcess.size(), dest.getName(),
				error == null ? Boolean.TRUE.toString() : error, dir);

		// With an empty list the following deleteFiles removes nothing, so the originals survive a
		// failed zip.
		if (error != null) {
			filesToProcess.clear();
		}
	}

	private void deleteFiles(List<File> filesToProcess) {
		int n = 0;
		for (File file : filesToProcess) {
			if (file.delete()) {
				n++;
			}
		}

		DiagnosticTags.logDev("Sdcard", "Files deleted: %d", n);
	}

	private int collectByFileCount(List<File> files, List<File> filesToProcess, int count) {
		int n = 0;
		if (count >= 0) {
			while (fileCount > count) {
				File f = CoreUtils.firstOrNull(files);
				// Ends the loop when the list runs out before fileCount gets down to the limit.
				if (f == null) {
					break;
				}

				files.remove(f);
				filesToProcess.add(f);

				fileCount--;
				n++;
			}
		}
		return n;
	}

	private int collectBySize(List<File> files, List<File> filesToProcess, int maxBytes) {
		int n = 0;

		if (maxBytes >= 0) {
			while (totalBytes > maxBytes) {
				File f = CoreUtils.firstOrNull(files);
				files.remove(f);
				filesToProcess.add(f);

				totalBytes -= f.length();
				n++;
			}
		}
		return n;
	}

	private int collectByAge(List<File> files, List<File> filesToProcess, int days) {
		int n = 0;
		if (days >= 0) {
			Calendar a = DateUtils.newCalendar();
			// The cutoff is now minus the given days; e.g. with 7 days a file changed 8 days ago
			// is taken and the loop stops at one changed 6 days ago.
			a.add(Calendar.DATE, -days);

			long t0 = a.getTime().getTime();

			for (Iterator<File> it = files.iterator(); it.hasNext();) {
				File file = it.next();
				if (file.lastModified() > t0) {
					break;
				}
				it.remove();
				filesToProcess.add(file);
				fileCount--;
				totalBytes -= file.length();

				n++;
			}
		}
		return n;
	}

	private List<File> listFiles(File dir) {
		File[] files = StreamUtils.listFiles(dir, true);

		List<File> result = CoreUtils.newArrayList();
		for (File file : files) {
			// Skips folders and this folder's own archives, e.g. logs-<date>.zip in a folder named
			// logs, so they are neither counted nor packed again.
			if (file.isDirectory() || isArchive(file)) {
				continue;
			}

			totalBytes += file.length();

			result.add(file);
		}
		return result;
	}

	private String buildZipName() {
		return baseName + "-" + DateUtils.DATE_FORMAT.format(DateUtils.now()) + zipExtension;
	}

	private boolean isArchive(File file) {
		String name = file.getName();
		return !CoreUtils.isEmptyString(name) && name.startsWith(baseName) && name.endsWith(zipExtension);
	}

}

/*
 * Copies a directory tree and tallies the outcome in an ErrorSummary that is returned to the
 * caller. copyDirectory creates the summary, and copyTree walks the source recursively, creating
 * and counting each destination folder and copying each regular file with copyFile. copyFile moves
 * bytes through FileChannel transfers in chunks of at most 1 MB and closes all four handles in
 * finally. It then compares lengths and copies the modification time. An IOException on one file
 * is logged and does not stop the rest of the copy.
 */
package com.jalnetor.yura.commons.io;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.pub.commons.utils.StringUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.report.ErrorSummary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileCopier {

	/**
	 * Most bytes requested from one transferFrom call: a 2.5 MB file is requested as 1 MB, 1 MB,
	 * then 0.5 MB.
	 */
	private static final long CHUNK_SIZE = 1024 * 1024; // 1 Mb

	public ErrorSummary copyDirectory(File src, File dst) {
		ErrorSummary summary = new ErrorSummary();
		copyTree(src, dst, summary);
		return summary;
	}

	private void copyTree(File src, File dst, ErrorSummary summary) {
		File[] files = src.listFiles();
		// listFiles gives null when src is not a directory or cannot be read, and that subtree is
		// then skipped.
		if (files == null)
			return;
		for (File file : files) {
			String name = file.getName();
			if (file.isDirectory()) {
				File dir = new File(dst, name);
				dir.mkdirs();
				summary.folderCount++;
				copyTree(file, dir, summary);
			} else {
				File file2 = new File(dst, name);
				Track.me("Dev", "%s -> %s", file, file2);
				try {
					copyFile(file, file2, true);
					summary.fileCount++;
				} catch (IOException e) {
					String msg = e.getMessage();
					Track.me("Dev", "Error: %s", msg);
					// Only the first failure message is kept; later failures are only logged.
					if (StringUtils.isNullOrEmpty(summary.message))
						summary.message = msg;
				}
			}
		}
	}

	private void copyFile(File from, File to, boolean preserveFileDate) throws IOException {
		if (to.exists() && to.isDirectory()) {
			throw new IOException("Destination '" + to + "' exists but is a directory");
		}
		FileInputStream fis = null;
		FileOutputStream fos = null;
		FileChannel input = null;
		FileChannel output = null;
		try {
			fis = new FileInputStream(from);
			fos = CoreUtils.requireNotNull(StreamUtils.openOutputStream(to));
			input = fis.getChannel();
			output = fos.getChannel();
			long size = input.size();
			long pos = 0;
			long count = 0;
			while (pos < size) {
				count = size - pos > CHUNK_SIZE ? CHUNK_SIZE : size - pos;
				// The position advances by the bytes actually transferred, so a short transfer
				// continues from where it stopped.
				pos += output.transferFrom(input, pos, count);
			}
		} finally {
			closeChannel(output);
			closeOutputStream(fos);
			closeChannel(input);
			closeInputStream(fis);
		}

		// This runs after every handle is closed, so the destination length covers everything
		// written.
		if (from.length() != to.length()) {
			throw new IOException("Failed to copy full contents from '" + from + "' to '" + to + "'");
		}
		if (preserveFileDate) {
			to.setLastModified(from.lastModified());
		}
	}

	private void closeChannel(FileChannel ch) {
		if (ch == null)
			return;
		try {
			ch.close();
		} catch (IOException e) {
			Track.it(e);
		}
	}

	private void closeOutputStream(OutputStream os) {
		if (os == null)
			return;
		try {
			os.close();
		} catch (IOException e) {
			Track.it(e);
		}
	}

	private void closeInputStream(InputStream is) {
		if (is == null)
			return;
		try {
			is.close();
		} catch (IOException e) {
			Track.it(e);
		}
	}
}

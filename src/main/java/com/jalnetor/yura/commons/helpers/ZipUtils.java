/*
 * Builds a flat zip archive from a list or array of files, and extracts a zip archive into a
 * target folder. The four zip methods all lead to zipFileArrayBuffered. It stores each regular
 * file under its bare name, skips directories, and uses one buffer size for both reading and
 * copying. unzip creates folders as needed and rejects any entry whose canonical path falls
 * outside the target folder before writing it.
 */
package com.jalnetor.yura.commons.helpers;

import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.commons.io.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils extends com.jalnetor.commons.utils.ZipUtils {

	public static void zipFileList(List<File> aList, File aZipFile) throws IOException {
		zipFileListBuffered(aList, aZipFile, -1);
	}

	@SuppressWarnings("unchecked")
	public static void zipFileListBuffered(List<File> aList, File aZipFile, int aUseBuffer) throws IOException {
		zipFileArrayBuffered(CoreUtils.toTypedArray(aList, File.class), aZipFile, aUseBuffer);
	}

	public static void zipFileArray(File[] aFiles, File aZipFile) throws IOException {
		zipFileArrayBuffered(aFiles, aZipFile, -1);
	}

	public static void zipFileArrayBuffered(File[] aFiles, File aZipFile, int aUseBuffer) throws IOException {
		// Any size below 1, such as the -1 that the other zip methods pass, means 4096 bytes.
		if (aUseBuffer < 1)
			aUseBuffer = 4096;

		OutputStream stream = new FileOutputStream(aZipFile);
		BufferedOutputStream out1 = new BufferedOutputStream(stream);
		ZipOutputStream out2 = new ZipOutputStream(out1);
		try {
			byte[] mBuffer = new byte[aUseBuffer];

			for (File file : aFiles) {
				if (file.isDirectory())
					continue;

				InputStream in1 = new FileInputStream(file);
				BufferedInputStream in2 = new BufferedInputStream(in1, aUseBuffer);
				try {
					// Entries are named by file name only. Two files with the same name in
					// different folders give duplicate entry names, which ZipOutputStream rejects
					// with a ZipException.
					String zipEntryName = FileUtils.fileNameOf(file);
					ZipEntry zipEntry = new ZipEntry(zipEntryName);
					out2.putNextEntry(zipEntry);

					int amountread;
					while ((amountread = in2.read(mBuffer, 0, aUseBuffer)) != -1)
						out2.write(mBuffer, 0, amountread);
				} finally {
					StreamUtils.closeInput(in2);
				}
			}
		} finally {
			// Closing the zip stream writes the central directory and closes the buffered and file
			// streams beneath it.
			StreamUtils.closeOutput(out2);
		}
	}

	public static void unzip(String _zipFile, String _targetLocation) throws IOException {
		// create target location folder if not exist
		File f = new File(_targetLocation);
		if (!f.isDirectory())
			f.mkdirs();

		// entries must not resolve outside of the target location
		String targetRoot = f.getCanonicalPath();
		// The trailing separator keeps a sibling such as /data/out2 from passing as inside
		// /data/out.
		String targetPrefix = targetRoot.endsWith(File.separator) ? targetRoot : targetRoot + File.separator;

		ZipInputStream in = new ZipInputStream(new FileInputStream(_zipFile));
		try {
			ZipEntry ze;
			while ((ze = in.getNextEntry()) != null) {
				// Entry names are appended to _targetLocation as they are, so it must end with a
				// separator. Without one, "out" plus "a.txt" gives "outa.txt", a sibling that the
				// check below rejects.
				String target = _targetLocation + ze.getName();
				String entryPath = new File(target).getCanonicalPath();
				// Comparing canonical paths catches ".." segments and absolute names. The equality
				// test allows an entry that resolves to the target folder itself.
				if (!entryPath.equals(targetRoot) && !entryPath.startsWith(targetPrefix))
					throw new IOException("Zip entry outside of target location: " + ze.getName());

				// create dir if required while unzipping
				if (ze.isDirectory()) {
					f = new File(target);
					if (!f.isDirectory())
						f.mkdirs();
				} else {
					File parent = new File(target).getParentFile();
					if (parent != null && !parent.isDirectory())
						parent.mkdirs();
					FileOutputStream fout = new FileOutputStream(target, false);
					try {
						// Copies one byte at a time. The zip stream returns -1 at the end of the
						// current entry, not the end of the archive.
						for (int c = in.read(); c != -1; c = in.read())
							fout.write(c);

						in.closeEntry();
					} finally {
						fout.close();
					}
				}

			}
		} finally {
			in.close();
		}
	}
}

/*
 * Maps plain File paths on external volumes onto DocumentFile nodes under one stored tree URI, so
 * files can be created, written, deleted and renamed and folders made through the Storage Access
 * Framework, and maps document or tree URIs back to file paths. Storage roots come from
 * AppPreferences or DefaultStorageRoots; the tree URI comes from AppPreferences or is detected by
 * probing each root and then saved. Most operations resolve the parent folder with
 * findDocumentFile and then act on the child by its name. A missing tree URI raises
 * SelectExternalStoragePathExpectedException.
 */
package com.jalnetor.filebrowser.storage;

import android.annotation.TargetApi;
import android.net.Uri;
import android.support.v4.provider.DocumentFile;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.commons.utils.CommonUtils;
import com.jalnetor.commons.utils.UriUtils;
import com.jalnetor.filebrowser.entity.ExternalStoragePathUnexpectedException;
import com.jalnetor.filebrowser.entity.SelectExternalStoragePathExpectedException;
import com.jalnetor.filebrowser.preference.AppPreferences;
import com.jalnetor.filebrowser.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Set;
import java.util.Stack;

import my.apache.http.Consts;

public class DocumentStorage {
	/**
	 * Prefixes of the primary volume; uriToPath maps URIs that start with them onto SDCARD_ROOT
	 * rather than onto a stored root.
	 */
	private final String TREE_PREFIX = "content://com.android.externalstorage.documents/tree/primary:";
	private final String DOCUMENT_PREFIX = "content://com.android.externalstorage.documents/document/primary:";
	private final String SDCARD_ROOT = "/mnt/sdcard";
	private final String COLON = ":";
	private static final String CONTENT_PREFIX = "content://";

	public void validatePath(String strPath) throws SelectExternalStoragePathExpectedException, ExternalStoragePathUnexpectedException {
		File file = new File(strPath);
		if (file.isDirectory()) {
			// For a directory, a dummy child name is appended so that the directory itself is
			// resolved as the parent; only the exceptions and the permission side effect matter
			// here.
			file = new File(file, "test.file");
		}
		getDocumentFile(file);
	}

	public OutputStream createOutputStream(File file) throws SelectExternalStoragePathExpectedException, ExternalStoragePathUnexpectedException, FileNotFoundException {
		OutputStream stream = null;

		// getDocumentFile returns the parent folder's document, not the file's own.
		DocumentFile parentDoc = getDocumentFile(file);

		if (parentDoc != null) {
			// An existing regular file with the same name is deleted before creating; a directory
			// of that name is left in place.
			DocumentFile exists = parentDoc.findFile(file.getName());
			if (exists != null) {
				if (exists.isFile()) {
					if (exists.exists()) {
						exists.delete();
					}
				}
			}
			// Created with a null MIME type; the stream is null if the parent can't be resolved or
			// creation fails.
			DocumentFile docFile = parentDoc.createFile(null, file.getName());
			if (docFile != null) {
				stream = CommonUtils.getContentResolver2().openOutputStream(docFile.getUri());
			}
		}

		return stream;
	}

	/**
	 * Same steps as createOutputStream, reporting success instead of opening a stream.
	 */
	public boolean createFile(File file) throws SelectExternalStoragePathExpectedException, ExternalStoragePathUnexpectedException, FileNotFoundException {
		boolean result = false;

		DocumentFile parentDoc = getDocumentFile(file);
		if (parentDoc != null) {
			DocumentFile exists = parentDoc.findFile(file.getName());
			if (exists != null) {
				if (exists.isFile()) {
					if (exists.exists()) {
						exists.delete();
					}
				}
			}
			DocumentFile docFile = parentDoc.createFile(null, file.getName());
			if (docFile != null) {
				result = true;
			}
		}

		return result;
	}

	public OutputStream openOutputStream2(Uri uri) throws ExternalStoragePathUnexpectedException, SelectExternalStoragePathExpectedException, FileNotFoundException {
		OutputStream stream = null;
		// Only non-content URIs are handled, by turning them into a file path; a content URI or an
		// unresolvable path yields null.
		if (!UriUtils.isContentUri(uri)) {
			String path = UriUtils.getPath(uri);
			if (path != null) {
				File file = new File(path);
				stream = createOutputStream(file);
			}
		}
		return stream;
	}

	public boolean deleteFile(File file) throws SelectExternalStoragePathExpectedException {
		boolean result = false;
		try {
			DocumentFile parentDoc = getDocumentFile(file);
			if (parentDoc != null) {
				DocumentFile doc = parentDoc.findFile(file.getName());
				result = doc == null ? false : doc.delete();
			}
		} catch (ExternalStoragePathUnexpectedException | SelectExternalStoragePathExpectedException e2) {
			if (e2 instanceof SelectExternalStoragePathExpectedException) {
				throw (SelectExternalStoragePathExpectedException) e2;
			}
		}

		return result;
	}

	public boolean renameFile(File file, String newName) {
		boolean result = false;
		try {
			DocumentFile parentDoc = getDocumentFile(file);
			if (parentDoc != null) {
				DocumentFile doc = parentDoc.findFile(file.getName());
				if (doc != null) {
					if (doc.exists()) {
						result = doc.renameTo(newName);
					}
				}
			}
		} catch (SelectExternalStoragePathExpectedException | ExternalStoragePathUnexpectedException e2) {
		}

		return result;
	}

	public boolean ensureDirectory(File file) throws SelectExternalStoragePathExpectedException {
		boolean result = true;
		try {
			// Passing true creates any missing intermediate folders on the way down to the parent.
			DocumentFile parentDoc = findDocumentFile(file, true);
			if (parentDoc == null) {
				return false;
			}

			DocumentFile doc = parentDoc.findFile(file.getName());
			if (doc != null) {
				// If the name already exists, the result depends only on whether it is a
				// directory; a file of that name gives false.
				return doc.isDirectory();
			}

			DocumentFile d = parentDoc.createDirectory(file.getName());

			result = d != null && d.exists() && d.isDirectory();
		} catch (ExternalStoragePathUnexpectedException | SelectExternalStoragePathExpectedException e2) {
			if (e2 instanceof SelectExternalStoragePathExpectedException) {
				throw (SelectExternalStoragePathExpectedException) e2;
			}
			result = false;
		}
		return result;
	}

	/**
	 * Converts a document or tree URI back to a file path. For example, the decoded URI
	 * TREE_PREFIX + "Download/a" takes the primary branch, splits into ["Download", "a"] and, when
	 * the tree document resolves, yields /mnt/sdcard/Download/a. getTreeUri runs before the
	 * primary check, so a missing tree URI throws even for primary URIs.
	 */
	public String uriToPath(Uri uri) throws ExternalStoragePathUnexpectedException, SelectExternalStoragePathExpectedException {
		String strUri = uri.toString();
		strUri = decodeUri(strUri);
		Set<String> externalMountPoints = getStorageRoots();
		if (externalMountPoints == null) {
			throw ExternalStoragePathUnexpectedException.generate(strUri);
		}

		// For a non-primary URI the volume root is the set's first element, so the result follows
		// the set's iteration order; an empty set throws NoSuchElementException.
		String strVolumeRoot = externalMountPoints.iterator().next();
		String treeUri = getTreeUri(strUri);
		treeUri = decodeUri(treeUri);

		boolean isDocumentUri = strUri.startsWith(TREE_PREFIX);
		boolean isPrimaryDoc = strUri.startsWith(DOCUMENT_PREFIX);
		boolean isPrimary = false;

		String strPrefix = treeUri;
		if (isDocumentUri) {
			isPrimary = true;
			strPrefix = TREE_PREFIX;
		}
		if (isPrimaryDoc) {
			isPrimary = true;
			strPrefix = DOCUMENT_PREFIX;
		}

		if (isPrimary) {
			strVolumeRoot = SDCARD_ROOT;
		}

		boolean startsWithTreeUri = strUri.startsWith(strPrefix);

		// A non-tree URI is accepted when it matches the same prefix with "tree" rewritten to
		// "document", so …/tree/X: becomes …/document/X:. Every occurrence of "tree" is replaced.
		if (!startsWithTreeUri) {
			strPrefix = strPrefix.replace("tree", "document");
			if (!strUri.startsWith(strPrefix)) {
				throw ExternalStoragePathUnexpectedException.generate(strUri);
			}
		}

		String strFilePath = strUri.substring(strPrefix.length());

		// Drops a trailing colon, so a URI that names the volume root itself leaves an empty
		// remainder.
		if (strFilePath.endsWith(":")) {
			strFilePath = strFilePath.substring(0, strFilePath.length() - 1);
		}

		String filePath[] = strFilePath.split(File.separator);

		// An empty remainder means the URI points at the volume root.
		if (filePath.length == 0 || (filePath.length == 1 && CommonUtils.isEmptyString(filePath[0]))) {
			return strVolumeRoot;
		}

		int count = filePath.length;

		DocumentFile treeUriFile = null;
		if (startsWithTreeUri) {
			// The tree document is attempted only for URIs that matched the tree prefix, and any
			// failure is treated as no tree document.
			try {
				treeUriFile = DocumentFile.fromTreeUri(CommonUtils.getAppContext(), uri);
			} catch (Exception e) {
			}
		}
		// Without a tree document the last path segment is replaced by the document's name.
		if (treeUriFile == null) {
			count -= 1;
		}
		File f = new File(strVolumeRoot);
		for (int i = 0; i < count; i++) {
			// The leading slash does not make the child absolute; File joins it beneath f.
			f = new File(f, "/" + filePath[i]);
		}
		if (treeUriFile == null) {
			DocumentFile fileUri = DocumentFile.fromSingleUri(CommonUtils.getAppContext(), uri);
			f = fileUri != null ? new File(f, fileUri.getName()) : null;
		}

		if (f == null) {
			throw ExternalStoragePathUnexpectedException.generate(strUri);
		}

		return f.getPath();
	}

	/**
	 * Resolves the parent folder without creating folders, and takes the persistable tree
	 * permission as a side effect.
	 */
	private DocumentFile getDocumentFile(File file) throws SelectExternalStoragePathExpectedException, ExternalStoragePathUnexpectedException {
		return findDocumentFile(file, false);
	}

	@TargetApi(19)
	private DocumentFile findDocumentFile(File file, boolean isDirectory) throws SelectExternalStoragePathExpectedException, ExternalStoragePathUnexpectedException {
		String baseFolder = file.getPath();
		Set<String> roots = getStorageRoots();
		if (roots == null) {
			return null;
		}

		boolean isMatched = false;
		for (String extSdPath : roots) {
			// A plain string-prefix test, so any path that begins with a root's text counts as
			// matched.
			if (baseFolder.startsWith(extSdPath)) {
				isMatched = true;
			}
		}
		if (!isMatched) {
			return null;
		}
		String strUri = getTreeUri(baseFolder);
		String strParentPath = file.getParent();

		Uri uri = Uri.parse(strUri);
		DocumentFile docFile = DocumentFile.fromTreeUri(CommonUtils.getAppContext(), uri);
		for (String strBasePath : roots) {
			if (strParentPath.startsWith(strBasePath)) {
				File baseFile = new File(strBasePath);
				File parentPath = file.getParentFile();
				Stack<String> stackPaths = new Stack<String>();

				// Stops at the root, or at the filesystem top if the root is not an ancestor in
				// File terms.
				while (parentPath != null && !parentPath.equals(baseFile)) {
					stackPaths.push(parentPath.getName());
					parentPath = parentPath.getParentFile();
				}

				// Walk down from the tree root to the parent folder, creating folders if requested.
				DocumentFile currentDoc = docFile;
				while (!stackPaths.empty()) {
					String strDirName = stackPaths.pop();
					DocumentFile nextDocFile = currentDoc.findFile(strDirName);
					// A missing folder is created only in directory mode; otherwise, or when
					// creation fails, this root gives no result.
					if (nextDocFile == null) {
						if (isDirectory) {
							nextDocFile = currentDoc.createDirectory(strDirName);
							if (nextDocFile == null) {
								currentDoc = null;
								break;
							}
							currentDoc = nextDocFile;
						} else {
							currentDoc = null;
							break;
						}
					} else if (nextDocFile.isDirectory()) {
						currentDoc = nextDocFile;
					} else {
						currentDoc = null;
						break;
					}
				}

				if (currentDoc != null) {
					// The persistable permission on the tree is taken only in non-directory mode,
					// both here on success and below on failure.
					if (!isDirectory) {
						FileUtils.takePersistableUri(uri);
					}
					return currentDoc;
				}
			}
		}

		// Reached when no root prefixes the parent path or the walk failed for every matching
		// root.
		if (!isDirectory) {
			FileUtils.takePersistableUri(uri);
		}

		return null;
	}

	private Set<String> getStorageRoots() throws ExternalStoragePathUnexpectedException {
		// Stored roots take precedence; roots found by DefaultStorageRoots are not saved back, and
		// the result may still be null.
		Set<String> externalMountPoints = AppPreferences.getInstance().getStorageRoots();
		if (externalMountPoints == null) {
			DefaultStorageRoots rootsGetter = new DefaultStorageRoots();
			externalMountPoints = rootsGetter.findStoragePaths();
		}
		return externalMountPoints;
	}

	private String getTreeUri(String strUri) throws SelectExternalStoragePathExpectedException, ExternalStoragePathUnexpectedException {
		// The argument only feeds the exception message.
		String strTreeUri = AppPreferences.getInstance().getTreeUri();

		if (strTreeUri == null) {
			strTreeUri = detectTreeUri();
		}

		if (strTreeUri == null) {
			throw new SelectExternalStoragePathExpectedException(strUri);
		}

		return strTreeUri;
	}

	/**
	 * Builds a tree URI from each existing mount point's folder name plus an encoded colon, so
	 * /storage/X gives …/tree/X%3A. The first one that resolves to an existing directory is saved
	 * and returned; failures are logged through Track and the next root is tried.
	 */
	private String detectTreeUri() throws ExternalStoragePathUnexpectedException {
		Set<String> externalMountPoints = getStorageRoots();
		if (externalMountPoints == null) {
			return null;
		}
		for (String strMountPoint : externalMountPoints) {
			File file = new File(strMountPoint);
			if (file.isDirectory() && file.exists()) {
				String strTreeUri = "content://com.android.externalstorage.documents/tree/" + file.getName() + "%3A";

				try {
					Uri treeUri = Uri.parse(strTreeUri);
					DocumentFile docFile = DocumentFile.fromTreeUri(CommonUtils.getAppContext(), treeUri);
					if (docFile != null && docFile.isDirectory() && docFile.exists()) {
						AppPreferences.getInstance().setTreeUri(strTreeUri);
						return strTreeUri;
					}
				} catch (Exception exc) {
					Track.it(exc);
				}
			}
		}

		return null;
	}

	private String decodeUri(String strUri) {
		try {
			// URLDecoder also turns "+" into a space. UTF-8 is a charset every Java platform must
			// support, so the wrapped exception is not expected.
			return URLDecoder.decode(strUri, Consts.UTF_8.name());
		} catch (UnsupportedEncodingException exc) {
			throw new RuntimeException(strUri, exc);
		}
	}
}

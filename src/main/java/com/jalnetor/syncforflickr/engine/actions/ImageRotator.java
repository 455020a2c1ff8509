/*
 * Re-encodes a local image so its pixel orientation matches the rotation value the server reports
 * for the photo. rotateIfNeeded runs before a save and writes a rotated copy of the existing local
 * file into a temp file. rotateAfterSave runs after a save and rotates the local file in place.
 * Call them in that order on one instance, because the sameServerCopy flag set by the first is
 * read by the second.
 */
package com.jalnetor.syncforflickr.engine.actions;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.commons.entity.PhotoEntity;
import com.jalnetor.syncforflickr.entity.Photo;
import com.jalnetor.syncforflickr.pairs.FileIndex;
import com.jalnetor.yura.commons.helpers.BitmapUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.io.StreamUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

public class ImageRotator {

	/**
	 * Becomes true once any rotation has written its output; a failed decode leaves it false.
	 */
	public boolean rotated = false;
	/**
	 * True when the server's original secret equals the one stored for the local copy. It keeps
	 * its old value when rotateIfNeeded returns before reaching that check.
	 */
	private boolean sameServerCopy;

	public void rotateIfNeeded(Photo photo, PhotoEntity dst, File tempFile) throws IOException {
		if (photo.rotation == 0) {
			return;
		}
		if (!dst.localFile.exists()) {
			return;
		}
		sameServerCopy = CoreUtils.areEqual(photo.originalSecret, dst.serverOriginalSecret);
		if (sameServerCopy) {
			return;
		}

		rotateImage(dst.localFile, tempFile, photo.getFileExtension(), photo.rotation, dst.localRotation);
	}

	public void rotateAfterSave(Photo photo, PhotoEntity dst) throws IOException {
		if (photo.rotation == 0) {
			return;
		}
		if (sameServerCopy) {
			return;
		}

		// A local rotation of -1 is stored back as 0 so the delta below starts from an unrotated
		// image.
		if (dst.localRotation == -1) {
			dst.localRotation = 0;
		}
		int localRotation = dst.localRotation;
		// Example: server rotation 90 and local rotation 90 give nothing to do, while server 90
		// and local 0 rotate by 90.
		if (localRotation == photo.rotation) {
			return;
		}

		rotateImage(dst.localFile, dst.localFile, photo.getFileExtension(), photo.rotation, localRotation);
	}

	/**
	 * tempFile may be the same file as src, as rotateAfterSave passes it.
	 */
	private void rotateImage(File src, File tempFile, String extension, int photoRotation, int localRotation)
		throws IOException {
		int delta = rotationDelta(photoRotation, localRotation);
		AppLog.log("Rotate local image to %d (server rotation: %d. local rotation: %d)", delta, photoRotation, localRotation);

		try {
			Bitmap bitmapIn = BitmapFactory.decodeFile(src.getPath());
			Bitmap bitmap = BitmapUtils.rotateBitmap(bitmapIn, delta);
			OutputStream fs = StreamUtils.openOutputStream(tempFile);
			// Any extension containing "png" is written as PNG and all others as JPEG, both at
			// quality 90.
			Bitmap.CompressFormat bitmapType = CoreUtils.containsAnyOf(extension, "png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
			bitmap.compress(bitmapType, 90, fs);
			StreamUtils.close(fs);
			bitmap.recycle();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return;
		}
		rotated = true;
		new FileIndex(src, delta).update();
	}

	/**
	 * Example: server 270 and local 90 give 180, while server 90 and local 180 give -90, and that
	 * value is passed on unchanged.
	 */
	private int rotationDelta(int photoRotation, int localRotation) {
		return photoRotation - localRotation;
	}
}

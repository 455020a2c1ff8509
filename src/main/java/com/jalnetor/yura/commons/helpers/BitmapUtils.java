/*
 * Static helpers that resize, rotate, measure, download, cache, save and load Android bitmaps. The
 * resizing methods return a new bitmap and recycle the input when a distinct one was made, so
 * callers must drop their old reference. The network methods borrow a client from HttpClientPool
 * and return it in a finally block, which also consumes the response entity. They report failure
 * by returning null. fetch writes the response to disk first and then decodes that file through
 * loadSampled, so the cached copy is what the caller gets back.
 */
package com.jalnetor.yura.commons.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.jalnetor.commons.context.ContextHolder;
import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.graphics.BitmapFilter;
import com.jalnetor.yura.commons.http.HttpClientFactory;
import com.jalnetor.yura.commons.http.HttpClientPool;
import com.jalnetor.yura.commons.io.FileDataOutputStream;
import com.jalnetor.yura.commons.io.FileUtils;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.jalnetor.yura.components.bitmaps.BitmapLoader;
import com.jalnetor.yura.components.bitmaps.ScaleMode;
import com.jalnetor.yura.events.types.ErrorEvent;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import my.apache.http.HttpEntity;
import my.apache.http.HttpResponse;
import my.apache.http.HttpStatus;
import my.apache.http.impl.client.DefaultHttpClient;
import my.apache.http.util.EntityUtils;

public class BitmapUtils {

	/**
	 * Delegates to the BitmapFilter registered in ContextHolder; how scaling is done, and whether
	 * the input survives, depends on that filter.
	 */
	public static Bitmap scaleImage(Bitmap aBitmap, int aTargetWidth) {
		return ContextHolder.get(BitmapFilter.class).apply(aBitmap, aTargetWidth);
	}

	/**
	 * Parameters come height first. Both sides are halved while both stay at or above their
	 * targets. Example: 1000x800 with a 300x300 target goes to 500x400 and then 250x200, where the
	 * width is below 300 and the loop stops, so at least one side ends smaller than its target.
	 */
	public static Bitmap subsample(Bitmap aImage, int aHeight, int aWidth) {
		int w = aImage.getWidth();
		int h = aImage.getHeight();
		int scale = 1;
		while (w >= aWidth && h >= aHeight) {
			w /= 2;
			h /= 2;
			scale *= 2;
		}
		// If the image already starts below the target, the loop never runs and createScaledBitmap
		// may hand back the same object, so the identity check keeps the result from being
		// recycled.
		Bitmap b2 = Bitmap.createScaledBitmap(aImage, w, h, true);
		if (b2 != aImage)
			aImage.recycle();
		return b2;
	}

	/**
	 * Takes height before width, though createScaledBitmap takes width first; the aspect ratio is
	 * not preserved.
	 */
	public static Bitmap scale(Bitmap aImage, int aHeight, int aWidth) {
		Bitmap b2 = Bitmap.createScaledBitmap(aImage, aWidth, aHeight, true);
		if (b2 != aImage)
			aImage.recycle();
		return b2;
	}

	public static Bitmap rotateBitmap(Bitmap aImage, int aDegrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(aDegrees);
		// createBitmap with a matrix sizes the output to the rotated bounds, so a 90-degree turn
		// swaps width and height; filter true smooths non-right angles.
		Bitmap b2 = Bitmap.createBitmap(aImage, 0, 0, aImage.getWidth(), aImage.getHeight(), matrix, true);
		if (b2 != aImage)
			aImage.recycle();
		return b2;
	}

	/**
	 * Returns null when the file is missing or cannot be opened; the stream opened here is closed
	 * by decodeSize.
	 */
	public static Resolution readImageSize(File aFileImage) {
		if (!FileUtils.fileExists(aFileImage))
			return null;
		BufferedInputStream in;
		try {
			in = new BufferedInputStream(new FileInputStream(aFileImage));
		} catch (FileNotFoundException e) {
			return null;
		}
		return decodeSize(in);
	}

	public static Resolution decodeSize(InputStream aData) {
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			// Only the header is read, so no pixel memory is allocated.
			o.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(aData, null, o);
			// BitmapFactory leaves the dimensions at -1 when it cannot read the header, which
			// becomes null here.
			if (o.outWidth < 0 || o.outHeight < 0)
				return null;
			return new Resolution(o.outWidth, o.outHeight);
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// The stream is closed on every path, including the exception path, so callers must
			// not reuse it.
			StreamUtils.closeInput(aData);
		}
	}

	public static Bitmap download(String aUrl) {
		DefaultHttpClient client = HttpClientPool.acquire();
		HttpEntity entity = null;
		Bitmap result = null;
		try {
			HttpResponse response = client.execute(HttpClientFactory.createGet(aUrl));
			entity = response.getEntity();

			// Any status other than 200 yields null, and decodeStream can also return null for
			// data that is not an image.
			int status = response.getStatusLine().getStatusCode();
			if (status != HttpStatus.SC_OK)
				return null;

			result = BitmapFactory.decodeStream(entity.getContent());
		} catch (IOException e) {
			Track.it(e);
			return null;
		} finally {
			// Runs on the early returns as well, draining the entity and returning the pooled
			// client.
			EntityUtils.consumeQuietly(entity);
			HttpClientPool.release(client);
		}
		return result;
	}

	/**
	 * Downloads into the file and then decodes it at full size through loadBitmap.
	 */
	public static Bitmap fetchCached(File aFileBitmap, String aUrl) {
		return fetch(aFileBitmap, aUrl, true);
	}

	/**
	 * Same download without decoding; any failure is silent because the result is discarded.
	 */
	public static void downloadFile(File aFileOut, String aUrl) {
		fetch(aFileOut, aUrl, false);
	}

	/**
	 * Returns null on every path when aReturnBitmap is false, and also on a non-200 status, a
	 * failed save or an IOException. The file is fully written before loadBitmap reads it.
	 */
	private static Bitmap fetch(File aFileOut, String aUrl, boolean aReturnBitmap) {
		DefaultHttpClient client = HttpClientPool.acquire();
		Bitmap result = null;
		HttpEntity entity = null;
		try {
			HttpResponse response = client.execute(HttpClientFactory.createGet(aUrl));
			entity = response.getEntity();

			int status = response.getStatusLine().getStatusCode();
			if (status != HttpStatus.SC_OK)
				return null;

			if (!StreamUtils.saveToFile(aUrl, entity.getContent(), aFileOut))
				return null;

			if (!aReturnBitmap)
				return null;

			result = loadBitmap(aFileOut);
		} catch (IOException e) {
			Track.it(e);
			return null;
		} finally {
			EntityUtils.consumeQuietly(entity);
			HttpClientPool.release(client);
		}
		return result;
	}

	public static boolean saveJpeg(File aFileBitmap, Bitmap aBitmap) {
		// Quality 100 is the highest JPEG setting.
		return saveJpegQuality(aFileBitmap, aBitmap, 100);
	}

	public static boolean saveJpegQuality(File aFileBitmap, Bitmap aBitmap, int aQuality) {
		return saveBitmap(aFileBitmap, aBitmap, Bitmap.CompressFormat.JPEG, aQuality);
	}

	/**
	 * Returns false only when opening the stream or compressing throws; the stream is closed
	 * either way.
	 */
	public static boolean saveBitmap(File aFileBitmap, Bitmap aBitmap, Bitmap.CompressFormat aFormat, int aQuality) {
		FileDataOutputStream out = null;
		try {
			out = new FileDataOutputStream(aFileBitmap);
			aBitmap.compress(aFormat, aQuality, out);
		} catch (Exception e) {
			Track.it(e);
			return false;
		} finally {
			StreamUtils.closeOutput(out);
		}

		return true;
	}

	public static Bitmap loadBitmap(File aFileBitmap) {
		return loadScaled(aFileBitmap, null);
	}

	public static Bitmap loadScaled(File aFileBitmap, Resolution aResolution) {
		// A null resolution maps to -1 by -1, which loadSampled treats as no size limit.
		return aResolution == null ? loadSampled(aFileBitmap, -1, -1) : loadSampled(aFileBitmap, aResolution.width, aResolution.height);
	}

	public static Bitmap loadSampled(File aFileBitmap, int aX, int aY) {
		if (!FileUtils.fileExists(aFileBitmap))
			return null;

		Bitmap bm = null;
		try {
			BitmapLoader bitmapLoader = new BitmapLoader().loadPath(aFileBitmap.getPath());
			// A size is applied when either bound is positive, so zero or negative values for both
			// decode at full size.
			if (aX > 0 || aY > 0)
				bitmapLoader.sizeTo(aX, aY, ScaleMode.ceil);

			bm = bitmapLoader.decode();
		} catch (Throwable e) {
			ErrorEvent.report(e, aFileBitmap);
			StreamUtils.delete(aFileBitmap);
			return null;
		}
		return bm;
	}

}

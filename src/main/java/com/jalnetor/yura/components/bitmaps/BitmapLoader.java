/*
 * Decodes bitmaps from file paths for the base request class and lets callers choose how the
 * sample size is computed. The setPath and setSize overrides forward to loadPath and sizeTo, so
 * chained calls keep the BitmapLoader type. The decode override opens the file and decodes from
 * its descriptor. The computeSampleSize override reads the scale mode stored by sizeTo.
 */
package com.jalnetor.yura.components.bitmaps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;

import com.jalnetor.commons.diagnostic.Track;
import com.jalnetor.yura.commons.entity.Resolution;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.elmelia.BitmapRequestBase;

import java.io.FileInputStream;
import java.io.IOException;

public class BitmapLoader extends BitmapRequestBase {
	/**
	 * Null or floor leaves the sample size to the base class; only ceil switches to the rule
	 * below.
	 */
	private ScaleMode scaleMode;

	public BitmapLoader() {
		super();
	}

	@Override
	public BitmapRequestBase setPath(String path) {
		return loadPath(path);
	}

	@Override
	public BitmapRequestBase setSize(float width, float height) {
		return sizeTo(width, height);
	}

	public BitmapLoader loadPath(String path) {
		return (BitmapLoader) CoreUtils.cast(super.setPath(path));
	}

	@Override
	protected Bitmap decode(String path, Options options) {
		FileInputStream is = null;
		Bitmap bmp = null;
		try {
			is = new FileInputStream(path);
			// The stream is closed in the finally block whether or not decoding succeeds; an
			// IOException is passed to Track and null is returned.
			bmp = BitmapFactory.decodeFileDescriptor(is.getFD(), null, options);
		} catch (IOException ex) {
			Track.it(ex);
		} finally {
			StreamUtils.close(is);
		}
		return bmp;
	}

	public BitmapLoader sizeTo(float width, float height) {
		// Clears any mode set by an earlier three-argument call, so the base sample rule applies
		// again.
		scaleMode = null;
		super.setSize(width, height);
		return this;
	}

	public BitmapLoader sizeTo(float width, float height, ScaleMode scaleMode) {
		super.setSize(width, height);
		this.scaleMode = scaleMode;
		return this;
	}

	public Resolution getDimensions() {
		Options options = decodeBounds();
		return new Resolution(options.outWidth, options.outHeight);
	}

	@Override
	protected int computeSampleSize(Options options) {
		int sampledSize;
		if (scaleMode != ScaleMode.ceil) {
			sampledSize = super.computeSampleSize(options);
		} else {
			// For a 4000x3000 image with 1000x1000 requested, floorH is 4 and floorW is 3, so the
			// sample size is 4.
			int floorH = (int) Math.floor(options.outHeight / requestedHeight);
			int floorW = (int) Math.floor(options.outWidth / requestedWidth);
			// When neither ratio exceeds 1 the image is decoded at full size with a sample size of
			// 1.
			if (floorH > 1 || floorW > 1) {
				sampledSize = floorH > floorW ? floorH : floorW;
			} else {
				sampledSize = 1;
			}
		}
		return sampledSize;
	}
}

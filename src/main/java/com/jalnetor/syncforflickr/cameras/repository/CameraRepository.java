/*
 * Loads camera brands and each brand's models by reading a JSON cache file in the storage cache
 * directory first and falling back to the Flickr API through SyncUtils, writing API results to
 * that file when they pass a usability check. The brandsMissing and modelsMissing flags are set
 * true when the last load used the cache file and false after an API fetch. findBrand and
 * findCamera read these flags so that a lookup that misses on cached data deletes the cache and
 * retries once against the API.
 */
package com.jalnetor.syncforflickr.cameras.repository;

import com.jalnetor.syncforflickr.AppLog;
import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.jalnetor.syncforflickr.cameras.model.BrandModels;
import com.jalnetor.syncforflickr.cameras.model.Camera;
import com.jalnetor.syncforflickr.queue.DetailsParser;
import com.jalnetor.syncforflickr.queue.SyncUtils;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.io.StreamUtils;
import com.elmelia.holder.Holder;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class CameraRepository {

	/**
	 * True after loadBrandModels used the cached file, false after it went to the API; findCamera
	 * retries only when this is true.
	 */
	private boolean modelsMissing;
	private final String brandsCacheName = "brands";
	/**
	 * Same meaning for loadBrands; findBrand checks it before retrying.
	 */
	private boolean brandsMissing;

	/**
	 * Splits the key on single spaces and returns the brand whose name or id matches any term; for
	 * example "Foo Bar 5" tries "Foo", then "Bar", then "5". A null key throws
	 * NullPointerException.
	 */
	public Brand findBrand(String brandKey) {
		List<Brand> brands = loadBrands();
		String[] brandKeys = brandKey.split(" ");

		Brand brand = findBrandByTerms(brands, brandKeys);
		// A miss on cached data may come from a stale cache, so the cache is dropped and the list
		// reloaded once; a miss on freshly fetched data is returned as null.
		if (brand == null) {
			if (brandsMissing) {
				deleteBrandsCache();
				brands = loadBrands();
				brand = findBrandByTerms(brands, brandKeys);
			}
		}

		return brand;
	}

	public List<Brand> loadBrands() {
		File cacheFile = brandsFile();
		JSONObject json = StreamUtils.readJson(cacheFile);
		List<Brand> brands = parseBrands(json);

		// A cached list that passes countDownAll is used as it is; otherwise the API is queried,
		// and the holder's string form is written to the cache file only when the fetched list
		// passes the same check.
		if (CoreUtils.countDownAll(brands)) {
			brandsMissing = true;
		} else {
			Holder<JSONObject> jsonHolder = new Holder<JSONObject>();
			brands = SyncUtils.loadCamerasWith(SyncUtils.getFlickrApi(), jsonHolder);
			if (CoreUtils.countDownAll(brands)) {
				StreamUtils.writeString(jsonHolder.toString(), cacheFile);
			}

			brandsMissing = false;
		}

		return brands;
	}

	public void deleteBrandsCache() {
		// Only logged; File.delete returns false when the file does not exist.
		boolean isDeleted = brandsFile().delete();
		AppLog.me("Sdcard", "deleteCameraBrandsJsonFile() = %b", isDeleted);
	}

	/**
	 * Same cache-then-API flow as loadBrands, keyed by brandId: a cached result counts only if it
	 * parses and has both a brand name and cameras, and an API result is cached under the same
	 * rule.
	 */
	public BrandModels loadBrandModels(String brandId) {
		File cacheFile = brandModelsFile(brandId);
		JSONObject json = StreamUtils.readJson(cacheFile);
		BrandModels models = parseBrandModels(json);

		if (models != null && !models.isEmpty()) {
			modelsMissing = true;
		} else {
			Holder<JSONObject> jsonHolder = new Holder<JSONObject>();
			models = SyncUtils.loadCameraWith(SyncUtils.getFlickrApi(), brandId, jsonHolder);

			boolean canCache = models != null && !models.isEmpty();
			if (canCache) {
				StreamUtils.writeString(jsonHolder.toString(), cacheFile);
			}
			modelsMissing = false;
		}

		return models;
	}

	/**
	 * Returns null when the models cannot be loaded or no camera matches cameraPath, after at most
	 * one cache-clearing retry that happens only when the first models came from the cache.
	 */
	public Camera findCamera(String brandId, String cameraPath) {
		BrandModels brand = loadBrandModels(brandId);
		Camera camera = null;

		if (brand != null) {
			camera = Camera.findByName(brand.cameras, cameraPath);
			if (camera == null) {
				if (modelsMissing) {
					deleteBrandModelsCache(brandId);
					// Only one reload happens here; a second miss is returned as null without
					// another retry.
					brand = loadBrandModels(brandId);
					if (brand != null) {
						camera = Camera.findByName(brand.cameras, cameraPath);
					}
				}
			}
		}
		return camera;
	}

	public void deleteBrandModelsCache(String brandId) {
		boolean isDeleted = brandModelsFile(brandId).delete();
		AppLog.me("Sdcard", "deleteBrandModelsJsonFile(%s) = %b", brandId, isDeleted);
	}

	/**
	 * Any exception thrown during parsing yields null, which loadBrandModels treats like a cache
	 * miss.
	 */
	private BrandModels parseBrandModels(JSONObject source) {
		BrandModels models = null;
		try {
			models = new BrandModels(source);
		} catch (Exception ex) {
		}
		return models;
	}

	/**
	 * Terms are tried in order, and within each term a name match wins over an id match; the first
	 * hit ends the search.
	 */
	private Brand findBrandByTerms(List<Brand> brands, String[] brandKeys) {
		// Try to find by any part of camera name.
		for (String key : brandKeys) {
			Brand foundBrand = Brand.findByName(brands, key);
			if (foundBrand != null) {
				return foundBrand;
			}
			foundBrand = Brand.findById(brands, key);
			if (foundBrand != null) {
				return foundBrand;
			}
		}

		return null;
	}

	/**
	 * Parse failures return null instead of throwing out of loadBrands.
	 */
	private List<Brand> parseBrands(JSONObject source) {
		List<Brand> list = null;
		try {
			list = DetailsParser.parseCameraBrands(source);
		} catch (Exception ex) {
		}
		return list;
	}

	private File brandModelsFile(String brandId) {
		return cacheFile(brandId);
	}

	private File brandsFile() {
		return cacheFile(brandsCacheName);
	}

	/**
	 * Both caches share the storage cache directory: brands use a fixed file name and models use
	 * the brand id.
	 */
	private File cacheFile(String name) {
		return new File(SyncUtils.getStorage().getCacheDir(), name);
	}
}

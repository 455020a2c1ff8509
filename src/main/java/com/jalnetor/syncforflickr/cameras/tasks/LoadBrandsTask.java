/*
 * Background task that loads the brand list through a new CameraRepository, which reads the cache
 * or calls the API, and passes the list to a BrandsLoadedListener; BrandsFragment starts it with
 * no arguments.
 */
package com.jalnetor.syncforflickr.cameras.tasks;

import com.jalnetor.activity.MyActivity;
import com.jalnetor.syncforflickr.cameras.model.Brand;
import com.jalnetor.syncforflickr.cameras.model.BrandsLoadedListener;
import com.jalnetor.syncforflickr.cameras.repository.CameraRepository;
import com.jalnetor.yura.async.CallbackTask;

import java.util.List;

public class LoadBrandsTask extends CallbackTask<Void, Void, List<Brand>, BrandsLoadedListener> {

	public LoadBrandsTask(MyActivity activity, BrandsLoadedListener listener) {
		super(activity, listener);
	}

	@Override
	protected List<Brand> compute(Void... params) throws Throwable {
		// A fresh repository per run means its cache flags are never shared between tasks.
		CameraRepository repository = new CameraRepository();
		return repository.loadBrands();
	}

	@Override
	protected void deliverResult(List<Brand> result, BrandsLoadedListener listener) throws Throwable {
		listener.onBrandsLoaded(result);
	}
}

/*
 * Base for detail fragments that show one value of type T for an item id. setSource has to be
 * called before onActivityCreated. After that, a supplied value is shown directly; otherwise a
 * loader of loaderClass is built by reflection and run with the item id. Bus events of
 * keyedValueClass are looked up by item id, and each value shown through deliver is also stored as
 * a SimpleKeyedValue tagged with the section.
 */
package com.jalnetor.syncforflickr.filesviewer.fragment.details;

import android.os.Bundle;

import com.jalnetor.syncforflickr.lookups.BaseKeyedValue;
import com.jalnetor.syncforflickr.lookups.SimpleKeyedValue;
import com.jalnetor.syncforflickr.commons.entity.enums.PhotoSection;
import com.jalnetor.syncforflickr.commons.loaders.ApiLoader;
import com.jalnetor.yura.commons.helpers.CoreUtils;
import com.jalnetor.yura.commons.helpers.ReflectionUtils;
import com.jalnetor.yura.commons.helpers.TypeUtils;
import com.jalnetor.yura.events.types.BusEvent;
import com.jalnetor.yura.fragments.YFragment;

/**
 * Точно так же как и ApiLoader загружает что-то. Этот фрагмент уведомляет о
 * загрузках подобных же фрагментов. Сначала поиск там, потом загрузка с сети.
 */

public abstract class LoaderFragment<T> extends YFragment {

	private Class<? extends ApiLoader<T>> loaderClass;
	private Class<? extends BaseKeyedValue<T>> keyedValueClass;
	private String itemId;
	private T value;
	/**
	 * Passed along with every stored value.
	 */
	private PhotoSection section;

	public LoaderFragment(Class<? extends ApiLoader<T>> loaderClass,
			Class<? extends BaseKeyedValue<T>> keyedValueClass) {
		this.loaderClass = loaderClass;
		this.keyedValueClass = keyedValueClass;
	}

	public LoaderFragment() {
	}

	public void setSource(String itemId, Object value, PhotoSection section) {
		this.itemId = itemId;
		// The value is cast unchecked to T, so a wrong type only fails where the value is used.
		this.value = CoreUtils.cast(value);
		this.section = section;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without an item id nothing is registered or loaded, and the fragment stays empty.
		if (itemId == null)
			return;
		registerEvents();
		// A value from setSource skips startLoader entirely, including any extra loads a subclass
		// adds there.
		if (value == null)
			startLoader();
		else
			onLoaded(value);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the value means a later onActivityCreated on this instance would load again
		// instead of reusing old data.
		value = null;
	}

	protected String getItemId() {
		return itemId;
	}

	@Override
	protected boolean acceptsEvent(BusEvent event) {
		return super.acceptsEvent(event) || TypeUtils.isInstanceOf(event, keyedValueClass);
	}

	@Override
	public void onAppEvent(BusEvent event) {
		super.onAppEvent(event);
		if (!TypeUtils.isInstanceOf(event, keyedValueClass))
			return;
		BaseKeyedValue<T> kv = CoreUtils.cast(event);
		// Events whose lookup gives null for this item id are ignored.
		T value = kv.lookup(itemId);
		if (value != null)
			deliver(value);
	}

	/**
	 * onLoaded runs first, then the value is stored under this item id and section.
	 */
	protected void deliver(T value) {
		onLoaded(value);
		new SimpleKeyedValue<T>(itemId, value, section).store();
	}

	protected void startLoader() {
		try {
			ApiLoader<T> loader = ReflectionUtils.newInstance(loaderClass);
			loader.executeParams(itemId);
		} catch (Exception e) {
			// Reflection or loader failures are rethrown unchecked, so a bad loader class fails at
			// start instead of leaving the fragment silently empty.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Called for the supplied value and again for every delivered value, so implementations must
	 * handle repeated calls.
	 */
	protected abstract void onLoaded(T value);
}

package com.jalnetor.yura.commons.entity;

/** Base of the app's entities: a shallow copy under the names subclasses extend. */
public abstract class BaseEntity implements Cloneable {

	/** A field-by-field copy of this entity. */
	public BaseEntity cloneEntity() {
		try {
			return (BaseEntity) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public BaseEntity copy() {
		return cloneEntity();
	}

	public BaseEntity copyEntity() {
		return cloneEntity();
	}

	public BaseEntity duplicate() {
		return cloneEntity();
	}

	@SuppressWarnings("unchecked")
	public <T extends BaseEntity> T unwrap() {
		return (T) this;
	}
}

/*
 * Namespaced tag with the key "version"; the no-argument form uses the value "1".
 */
package com.jalnetor.syncforflickr.tags.model.machine;

public class VersionTag extends NamespacedTag {

	public VersionTag() {
		this("1");
	}

	public VersionTag(String value) {
		super("version", value);
	}
}

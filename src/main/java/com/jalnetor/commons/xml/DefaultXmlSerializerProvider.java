/*
 * Supplies a new serializer from Android's Xml class on each call.
 */
package com.jalnetor.commons.xml;

import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

public class DefaultXmlSerializerProvider implements XmlSerializerProvider {

	@Override
	public XmlSerializer newSerializer() {
		return Xml.newSerializer();
	}

}

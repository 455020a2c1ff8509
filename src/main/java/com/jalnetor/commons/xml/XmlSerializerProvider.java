/*
 * Factory that XmlDomUtils asks for a fresh serializer on each serializeToString call.
 */
package com.jalnetor.commons.xml;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public interface XmlSerializerProvider {
	XmlSerializer newSerializer() throws XmlPullParserException;
}

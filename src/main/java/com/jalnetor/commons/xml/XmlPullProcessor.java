package com.jalnetor.commons.xml;

/** = {@link XmlProcessor}. */
public abstract class XmlPullProcessor extends XmlProcessor {
}

/*
 * Builds empty DOM documents and writes a DOM tree back out as XML text. serializeToString gets an
 * XmlSerializer from a provider that is looked up once through ContextHolder and cached. It then
 * walks the tree from the root element, with writeNode and writeChildren recursing into each
 * other. serializeToStream wraps that string's bytes.
 */
package com.jalnetor.commons.xml;

import com.jalnetor.commons.ioc.ContextHolder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class XmlDomUtils {
	/**
	 * Resolved lazily on first serialization and kept for all later calls.
	 */
	private static XmlSerializerProvider serializerProvider;

	public static Document createDocument() throws FactoryConfigurationError, ParserConfigurationException {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	public static Document createNamespaceAwareDocument() throws FactoryConfigurationError,
			ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().newDocument();
	}

	public static ByteArrayOutputStream serializeToStream(Document document) throws IllegalArgumentException,
			IllegalStateException, IOException {
		return toByteStream(document);
	}

	private static ByteArrayOutputStream toByteStream(Document document) throws IllegalArgumentException,
			IllegalStateException, IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bytes.write(serializeToString(document).getBytes());
		return bytes;
	}

	public static String serializeToString(Document document) throws IllegalArgumentException, IllegalStateException,
			IOException {
		XmlSerializer serializer = null;
		try {
			serializer = getSerializer();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}

		StringWriter out = new StringWriter();

		serializer.setOutput(out);
		// Writes an XML declaration with UTF-8 encoding and standalone set to true.
		serializer.startDocument("UTF-8", true);

		// Only the root element is written, so document-level nodes outside it, such as comments
		// or processing instructions, are left out.
		Node node = document.getDocumentElement();
		writeNode(serializer, node);

		serializer.endDocument();

		return out.toString();
	}

	private static void writeChildren(XmlSerializer serializer, Element e) throws IllegalArgumentException,
			IllegalStateException, IOException {
		NodeList children = e.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node n = children.item(i);
			writeNode(serializer, n);
		}
	}

	/**
	 * Handles element, attribute, CDATA and text nodes only; any other node type, such as
	 * comments, is skipped without notice.
	 */
	private static void writeNode(XmlSerializer serializer, Node n) throws IllegalArgumentException,
			IllegalStateException, IOException {
		if (n.getNodeType() == Node.ELEMENT_NODE) {
			serializer.startTag(n.getNamespaceURI(), nameOf(n));
			NamedNodeMap attributes = n.getAttributes();
			// Attributes must go out right after startTag and before any child content, because
			// the serializer accepts attribute calls only while the start tag is still open.
			for (int i = 0; i < attributes.getLength(); i++)
				writeNode(serializer, attributes.item(i));

			writeChildren(serializer, (Element) n);

			serializer.endTag(n.getNamespaceURI(), nameOf(n));
		} else if (n.getNodeType() == Node.ATTRIBUTE_NODE) {
			serializer.attribute(n.getNamespaceURI(), nameOf(n), n.getNodeValue());
		} else if (n.getNodeType() == Node.CDATA_SECTION_NODE) {
			serializer.cdsect(n.getNodeValue());
		} else if (n.getNodeType() == Node.TEXT_NODE) {
			serializer.text(n.getNodeValue());
		}
	}

	/**
	 * Nodes created without namespace support have a null local name, so the full node name is
	 * used instead.
	 */
	private static String nameOf(Node n) {
		String localName = n.getLocalName();
		return localName != null ? localName : n.getNodeName();
	}

	private static XmlSerializer getSerializer() throws XmlPullParserException {
		if (serializerProvider == null) {
			serializerProvider = ContextHolder.getInstance2(XmlSerializerProvider.class);
		}
		return serializerProvider.newSerializer();
	}

	/**
	 * A null text is stored as an empty text node.
	 */
	public static void appendTextNode(Document doc, Element photoElement, String text) {
		photoElement.appendChild(doc.createTextNode(text != null ? text : ""));
	}
}

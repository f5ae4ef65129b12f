/*
 * Finds elements anywhere in a whole document by tag name, or by namespace and local name, reusing
 * the null checks and NodeList-to-Stream conversion of Elements.
 */
package com.dorlenex.solstice.core.dom;

import java.util.stream.Stream;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Documents {

	public static Stream<Element> getAllElements(Document document, String tagName) {
		Elements.assertTagNameNotNull(tagName);
		return Elements.stream(document.getElementsByTagName(tagName));
	}

	public static Stream<Element> getAllElementsNS(Document document, String namespaceURI, String localName) {
		Elements.assertNamespaceNotNull(namespaceURI, localName);
		return Elements.stream(document.getElementsByTagNameNS(namespaceURI, localName));
	}

	private Documents() {
		// hidden
	}
}

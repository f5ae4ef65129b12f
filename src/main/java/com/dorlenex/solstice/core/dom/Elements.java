/*
 * Turns DOM node lists into lists or streams of elements, and selects elements under a parent.
 * Direct children are matched here by name, while all descendants are matched by the DOM itself.
 * The package-visible assert helpers give Documents and Predicates the same null checks.
 */
package com.dorlenex.solstice.core.dom;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility to manipulate W3C Element in a Java8 style.
 * 
 * @see org.w3c.dom.Element
 */
public class Elements {
	
	private static final String WILDCARD = "*";

	/**
	 * Copies eagerly and skips text, comment and other non-element nodes, so the result can be
	 * shorter than getLength().
	 */
	public static List<Element> list(NodeList nodeList) {
		int length = nodeList.getLength();
		List<Element> elements = new ArrayList<>(length);
		for (int i = 0; i < length; i++) {
			Node node = nodeList.item(i);
			if (node instanceof Element) {
				elements.add((Element) node);
			}
		}
		return elements;
	}

	public static Stream<Element> stream(NodeList nodeList) {
		return Nodes.stream(nodeList).filter(Element.class::isInstance).map(Element.class::cast);
	}

	/**
	 * Checks only direct children against the qualified node name, so "item" does not match
	 * "ns:item"; "*" matches every child element.
	 */
	public static Stream<Element> getChildren(Element parent, String tagName) {
		assertTagNameNotNull(tagName);
		return stream(parent.getChildNodes()).filter(element -> nameEquals(tagName, element.getNodeName()));
	}

	public static Stream<Element> getChildrenNS(Element parent, String namespaceURI, String localName) {
		assertNamespaceNotNull(namespaceURI, localName);
		return stream(parent.getChildNodes()).filter(element ->
			nameEquals(namespaceURI, element.getNamespaceURI()) &&
			nameEquals(localName, element.getLocalName()));
	}

	public static Stream<Element> getAllChildren(Element parent, String tagName) {
		assertTagNameNotNull(tagName);
		return stream(parent.getElementsByTagName(tagName));
	}

	public static Stream<Element> getAllChildrenNS(Element parent, String namespaceURI, String localName) {
		assertNamespaceNotNull(namespaceURI, localName);
		return stream(parent.getElementsByTagNameNS(namespaceURI, localName));
	}

	static void assertTagNameNotNull(String tagName) {
		Objects.requireNonNull(tagName, "tagName must not be null");
	}

	static void assertNamespaceNotNull(String namespaceURI, String localName) {
		Objects.requireNonNull(namespaceURI, "namespaceURI must not be null");
		Objects.requireNonNull(localName, "localName must not be null");
	}

	/**
	 * True when the name equals the pattern or the pattern is "*"; a null name, such as the
	 * namespace of an element without one, only matches "*".
	 */
	private static boolean nameEquals(String pattern, String name) {
		if (!pattern.equals(name) && !pattern.equals(WILDCARD)) {
			return false;
		} else {
			return true;
		}
	}

	private Elements() {
		// hidden
	}
}

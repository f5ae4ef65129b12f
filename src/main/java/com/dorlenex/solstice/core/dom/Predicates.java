/*
 * Builds element predicates for stream filters that test whether an attribute is present or has an
 * exact value, by name or by namespace and local name. The arguments are checked for null when the
 * predicate is built, not each time it is applied.
 */
package com.dorlenex.solstice.core.dom;

import com.dorlenex.solstice.core.util.Strings;

import java.util.Objects;
import java.util.function.Predicate;

import org.w3c.dom.Element;

public class Predicates {

	public static Predicate<Element> attribute(String name) {
		assertNameNotNull(name);
		// An attribute with an empty value counts as absent, since DOM returns an empty string for
		// a missing attribute too.
		return element -> Strings.nonEmpty(element.getAttribute(name));
	}

	public static Predicate<Element> attributeNS(String namespaceURI, String localName) {
		Elements.assertNamespaceNotNull(namespaceURI, localName);
		return element -> Strings.nonEmpty(element.getAttributeNS(namespaceURI, localName));
	}

	public static Predicate<Element> attributeValue(String name, String value) {
		assertNameNotNull(name);
		assertValueNotNull(value);
		return element -> Objects.equals(element.getAttribute(name), value);
	}

	public static Predicate<Element> attributeValueNS(String namespaceURI, String localName, String value) {
		Elements.assertNamespaceNotNull(namespaceURI, localName);
		assertValueNotNull(value);
		return element -> Objects.equals(element.getAttributeNS(namespaceURI, localName), value);
	}

	private static void assertNameNotNull(String name) {
		Objects.requireNonNull(name, "name must not be null");
	}

	private static void assertValueNotNull(String value) {
		Objects.requireNonNull(value, "value must not be null");
	}

	private Predicates() {
		// hidden
	}
}

/*
 * Counts how many elements of the shared sample document satisfy each attribute predicate,
 * searching every element including the root.
 */
package com.dorlenex.solstice.core.dom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Predicate;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class PredicatesTest {

	private static long count(Predicate<Element> predicate) throws Exception {
		Document document = ElementsTest.parse();
		return Documents.getAllElements(document, "*").filter(predicate).count();
	}

	@Test
	void filtersByAttribute() throws Exception {
		// Two elements carry an id, yet only one is expected to count, so an empty id is treated
		// as no attribute.
		assertEquals(1, count(Predicates.attribute("id")));
		assertEquals(1, count(Predicates.attributeNS("urn:x", "k")));
		assertEquals(1, count(Predicates.attributeValue("id", "1")));
		assertEquals(1, count(Predicates.attributeValueNS("urn:x", "k", "v")));
	}

	@Test
	void emptyValueMatchesAbsentAttribute() throws Exception {
		// root, x:b, the outer a and the a with id='' all read as ""
		assertEquals(4, count(Predicates.attributeValue("id", "")));
	}
}

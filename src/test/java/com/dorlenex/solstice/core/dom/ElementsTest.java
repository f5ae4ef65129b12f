/*
 * Checks the DOM helpers against one namespace-aware sample whose root holds text and three
 * element children: two named a, plus x:b in the urn:x namespace. A further a is nested inside the
 * second a. The tests cover listing and streaming node lists, direct-child lookup by name or
 * namespace, the * wildcard, and descendant search from an element or from a whole document.
 */
package com.dorlenex.solstice.core.dom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class ElementsTest {

	static final String XML = "<root xmlns:x='urn:x'><a id='1'/><x:b x:k='v'/><a><a id=''/></a>text</root>";

	static Document parse() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness the parser gives x:b no namespace URI, and the urn:x lookups
		// in these tests would find nothing.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)));
	}

	static List<String> names(Stream<Element> elements) {
		return elements.map(Element::getNodeName).collect(Collectors.toList());
	}

	@Test
	void listsAndStreamsNodeLists() throws Exception {
		Element root = parse().getDocumentElement();
		// The root has four child nodes, the three elements and the trailing text node;
		// Elements.list keeps only the three elements.
		assertEquals(4, Nodes.list(root.getChildNodes()).size());
		// Reducing to the last item picks the final child node, which is the text node.
		assertEquals("text", Nodes.stream(root.getChildNodes()).reduce((first, last) -> last).get().getNodeValue());
		assertEquals(3, Elements.list(root.getChildNodes()).size());
		assertEquals(Arrays.asList("a", "x:b", "a"), names(Elements.stream(root.getChildNodes())));
	}

	@Test
	void findsDirectChildren() throws Exception {
		Element root = parse().getDocumentElement();
		assertEquals(Arrays.asList("a", "a"), names(Elements.getChildren(root, "a")));
		assertEquals(Arrays.asList("x:b"), names(Elements.getChildrenNS(root, "urn:x", "b")));
		// A null name is expected to throw NullPointerException rather than match nothing.
		assertThrows(NullPointerException.class, () -> Elements.getChildren(root, null));
	}

	@Test
	void wildcardMatchesAnyNameAndNoNamespace() throws Exception {
		Element root = parse().getDocumentElement();
		assertEquals(3, Elements.getChildren(root, "*").count());
		// With namespace * the two plain a elements, which have no namespace, still match, while
		// x:b is left out by its local name.
		assertEquals(Arrays.asList("a", "a"), names(Elements.getChildrenNS(root, "*", "a")));
		assertEquals(Arrays.asList("x:b"), names(Elements.getChildrenNS(root, "urn:x", "*")));
	}

	@Test
	void findsDescendants() throws Exception {
		Document document = parse();
		Element root = document.getDocumentElement();
		// Descendant search also counts the nested a: two direct a children plus the one inside
		// the second a make 3.
		assertEquals(3, Elements.getAllChildren(root, "a").count());
		assertEquals(1, Elements.getAllChildrenNS(root, "urn:x", "b").count());
		// Document-wide search includes the root itself and lists elements in document order.
		assertEquals(Arrays.asList("root", "a", "x:b", "a", "a"), names(Documents.getAllElements(document, "*")));
		assertEquals(Arrays.asList("x:b"), names(Documents.getAllElementsNS(document, "urn:x", "*")));
	}
}

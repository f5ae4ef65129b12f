/*
 * Parses an inline catalog of three books, keeps those whose state attribute is active, prints
 * each kept book's title, then prints a summary line built with NLS.bind.
 */
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.dorlenex.solstice.core.dom.Documents;
import com.dorlenex.solstice.core.dom.Elements;
import com.dorlenex.solstice.core.dom.Predicates;
import com.dorlenex.solstice.core.util.NLS;

/**
 * Selects the active books of a small catalog and prints them with a bound message.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		String xml = "<catalog><book state='active'><title>Dune</title></book>"
				+ "<book state='retired'><title>Emma</title></book><book state='active'><title>Ulysses</title></book></catalog>";
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

		// The pipeline takes every book element in document order and keeps those with state equal
		// to active. It then takes each kept book's direct title children and reads their text,
		// which for this catalog gives Dune and Ulysses.
		List<String> titles = Documents.getAllElements(document, "book")
				.filter(Predicates.attributeValue("state", "active"))
				.flatMap(book -> Elements.getChildren(book, "title"))
				.map(Element::getTextContent)
				.collect(Collectors.toList());

		titles.forEach(System.out::println);
		// The total counts all three book elements, the retired one included, so the output ends
		// with 2 of 3 books are active.
		System.out.println(NLS.bind("{0} of {1} books are active", titles.size(), Elements.list(document.getElementsByTagName("book")).size()));
	}
}

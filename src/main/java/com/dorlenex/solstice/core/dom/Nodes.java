package com.dorlenex.solstice.core.dom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Nodes {

	/**
	 * Transforms a {@link NodeList} to a {@link List} of {@link Node}.
	 *
	 * @param nodeList The node list.
	 * @see org.w3c.dom.NodeList
	 */
	public static List<Node> list(NodeList nodeList) {
		int length = nodeList.getLength();
		List<Node> nodes = new ArrayList<>(length);
		for (int i = 0; i < length; i++) {
			nodes.add(nodeList.item(i));
		}
		return nodes;
	}

	/**
	 * Transforms a {@link NodeList} to a {@link Stream} of {@link Node}.
	 *
	 * @param nodeList The node list.
	 * @see org.w3c.dom.NodeList
	 */
	public static Stream<Node> stream(NodeList nodeList) {
		Objects.requireNonNull(nodeList, "nodeList must not be null");

		// Walks by index until item returns null rather than by getLength, so a live list that
		// shrinks during traversal ends the stream instead of failing.
		Iterator<Node> iterator = new Iterator<Node>() {
			private int nextIndex;

			@Override
			public Node next() {
				// The index advances even past the end, so every further call keeps throwing.
				Node node = nodeList.item(nextIndex++);
				if (node == null) {
					throw new NoSuchElementException();
				}
				return node;
			}

			@Override
			public boolean hasNext() {
				return nodeList.item(nextIndex) != null;
			}
		};

		// unknown size
		Spliterator<Node> spliterator = Spliterators.spliteratorUnknownSize(iterator, Spliterator.ORDERED);
		// Sequential only; ORDERED keeps document order for downstream operations.
		return StreamSupport.stream(spliterator, false);
	}

	private Nodes() {
		// hidden
	}
}

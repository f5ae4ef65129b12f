/*
 * Checks cause-chain walking on a three-level chain: a RuntimeException caused by an IOException
 * caused by an IllegalStateException, built fresh for each test.
 */
package com.dorlenex.solstice.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ThrowablesTest {

	private final IllegalStateException root = new IllegalStateException();
	private final IOException middle = new IOException(root);
	private final RuntimeException top = new RuntimeException(middle);

	@Test
	void walksCauseChain() {
		List<Throwable> chain = new ArrayList<>();
		Throwables.getCauseChain(top).forEachRemaining(chain::add);
		// The chain includes the starting throwable itself, hence three entries.
		assertEquals(3, chain.size());
		assertSame(root, Throwables.getRootCause(top));
		assertSame(middle, Throwables.getCauseInChain(top, IOException.class).get());
	}

	@Test
	void nearestOfSeveralTypesWins() {
		// When several types are given, the first match walking down from the top wins, not the
		// first type listed, and the IOException sits above the IllegalStateException.
		assertSame(middle, Throwables.getCauseInChain(top, IllegalStateException.class, IOException.class).get());
	}

	@Test
	void nullGivesEmptyChain() {
		// Null is expected to give an empty chain and a null root cause instead of throwing.
		assertFalse(Throwables.getCauseChain(null).hasNext());
		assertNull(Throwables.getRootCause(null));
	}
}

/*
 * Checks the empty-string helpers and capitalize.
 */
package com.dorlenex.solstice.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StringsTest {

	@Test
	void testsRequiresAndCapitalizes() {
		assertTrue(Strings.isEmpty(null));
		assertTrue(Strings.isEmpty(""));
		assertFalse(Strings.nonEmpty(""));
		assertEquals("a", Strings.requireNonEmpty("a"));
		assertEquals("a", Strings.requireNonEmpty("a", "message"));
		assertEquals("Hello", Strings.capitalize("hello"));
		// The expected result is the character's titlecase form, U+01C5, not its uppercase form
		// U+01C4.
		assertEquals("\u01C5", Strings.capitalize("\u01C6"));
	}

	@Test
	void requireNonEmptyRejectsEmptyString() {
		// An empty string is rejected like null, with a NullPointerException carrying the given
		// message.
		assertEquals("message", assertThrows(NullPointerException.class, () -> Strings.requireNonEmpty("", "message")).getMessage());
	}
}

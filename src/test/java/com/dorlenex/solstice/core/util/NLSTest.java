/*
 * Checks NLS.bind's placeholder formatting and initializeMessages, which fills a class's public
 * static String fields from bundles.
 */
package com.dorlenex.solstice.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class NLSTest {

	public static class Messages {
		public static String hello;
		public static String absent;
	}

	@Test
	void bindsArguments() {
		assertEquals("1 of 2", NLS.bind("{0} of {1}", 1, 2));
	}

	@Test
	void bindQuotesAndMissingArguments() {
		// A doubled quote gives one quote and a quoted brace stays literal, so only the last {0}
		// is replaced.
		assertEquals("it's {0} x", NLS.bind("it''s '{0}' {0}", "x"));
		// {1} has no argument and becomes a marker instead of throwing.
		assertEquals("a <missing argument>", NLS.bind("{0} {1}", "a"));
		assertThrows(IllegalArgumentException.class, () -> NLS.bind("{a}"));
	}

	@Test
	void initializesFromLocalizedOrDefaultBundle() {
		Locale defaultLocale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.FRANCE);
			NLS.initializeMessages(Messages.class);
			assertEquals("Bonjour", Messages.hello);
			// A key without an entry in the bundle is set to its own field name.
			assertEquals("absent", Messages.absent);

			Locale.setDefault(Locale.GERMAN);
			NLS.initializeMessages(Messages.class);
			// German has no bundle, so the default bundle supplies Hello.
			assertEquals("Hello", Messages.hello);
		} finally {
			// The default locale is global to the JVM, so it is restored for other tests.
			Locale.setDefault(defaultLocale);
		}
	}

	@Test
	void missingDefaultBundleFails() {
		assertThrows(RuntimeException.class, () -> NLS.initializeMessages(Object.class));
	}
}

/*
 * Checks that MessagesProvider fills instance fields from locale bundles, caches one instance per
 * locale, and falls back to the English default.
 */
package com.dorlenex.solstice.core.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class MessagesProviderTest {

	public static class Messages {
		public String hello;
	}

	/**
	 * JUnit creates a fresh test instance per method, so cached instances never carry over between
	 * tests.
	 */
	private final MessagesProvider<Messages> provider = new MessagesProvider<>(Messages.class);

	@Test
	void givesCachedInstancePerLocale() {
		Messages french = provider.getInstance(Locale.FRENCH);
		assertEquals("Bonjour", french.hello);
		assertSame(french, provider.getInstance(Locale.FRENCH));
	}

	@Test
	void firstLocaleWithBundleWins() {
		assertEquals("Bonjour", provider.getInstance(Arrays.asList(Locale.GERMAN, Locale.FRENCH, Locale.ENGLISH)).hello);
	}

	@Test
	void unknownLocaleGetsEnglishDefaultAgainAfterCachedMiss() {
		Messages english = provider.getInstance(Locale.ENGLISH);
		assertEquals("Hello", english.hello);
		// German has no bundle, yet the same English instance is expected on both calls, including
		// the second one after the miss has been cached.
		assertSame(english, provider.getInstance(Locale.GERMAN));
		assertSame(english, provider.getInstance(Locale.GERMAN));
	}
}

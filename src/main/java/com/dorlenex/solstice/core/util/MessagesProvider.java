package com.dorlenex.solstice.core.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;

/**
 * Caches one messages instance per locale, built from messages_<language>.properties beside the
 * messages class, with messages.properties as the fallback.
 */
public class MessagesProvider<T> {

	private final Class<T> messagesClass;
	private final Map<Locale, T> messages;

	/**
	 * Loaded lazily once and shared by every English locale.
	 */
	private T defaultMessages;

	/**
	 * Create a new Messages provider for the specified Messages class.
	 */
	public MessagesProvider(Class<T> messagesClass) {
		Objects.requireNonNull(messagesClass, "Messages class cannot be null");
		this.messagesClass = messagesClass;
		this.messages = new HashMap<>();
	}

	/**
	 * Get Messages instance for specified Locale.
	 * <p>
	 * If a translation is not available, default English translation is returned.
	 */
	public T getInstance(Locale locale) {
		Objects.requireNonNull(locale, "Locale cannot be null");
		return getInstance(Arrays.asList(locale));
	}

	/**
	 * Get Messages instance for specified Locales. Locales are tried sequentially until a translation is found.
	 * <p>
	 * If a translation is not available, default English translation is returned.
	 */
	public T getInstance(List<Locale> locales) {
		Objects.requireNonNull(locales, "Locale list cannot be null");

		// The first locale with a bundle wins; an empty list goes straight to the default
		// messages.
		for (Locale locale : locales) {
			Optional<T> localeMessages = getMessages(locale);
			if (localeMessages.isPresent()) {
				return localeMessages.get();
			}
		}
		return getDefaultMessages();
	}

	private synchronized T getDefaultMessages() {
		if (defaultMessages == null) {
			ResourceBundle bundle = NLS.loadDefaultResourceBundle(messagesClass);
			this.defaultMessages = NLS.createMessages(messagesClass, bundle);
		}
		return defaultMessages;
	}

	/**
	 * Misses are cached as null so a locale without a bundle is probed only once; containsKey
	 * tells a cached miss from an unseen locale.
	 */
	private synchronized Optional<T> getMessages(Locale locale) {
		if (messages.containsKey(locale)) {
			// cached
			return Optional.ofNullable(messages.get(locale));
		}
		else {
			// try create
			if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
				T localeMessages = getDefaultMessages();
				messages.put(locale, localeMessages);
				return Optional.of(localeMessages);
			}
			else {
				Optional<ResourceBundle> bundle = NLS.loadResourceBundle(messagesClass, locale);
				if (bundle.isPresent()) {
					T localeMessages = NLS.createMessages(messagesClass, bundle.get());
					messages.put(locale, localeMessages);
					return Optional.of(localeMessages);
				}
				else {
					messages.put(locale, null);
					return Optional.empty();
				}
			}
		}
	}
}

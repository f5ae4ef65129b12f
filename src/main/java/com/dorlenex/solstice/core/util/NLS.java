/*
 * Loads a properties file named after the default locale's language
 * (messages_<language>.properties) from beside a given class, or messages.properties when that is
 * absent, and writes each public field's entry into that field by reflection, either statically or
 * on a newly created instance. Keys missing from the bundle are logged and the field receives its
 * own name instead. A failed bundle read becomes a RuntimeException. bind separately replaces {n}
 * placeholders with arguments and removes single-quote quoting.
 */
package com.dorlenex.solstice.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.Optional;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import com.dorlenex.solstice.core.internal.log.SolsticeLoggerFactory;

/**
 * Helper NLS class that allows to retrieve localized messages
 */
public class NLS {

	/**
	 * Hidden constructor.
	 */
	protected NLS() {
		// does nothing
	}

	/**
	 * Binds the given messages to a String using the given arguments. The
	 * syntax of the message string follows the rules as defined in
	 * MessageFormat.format. The only difference is that only arguments ({0},
	 * {1}, etc.) are supported by this methods. Any <I>format</I> argument for a
	 * number (e.g. {0,number}, etc.) will be ignored.
	 * 
	 * @param message
	 *            the message to bind
	 * @param bindings
	 *            Objects that should be formatted and merged with the
	 *            pattern
	 * @return the bound String
	 * @throws IllegalArgumentException
	 *             if the pattern string is poorly formatted
	 */
	public static String bind(String message, Object... bindings) {
		Objects.requireNonNull(message, "Message must not be null");

		StringBuilder buffer = new StringBuilder();

		for (int i = 0; i < message.length(); i++) {
			char c = message.charAt(i);
			switch (c) {
			// Quoting works as in MessageFormat: "it''s '{0}'" becomes "it's {0}", because a
			// doubled quote emits one quote and quoted text is copied without placeholder
			// processing.
			case '\'':
				int nextIndex = i + 1;
				if (nextIndex >= message.length()) {
					// quote is the last character -> consider as regular text and stop parsing
					buffer.append(c);
					break;
				}

				// get next char to check if it is special
				char next = message.charAt(nextIndex);
				if (next == '\'') {
					// escaped quote -> add single quote and skip to next char
					buffer.append(c);
					i++;
					break;
				}

				// find matching closing quote
				int index = message.indexOf('\'', nextIndex);
				if (index == -1) {
					// no matching closing quote, consider as regular text
					buffer.append(c);

				} else {
					// add text between quotes
					String text = message.substring(nextIndex, index);
					buffer.append(text);
					// Moving i to the closing quote makes the loop increment resume just after it.
					i = index;
				}
				break;

			case '{':
				// The first '}' at or after the opening brace ends the placeholder, so a brace
				// with no closer anywhere later is copied literally.
				index = message.indexOf('}', i);
				if (index == -1) {
					// no closing, consider as regular text
					buffer.append(c);
					break;
				}

				nextIndex = i + 1;
				if (nextIndex >= message.length()) {
					// opening brace is the last character -> consider as regular text and stop parsing
					buffer.append(c);
					break;
				}

				// assume its a {0} argument to replace
				int number = -1;
				try {
					// For "{1}" the text between braces is "1", giving argument index 1;
					// non-integer content such as "{a}" or "{}" raises IllegalArgumentException.
					String argStr = message.substring(nextIndex, index);
					number = Integer.parseInt(argStr);
				} catch (NumberFormatException nfe) {
					throw (IllegalArgumentException) new IllegalArgumentException().initCause(nfe);
				}

				// With two bindings, "{5}" or "{-1}" yields "<missing argument>"; a null binding
				// is appended as "null" by StringBuilder.
				if ((number < bindings.length) && (number >= 0)) {
					buffer.append(bindings[number]);
				} else {
					buffer.append("<missing argument>");
				}
				// Skips to the closing brace so the loop continues after the placeholder.
				i = index;
				break;

			default:
				buffer.append(c);
			}
		}

		return buffer.toString();
	}

	/**
	 * Initializes all fields in the given class locally. Example:
	 * 
	 * <pre>
	 * NLS.initializeMessages(this.getClass());
	 * </pre>
	 */
	public static void initializeMessages(Class<?> messagesClass) {
		Objects.requireNonNull(messagesClass, "Messages class cannot be null");

		// Only the language is used, so a French default locale with any country looks for
		// messages_fr.properties.
		Optional<ResourceBundle> optionalBundle = loadResourceBundle(messagesClass, Locale.getDefault());
		if (optionalBundle.isPresent()) {
			// A null instance means the class's public fields are assigned statically.
			initializeMessages(messagesClass, null, optionalBundle.get());
		} else {
			// use default bundle
			initializeMessages(messagesClass, null, loadDefaultResourceBundle(messagesClass));
		}
	}

	static ResourceBundle loadDefaultResourceBundle(Class<?> messagesClass) {
		// An empty suffix selects messages.properties; unlike the localized lookup, its absence is
		// an error.
		Optional<ResourceBundle> optionalBundle = loadResourceBundle(messagesClass, "");
		if (optionalBundle.isPresent()) {
			return optionalBundle.get();
		} else {
			throw new RuntimeException("Resource messages.properties not found for " + messagesClass);			
		}
	}

	static Optional<ResourceBundle> loadResourceBundle(Class<?> messagesClass, Locale locale) {
		return loadResourceBundle(messagesClass, "_" + locale.getLanguage());
	}
	
	/**
	 * Loads the messages properties file with the given suffix, located next to
	 * the given messages class.
	 * 
	 * @param messagesClass
	 *            the messages class
	 * @param bundleSuffix
	 *            the bundle suffix location
	 * @return the loaded bundle, or empty if the properties file does not exist
	 */
	private static Optional<ResourceBundle> loadResourceBundle(Class<?> messagesClass, String bundleSuffix) {
		String bundleName = "messages" + bundleSuffix + ".properties";
		// A relative name resolves in the messages class's own package.
		URL bundleURL = messagesClass.getResource(bundleName);
		if (bundleURL != null) {
			// try-with-resources closes the stream whether parsing succeeds or fails.
			try (InputStream in = bundleURL.openStream()) {
				PropertyResourceBundle bundle = new PropertyResourceBundle(in);
				return Optional.of(bundle);
			} catch (IOException ioe) {
				throw new RuntimeException("Failed to load resource bundle: " + bundleName, ioe);
			}
		} else {
			return Optional.empty();
		}
	}

	/**
	 * Utility method that creates a new instance of type T and initializes its
	 * fields from the given resource bundle.
	 *
	 * @param messagesClass the messages class
	 * @param bundle the resource bundle
	 * @return a new instance of type T
	 */
	static <T> T createMessages(Class<T> messagesClass, ResourceBundle bundle) {
		try {
			// Requires a public no-argument constructor; reflective failures are rethrown
			// unchecked.
			Constructor<T> c = messagesClass.getConstructor();
			T messages = c.newInstance();
			initializeMessages(messagesClass, messages, bundle);
			return messages;
			
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Updates the public fields of the messages class with the localized values
	 * of the given resource bundle.
	 * 
	 * @param messagesClass
	 *            the messages class
	 * @param messagesInstance
	 *            instance of messages to be initialized, or null if fields are static
	 * @param bundle
	 *            the resource bundle
	 */
	private static void initializeMessages(Class<?> messagesClass, Object messagesInstance, ResourceBundle bundle) {
		try {
			// process fields
			Field[] fields = messagesClass.getFields();
			for (Field field : fields) {
				assignField(messagesClass, messagesInstance, bundle, field);
			}

		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void assignField(Class<?> messagesClass, Object messagesInstance, ResourceBundle bundle, Field field) throws IllegalAccessException {
		try {
			// The field name is the bundle key; an absent key throws MissingResourceException,
			// handled below.
			String fieldValue = bundle.getString(field.getName());
			assignField(messagesInstance, field, fieldValue);

		} catch (MissingResourceException e) {
			// if can't find the entry in the resource bundle, just set with the field name
			String msg = "Missing translation: " + messagesClass.getName() + " - " + field.getName();
			SolsticeLoggerFactory.getLogger(MessagesProvider.class).error(msg);
			// Falling back to the field name keeps the field non-null and makes the missing key
			// visible in output.
			assignField(messagesInstance, field, field.getName());
		}
	}

	private static void assignField(Object messagesInstance, Field field, String value) throws IllegalAccessException {
		// Static fields are set with a null target, instance fields on the object created by
		// createMessages.
		if (messagesInstance == null) {
			field.set(null, value);
		} else {
			field.set(messagesInstance, value);
		}
	}
}

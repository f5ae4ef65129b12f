package com.dorlenex.solstice.core.util;

/**
 * Provide utility for {@link String}.
 */
public class Strings {

	public static final String EMPTY = "";

	/**
	 * Return true if a string is null or empty.
	 *
	 * @param string String to test.
	 * @return <code>true</code> if null or empty, <code>false</code> otherwise.
	 */
	public static boolean isEmpty(String string) {
		return string == null || string.isEmpty();
	}

	/**
	 * Return true if a string is not null and not empty.
	 *
	 * @param string String to test.
	 * @return <code>true</code> if not null not empty, <code>false</code> otherwise.
	 */
	public static boolean nonEmpty(String string) {
		return !isEmpty(string);
	}

	/**
	 * Return a not null and not empty string.
	 *
	 * @param string String to test.
	 * @return <code>string</code> if not null and not empty.
	 * @throws NullPointerException if <code>string</code> is null or empty.
	 */
	public static String requireNonEmpty(String string) {
		if (isEmpty(string)) {
			// Thrown as NullPointerException even for an empty string, as documented above.
			throw new NullPointerException();
		}
		return string;
	}

	/**
	 * Return a not null and not empty string.
	 *
	 * @param string String to test.
	 * @param message detail message to be used in the event that a NullPointerException.
	 * @return <code>string</code> if not null and not empty.
	 * @throws NullPointerException if <code>string</code> is null or empty.
	 */
	public static String requireNonEmpty(String string, String message) {
		if (isEmpty(string)) {
			throw new NullPointerException(message);
		}
		return string;
	}

	/**
	 * Capitalized a string (first letter to upper case).
	 */
	public static String capitalize(String value) {
		// Null and "" are returned unchanged.
		if (isEmpty(value)) {
			return value;
		}

		// Title case differs from upper case for digraph characters, e.g. 'ǆ' becomes 'ǅ'.
		char firstCharTitleCase = Character.toTitleCase(value.charAt(0));
		if (value.length() == 1) {
			return String.valueOf(firstCharTitleCase);
		}
		// avoid overhead renew string with only replacing a first char since the string is immutable
		return new StringBuilder(value.length())
				.append(firstCharTitleCase)
				.append(value.substring(1))
				.toString();
	}

	private Strings() {
		// hidden
	}
}

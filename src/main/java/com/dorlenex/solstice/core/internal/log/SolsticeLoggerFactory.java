/*
 * Picks a logger backend on each call: the SLF4J wrapper when the SLF4J logger class can be
 * loaded, otherwise a java.util.logging wrapper.
 */
package com.dorlenex.solstice.core.internal.log;

import java.util.Objects;

public class SolsticeLoggerFactory {

	/**
	 * Null until the first check, then the cached lookup result; guarded by the class lock in
	 * isSlf4jAvailable.
	 */
	private static Boolean slf4jAvailable;

	private static synchronized boolean isSlf4jAvailable() {
		if (slf4jAvailable == null) {
			try {
				Class.forName("org.slf4j.Logger");
				slf4jAvailable = true;
			}
			catch (ClassNotFoundException e) {
				slf4jAvailable = false;
			}
		}
		return slf4jAvailable;
	}

	public static SolsticeLogger getLogger(Class<?> clazz) {
		Objects.requireNonNull(clazz, "Class must not be null");

		if (isSlf4jAvailable()) {
			return new Slf4jLogger(clazz);
		}
		else {
			// Default implementation using java.util.logging
			return new JulLogger(clazz);
		}
	}

	private SolsticeLoggerFactory() {
		// hidden
	}
}

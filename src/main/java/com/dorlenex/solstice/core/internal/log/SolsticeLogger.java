package com.dorlenex.solstice.core.internal.log;

/**
 * A wrapper providing the minimum logging functionalities needed by this library
 */
public interface SolsticeLogger {
	/**
	 * Lets callers skip building debug text that would be discarded.
	 */
	boolean isDebugEnabled();

	void debug(String message);

	void warn(String message, Throwable throwable);

	void error(String message);

	void error(String message, Throwable throwable);
}

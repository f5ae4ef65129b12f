package com.dorlenex.solstice.core.internal.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * {@link SolsticeLogger} writing through java.util.logging, used by {@link SolsticeLoggerFactory}
 * when SLF4J is absent: debug at FINE, warn at WARNING, error at SEVERE.
 */
class JulLogger implements SolsticeLogger {

	private final Logger logger;

	JulLogger(Class<?> clazz) {
		this.logger = Logger.getLogger(clazz.getName());
	}

	@Override
	public boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINE);
	}

	@Override
	public void debug(String message) {
		logger.log(Level.FINE, message);
	}

	@Override
	public void warn(String message, Throwable throwable) {
		logger.log(Level.WARNING, message, throwable);
	}

	@Override
	public void error(String message) {
		logger.log(Level.SEVERE, message);
	}

	@Override
	public void error(String message, Throwable throwable) {
		logger.log(Level.SEVERE, message, throwable);
	}
}

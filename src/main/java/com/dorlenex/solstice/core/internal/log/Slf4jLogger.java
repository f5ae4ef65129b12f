package com.dorlenex.solstice.core.internal.log;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link SolsticeLogger} writing through SLF4J, created by {@link SolsticeLoggerFactory} only when
 * SLF4J is on the classpath.
 */
class Slf4jLogger implements SolsticeLogger {

	private final Logger logger;

	Slf4jLogger(Class<?> clazz) {
		this.logger = LoggerFactory.getLogger(clazz);
	}

	@Override
	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	@Override
	public void debug(String message) {
		logger.debug(message);
	}

	@Override
	public void warn(String message, Throwable throwable) {
		logger.warn(message, throwable);
	}

	@Override
	public void error(String message) {
		logger.error(message);
	}

	@Override
	public void error(String message, Throwable throwable) {
		logger.error(message, throwable);
	}
}

/*
 * Checks which backend SolsticeLoggerFactory picks: SLF4J when the test class path has it,
 * otherwise java.util.logging. The fallback case reloads the library in an isolated class loader
 * that cannot see SLF4J. It then captures the JUL record produced for a missing message key.
 */
package com.dorlenex.solstice.core.internal.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class SolsticeLoggerFactoryTest {

	@Test
	void usesSlf4jWhenPresent() {
		assertTrue(SolsticeLoggerFactory.getLogger(getClass()) instanceof Slf4jLogger);
	}

	@Test
	void fallsBackToJavaUtilLoggingWithoutSlf4j() throws Exception {
		// These code-source locations of the main and test classes form the whole class path of
		// the isolated loader.
		URL classes = SolsticeLoggerFactory.class.getProtectionDomain().getCodeSource().getLocation();
		URL testClasses = getClass().getProtectionDomain().getCodeSource().getLocation();
		List<LogRecord> records = new ArrayList<>();
		// Collects every record published to the JUL logger so the test can check its level and
		// message.
		Handler handler = new Handler() {
			@Override
			public void publish(LogRecord record) {
				records.add(record);
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		};
		// JUL loggers are shared by name across the JVM, so this handler also receives records
		// from the library copy loaded in isolation.
		Logger julLogger = Logger.getLogger("com.dorlenex.solstice.core.util.MessagesProvider");
		julLogger.addHandler(handler);
		// The library and a messages class whose bundle lacks the key "absent", without SLF4J
		try (URLClassLoader loader = new URLClassLoader(new URL[] {classes, testClasses}, null)) {
			Class<?> factory = loader.loadClass(SolsticeLoggerFactory.class.getName());
			// The call is made reflectively because the isolated classes differ from the ones this
			// test was compiled against.
			assertEquals("JulLogger", factory.getMethod("getLogger", Class.class).invoke(null, factory).getClass().getSimpleName());
			loader.loadClass("com.dorlenex.solstice.core.util.NLS").getMethod("initializeMessages", Class.class)
					.invoke(null, loader.loadClass("com.dorlenex.solstice.core.util.NLSTest$Messages"));
		} finally {
			// Removing the handler in finally keeps it from collecting records in later tests,
			// even when an assertion fails.
			julLogger.removeHandler(handler);
		}
		// Only the key absent lacks an entry, so exactly one record is expected.
		assertEquals(1, records.size());
		assertEquals(Level.SEVERE, records.get(0).getLevel());
		assertEquals("Missing translation: com.dorlenex.solstice.core.util.NLSTest$Messages - absent", records.get(0).getMessage());
	}
}

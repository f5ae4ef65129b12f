package com.dorlenex.solstice.core.util;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Optional;

/**
 * Provide utility for {@link Throwable}.
 */
public class Throwables {

	private static class CauseIterator implements Iterator<Throwable> {

		/**
		 * A chain longer than this is cut off, so getRootCause then returns the last element
		 * reached, not the true root.
		 */
		private static final int CAUSE_CHAIN_LIMIT = 100_000; // Circular references prevention

		private Throwable cause;
		private int loopIndex;

		private CauseIterator(Throwable throwable) {
			this.cause = throwable;
			this.loopIndex = 0;
		}

		@Override
		public boolean hasNext() {
			return cause != null && loopIndex<CAUSE_CHAIN_LIMIT;
		}

		@Override
		public Throwable next() {
			if (cause == null || loopIndex==CAUSE_CHAIN_LIMIT) {
				throw new NoSuchElementException();
			}

			Throwable currentCause = this.cause;
			// Throwable.getCause returns null when a throwable is its own cause, so a
			// self-reference ends the chain.
			this.cause = cause.getCause();
			loopIndex++;
			return currentCause;
		}
	}

	/**
	 * Returns a throwable's cause chain.
	 */
	public static Iterator<Throwable> getCauseChain(Throwable throwable) {
		// The chain starts with throwable itself; null gives an empty chain.
		return new CauseIterator(throwable);
	}

	/**
	 * Returns the root cause in the exception's cause chain.
	 * The root cause has no {@code cause} or is the throwable itself.
	 */
	public static Throwable getRootCause(Throwable throwable) {
		// getRootCause(null) returns null.
		Iterator<Throwable> causeChain = getCauseChain(throwable);
		while (causeChain.hasNext()) {
			throwable = causeChain.next();
		}
		return throwable;
	}

	/**
	 * Returns the first cause found in the cause chain
	 * of the given instance type.
	 */
	public static Optional<Throwable> getCauseInChain(Throwable throwable, Class<?>... types) {
		Iterator<Throwable> causeChain = getCauseChain(throwable);
		while (causeChain.hasNext()) {
			throwable = causeChain.next();
			// Causes are tested from the outermost inward, so the cause nearest the top wins
			// whichever listed type it matches; no types always yields empty.
			for (Class<?> type : types) {
				if (type.isInstance(throwable)) {
					return Optional.of(throwable);
				}
			}
		}
		return Optional.empty();
	}

	/**
	 * Returns the first cause found in the cause chain
	 * of the given instance type.
	 */
	public static <T extends Throwable> Optional<T> getCauseInChain(Throwable throwable, Class<T> type) {
		Optional<Throwable> cause = getCauseInChain(throwable, new Class<?>[] {type});
		// Unchecked cast holds because the only match was accepted by type.isInstance.
		return (Optional<T>) cause;
	}

	private Throwables() {
		// hidden
	}
}

// Stand-in for the host translation framework.
package com.e1c.langtool.external;

/** Thrown when a translation service does not answer. */
public class TranslationServiceException extends RuntimeException {

	/** Creates the exception with a message and a cause, or {@code null}. */
	public TranslationServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}

// Stand-in for the host translation framework.
package com.e1c.langtool.external;

/** Thrown when a translation service refuses the access key. */
public class InvalidAccessKeyException extends TranslationServiceException {

	/** Creates the exception with a message. */
	public InvalidAccessKeyException(String message) {
		super(message, null);
	}
}

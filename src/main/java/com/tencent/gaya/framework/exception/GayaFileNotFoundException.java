/*
 * Unchecked exception for a missing file, built with no message, a message, or a message plus
 * cause.
 */
package com.tencent.gaya.framework.exception;

public class GayaFileNotFoundException extends RuntimeException {

	public GayaFileNotFoundException(String message) {
		super(message);
	}

	public GayaFileNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}

	public GayaFileNotFoundException() {
		super();
	}
}

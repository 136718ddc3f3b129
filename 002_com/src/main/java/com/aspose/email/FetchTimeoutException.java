package com.aspose.email;

/**
 * Exception is thrown when time-out is expired while fetching messages
 */
public class FetchTimeoutException extends AsposeException {
	public FetchTimeoutException() {
	}

	public FetchTimeoutException(String message) {
		super(message);
	}

	public FetchTimeoutException(String message, Throwable inner) {
		super(message, inner);
	}
}

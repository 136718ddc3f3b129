package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.IOException;

/**
 * Represents the exception thrown when access to the file is violated.
 */
public class FileAccessViolationException extends IOException {
	/**
	 * Initializes a new instance of the FileAccessViolationException class.
	 */
	public FileAccessViolationException() {
		super(StringDecoder.decode(new byte[] {}));
	}

	/**
	 * @param message
	 *            A message that describes the error
	 */
	public FileAccessViolationException(String message) {
		super(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { message }));
	}

	/**
	 * @param message
	 *            A message that describes the error
	 * @param innerException
	 *            The exception that is the cause of the current exception
	 */
	public FileAccessViolationException(String message, Throwable innerException) {
		super(message, innerException);
	}
}

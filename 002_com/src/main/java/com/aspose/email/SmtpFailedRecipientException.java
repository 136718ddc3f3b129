package com.aspose.email;

/** 
 The exception that is thrown when delivery fails for one recipient of an email message being sent to multiple recipients.
 
*/
public class SmtpFailedRecipientException extends SmtpException {
	private static final long serialVersionUID = 1L;

	/**
	 Initializes a new instance of the SmtpFailedRecipientException class with empty fields.
	 */
	public SmtpFailedRecipientException() {
	}

	/**
	 Initializes a new instance of the SmtpFailedRecipientException class with a specified error message.
	 @param message A String that describes the error.
	 */
	public SmtpFailedRecipientException(String message) {
		super(message);
	}

	/**
	 Initializes a new instance of the SmtpFailedRecipientException class with a specified error message and a reference to the inner exception that is the cause of this exception.
	 @param message A String that describes the error.
	 @param innerException The exception that is the cause of the current exception, or null if no inner exception is specified.
	 */
	public SmtpFailedRecipientException(String message, Throwable innerException) {
		super(message, innerException);
	}

	/**
	 Initializes a new instance of the SmtpFailedRecipientException class
	 @param statusCode The SmtpStatusCode for the SMTP operation.
	 @param failedRecipient The email address which caused the exception.
	 */
	public SmtpFailedRecipientException(int statusCode, String failedRecipient) {
		super(statusCode);
		this.failedRecipient = failedRecipient;
	}

	/**
	 Initializes a new instance of the SmtpFailedRecipientException class
	 @param statusCode The SmtpStatusCode for the SMTP operation.
	 @param failedRecipient The email address which caused the exception.
	 @param serverResponse The response text sent by the server.
	 */
	public SmtpFailedRecipientException(int statusCode, String failedRecipient, String serverResponse) {
		super(statusCode, serverResponse, true);
		this.failedRecipient = failedRecipient;
	}

	/**
	 Initializes a new instance of the SmtpFailedRecipientException class
	 @param message A String that describes the error.
	 @param failedRecipient The email address which caused this exception.
	 @param innerException The exception that is the cause of the current exception, or null if no inner exception is specified.
	 */
	public SmtpFailedRecipientException(String message, String failedRecipient,
			com.aspose.email.system.exceptions.Exception innerException) {
		super(message, innerException);
		this.failedRecipient = failedRecipient;
	}

	private String failedRecipient;

	/**
	 <p>This property returns the value of the address which caused the exception.</p>
	 */
	public final String getFailedRecipient() {
		return failedRecipient;
	}

	boolean serverResponded;
}

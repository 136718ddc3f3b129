package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/** 
 <p>The SmtpException class identifies errors caused by failed SMTP operations.</p>
*/
public class SmtpException extends AsposeException {
	private static final long serialVersionUID = 1L;

	static String describeServerResponse(int statusCode, String description) {
		return StringUtils.concat(new String[]{describeStatus(statusCode), " ", StringUtils.format("The server response: {0}",
				new Object[]{description})});
	}

	static String describeStatus(int statusCode) {
		switch (statusCode) {
			case 211:
				return "System status, or system help reply.";
			case 214:
				return "Help message.";
			case 220:
				return "Service ready.";
			case 221:
				return "Service closing transmission channel.";
			case 250:
				return "Completed.";
			case 251:
				return "User not local; will forward to specified path.";
			case 354:
				return "";
			case 421:
				return "Service not available, closing transmission channel.";
			case 450:
				return "Mailbox unavailable.";
			case 451:
				return "Error in processing.";
			case 452:
				return "Insufficient system storage.";
			case 454:
				return "Client does not have permission to submit mail to this server.";
			case 501:
				return "Syntax error in parameters or arguments.";
			case 502:
				return "Command not implemented.";
			case 503:
				return "Bad sequence of commands.";
			case 504:
				return "Unrecognized authentication type.";
			case 530:
				return "The SMTP server requires a secure connection or the client was not authenticated.";
			case 550:
				return "Mailbox unavailable.";
			case 551:
				return "User not local; please try a different path.";
			case 552:
				return "Exceeded storage allocation.";
			case 553:
				return "Mailbox name not allowed.";
			case 554:
				return "Transaction failed.";
			default:
				return "Syntax error, command unrecognized.";
		}
	}

	private int statusCode = -1;

	/**
	 Initializes a new instance of the SmtpException class with a specified status for the SMTP operation.
	 @param statusCode The SmtpStatusCode for the SMTP operation.
	 */
	public SmtpException(int statusCode) {
		super(describeStatus(statusCode));
		this.statusCode = statusCode;
	}

	/**
	 Initializes a new instance of the SmtpException class with a specified status for the SMTP operation and a message.
	 @param statusCode   The SmtpStatusCode for the SMTP operation.
	 @param message   A String that describes the error.
	 */
	public SmtpException(int statusCode, String message) {
		super(message);
		this.statusCode = statusCode;
	}

	/**
	 Initializes a new instance of the SmtpException class with a default status code.
	 */
	public SmtpException() {
		this(-1);
	}

	/**
	 Initializes a new instance of the SmtpException class with a specified error message.
	 @param message A String that describes the error.
	 */
	public SmtpException(String message) {
		super(message);
	}

	/**
	 Initializes a new instance of the SmtpException class with a specified error message and a reference to the inner exception that is the cause of this exception.
	 @param message A String that describes the error.
	 @param innerException        The exception that is the cause of the current exception, or null if no inner exception is specified.
	 */
	public SmtpException(String message, Throwable innerException) {
		super(message, innerException);
	}

	/**
	 Initializes a new instance of the SmtpException class with a message built from the status code and the server response.
	 @param statusCode The SmtpStatusCode for the SMTP operation.
	 @param serverResponse The response text sent by the server.
	 @param serverResponded Distinguishes this overload from the one taking a message.
	 */
	SmtpException(int statusCode, String serverResponse, boolean serverResponded) {
		super(describeServerResponse(statusCode, serverResponse));

		this.statusCode = statusCode;
	}

	/**
	 Initializes a new instance of the SmtpException class with a message followed by the server response.
	 @param message The specific message for the exception.
	 @param serverResponse The response text sent by the server.
	 */
	SmtpException(String message, String serverResponse) {
		super(StringUtils.concat(new String[]{message, " ", StringUtils.format("The server response: {0}", new Object[]{serverResponse})}));
	}

	/**
	 <p>This property returns the status code of this exception.</p>
	 */
	public final int getStatusCode() {
		return statusCode;
	}

	public final void setStatusCode(int value) {
		statusCode = value;
	}
}

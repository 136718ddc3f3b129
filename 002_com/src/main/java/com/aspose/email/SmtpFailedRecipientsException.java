package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.collections.generic.List;

/**
 This exception represents a general or multiple failure.
 */
public class SmtpFailedRecipientsException extends SmtpFailedRecipientException {
	private static final long serialVersionUID = 1L;

	/**
	 Initializes a new instance of the SmtpFailedRecipientsException class with empty fields.
	 */
	public SmtpFailedRecipientsException() {
		innerExceptions = new SmtpFailedRecipientException[]{};
	}

	/**
	 Initializes a new instance of the SmtpFailedRecipientsException class with a specified error message.
	 @param message A String that describes the error.
	 */
	public SmtpFailedRecipientsException(String message) {
		super(message);
		innerExceptions = new SmtpFailedRecipientException[]{};
	}

	/**
	 Initializes a new instance of the SmtpFailedRecipientsException class with a specified error message and a reference to the inner exception that is the cause of this exception.
	 @param message A String that describes the error.
	 @param innerException The exception that is the cause of the current exception, or null if no inner exception is specified.
	 */
	public SmtpFailedRecipientsException(String message, Throwable innerException) {
		super(message, innerException);
		SmtpFailedRecipientException inner = CastHelper.tryCast(innerException,
				SmtpFailedRecipientException.class);
		innerExceptions = inner == null ? new SmtpFailedRecipientException[0]
				: new SmtpFailedRecipientException[]{inner};
	}

	/**
	 Initializes a new instance of the SmtpFailedRecipientsException class
	 @param message A String that describes the error.
	 @param innerExceptions The inner exceptions for recipients which were invalid or pointed to non-existent mail boxes.
	 */
	public SmtpFailedRecipientsException(String message, SmtpFailedRecipientException[] innerExceptions) {
		super(message, innerExceptions == null || innerExceptions.length <= 0 ? null
				: innerExceptions[0].getFailedRecipient(),
				innerExceptions == null || innerExceptions.length <= 0 ? null : innerExceptions[0]);
		this.innerExceptions = innerExceptions == null ? new SmtpFailedRecipientException[0] : innerExceptions;
	}

	SmtpFailedRecipientsException(List<SmtpFailedRecipientException> innerExceptions, boolean allFailed) {
		super(allFailed ? "Unable to send to all recipients." : "Unable to send to a recipient.",
				innerExceptions == null || innerExceptions.size() <= 0 ? null
						: innerExceptions.get_Item(0).getFailedRecipient(),
				innerExceptions == null || innerExceptions.size() <= 0 ? null : innerExceptions.get_Item(0));
		innerExceptions = (innerExceptions == null) ? new List<SmtpFailedRecipientException>() : innerExceptions;

		this.innerExceptions = new SmtpFailedRecipientException[innerExceptions.size()];
		int o = 0;
		for (SmtpFailedRecipientException x : innerExceptions) {
			this.innerExceptions[o++] = x;
		}
		;
	}

	private final SmtpFailedRecipientException[] innerExceptions;

	/**
	 <p>This property returns the exceptions for the individual recipients which caused the exception.</p>
	 */
	public final SmtpFailedRecipientException[] getInnerExceptions() {
		return innerExceptions;
	}
}

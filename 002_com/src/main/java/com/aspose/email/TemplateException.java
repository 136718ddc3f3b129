package com.aspose.email;

class TemplateException extends java.lang.RuntimeException {
	/**
	 * Stores the exception errorcode
	 */
	private int errorCode;
	/**
	 * Stores the exception message.
	 */
	private String message;
	private String[] arguments;

	/**
	 * Creates an exception without message or error code.
	 */
	public TemplateException() {
	}

	/**
	 * Initializes a new instance of the TemplateException class.
	 * 
	 * @param errorCode
	 * @param arguments
	 * @param message
	 * @param innerException
	 */
	public TemplateException(int errorCode, String[] arguments, String message,
			Throwable innerException) {
		super(message, innerException);
		this.message = message;
		this.errorCode = errorCode;
		this.arguments = arguments;
	}

	/**
	 * Initializes a new instance of the TemplateException class.
	 * 
	 * @param errorCode
	 * @param message
	 */
	public TemplateException(int errorCode, String message) {
		super(message);
		this.message = message;
		this.errorCode = errorCode;
	}

	/**
	 * Initializes a new instance of the TemplateException class.
	 * 
	 * @param errorCode
	 * @param arguments
	 */
	public TemplateException(int errorCode, String[] arguments) {
		this.errorCode = errorCode;
		this.arguments = arguments;
	}

	/**
	 * Gets a message that describes the current exception
	 * 
	 * @return Returns the message text.
	 */
	@Override
	public String getMessage() {
		return this.message;
	}

	/**
	 * Gets the Error-Code of the occurred exception
	 * 
	 * @return the error code
	 */
	public int getErrorCode() {
		return this.errorCode;
	}
}

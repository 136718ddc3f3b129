package com.aspose.email;

/**

	 <p>Represents errors that occur during sending or retrieving messages.</p>
*/
public class MailException extends com.aspose.email.system.exceptions.Exception
{
	/**

	 Initializes a new instance of the <strong>Aspose.Email.MailException</strong> class.
	*/
	public MailException()
	{
		super(StringDecoder.decode(new byte[]{}));
	}
	public MailException(String message)
	{
		super(message);
	}
	public MailException(String message, Throwable inner) 
	{
		super(message, inner);
	}
}

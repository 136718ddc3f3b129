package com.aspose.email;

/** 
 Configuration of a reply body.
*/
public final class ReplyBody
{
	private final String message;
	private final String language;

	ReplyBody(String message, String language)
	{
		this.message = message;
		this.language = language;
	}

	/** 
	 Gets this reply body message.
	*/
	public final String getMessage()
	{
		return message;
	}

	/** 
	 Gets the language this reply body is used for.
	*/
	public final String getLanguage()
	{
		return language;
	}
}

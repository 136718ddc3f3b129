package com.aspose.email;

/**
 * The settings determine items to be written.
 */
public class UpdateSettings
{
	private boolean skipAttachments;

	/**
	 * Gets a value indicating whether to write attachments.
	 * return value indicating whether to write attachments.
	 * @return value indicating whether to write attachments.
	 */
	public final boolean getSkipAttachments()
	{
		return skipAttachments;
	}
	
	/**
	 * Sets the value indicating whether to write attachments.
	 * @param value value indicating whether to write attachments.
	 */
	public final void setSkipAttachments(boolean value)
	{
		skipAttachments = value;
	}
}

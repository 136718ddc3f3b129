package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;

/// <summary>
/// Represents the base class for the save options used when saving a <see cref="MailMessage" /> to disk.
/// </summary>
public abstract class SaveOptions
{
	private MailMessageSaveType mailMessageSaveType =  MailMessageSaveType.getEmlFormat();
	private ConversionProgressEventHandler customProgressHandler;

	/**
	 * Initializes a new instance of the {@link SaveOptions} class.
	 */
	protected SaveOptions ()
	{
	}
	
	/// <summary>
	/// Gets or sets the method that will handle the <see cref="ConversionProgress" /> event.
	/// </summary>
	public final ConversionProgressEventHandler getCustomProgressHandler() {
		return customProgressHandler;
	}
	public final void setCustomProgressHandler(ConversionProgressEventHandler value) {
		customProgressHandler = value;
	}

	/// <summary>
	/// Gets or sets a value that specifies how the message should be saved.
	/// </summary>
	public final MailMessageSaveType getMailMessageSaveType() {
		return mailMessageSaveType;
	}
	public final void setMailMessageSaveType(MailMessageSaveType value) {
		if (CastHelper.isInstance(this, MsgSaveOptions.class) && value != MailMessageSaveType.getOutlookMessageFormat() && value != MailMessageSaveType.getOutlookMessageFormatUnicode() || CastHelper.isInstance(this, EmlSaveOptions.class) && value != MailMessageSaveType.getEmlFormat() && value != MailMessageSaveType.getEmlxFormat())
		{
			throw new ArgumentException (StringDecoder.decode(new byte[]{}));
		}

		mailMessageSaveType = value;
	}

	/// <summary>
	/// Allows <see cref="EmlSaveOptions" /> retrieve default options to save in EML format.
	/// </summary>
	/// <returns>Returns default options for EML format.</returns>
	public static EmlSaveOptions getDefaultEml ()
	{
		return new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
	}

	/// <summary>
	/// Allows <see cref="MsgSaveOptions" /> retrieve default options to save in MSG format.
	/// </summary>
	/// <returns>Returns default options for the MSG format.</returns>
	public static MsgSaveOptions getDefaultMsg ()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormat());
	}

	/// <summary>
	/// Allows <see cref="MsgSaveOptions" /> retrieve default Unicode options to save in MSG format.
	/// </summary>
	/// <returns>Returns default options for Unicode MSG format.</returns>
	public static MsgSaveOptions getDefaultMsgUnicode ()
	{
		return new MsgSaveOptions(MailMessageSaveType.getOutlookMessageFormatUnicode());
	}

	/// <summary>
	/// Allows <see cref="MhtSaveOptions" /> retrieve default options to save in MHTML format.
	/// </summary>
	/// <returns>Returns default options for the MHTML format.</returns>
	public static MhtSaveOptions getDefaultMhtml ()
	{
		return new MhtSaveOptions();
	}

	/// <summary>
	/// Allows <see cref="HtmlSaveOptions" /> retrieve default options to save in HTML format.
	/// </summary>
	/// <returns>Returns default options for the HTML format.</returns>
	public static HtmlSaveOptions getDefaultHtml ()
	{
		return new HtmlSaveOptions();
	}

	public static SaveOptions createSaveOptions (MailMessageSaveType saveType)
	{
		switch (formatLookup.indexOf(saveType.toString()))
		{
			case 0 :
			case 1 :
				return new EmlSaveOptions(saveType);
			case 2 :
				return new MsgSaveOptions(saveType);
			case 3 :
				return new MhtSaveOptions();
			case 4 :
				return new HtmlSaveOptions();
			default :
				throw new NotSupportedException (StringDecoder.decode(new byte[]{}));
		}
	}

	private static final EnumIndexMap formatLookup = new EnumIndexMap (StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}

package com.aspose.email;

import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.streams.StreamAdapter;
import com.aspose.email.internal.streams.StreamWriteAction;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

/** 
 The object that corresponds MAPI MessageObject object.
*/
public final class MessageObject implements IMessageObjectPropertyContainer
{
	//
	// The object that corresponds MAPI MessageObject object.
	//
	private MessageObjectPropertiesCollection properties;
	private MessageObjectRecipientsCollection recipients;
	private MessageObjectAttachmentsCollection attachments;

	/** 
	 Gets the properties of MAPI object.
	*/
	@Override
	public final MessageObjectPropertiesCollection getProperties()
	{
		return this.properties;
	}
	/** 
	 Gets codepage
	*/
	public final int getCodepage()
	{
		MessageObjectProperty p = getProperties().tryGetValue(1073545219L);
		if (p != null)
			return p.toInt();

		return EncodingUtils.getDefaultTextEncoding().getCodePage();
	}

	/** 
	 Gets the recipients
	*/
	public final MessageObjectRecipientsCollection getRecipients()
	{
		return this.recipients;
	}

	/** 
	 Gets the attachments
	*/
	public final MessageObjectAttachmentsCollection getAttachments()
	{
		return this.attachments;
	}
	//
	// Initialize object
	//
	private MessageObject()
	{
	}
	/** 
	 Initialize object
	 
	 @param properties Properties of MAPI object
	 @param recipients Recipients
	 @param attachments Attachments
	*/
	MessageObject(MessageObjectPropertiesCollection properties, MessageObjectRecipientsCollection recipients, MessageObjectAttachmentsCollection attachments)
	{
		this();
		this.properties = properties;
		this.recipients = recipients;
		this.attachments = attachments;
	}
	/** 
	 Loads the mapi message object from Stream.
	 
	 @param stream The source stream.
	 @param loadFormat Msg format.
	*/
	public MessageObject(java.io.InputStream stream, int loadFormat)
	{
		this(Stream.fromJava(stream), loadFormat);
	}
	/** 
	 Loads the mapi message object from Stream.
	 
	 @param stream The source stream.
	 @param loadFormat Msg format.
	*/
	MessageObject(Stream stream, int loadFormat)
	{
		this();
		load(stream, loadFormat);
	}

	/** 
	 Loads the mapi message object from file.
	 
	 @param fileName The source file name.
	 @param loadFormat Msg format.
	*/
	public MessageObject(String fileName, int loadFormat)
	{
		FileStream stream = FileUtils.openFile(fileName, 3, 1);
		try
		{
			load(stream, loadFormat);
			if (LicenseManager.isValidated())
				Metered.reportConsumption(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Loads the mapi message object from Stream.
	 
	 @param stream The source stream.
	 @param loadFormat Msg format.
	*/
	private void load(Stream stream, int loadFormat)
	{
		if (stream == null)
			throw new ArgumentNullException(zblv.a(new byte[]{}));

		switch (loadFormat)
		{
			case MessageObjectLoadFormat.Msg:
				{
					MessageObjectLoader codec = new MessageObjectLoader(stream);
					try
					{
						this.properties = codec.getProperties();
						this.recipients = codec.getRecipients();
						this.attachments = codec.getAttachments();
					}
					finally
					{
						if (codec != null)
							codec.dispose();
					}
					if (LicenseManager.isValidated())
						Metered.reportUsage();

				}
				break;
			default:
				throw new ArgumentOutOfRangeException(zblv.a(new byte[]{}));
		}
	}

	/** 
	 Saves the object to file.
	 
	 @param fileName The destination file name.
	 @param format Msg format.
	*/
	public final void save(String fileName, int format)
	{
		FileStream stream = FileUtils.createFile(fileName);
		try
		{
			saveToStream(stream, format);
			if (LicenseManager.isValidated())
				Metered.reportConsumption(stream);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Saves the object to stream.
	 
	 @param stream The destination stream.
	 @param format Msg format.
	*/
	public final void save(java.io.OutputStream stream, int format)
	{
		StreamAdapter.invoke(new StreamWriteAction(stream)
		{
			@Override
			public void run(Stream stream)
			{
				MessageObject.this.saveToStream(stream, format);
			}
		});
	}

	/** 
	 Saves the object to stream.
	 
	 @param stream The destination stream.
	 @param saveFormat Msg format.
	*/
	void saveToStream(Stream stream, int saveFormat)
	{
		if (stream == null)
			throw new ArgumentNullException(zblv.a(new byte[]{}));

		switch (saveFormat)
		{
			case MessageObjectSaveFormat.Msg:
				saveMsg(stream);
				break;
			default:
				throw new ArgumentOutOfRangeException(zblv.a(new byte[]{}));
		}
	}

	/** 
	 Saves the object to msg format.
	 
	 @param stream The destination stream.
	*/
	private void saveMsg(Stream stream)
	{
		MsgWriter codec = new MsgWriter();
		codec.write(stream, this);
	}

	/** 
	 Gets an ID value greater than the maximum ID of the named properties.
	 
	 @return An ID greater than the maximum ID of named properties.
	*/
	public final int getIdForNamedProperty()
	{
		int maxId = getMaxNamedPropertyId(this);

		for (MessageObjectRecipientEntity recipient : getRecipients())
		{
			int currentId = getMaxNamedPropertyId(recipient);
			if (currentId > maxId)
				maxId = currentId;
		}

		for (MessageObjectAttachmentEntity attachment : getAttachments())
		{
			int currentId = com.aspose.email.internal.util.Math.max(getMaxNamedPropertyId(attachment), attachment.getEmbeddedMessage() != null ? getMaxNamedPropertyId(attachment.getEmbeddedMessage()) : 0);
			if (currentId > maxId)
				maxId = currentId;
		}

		maxId++;
		return maxId;
	}

	/** 
	 Helper method to extract maximum ID among named custom properties.
	*/
	private static int getMaxNamedPropertyId(IMessageObjectPropertyContainer container)
	{
		int maxId = 32767;
		for (MessageObjectProperty property : container.getProperties())
		{
			if (property.getNamed() && property.getId() > maxId)
				maxId = property.getId();

		}

		return maxId;
	}
}

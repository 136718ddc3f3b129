package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.g.Log;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public final class MboxoStorageReader extends MboxStorageReader
{	
	/**
     * Creates MboxoStorageReader object.
     * 
     * @param stream Stream that contains an mbox/mboxo storage.
     * @param leaveOpen Specifies whether the inner stream will be left open or not.
     * @deprecated It is recommended to use the other constructor.
     */
     @Deprecated 
     public MboxoStorageReader(InputStream stream, boolean leaveOpen)
     {
		 this(Stream.fromJava(stream), leaveOpen);
     }

    /**
     * Creates MboxoStorageReader object.
     * 
     * @param stream Stream that contains an mbox/mboxo storage.
     * @param leaveOpen Specifies whether the inner stream will be left open or not.
     * @deprecated It is recommended to use the other constructor.
     */
    @Deprecated 
    public MboxoStorageReader(Stream stream, boolean leaveOpen)
    {
        super(stream, leaveOpen);
    }

    /**
     * Creates MboxoStorageReader object.
     * 
     * @param fileName Name of mbox file.
     * @param leaveOpen Specifies whether the inner stream will be left open or not.
     * @deprecated It is recommended to use the other constructor.
     */
    @Deprecated 
    public MboxoStorageReader(String fileName, boolean leaveOpen)
    {
        super(fileName, leaveOpen);
    }
	
	/**
     * Creates MboxoStorageReader object.
     * 
     * @param stream Stream that contains an mbox/mboxo storage.
     * @param options Mbox load options.
     */
    public MboxoStorageReader(InputStream stream, MboxLoadOptions options)
	{
		this(Stream.fromJava(stream), options);
	}
	
	/**
     * Creates MboxoStorageReader object.
     * 
     * @param stream Stream that contains an mbox/mboxo storage.
     * @param options Mbox load options.
     */
    public MboxoStorageReader(Stream stream, MboxLoadOptions options)
    {
        super(stream,options);
    }

    /**
     * Creates MboxoStorageReader object.
     * 
     * @param fileName Name of mbox file.
     * @param options Mbox load options.
     */
    public MboxoStorageReader(String fileName, MboxLoadOptions options)
    {
        super(fileName,options);
    }
	
    /**
     * Gets messages count.
     * 
     * @returns Returns messages count.
     */
    @Override
    public int getTotalItemsCount()
    {
        int count = 0;
        long streamStartPosition = getStream().getPosition();
        byte[] buffer;

        while ((buffer = readLine(getStream())) != null)
        {
            if (byteArrayStartsFromMarker(buffer, MboxStorageReader.MboxoMarker))
            {
                count++;
            }
        }

        getStream().setPosition(streamStartPosition);

        return count;
    }
	
	/**
     * Gets next message.
     * 
     * @returns Returns next message.
     */
    @Override
    public final MailMessage readNextMessage()
    {
		String uid = StringUtils.empty;
        java.lang.String[] oldBoundary = {uid};

        MailMessage messageFromMbox = readMessage(oldBoundary);
        uid = oldBoundary[0];

        return messageFromMbox;
    }

    /**
     * Gets next message.
     * 
     * @param oldBoundary Receives the marker line of the message read.
     * @returns Returns next message.
     */
    @Override
    public final MailMessage readNextMessage(java.lang.String[] oldBoundary)
    {
        return readMessage(oldBoundary);
    }

    /**
     * Gets next message.
     * 
     * @param oldBoundary Receives the marker line of the message read.
     * @returns Returns next message.
     */
    private MailMessage readMessage(java.lang.String[] oldBoundary)
    {
        oldBoundary[0] = StringUtils.empty;
		int fetchMode = getFetchMode();
				
        //check for limits
        if ((this.messageCount >= 50) &&
            (fetchMode == 1 || (fetchMode == 0 && LicenseVerifier.checkStatus() == 0)))
            {
                return null;
            }
		boolean isMessageEncountered = false;

		long previousLineStreamPosition = 0;
		setCurrentDataSize(0);
		MemoryStream messageInMboxoMemoryStream = new MemoryStream();
		try
		{
			while (true)
            {
				byte[] buffer = readLine(getStream());
				if (buffer == null)
				{
					break;
				}
                if (byteArrayStartsFromMarker(buffer, MboxStorageReader.MboxoMarker))
                {
                    //if mail message is already in stream, return to start of this message
                    Log.debug(StringUtils.concat(new String[]{ByteStringDecoder.decode(new byte [] {}), com.aspose.email.internal.util.Int64Parser.format(getStream().getPosition())}));

                    isMessageEncountered = true;
                    if (messageInMboxoMemoryStream.getLength() > 0)
                    {
                        getStream().setPosition(previousLineStreamPosition);
                        break;
                    }
                    else
                    {
						oldBoundary[0] = EncodingProvider.getDefault().decode(buffer);
                    }
                }

                if (isMessageEncountered)
				{
					if (!byteArrayStartsFromMarker(buffer, MboxStorageReader.MboxoMarker))
					{
                            messageInMboxoMemoryStream.write(buffer, 0, buffer.length);
					}
				}
                //saving stream position of current line for later come in this position
                previousLineStreamPosition = getStream().getPosition();
            }

			if (messageInMboxoMemoryStream.getLength()<= 0)
			{
				return null;
			}
			
			this.messageCount++;
			setCurrentDataSize(messageInMboxoMemoryStream.getLength());
			EmlLoadOptions loadOptions = new EmlLoadOptions();
            loadOptions.setInternalOptions((CheckedEntry)this.lookupState);
			loadOptions.setTextEncoding(preferredTextEncoding);

			MailMessage mailMessage = MailMessage.loadEml(messageInMboxoMemoryStream, loadOptions);
			mailMessage.setTag(this.lookupState);
        if (LicenseManager.isValidated())
            Metered.reportConsumption(getCurrentDataSize());
        return mailMessage;
		}
		finally
		{
			if (messageInMboxoMemoryStream != null)		
				messageInMboxoMemoryStream.dispose();		
		}

    }
}

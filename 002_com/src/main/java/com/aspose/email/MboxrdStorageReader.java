package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.g.Log;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public final class MboxrdStorageReader extends MboxStorageReader
{
	private static final String linePatternOne = ByteStringDecoder.decode(new byte [] {});
	private static final String linePatternTwo = ByteStringDecoder.decode(new byte [] {});
	private static final String linePatternThree = ByteStringDecoder.decode(new byte [] {});
	private static final String linePatternFour = ByteStringDecoder.decode(new byte [] {});

	/**
     * Creates MboxrdStorageReader object.
     * 
     * @param stream Stream that contains an mboxrd storage.
     * @param leaveOpen Specifies whether the inner stream will be left open or not.
     * @deprecated It is recommended to use the other constructor.
     */
     @Deprecated 
    public MboxrdStorageReader(InputStream stream, boolean leaveOpen)
    {
        this(Stream.fromJava(stream), leaveOpen);
    }

    /**
     * Creates MboxrdStorageReader object.
     * 
     * @param stream Stream that contains an mboxrd storage.
     * @param leaveOpen Specifies whether the inner stream will be left open or not.
     * @deprecated It is recommended to use the other constructor.
     */
    @Deprecated
    public MboxrdStorageReader(Stream stream, boolean leaveOpen)
    {
        super(stream, leaveOpen);
    }

    /**
     * Creates MboxrdStorageReader object.
     * 
     * @param fileName Name of mbox file.
     * @param leaveOpen Specifies whether the inner stream will be left open or not.
     * @deprecated It is recommended to use the other constructor.
     */
    @Deprecated
    public MboxrdStorageReader(String fileName, boolean leaveOpen)
    {
        super(fileName, leaveOpen);
    }
	
    /**
     * Creates MboxrdStorageReader object.
     * 
     * @param stream Stream that contains an mboxrd storage.
     * @param options Mbox load options.
     */
    public MboxrdStorageReader(InputStream stream, MboxLoadOptions options)
	{
		this(Stream.fromJava(stream), options);
	}
	
    /**
     * Creates MboxrdStorageReader object.
     * 
     * @param stream Stream that contains an mboxrd storage.
     * @param options Mbox load options.
     */
    public MboxrdStorageReader(Stream stream, MboxLoadOptions options)
    {
        super(stream,options);
    }

    /**
     * Creates MboxrdStorageReader object.
     * 
     * @param fileName Name of mbox file.
     * @param options Mbox load options.
     */
    public MboxrdStorageReader(String fileName, MboxLoadOptions options)
    {
        super(fileName,options);
    }

    /**
     * Gets next message.
     * 
     * @param oldBoundary Receives the marker line of the message read.
     * @returns Returns next message.
     */
    @Override
    public MailMessage readNextMessage(String[] oldBoundary)
    {
        return readMessage(oldBoundary);
    }

    /**
     * Gets next message.
     * 
     * @returns Returns next message.
     */
    @Override
    public MailMessage readNextMessage()
    {
		return readMessage(new String[]{StringUtils.empty});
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
			if ((byteArrayStartsFromMarker(buffer, MboxStorageReader.FromMarker) && isFromMarkerLine(buffer)) ||
				(ByteUtils.bytesEqual(buffer, MboxStorageReader.EmptyFromMarkerCRLF) ||
                (ByteUtils.bytesEqual(buffer, MboxStorageReader.EmptyFromMarkerCR)) ||
                (ByteUtils.bytesEqual(buffer, MboxStorageReader.EmptyFromMarkerLF))))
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
     * @param oldBoundary Receives the marker line of the message read.
     * @returns Returns next message.
     */
    private MailMessage readMessage(String[] oldBoundary)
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
			byte[] buffer ;
			while ((buffer = readLine(getStream())) != null)
			{
                if ((byteArrayStartsFromMarker(buffer, MboxStorageReader.FromMarker) && isFromMarkerLine(buffer)) ||
                    ByteUtils.bytesEqual(buffer, MboxStorageReader.EmptyFromMarkerCRLF) ||
                    ByteUtils.bytesEqual(buffer, MboxStorageReader.EmptyFromMarkerCR) ||
                    ByteUtils.bytesEqual(buffer, MboxStorageReader.EmptyFromMarkerLF))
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
					if (!byteArrayStartsFromMarker(buffer, MboxStorageReader.FromMarker) || !isFromMarkerLine(buffer))
					{
							messageInMboxoMemoryStream.write(buffer, 0, buffer.length);
					}
				}
				//saving stream position of current line for later come in this position
				previousLineStreamPosition = getStream().getPosition();
			}
		
			if (messageInMboxoMemoryStream.getLength() <= 0)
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

    /**
     * Checks whether the decoded line matches one of the line patterns.
     * 
     * @param byteArrayFrom Line to check.
     * @returns Returns true if the line matches one of the patterns, otherwise - false.
     */
    private static boolean isFromMarkerLine(byte[] byteArrayFrom)
    {
        if (byteArrayFrom == null)
        {
            return false;
        }

        String strFrom = EncodingProvider.getDefault().decode(byteArrayFrom);

        return (TextSearcher.containsPattern(strFrom, MboxrdStorageReader.linePatternOne))
            || (TextSearcher.containsPattern(strFrom, MboxrdStorageReader.linePatternTwo))
            || (TextSearcher.containsPattern(strFrom, MboxrdStorageReader.linePatternThree))
            || (TextSearcher.containsPattern(strFrom, MboxrdStorageReader.linePatternFour));
    }
}

package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

/// The ImapCommand class represents a command that is sent from the client to the IMAP server.
/// It is a base class for all the IMAP client commands created by user.
abstract class ImapCommand extends AsyncTask<ImapResponse>
{
	/// Name of the target folder.
    private volatile String folderName;

    /// Tagged response of the command.
    private volatile ImapResponse taggedResponse;
	
    /// Initializes a new instance of the ImapCommand class.
    /// <param name="text">Command text.</param>
    /// <param name="context">Execution context.</param>
    protected ImapCommand(String text, ImapContext context)
    {
        this(text, context, null);
    }

    /// Initializes a new instance of the ImapCommand class.
    /// <param name="text">Command text.</param>
    /// <param name="context">Execution context.</param>
    /// <param name="folderName">Name of the target folder.</param>
    protected ImapCommand(String text, ImapContext context, String folderName)
    {
        super(text, context, folderName);
    }

    /// <summary>
    /// Gets the current folder.
    /// </summary>
    /// <returns>Current folder.</returns>
    public ImapConnection getFolder()
    {
        return (ImapConnection)getConnection();
    }

    /// <summary>
    /// Gets what the session knows of its server.
    /// </summary>
    /// <returns>Session info object.</returns>
    public ImapSessionInfo getSettings()
    {
        return getFolder().getSettings();
    }
    
    /// Gets the name of folder.
    ///  Name of the target folder. If null, then folder from dispatcher is used.
    public String getFolderName()
    {
        if (StringUtils.isNullOrEmpty(folderName))
        {
            folderName = getFolder().getCurrentFolder().getName();
        }
        
        return this.folderName;
    }

    final void setFolderName(String value)
    {
        folderName = value;
    }

    /// <summary>
    /// Gets the response from IMAP server.
    /// </summary>
    /// <returns>Response object from IMAP server.</returns>
    public ImapResponse getTaggedResponse()
    {
    	return this.taggedResponse;
    }

    /// <summary>
    /// Gets untagged responses. Some commands will have to 
    /// search for values in untagged responses.
    /// </summary>
    /// <returns>Collection of untagged responses.</returns>
    public ImapResponse[] getUntaggedResponses()
    {
        return CastHelper.castArray(super.getResponses(), ImapResponse[].class);
    }
    
    /// Sets untagged responses.
    final void setUntaggedResponses(ImapResponse[] value)
    {
        setResponses(value);
    }


    /// Sends a command.
    @Override
    public void sendCommand()
    {
        try
        {
            ByteWriter command = new ByteWriter();
            command.writeString(getTag());
            command.writeChar(' ');
			command.writeString(getCommandText());
			if(!StringUtils.isNullOrEmpty(getArguments()))
			{
				command.writeChar(' ');
				command.writeString(getArguments());
			}
			
			command.writeBytes(lineEnding);
     		
			getConnection().write(command.toByteArray());
        }
        catch (RuntimeException ex)
        {
            throw new ImapException("An error has arisen while command is sent.", ex);
        }
        finally
        {
        	setSent(true);
        }
    }


    /// Tells whether a literal that does not fit the response is passed over:
    /// so it is while the command still has a round to send (a continuation).
    public boolean isLiteralErrorIgnored()
    {
        return !isFinished();
    }

    /// Reads a response from the server.
    @Override
    public void readResponse()
    {
        // Default behavior checks all untagged and tagged responses
        // against the standard error types. Particular commands may
        // override this with own expectations.
        checkResponse(6);
    }



    /// Checks response for error or warning.
    /// <param name="expectedType">Mask of expected types.</param>
    public void checkResponse(int expectedType)
    {
        // At least one respone should receive back.
        // All untagged responses will be checked as well
        // as the tagged response.
        if ((getUntaggedResponses() == null) || (getUntaggedResponses().length == 0))
        {
            throw new ImapException("Empty response was received");
        }

        // Checks for correctness.
        for(ImapResponse response : getUntaggedResponses())
        {
	        switch (response.getSize())
	        {
	            case 1:
	                // Untagged format returns always
	                // a bad response and only it.
	                if (response.getSequenceNumber() == 16)
	                {
	                    throw new ImapException(response.getSequenceNumber(), response.getResponse());
	                }
	                break;
	            case 2:
	                // Tagged format returns tag as
	                // a simple number or any sequence
	                // of symbols represented by string.
	            	taggedResponse=(response); // Keep response;
	                // Checks for expected errors.
	                if((response.getSequenceNumber() & expectedType) != 0)
	                	throw new ImapException(response.getSequenceNumber(), response.getResponse());
	                
	                break;
	            default:
	                break;
	        }
        }
    } 
}

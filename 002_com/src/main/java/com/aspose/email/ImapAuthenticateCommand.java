package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.NetworkCredential;

class ImapAuthenticateCommand extends ImapCommand
{
	private final ManualResetEvent completionEvent = new ManualResetEvent(true);
	private volatile ImapResponse lastResponse;
	private final AuthHandler authenticator;
	private final NetworkCredential credential;
	private final boolean sendInitialResponse;
	
	public final ImapResponse getLastResponse()
	{
		return lastResponse;
	}
	
	public ImapAuthenticateCommand(ImapContext context, AuthHandler authenticator, boolean sendInitialResponse)
	{
		super(StringDecoder.decode(new byte[]{}),context);
		this.authenticator = authenticator;
		credential = context.getSession().getClient().getCredentials() == null ? null : 
					context.getSession().getClient().getCredentials().getCredential(context.getSession().getClient().getHost(), 
							context.getSession().getClient().getPort(), 
							ImapEnumBase.toName(authenticator.getMechanism()));				
		this.sendInitialResponse = sendInitialResponse;
	}

	@Override
	public void waitForCompletion() 
	{
		if (!completionEvent.waitOne(getTimeout()))
        {
            fail(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeoutValue()));
        }
	}
	

	@Override
	public void sendCommand() 
	{
		ByteWriter sb = new ByteWriter();

		if (lastResponse == null)
        {
            sb.writeString(getTag());
            sb.writeChar(' ');
            sb.writeString(getCommandName());
            sb.writeChar(' ');
			sb.writeString(ImapEnumBase.toName(authenticator.getMechanism()));
			String cmdStr = sb.toString();
			if (sendInitialResponse && authenticator.hasInitialResponse())
			{
				sb.writeChar(' ');
				sb.writeString(authenticator.authenticate("+", credential, this).getData());
				cmdStr = StringExtensions.concat(new String[] {cmdStr, " ", Formatter.MASKED_VALUE});
			}
			String logLine = StringExtensions.append(cmdStr, StringDecoder.decode(new byte[]{}));
			sb.writeBytes(commandTerminator);
            completionEvent.reset();
			getConnection().send(sb.toByteArray(), logLine);
		}
		else
        {
            try
            {
                AuthResult result = authenticator.authenticate(lastResponse.getLabel(), credential, this);
				sb.writeString(result.getData());
                sb.writeBytes(commandTerminator);
                completionEvent.reset();
				getConnection().send(sb.toByteArray(), StringExtensions.concat(new String[] {result.getMessage(), StringDecoder.decode(new byte[]{})}));
            }
            catch (RuntimeException exp)
            {
                sb.writeBytes(commandTerminator);
                completionEvent.reset();
				getConnection().send(sb.toByteArray(), StringExtensions.concat(new String[] {exp.getMessage(), StringDecoder.decode(new byte[]{})}));
            }
        }
	}

	@Override
	public void handleResponse() 
	{
		try
        {
            super.handleResponse();

            if (getFirstResponse() != null && getFirstResponse().getSequenceNumber() == 1)
            {
                getContext().setState(1);
            }
        }
        finally
        {
            lastResponse = getResponses()[getResponses().length -1];
            this.setEndOfData(lastResponse.getSize() == 2);
            completionEvent.set();
        }
	}

	@Override
	public void dispose() 
	{
		super.dispose();
		completionEvent.close();
	}
}

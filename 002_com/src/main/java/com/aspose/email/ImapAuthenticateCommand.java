/*
 * Runs an IMAP authentication exchange as a command that sends several times. The first
 * sendCommand writes the tag, the command name and the AuthHandler's mechanism name. Each later
 * send answers the server with what the handler computes from the last response's label.
 * readResponse records the last response and marks the command sent when that response has size 2.
 * It then signals completionEvent, which waitForResponse waits on until the timeout. Every write
 * resets the event first, so a wait returns only after the read that follows that write.
 */
package com.aspose.email;

import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.NetworkCredential;

class ImapAuthenticateCommand extends ImapCommand
{
	/**
	 * Starts signalled, so a wait before any send returns at once. It is reset before every write
	 * and set again in readResponse.
	 */
	private final ManualResetEvent completionEvent = new ManualResetEvent(true);
	/**
	 * Null until the first read. sendCommand uses null to choose between the opening line and a
	 * continuation answer.
	 */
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
		// Looked up by host, port and mechanism name only when the client has a credentials
		// source. Otherwise it stays null and the handler is given null.
		credential = context.getContext().getSession().getClient().getCredentials() == null ? null : 
					context.getContext().getSession().getClient().getCredentials().getCredential(context.getContext().getSession().getClient().getHost(), 
							context.getContext().getSession().getClient().getPort(), 
							ImapEnumBase.nameOf(authenticator.getMechanism()));				
		this.sendInitialResponse = sendInitialResponse;
	}

	@Override
	public void waitForResponse() 
	{
		if (!completionEvent.waitOne(getTimeout()))
        {
            fail(new TimeoutException("The operation '{0}' terminated. Timeout '{1}' has been reached.", getCommandName(), getTimeout()));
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
			sb.writeString(ImapEnumBase.nameOf(authenticator.getMechanism()));
			String cmdStr = sb.toString();
			// The initial response needs both the caller's request and the handler's support. The
			// wire gets getAddress() while the log text gets getLabel().
			if (sendInitialResponse && authenticator.hasInitialResponse())
			{
				sb.writeChar(' ');
				AuthResult initialResponse = authenticator.authenticate("+", credential, this);
				sb.writeString(initialResponse.getAddress());
				cmdStr = StringExtensions.concat(new String[] {cmdStr, " ", initialResponse.getLabel()});
			}
			String logLine = StringExtensions.append(cmdStr, StringDecoder.decode(new byte[]{}));
			sb.writeBytes(lineEnding);
            // Reset just before writing, so the read answering this write is what wakes
            // waitForResponse.
            completionEvent.reset();
			getConnection().write(sb.toByteArray(), logLine);
		}
		else
        {
            try
            {
                AuthResult result = authenticator.authenticate(lastResponse.getLabel(), credential, this);
				sb.writeString(result.getAddress());
                sb.writeBytes(lineEnding);
                completionEvent.reset();
				getConnection().write(sb.toByteArray(), StringExtensions.concat(new String[] {result.getLabel(), StringDecoder.decode(new byte[]{})}));
            }
            catch (RuntimeException exp)
            {
                // A handler that throws still answers the server with a bare line ending. The
                // exception message goes only into the log text.
                sb.writeBytes(lineEnding);
                completionEvent.reset();
				getConnection().write(sb.toByteArray(), StringExtensions.concat(new String[] {exp.getMessage(), StringDecoder.decode(new byte[]{})}));
            }
        }
	}

	@Override
	public void readResponse() 
	{
		try
        {
            super.readResponse();

            if (getTaggedResponse() != null && getTaggedResponse().getSequenceNumber() == 1)
            {
                getFolder().setState(1);
            }
        }
        finally
        {
            // In finally, so lastResponse is updated and the event set even when the base read
            // throws. Without this, waitForResponse would wait out its full timeout.
            lastResponse = getResponses()[getResponses().length -1];
            setSent(lastResponse.getSize() == 2);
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

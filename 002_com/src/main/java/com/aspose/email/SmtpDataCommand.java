/*
 * Sends the SMTP DATA command and then the message body, tracking progress in the volatile state
 * field shared by waitForResponse, sendCommand and readResponse. From state 0, the first signalled
 * wait only moves to state 1. In state 1, sendCommand writes the command line and the wait reads
 * its reply, which moves to state 2. In state 2, sendCommand writes the body and the end marker,
 * and readResponse ends in state 3. A call made in any other state throws SmtpException.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 1. C: DATA 
 2. S: 354 
 3. C MIME message data 
 4. S: 250 OK
*/
class SmtpDataCommand extends SmtpCommand2
{
	private volatile int state = 0;
	private volatile byte[] payload;
	private Stream stream;


	/**
	   Initializes a new instance of the <see cref="SmtpDataCommand"/> class.

	  @param protocol ImapContext
	  @param payload byte[]
	*/
	public SmtpDataCommand(ImapContext protocol, byte[] payload)
	{
		super(StringDecoder.decode(new byte[]{}), protocol);
		this.payload = payload;
	}

	@Override
	public void waitForResponse()
	{
		responseEvent.waitOne();
		switch (this.state)
		{
			case 0 :
				// State 0 reads no reply; resetting the event makes the next wait block until the
				// command's reply is signalled.
				this.state = 1;
				responseEvent.reset();
				break;
			case 1 :
				this.readResponse();
				break;
			case 2 :
				//nothing to do
				break;
			default :
				throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}


	/**
	   Send's data

	*/
	@Override
	public void sendCommand()
	{
		ByteWriter writer = new ByteWriter();
		switch (this.state)
		{
			case 1 :
				//write command
				writer.writeString(this.getCommandText());
				writer.writeBytes(lineEnding);

				getConnection().write(writer.toByteArray());
				break;
			case 2 :
				//write data
				if (this.payload != null)
				{
					writer.writeBytes(this.payload);
				}
				writer.writeBytes(lineEnding);
				// A line holding only a dot after the payload marks the end of the data.
				writer.writeChar('.');
				writer.writeBytes(lineEnding);

				setSent(true);

				if (this.stream != null)
				{
					getConnection().writeStream(this.stream);
				}

				getConnection().write(writer.toByteArray());
				break;
			default :
				throw new SmtpException("Unexpected error arisen while operation executing");
		}

	}

	@Override
	public void readResponse()
	{
		super.readResponse();
		switch (this.state)
		{
			case 1 :
				// The state advances before the reply code is checked, so a rejected reply still
				// leaves the command in the next state.
				this.state = 2;
				switch (this.getReplyCode())
				{
					case 354 :
						return;
					default :
						// A code below 400 other than the expected one is reported as a protocol
						// violation; 400 and above carry the server's own code and text.
						if (this.getReplyCode() < 400)
						{
							throw new SmtpException("The server committed a protocol violation.", this.getReplyText());
						}
						else
						{
							throw new SmtpException(this.getReplyCode(), this.getReplyText(), true);
						}
				}
			case 2 :
				this.state = 3;
				switch (this.getReplyCode())
				{
					case 250 :
						return;
					default :
						if (this.getReplyCode() < 400)
						{
							throw new SmtpException("The server committed a protocol violation.", this.getReplyText());
						}
						else
						{
							throw new SmtpException(this.getReplyCode(), this.getReplyText(), true);
						}
				}
			default :
				throw new SmtpException("Unexpected error arisen while operation executing");
		}
	}
}

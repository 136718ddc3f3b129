/*
 * An SMTP command that sends its name, a decoded separator, its arguments and the line ending in a
 * single write. Its reply check accepts codes 250, 251, 450, 452 and 550 to 553, and throws
 * SmtpException for any other code.
 */
package com.aspose.email;

class SmtpCommand extends SmtpCommand2
	{
		public SmtpCommand(ImapContext context, String commandText)
			{
			super(com.aspose.email.StringDecoder.decode(new byte[]{}), context, commandText);
			}

		@Override
		public void sendCommand()
			{
			ByteWriter writer = new ByteWriter();
			
			writer.writeString(getCommandName());
			writer.writeString(com.aspose.email.StringDecoder.decode(new byte[]{}));
			writer.writeString(getArguments());
			writer.writeBytes(lineEnding);
			
			getConnection().write(writer.toByteArray());
			// The command is marked sent only after the write returns, so a failed write leaves it
			// unsent.
			setSent(true);
			}

		@Override
		public void readResponse()
			{
			super.readResponse();

			switch (getReplyCode())
				{
					case 250:
					case 251:
						return;
					case 450:
					case 452:
					case 550:
					case 551:
					case 552:
					case 553:
						return;
					default:
						// For example, 354 is below 400 and is reported as a protocol violation,
						// while 421 throws with its own code and text.
						if (getReplyCode() < 400)
								{
								throw new SmtpException("The server committed a protocol violation.", getReplyText());
								}
							else
								{
								throw new SmtpException(getReplyCode(), getReplyText(), true);
								}
				}
			}

		/**
		 * Returns only the arguments, without the command name.
		 */
		public final String getCommandText()
			{
			return getArguments();
			}
	}

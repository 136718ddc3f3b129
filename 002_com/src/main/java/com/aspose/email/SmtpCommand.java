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
			writer.writeString(suffix);
			
			getConnection().write(writer.toByteArray());
			setSent(true);
			}

		@Override
		public void readResponse()
			{
			super.readResponse();

			switch (getResponseCode())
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
						if (getResponseCode() < 400)
								{
								throw new SmtpException("The server committed a protocol violation.", getResponse());
								}
							else
								{
								throw new SmtpException(getResponseCode(), getResponse(), true);
								}
				}
			}

		public final String getCommandText()
			{
			return getArguments();
			}
	}

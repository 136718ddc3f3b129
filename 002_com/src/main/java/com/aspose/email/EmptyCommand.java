package com.aspose.email;

class EmptyCommand extends CommandBase
    {
        public EmptyCommand(ImapContext context)
        {
            super(com.aspose.email.StringDecoder.decode(new byte[]{}), context);
        }

        @Override
		public void readResponse()
        {
         super.readResponse();
         
         getContext().completeCommand();
        }
    }

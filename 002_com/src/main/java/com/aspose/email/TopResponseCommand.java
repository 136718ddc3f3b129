/*
 * Sends the POP3 TOP command for a message number and line count, formatted into the command text
 * by the numeric constructors. readResponse requires at least two responses, the first of type 1.
 * It joins the text of all later responses and parses the result into a MailMessage. Parse
 * failures are rethrown as Pop3Exception with the original cause.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

class TopResponseCommand extends Pop3Command
{
    /**
     * Volatile so a thread reading getMessage sees the message once readResponse has stored it.
     */
    private volatile MailMessage message;

    public TopResponseCommand(ImapContext _context, int num, int lines ) {
        this( _context, StringUtils.format(StringDecoder.decode( new byte[] { } ), new Object[] { Integer.valueOf( num ), Integer.valueOf( lines ) } ) );
    }

    public TopResponseCommand(ImapContext _context, String mes ) {
        super(StringDecoder.decode( new byte[] { } ), false, _context, mes );
    }

    public TopResponseCommand(IConnection iConnection, int messageNumber, int lineCount ) {
        this( iConnection, StringUtils.format(StringDecoder.decode( new byte[] { } ), new Object[] { Integer.valueOf( messageNumber ), Integer.valueOf( lineCount ) } ) );
    }

    public TopResponseCommand( IConnection iConnection, String cmd ) {
        super(StringDecoder.decode( new byte[] { } ), false, iConnection, cmd );
    }

    public MailMessage getMessage() { return message; }

    @Override
    public void readResponse()
    {
        if ( getResponses() == null || getResponses().length == 0 )
            throw new Pop3Exception("The server returned an invalid response to the TOP command." );
        // A single response holds only the status line and no message data, so it is rejected
        // along with a first response that is not type 1.
        if ( getResponses().length <= 1 || getResponses()[ 0 ].getType() != 1 )
            throw new Pop3Exception(StringUtils.concat( new String[] { "The server returned an invalid response to the TOP command.", getResponses()[0].toString() } ) );
        try {
            TextBuilder tb = new TextBuilder();
            // Starts at index 1 to skip the status response and keep only the message lines.
            for (int i = 1 ; i < getResponses().length ; i++ )
                tb.append( getResponses()[i].getText() );

            message = MailMessage.loadMessageInternal(new ByteBufferStream( tb) );
        }
        catch( RuntimeException ex ) {
            throw new Pop3Exception("The server returned an invalid response to the TOP command." , ex);
        }
                
    }
}

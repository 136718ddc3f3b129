package com.aspose.email;

/** 
 A simple IMAP command.
 
*/
class ImapSimpleCommand extends ImapCommand
{
    /** 
     Initializes a new instance of the {@link ImapSimpleCommand} class.
     
     @param context A context instance.  
    */
    public ImapSimpleCommand(ImapContext context)
    {
        super(zblv.a(new byte[]{}), context);
    }
}

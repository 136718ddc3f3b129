package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;

import java.nio.charset.Charset;

/** 
 <p>Represents the options for loading an MBOX file</p>
*/
public class MboxLoadOptions
{
    private CheckedEntry holder;

    /** 
     <p>Gets holder</p>
     
    */
    final CheckedEntry getHolder()
    {
        return holder;
    }

    private boolean leaveOpen;

    /** 
     <p>Gets the boolean value which determines whether stream will be automatically disposed after loading mbox message.</p>
     
     <p><code>LeaveOpen</code> true value, if underlying stream should be closed while object disposing.</p>
    */
    public final boolean getLeaveOpen()
    {
        return leaveOpen;
    }

    /** 
     <p>Sets the boolean value which determines whether stream will be automatically disposed after loading mbox message.</p>
     
     <p>value is <c>true</c> value, if underlying stream should be closed while object disposing.</p>
    */
    public final void setLeaveOpen(boolean value)
    {
        leaveOpen = value;
    }

    private EncodingProvider encoding;

    /** 
     <p>Gets Preferred text encoding of mbox message.</p>
     
     <p><c>value</c> of preferred text encoding.</p>
    */
    public final Charset getPreferredTextEncoding()
    {
        return EncodingProvider.toCharset(getEncoding());
    }

    EncodingProvider getEncoding()
    {
        return encoding;
    }

    /** 
     <p>Sets Preferred text encoding of mbox message.</p>
     
     <p>Preferred text encoding.</p>
    */
    public final void setPreferredTextEncoding(Charset value)
    {
        setEncoding(com.aspose.email.internal.formula.EncodingProvider.fromCharset(value));
    }

    void setEncoding(EncodingProvider value)
    {
        encoding = value;
    }

}

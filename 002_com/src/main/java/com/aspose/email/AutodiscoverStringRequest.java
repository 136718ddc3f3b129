/*
 * Issues a Gmail request whose response carries a single string. readResponse extracts it with
 * ResponseReader.readSingle and getValue returns it; getValue returns null until a response has
 * been read.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class AutodiscoverStringRequest extends GmailRequestBase
{
    public AutodiscoverStringRequest(IBaseGmailClient gmail, String element)
    {
        super(gmail);
        requestUri = StringUtils.concat(new String[] {});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    private String value;
    @Override
    protected void readResponse(StreamReader reader, TextBuilder b)
    {
        String [] nsp = new String[] {null};
        // The current value goes in, and readSingle replaces element zero with the parsed value.
        String [] s = new String[] { value };
        new ResponseReader().readSingle(reader, nsp, s);
        String ns = nsp[0];
        this.value = s[0];
    }

    public final String getValue()
    {
        return value;
    }
}

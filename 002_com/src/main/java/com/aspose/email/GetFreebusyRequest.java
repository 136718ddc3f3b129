/*
 * Sends a free/busy query to the Gmail service and reads the answer back. getRequestBody
 * serializes the FreebusyQuery given at construction with FreebusyQueryWriter and encodes the text
 * with the provider's encoding. readResponse parses the reply with FreebusyResponseReader into the
 * object that getResponse returns.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class GetFreebusyRequest extends GmailRequestBase
{
    public GetFreebusyRequest(IBaseGmailClient gmail, FreebusyQuery query)
    {
        super(gmail);
        requestUri = StringDecoder.decode(new byte[] {});
        httpMethod = StringDecoder.decode(new byte[] {});
        this.query = query;
    }

    private final FreebusyQuery query;
    private FreebusyResponse freebusyResponse;

    @Override
    protected byte[] getRequestBody()
    {
        FreebusyQueryWriter writer = new FreebusyQueryWriter();
        String s = writer.formatQuery(query);
        return EncodingProvider.getEncoding().getBytes(s);
    }

    @Override
    protected void readResponse(StreamReader stream, TextBuilder b)
    {
        // The reader fills element zero of this one-slot array with the parsed response.
        FreebusyResponse[] response = new FreebusyResponse[] {freebusyResponse};

        new FreebusyResponseReader().read(stream, response);
        this.freebusyResponse = response[0];
    }

    public final FreebusyResponse getResponse()
    {
        return freebusyResponse;
    }

}

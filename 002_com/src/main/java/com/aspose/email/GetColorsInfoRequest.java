/*
 * Sends a Gmail request and parses the reply into a ColorsInfo with ColorsParser; getColorsInfo
 * returns null until readResponse has run.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.io.StreamReader;

class GetColorsInfoRequest extends GmailRequestBase
{
    public GetColorsInfoRequest(IBaseGmailClient gmail)
    {
        super(gmail);
        requestUri = StringDecoder.decode(new byte[] {});
        httpMethod = StringDecoder.decode(new byte[] {});
    }

    private ColorsInfo colorsInfo;


    @Override
    protected void readResponse(StreamReader reader, TextBuilder b)
    {
        // A single-slot array lets readColorsInfo hand back the parsed object, which is then
        // copied into the field.
        ColorsInfo[] uio = new ColorsInfo[] {colorsInfo};
        new ColorsParser().readColorsInfo(reader, uio);
        this.colorsInfo = uio[0];
    }

    public final ColorsInfo getColorsInfo()
    {
        return colorsInfo;
    }
}

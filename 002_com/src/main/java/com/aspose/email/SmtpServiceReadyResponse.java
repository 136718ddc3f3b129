/*
 * Reads the server greeting after connecting and accepts only reply code 220.
 */
package com.aspose.email;

/**
 * Corresponds to the connect request success response.
 */
class SmtpServiceReadyResponse extends SmtpCommand2
{
    public SmtpServiceReadyResponse(ImapContext connectionInfo)
    {
        super(ByteStringDecoder.decode(new byte[] {}), connectionInfo);
        this.autoStart = true;
    }

    /**
     * Parse the response
     * 
     * @throws SmtpException
     *             when ResponseCode is not 220
     */
    @Override
    public void readResponse()
    {
        super.readResponse();
        switch (getReplyCode())
        {
            case 220:
                return;
            default:
                // Other codes below 400, such as 250, are reported as a protocol violation. Codes
                // of 400 and above, such as 421, become an SmtpException carrying the code and the
                // text.
                if (getReplyCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getReplyText());
                }

                throw new SmtpException(getReplyCode(), getReplyText(), true);
        }
    }
}

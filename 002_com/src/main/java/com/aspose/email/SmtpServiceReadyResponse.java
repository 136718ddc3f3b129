package com.aspose.email;

/**
 * Corresponds to the connect request success response.
 */
class SmtpServiceReadyResponse extends SmtpCommand
{
    public SmtpServiceReadyResponse(ImapContext connectionInfo)
    {
        super(ByteStringDecoder.decode(new byte[] {}), connectionInfo);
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
        switch (getResponseCode())
        {
            case 220:
                return;
            default:
                if (getResponseCode() < 400)
                {
                    throw new SmtpException("The server committed a protocol violation.", getResponseText());
                }

                throw new SmtpException(getResponseCode(), getResponseText(), true);
        }
    }
}

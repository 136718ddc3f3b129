package com.aspose.email;

import microsoft.exchange.webservices.data.core.ExchangeServiceBase;

/**
 * What the Autodiscover requests take from the Exchange service base of ews-java-api.
 */
final class AutodiscoverServiceBase
{
    private AutodiscoverServiceBase()
    {
    }

    /**
     * The partner token a request sends when it expects one back: the service's session key, in base64.
     */
    static String getPartnerToken()
    {
        return java.util.Base64.getEncoder().encodeToString(ExchangeServiceBase.getSessionKey());
    }
}

/*
 * Concrete client with no behavior of its own: its constructor forwards all seven arguments
 * unchanged to EwsClient2, which together with its supertypes supplies every operation.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

class EwsDefaultClient extends EwsClient2 implements IEWSClient {
    public EwsDefaultClient(String url, ICredentials credentials, WebProxy proxy, boolean keepAlive, String clientName,
                            ServerVersionInfo serverVersion, ProviderHolder cookieContainer) {
        super(url, credentials, proxy, keepAlive, clientName, serverVersion, cookieContainer);
    }
}

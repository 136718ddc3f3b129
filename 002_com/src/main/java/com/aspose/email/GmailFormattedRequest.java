/*
 * Builds a Gmail request whose URI is a stored format string filled with name and sub, and sets a
 * fixed HTTP method on the base.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailFormattedRequest extends GmailRequestBase {
    public GmailFormattedRequest(IBaseGmailClient client, String name, String sub) {
        super(client);
        this.requestUri = StringUtils.format(zblv.a(new byte[]{}), name, sub);
        this.httpMethod = zblv.a(new byte[]{});
    }
}

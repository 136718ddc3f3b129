/*
 * Builds a Gmail request whose URI formats the name with the part of the folder before the first
 * '@' (the whole folder when it has none), and sets a fixed HTTP method.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailAddressRequest extends GmailRequestBase {
    public GmailAddressRequest(IBaseGmailClient client, String name, String folder) {
        super(client);
        String folderName = StringUtils.split(folder, '@')[0];
        this.requestUri = StringUtils.format(zblv.a(new byte[]{}), name, folderName);
        this.httpMethod = zblv.a(new byte[]{});
    }
}

/*
 * Identifies a distribution list by display name, id and change key, and can turn the id into a
 * MailAddress.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public class ExchangeDistributionList {
    private String displayName; // get/set
    private String id; // get/set
    private String changeKey; // get/set

    public final String getDisplayName() {
        return displayName;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String value) {
        id = value;
    }

    public final String getChangeKey() {
        return changeKey;
    }

    public final void setChangeKey(String value) {
        changeKey = value;
    }

    public final MailAddress toMailAddress() {
        // A null or empty id throws AsposeArgumentException before any address is built. The id is
        // the only field copied into the result, so displayName and changeKey are not carried
        // over.
        if (StringUtils.isNullOrEmpty(id)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        MailAddress result = new MailAddress(zblv.a(new byte[]{}), true);
        result.getId().setEWSId(id);
        return result;
    }
}

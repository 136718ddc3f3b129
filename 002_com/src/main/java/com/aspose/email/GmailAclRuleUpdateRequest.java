/*
 * Sets up an access-rule update request: the URI is formatted from the recipient and the rule id,
 * the HTTP method is set, and the rule is kept.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailAclRuleUpdateRequest extends AccessRuleUpdate {
    public GmailAclRuleUpdateRequest(IBaseGmailClient client, String recipient, AccessControlRule rule) {
        super(client);
        requestUri = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{recipient, rule.getId()});
        httpMethod = StringDecoder.decode(new byte[]{});
        this.rule = rule;
    }
}

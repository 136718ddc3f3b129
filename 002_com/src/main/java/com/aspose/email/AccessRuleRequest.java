/*
 * Fetches a single access-control rule of a calendar, with the URI formatted from the calendar id
 * and rule id. readResponse parses the body with AclReader into the rule that getRule returns,
 * which is null until a response is read.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class AccessRuleRequest extends GmailRequestBase {
   private AccessControlRule rule;

   public AccessRuleRequest(IBaseGmailClient client, String calendarId, String ruleId) {
      super(client);
      this.requestUri = StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{calendarId, ruleId});
      this.httpMethod = ByteStringDecoder.decode(new byte[]{});
   }

   @Override
   protected void readResponse(StreamReader sr, TextBuilder sb) {
      // The current rule goes in as slot 0 and is replaced by whatever the reader leaves there.
      AccessControlRule[] ruleBuffer = new AccessControlRule[]{this.rule};
      new com.aspose.email.AclReader().readRule(sr, ruleBuffer);
      this.rule = ruleBuffer[0];
   }

   public final AccessControlRule getRule() {
      return this.rule;
   }
}

/*
 * Fetches the access-control rules of one calendar and follows page tokens until none is returned.
 * The constructor builds the request URI from the calendar id and sets the HTTP method.
 * addParameters sends the page size and, after the first page, the saved page token. readResponse
 * parses each page, stores the next token and link, appends the page's rules to one list and calls
 * execute again while a token remains. getRules returns that accumulated list as an array.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.http.RequestWriter;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AccessRuleListRequest extends GmailRequestBase {
   /**
    * Collects rules from every page read, so each call to readResponse appends to it rather than
    * replacing it.
    */
   private final ArrayList rules = new ArrayList();
   private String pageToken;
   private String nextLink;
   private final int pageSize = 10000;

   public AccessRuleListRequest(IBaseGmailClient client, String calendarId) {
      super(client);
      this.requestUri = StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{calendarId});
      this.httpMethod = ByteStringDecoder.decode(new byte[]{});
   }

   @Override
   protected void addParameters(RequestWriter writer) {
      writer.addParameter(ByteStringDecoder.decode(new byte[]{}), GenderConverter.intToString(10000));
      // The token is null before the first page, so the first request carries only the page size.
      if (this.pageToken != null) {
         writer.addParameter(ByteStringDecoder.decode(new byte[]{}), this.pageToken);
      }
   }

   @Override
   protected void readResponse(StreamReader sr, TextBuilder sb) {
      // One-element arrays act as out parameters: the reader writes the parsed rules, the next
      // token and the next link into slot 0.
      AccessControlRule[][] ruleBuffer = new AccessControlRule[][]{null};
      String[] tokenBuffer = new String[]{this.pageToken};
      String[] linkBuffer = new String[]{this.nextLink};
      new com.aspose.email.AclReader().readRules(sr, ruleBuffer, tokenBuffer, linkBuffer);
      AccessControlRule[] parsedRules = ruleBuffer[0];
      this.pageToken = tokenBuffer[0];
      this.nextLink = linkBuffer[0];
      this.rules.addRange(Array.boxing(parsedRules));
      // A non-null token means more pages remain; execute runs again from inside this method, so
      // each extra page adds one nested call.
      if (null != this.pageToken) {
         this.execute();
      }
   }

   public final AccessControlRule[] getRules() {
      return CastHelper.cast(this.rules.toArray(CastHelper.newArray(AccessControlRule.class)), AccessControlRule[].class);
   }
}

/*
 * Lists the calendars of the account, paging until the server returns no page token. addParameters
 * always sends a page size of 10000, and sends the access-role filter, the saved page token and
 * the show-deleted flag only when each is set. readResponse parses each page with CalendarParser,
 * appends its calendars to one list and calls execute again while a token remains.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.http.RequestWriter;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarListRequest extends GmailRequestBase {
   private final ArrayList calendars = new ArrayList();
   private String pageToken;
   private String nextLink;
   private boolean showDeleted;
   /**
    * Zero means no access-role filter; any other value is written as its AccessRole enum name.
    */
   private int accessRole = 0;
   private final int pageSize = 10000;

   public CalendarListRequest(IBaseGmailClient client) {
      super(client);
      this.requestUri = ByteStringDecoder.decode(new byte[]{});
      this.httpMethod = ByteStringDecoder.decode(new byte[]{});
   }

   @Override
   protected void addParameters(RequestWriter writer) {
      writer.addParameter(ByteStringDecoder.decode(new byte[]{}), GenderConverter.intToString(10000));
      if (this.accessRole != 0) {
         writer.addParameter(ByteStringDecoder.decode(new byte[]{}), EnumExtensions.toString(AccessRole.class, this.accessRole));
      }

      if (this.pageToken != null) {
         writer.addParameter(ByteStringDecoder.decode(new byte[]{}), this.pageToken);
      }

      // When false, the show-deleted parameter is left out rather than sent as false.
      if (this.showDeleted) {
         writer.addParameter(ByteStringDecoder.decode(new byte[]{}), BoolParser.format(this.showDeleted));
      }
   }

   @Override
   protected void readResponse(StreamReader sr, TextBuilder sb) {
      // The parser writes slot 0 of each array. The calendar slot starts null because each page's
      // calendars are appended to calendars instead of replacing them.
      ExtendedCalendar[][] calendarBuffer = new ExtendedCalendar[][]{null};
      String[] tokenBuffer = new String[]{this.pageToken};
      String[] linkBuffer = new String[]{this.nextLink};
      new CalendarParser().readCalendarList(sr, calendarBuffer, tokenBuffer, linkBuffer);
      ExtendedCalendar[] parsedCalendars = calendarBuffer[0];
      this.pageToken = tokenBuffer[0];
      this.nextLink = linkBuffer[0];
      this.calendars.addRange(Array.boxing(parsedCalendars));
      // Each further page triggers another execute from inside this method, so a long listing
      // nests one call per page.
      if (null != this.pageToken) {
         this.execute();
      }
   }

   public final void setShowDeleted(boolean value) {
      this.showDeleted = value;
   }

   public final void setAccessRole(int value) {
      this.accessRole = value;
   }

   /**
    * Copies the accumulated list into a typed array, which is empty until a response has been
    * read.
    */
   public final ExtendedCalendar[] getCalendars() {
      return CastHelper.cast(this.calendars.toArray(CastHelper.newArray(ExtendedCalendar.class)), ExtendedCalendar[].class);
   }
}

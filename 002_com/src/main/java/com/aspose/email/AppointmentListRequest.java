/*
 * Lists the appointments of a calendar. The public constructor builds the URI from the URL-encoded
 * calendar id and sets the method. readResponse parses one response with AppointmentParser,
 * replacing the stored appointments and saving the page token and next link, and it starts no
 * further request itself. The package-private constructor leaves the URI and method for subclasses
 * to set.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class AppointmentListRequest extends GmailRequestBase {
   protected Appointment[] appointments;
   protected String pageToken;
   private String nextLink;

   AppointmentListRequest(IBaseGmailClient client) {
      super(client);
   }

   public AppointmentListRequest(IBaseGmailClient client, String calendarId) {
      super(client);
      this.requestUri = StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{UrlEncoder.encode(calendarId)});
      this.httpMethod = ByteStringDecoder.decode(new byte[]{});
   }

   @Override
   protected void readResponse(StreamReader sr, TextBuilder sb) {
      // The current array, token and link go in as slot 0 of one-element arrays, and the parser's
      // results are read back from the same slots.
      Appointment[][] appointmentBuffer = new Appointment[][]{this.appointments};
      String[] tokenBuffer = new String[]{this.pageToken};
      String[] linkBuffer = new String[]{this.nextLink};
      new com.aspose.email.AppointmentParser().readAppointments(sr, appointmentBuffer, tokenBuffer, linkBuffer);
      this.appointments = appointmentBuffer[0];
      this.pageToken = tokenBuffer[0];
      this.nextLink = linkBuffer[0];
   }

   public final Appointment[] getAppointments() {
      return this.appointments;
   }
}

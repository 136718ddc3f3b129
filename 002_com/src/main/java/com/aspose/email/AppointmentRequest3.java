/*
 * Fetches one appointment of a calendar and parses the response into the appointment that
 * getAppointment returns.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest3 extends GmailRequestBase {
   private Appointment appointment;

   public AppointmentRequest3(IBaseGmailClient client, String calendarId, String appointmentId) {
      super(client);
      // Only the part of the appointment id before the first '@' goes into the URI; for example,
      // "abc@host" gives "abc".
      this.requestUri = StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{calendarId, StringUtils.split(appointmentId, '@')[0]});
      this.httpMethod = ByteStringDecoder.decode(new byte[]{});
   }

   @Override
   protected void readResponse(StreamReader sr, TextBuilder sb) {
      Appointment[] appointmentBuffer = new Appointment[]{this.appointment};
      new com.aspose.email.AppointmentParser().readAppointment(sr, appointmentBuffer);
      this.appointment = appointmentBuffer[0];
   }

   public final Appointment getAppointment() {
      return this.appointment;
   }
}

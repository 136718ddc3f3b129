/*
 * Lists appointments through a URI built from a user email and the calendar id up to its first
 * '@', reusing the parent's response parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class UserAppointmentsRequest extends AppointmentListRequest {
   public UserAppointmentsRequest(IBaseGmailClient client, String userEmail, String originalCalendarId) {
      super(client);
      this.requestUri = StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{userEmail, StringUtils.split(originalCalendarId, '@')[0]});
      this.httpMethod = ByteStringDecoder.decode(new byte[]{});
   }
}

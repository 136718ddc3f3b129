package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class GmailAppointmentRequest extends AppointmentCreate {
    /// <summary>
    /// Initializes a new instance of the <see cref="GmailAppointmentRequest"/> class.
    /// </summary>
    /// <param name="client">The client.</param>
    /// <param name="appointment">The appointment.</param>
    public GmailAppointmentRequest(IBaseGmailClient client, String accountId, Appointment appointment) {
        super(client);
        requestUri = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{accountId, StringUtils.split(appointment.getUniqueId(), '@')[0]});
        httpMethod = StringDecoder.decode(new byte[]{});
        this.appointment = appointment;
    }
}

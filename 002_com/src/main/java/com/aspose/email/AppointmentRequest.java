/*
 * Builds a Gmail request that sends one appointment and reads one back. The public constructor
 * sets the request URI by formatting a decoded template with the method name, then sets the HTTP
 * method. getRequestBody serializes the appointment to XML and encodes it with the default
 * encoding. readResponse parses the reply into loadedAppointment, which getLoadedAppointment
 * returns.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest extends GmailRequestBase
{
    protected Appointment loadedAppointment;
    protected Appointment appointment;

    /**
     * Leaves the request URI, HTTP method and appointment unset.
     */
    protected AppointmentRequest(IBaseGmailClient gmailClient)
    {
        super(gmailClient);
    }

    public AppointmentRequest(IBaseGmailClient gmailClient, String method, Appointment appointment)
    {
        super(gmailClient);
        this.requestUri = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { method });
        this.httpMethod = StringDecoder.decode(new byte[]{});
        this.appointment = appointment;
    }

    @Override
    protected byte[] getRequestBody()
    {
        AppointmentSerializer xmlWriter = new AppointmentSerializer();
        String xmlData = xmlWriter.format(appointment);
        return EncodingProvider.getDefault().getBytes(xmlData);
    }

    @Override
    protected void readResponse(StreamReader streamReader, TextBuilder buffer)
    {
        // readAppointment takes a one-element array as an out parameter, so whatever it leaves in
        // slot zero becomes the new loaded appointment.
        Appointment[] appointmentRef = { loadedAppointment };
        new AppointmentParser().readAppointment(streamReader, appointmentRef);
        loadedAppointment = appointmentRef[0];
    }

    public final Appointment getLoadedAppointment()
    {
        return loadedAppointment;
    }
}

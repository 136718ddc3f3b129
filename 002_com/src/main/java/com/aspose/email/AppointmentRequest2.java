package com.aspose.email;

import com.aspose.email.internal.http.RequestWriter;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.io.StreamReader;

class AppointmentRequest2 extends GmailRequestBase {
    protected Appointment appointment;
    protected String label;
    private final Boolean enabled;

    public AppointmentRequest2(IBaseGmailClient client, String userId, String label, String emailAddress, Boolean enabled) {
        super(client);
        path = StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{ userId, StringUtils.split(emailAddress, '@')[0] });
        body = ByteStringDecoder.decode(new byte[]{});
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    protected void writeRequest(RequestWriter writer) {
        writer.writeParam(ByteStringDecoder.decode(new byte[]{}), label);
        if (enabled != null) {
            writer.writeParam(ByteStringDecoder.decode(new byte[]{}), BoolParser.toText(enabled));
        }
    }

    @Override
    protected void readResponse(StreamReader reader, TextBuilder response) {
        Appointment[] list = new Appointment[] { appointment };
        new AppointmentParser().readAppointment(reader, list);
        appointment = list[0];
    }

    public final Appointment getAppointment() {
        return appointment;
    }
}

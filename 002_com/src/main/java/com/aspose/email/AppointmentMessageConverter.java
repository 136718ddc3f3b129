/*
 * Converts a MAPI message into a MailMessage and, when the message holds calendar data, adds an
 * appointment alternate view to the result. The base conversion runs first. The calendar item is
 * then written to an in-memory stream, parsed back as a VCalendar and turned into an Appointment.
 * Any of the appointment's attachments already on the mail message are removed by content id
 * before its view is appended.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;

class AppointmentMessageConverter extends MapiMessageConverter {
    @Override
    MapiMessageConverter newConverter() {
        return new AppointmentMessageConverter();
    }

    @Override
    MailMessage convert(MapiMessage msg) {
        Preconditions.requireNonNull(msg, StringDecoder.decode(new byte[]{}));
        MailMessage mailMessage = super.convert(msg);
        MapiCalendar calendar = (MapiCalendar) msg.toMapiMessageItem();
        if (calendar != null) {
            MemoryStream ms = new MemoryStream();
            try {
                // The calendar is written as Unicode when the message reports Unicode storage, and
                // otherwise in the encoding of the message's code page.
                calendar.writeTo(ms, 0, (msg.isStoreUnicodeOk() == true) ? EncodingProvider.getUnicode() :
                        EncodingUtils
                                .fromCodePage(msg
                                        .getCodePage()));
                // Rewinding is required so the parser reads from the start of what was just
                // written, not from its end.
                ms.seek(0L, 0);
                AppointmentLoadOptions options = new AppointmentLoadOptions();
                // Addresses in the calendar are not checked as SMTP addresses during this parse.
                options.setIgnoreSmtpAddressCheck(true);
                VCalendar vcalendar = VCalendar.parse(ms, options.getDetectEncoding());
                Appointment appointment = new AppointmentCalendarConverter(vcalendar,
                        options).getAppointment();
                // Removing matching content ids keeps attachments that the base conversion already
                // copied from appearing twice.
                for (Attachment attachment : mailMessage.getAttachments()) {
                    appointment.getAttachments().removeByContentId(attachment.getContentId());
                }

                AlternateView view = appointment.requestApointment();
                mailMessage.getAlternateViews().addItem(view);
            } finally {
                // The stream is disposed even when writing or parsing throws.
                if (ms != null)
                    ms.dispose();
            }
        }
        return mailMessage;
    }
}

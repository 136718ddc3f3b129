/*
 * Writes an Appointment as nested text blocks delimited by braces and brackets into a TextBuilder,
 * using the writeBlock and writeProperty helpers inherited from JsonWriter. Each write method
 * opens a block with either a bare brace or bracket, or a header formatted from the field name. It
 * passes writeBlock an Action whose invoke receives the inner indent as an Integer and writes the
 * block's members. format starts at writeAppointment with indent 0, which nests organizer, date
 * and attendee blocks through writeAddress, writeDate and writeAddresses. Fields that are null,
 * empty or equal to DateTime.MinValue are left out.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;

class AppointmentSerializer extends JsonWriter
{
    /**
     * Shorthand for writeAddressField with indentFirst set to true.
     */
    public final void writeAddress(com.aspose.email.internal.formula.TextBuilder outBuf, int indent, String fieldName, MailAddress value)
    {
        writeAddressField(outBuf, indent, true, fieldName, value);
    }

    public final void writeAddressField(final com.aspose.email.internal.formula.TextBuilder outBuf, int indent,
                                        boolean indentFirst, String fieldName, final MailAddress value)
    {
        // With no field name the block opens with a bare brace; otherwise the name is formatted
        // into the header text. The block closes with a brace in either case.
        writeBlock(outBuf, indent, indentFirst, StringUtils.isNullOrEmpty(fieldName) ? "{" :
                StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { fieldName }), "}", new Action()
        {
            public void write(Integer subIndent)
            {
                if (!StringUtils.isNullOrEmpty(value.getAddress()))
                {
                    AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), false, StringDecoder.decode(new byte[] {}),
                            value.getAddress());
                }

                if (!StringUtils.isNullOrEmpty(value.getDisplayName()))
                {
                    // The boolean passed here is true only when an address was written just
                    // before. With both parts present the two calls pass false and then true; with
                    // only a display name this call passes false.
                    AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), !StringUtils.isNullOrEmpty(value.getAddress()), StringDecoder.decode(new byte[] {}), value.getDisplayName());
                }
            }

            // Action entry point: writeBlock hands in the inner indent as an Object, which is cast
            // back to Integer for write.
            @Override
            public void invoke(Object o)
            {
                write((Integer) o);
            }
        });
    }

    public final void writeDate(com.aspose.email.internal.formula.TextBuilder outBuf, int indent, String fieldName, com.aspose.email.system.DateTime value, boolean dateOnly, String timeZone)
    {
        // Passes a Clone of the date because writeDateField may overwrite its date argument in
        // place when it converts the kind.
        writeDateField(outBuf, indent, true, fieldName, value.Clone(), dateOnly, timeZone);
    }

    public final void writeDateField(final com.aspose.email.internal.formula.TextBuilder outBuf, int indent, boolean indentFirst,
                                     String fieldName, final com.aspose.email.system.DateTime value,
                                     final boolean dateOnly, String tz)
    {
        // A null or empty time zone falls back to the id of CharsetLookup.getLocalTimeZone().
        if (StringUtils.isNullOrEmpty(tz))
        {
            tz = CharsetLookup.getLocalTimeZone().getId();
        }

        // Copied into a final local so the anonymous Action can read it, since tz itself may be
        // reassigned above.
        final String tzName = tz;
        // When the kind is 1, the date is replaced in place by its toLocalTime() result before
        // formatting, so the converted value is what gets written.
        if (value.getKind() == 1)
        {
            value.toLocalTime().CloneTo(value);
        }

        writeBlock(outBuf, indent, indentFirst, StringUtils.isNullOrEmpty(fieldName) ? "{" :
                StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { fieldName }), "}", new Action()
        {
            public void write(Integer subIndent)
            {
                if (dateOnly)
                {
                    AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), false, StringDecoder.decode(new byte[] {}), value.toString(StringDecoder.decode(new byte[] {})));
                }
                else
                {
                    AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), false, StringDecoder.decode(new byte[] {}), value.toString(StringDecoder.decode(new byte[] {})));
                }

                // The time zone name is written after the date in both branches.
                AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), StringDecoder.decode(new byte[] {}), tzName);
            }

            @Override
            public void invoke(Object o)
            {
                write((Integer) o);
            }
        });
    }

    public final void writeAddresses(com.aspose.email.internal.formula.TextBuilder outBuf, int indent, String fieldName, MailAddressCollection value)
    {
        writeAddressList(outBuf, indent, true, fieldName, value);
    }

    public final void writeAddressList(final com.aspose.email.internal.formula.TextBuilder outBuf, final int indent,
                                       boolean indentFirst, String fieldName, final MailAddressCollection value)
    {
        // Opens with a bare bracket when unnamed and closes with a bracket either way.
        writeBlock(outBuf, indent, indentFirst, StringUtils.isNullOrEmpty(fieldName) ? "[" :
                StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { fieldName }), "]", new Action()
        {
            public void write(Integer subIndent)
            {
                // Each address becomes an unnamed block. indentFirst is false for the first entry
                // and true for every later one.
                for (int i = 0; i < value.size(); i++)
                {
                    writeAddressField(outBuf, indent, i > 0, null, (MailAddress) value.get_Item(i));
                }
            }

            @Override
            public void invoke(Object o)
            {
                write((Integer) o);
            }
        });
    }

    public final void writeAppointment(final com.aspose.email.internal.formula.TextBuilder outBuf, final int indent,
                                       boolean indentFirst, String fieldName, final Appointment value)
    {
        // Bit 1 of the flags selects dateOnly for both the start and the end date. For example,
        // flags 5 gives 5 & 1 = 1, so true; flags 4 gives false. The result is held in a
        // one-element array so the anonymous Action can read it.
        final boolean[] all = { (value.getFlags() & 1) == 1 };
        writeBlock(outBuf, indent, false, StringUtils.isNullOrEmpty(fieldName) ? "{" :
                StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { fieldName }), "}", new Action()
        {
            public void write(Integer subIndent)
            {
                AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), false, StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
                if (!StringUtils.isNullOrEmpty(value.getUniqueId()))
                {
                    // Only the text before the first '@' of the unique id is written here. For
                    // example, an id of abc@host gives abc; the full id is written further down.
                    AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), "", StringUtils.split(value.getUniqueId(), '@')[0]);
                }

                if (!StringUtils.isNullOrEmpty(value.getSummary()))
                {
                    AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), StringDecoder.decode(new byte[] {}), value.getSummary());
                }

                if (!StringUtils.isNullOrEmpty(value.getDescription()))
                {
                    AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), StringDecoder.decode(new byte[] {}), value.getDescription());
                }

                if (!StringUtils.isNullOrEmpty(value.getLocation()))
                {
                    AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), StringDecoder.decode(new byte[] {}), value.getLocation());
                }

                if (value.getOrganizer() != null)
                {
                    writeAddress(outBuf, subIndent.intValue(),
                            StringDecoder.decode(new byte[] {}), value.getOrganizer());
                }

                // Start and end are each written only when they differ from DateTime.MinValue,
                // each with its own time zone from the appointment.
                if (DateTime.op_Inequality(value.getStartDateTime(), DateTime.MinValue))
                {
                    writeDate(outBuf, subIndent.intValue(), StringDecoder.decode(new byte[] {}), value.getStartDateTime().Clone(),
                            all[0], value.getStartTimeZone());
                }

                if (DateTime.op_Inequality(value.getEndDateTime(), DateTime.MinValue))
                {
                    writeDate(outBuf, subIndent.intValue(), StringDecoder.decode(new byte[] {}), value.getEndDateTime().Clone(), all[0],
                            value.getEndTimeZone());
                }

                if (!StringUtils.isNullOrEmpty(value.getUniqueId()))
                {
                    AppointmentSerializer.super.writeProperty(outBuf, subIndent.intValue(), StringDecoder.decode(new byte[] {}), value.getUniqueId());
                }

                // The one-element array receives the number parsed by tryParse. The number is
                // written only when the sequence id is non-empty and parses.
                int[] sequenceId = { 0 };
                boolean isValid = !StringUtils.isNullOrEmpty(value.getSequenceId()) &&
                        com.aspose.email.internal.util.GenderConverter.tryParse(value.getSequenceId(), sequenceId);
                if (isValid)
                {
                    writeNumber(outBuf, subIndent.intValue(), StringDecoder.decode(new byte[] {}), sequenceId[0]);
                }

                // Attendees are written only when the collection exists and holds at least one
                // entry.
                if (value.getAttendees() != null && value.getAttendees().size() > 0)
                {
                    writeAddresses(outBuf, subIndent.intValue(), StringDecoder.decode(new byte[] {}), value.getAttendees());
                }
            }

            @Override
            public void invoke(Object o)
            {
                write((Integer) o);
            }
        });
    }

    /**
     * Serializes one appointment to a string, starting at indent 0 with no field name, so the
     * outermost block opens with a bare brace.
     */
    public final String format(Appointment appt)
    {
        com.aspose.email.internal.formula.TextBuilder builder = new com.aspose.email.internal.formula.TextBuilder();
        writeAppointment(builder, 0, false, null, appt);

        return builder.toString();
    }
}

/*
 * Writes appointments as calendar text to a file or stream, either starting a new calendar or
 * appending to one that already ends with the trailer marker. The constructors resolve the save
 * options, using defaults when none are given, and open or check the target stream. Each write
 * works out a sequence id and a method type from the options and the appointment, applies any time
 * zones set in the options, and converts the appointment to a VCalendar; for an update it also
 * rewrites the component through prepareForUpdate. In create-new mode the first write emits the
 * whole calendar and clears the create-new flag, so later writes seek back over the trailer, write
 * only the component and then write the trailer again.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;

public class CalendarWriter implements IDisposable, Closeable
{
	/**
	 * Never null after construction, because a null argument falls back to
	 * IcsSaveOptions.getDefault(). Its create-new flag is changed by write, so it also records
	 * whether the next write appends.
	 */
	private final IcsSaveOptions options;
	/**
	 * Text expected at the end of an existing calendar stream. hasValidTrailer looks for it, and
	 * the append branch of write puts it back after each component.
	 */
	private static final String trailerMarker = StringDecoder.decode(new byte[] { (byte)31,(byte)22,(byte)82,(byte)203,(byte)179,(byte)105,(byte)187,(byte)34 });
	/**
	 * The target stream. dispose closes it and sets it to null.
	 */
	private Stream stream;

	public CalendarWriter(String path)
	{
		this(path, IcsSaveOptions.getDefault());
	}

	public CalendarWriter(Stream stream)
	{
		this(stream, IcsSaveOptions.getDefault());
	}

	public CalendarWriter(String path, IcsSaveOptions icsSaveOptions)
	{
		IcsSaveOptions tempVar = icsSaveOptions;
		this.options = (tempVar == null) ? IcsSaveOptions.getDefault() : tempVar;

		// Whether the file is opened with mode 2 or 3 depends only on getCreateNew of the resolved
		// options.
		int fileMode = this.options.getCreateNew() ? 2 : 3;
		this.stream = new FileStream(path, fileMode);
	}

	public CalendarWriter(Stream stream, IcsSaveOptions icsSaveOptions)
	{
		IcsSaveOptions tempVar = icsSaveOptions;
		this.options = (tempVar == null) ? IcsSaveOptions.getDefault() : tempVar;

		// The options are resolved before this check, so even a rejected call has chosen its
		// options.
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] { (byte)91,(byte)98,(byte)112,(byte)224,(byte)202,(byte)34,(byte)147,(byte)105,(byte)48,(byte)19,(byte)180,(byte)84 }));
		}

		// Create-new mode needs an empty stream; a stream whose length is above 0 is rejected here
		// rather than written over.
		if (this.options.getCreateNew() && stream.getLength() > 0)
		{
			throw new InvalidOperationException(StringDecoder.decode(new byte[] { (byte)31,(byte)27,(byte)82,(byte)206,(byte)190,(byte)104,(byte)139,(byte)39,(byte)22,(byte)14,(byte)133,(byte)49,(byte)92,(byte)182,(byte)236,(byte)80,(byte)24,(byte)228,(byte)155 }));
		}

		this.stream = stream;
	}

	public final void write(Appointment appointment)
	{
		Preconditions.requireNonNull(appointment, StringDecoder.decode(new byte[] { (byte)78,(byte)195,(byte)65,(byte)145,(byte)225,(byte)75,(byte)160,(byte)71,(byte)93,(byte)9,(byte)153,(byte)93 }));
		// An options sequence id of 0 or more wins. Otherwise the appointment's id is parsed, and
		// a null or empty id gives 0. For example, options -1 with appointment "3" gives 3.
		int sequenceId = options.getSequenceId() >= 0 ? options.getSequenceId() : (StringUtils.isNullOrEmpty(appointment.getSequenceId()) ? 0 : GenderConverter.toInt(appointment.getSequenceId()));
		appointment.setSeqNumber(options.getAction());
		applyTimeZones(appointment, options);
		// A method type of 0 in the options means "not set", so the appointment's own method type
		// is used instead.
		int methodType = options.getMethodType() == 0 ? appointment.getMethodType() : options.getMethodType();
		// Action 2 always forces method type 5, overriding both sources.
		if (options.getAction() == 2)
		{
			methodType = 5;
		}
		// fromCode can return null for a code it does not know; plain is then used, so the
		// converter always gets a valid code.
		SecurityMode security = SecurityMode.fromCode(methodType);
		if (security == null)
		{
			security = SecurityMode.plain;
		}

		AppointmentCalendarConverter converter = new AppointmentCalendarConverter(appointment, SecurityMode.toCode(security), sequenceId, options.getProductId());
		VCalendar calendar = converter.getCalendar();
		PropertyHolder component = (PropertyHolder) calendar.getComponent(PropertyHolder.componentName);

		// prepareForUpdate runs for action 2 or when the security value equals this one-character
		// string.
		if (options.getAction() == 2 || StringDecoder.decode(new byte[] { (byte)71 }).equals(security.getValue()))
		{
			prepareForUpdate(component, appointment);
		}

		// After the full calendar is written, the flag is turned off on the options object, so
		// every later write on this writer takes the append branch below.
		if (options.getCreateNew())
		{
			byte[] firstPart = EncodingProvider.getDefault().getBytes(calendar.toString());
			stream.write(firstPart, 0, firstPart.length);
			stream.flush();
			options.setCreateNew(false);
		}
		else
		{
			// hasValidTrailer also leaves the position just before the trailer. The component
			// written next therefore overwrites the old trailer instead of following it.
			if (!hasValidTrailer())
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] { (byte)78,(byte)209,(byte)36,(byte)234,(byte)165,(byte)107,(byte)143,(byte)99,(byte)15,(byte)69,(byte)149,(byte)48,(byte)19,(byte)226,(byte)177,(byte)120,(byte)63,(byte)142,(byte)205,(byte)86,(byte)39,(byte)243 }));
			}

			// Unlike prepareForUpdate, which skips a null component, appending needs one and fails
			// here without it.
			Preconditions.requireNonNull(component, StringDecoder.decode(new byte[] { (byte)27,(byte)209,(byte)44,(byte)237,(byte)179,(byte)125,(byte)158,(byte)112 }));
			byte[] appointmentData = EncodingProvider.getDefault().getBytes(component.toString());
			stream.write(appointmentData, 0, appointmentData.length);
			// The trailer is the marker plus this two-character suffix. neededLength in
			// hasValidTrailer is built from the same two strings, so a change to one must be made
			// in the other.
			byte[] appointmentEnd = EncodingProvider.getDefault().getBytes(StringUtils.concat(new String[] { trailerMarker, StringDecoder.decode(new byte[] { (byte)1,(byte)7 }) }));

			stream.write(appointmentEnd, 0, appointmentEnd.length);
			stream.flush();
		}
	}


	@Override
	public final void dispose()
	{
		// Setting the field to null makes a second dispose or close do nothing.
		if (stream != null)
		{
			stream.close();
			stream = null;
		}
	}

	@Override
	public void close()
	{
		// Delegating to dispose lets try-with-resources release the stream.
		dispose();
	}

	// Checks that the stream ends with the calendar trailer and, if so, positions the stream before it.
	private boolean hasValidTrailer()
	{
		try
		{
			// For example, a 10-character marker plus the 2-character suffix gives 12, which is
			// the whole trailer that write appends.
			int neededLength = trailerMarker.length() + StringDecoder.decode(new byte[] { (byte)1,(byte)7 }).length();
			// The position returned by seek with origin 2 is assigned explicitly to the stream.
			stream.setPosition(stream.seek(-neededLength, 2));
			byte[] buffer = new byte[trailerMarker.length()];
			// Only the marker's length is read, so the suffix after it is not compared.
			stream.read(buffer, 0, buffer.length);
			String endString = EncodingProvider.getDefault().getString(buffer);

			// An empty decode or a failed regionMatches with option 5 means the stream is not
			// treated as an appendable calendar.
			if (StringUtils.isNullOrEmpty(endString) || !StringUtils.regionMatches(endString, trailerMarker, (short) 5))
			{
				return false;
			}

			// The read moved the position forward, so it seeks back again; the next write then
			// lands exactly where the old trailer began.
			stream.setPosition(stream.seek(-neededLength, 2));
			return true;
		}
		catch (RuntimeException e)
		{
			return false;
		}
	}

	/**
	 * Changes the converted component in place so it describes an update. A null component leaves
	 * everything unchanged.
	 */
	private static void prepareForUpdate(PropertyHolder component, Appointment appointment)
	{
		if (component != null)
		{
			HeaderCollection headers = component.getHeaders();
			// The flag header is replaced rather than added to, so it appears only once.
			headers.removeHeader(HeaderField.FLAG_TYPE);
			headers.addHeader(MailFlagType.UPDATE_STATE);

			TextProperty2 summary = (TextProperty2) headers.getHeader(HeaderField.SUMMARY);

			// A null summary becomes the four-character prefix. A summary whose trimmed text does
			// not start with that prefix gets the three-character string put in front. A summary
			// that already has the prefix stays as it is, so repeated updates do not stack
			// prefixes.
			String oldSummary = summary.getValue();
			if (oldSummary == null)
			{
				oldSummary = StringDecoder.decode(new byte[] { (byte)33,(byte)46,(byte)70,(byte)133 });
			}
			else if (!StringUtils.startsWith(StringUtils.trim(oldSummary), StringDecoder.decode(new byte[] { (byte)33,(byte)46,(byte)70,(byte)133 })))
			{
				oldSummary = StringUtils.concat(new String[] { StringDecoder.decode(new byte[] { (byte)33,(byte)46,(byte)70 }), oldSummary });
			}
			// The appointment and the header are given the same text so that both stay in step.
			appointment.setSummary(oldSummary);
			summary.setValue(oldSummary);
			// The old SEQUENCE header is always removed. If the appointment has a sequence id, the
			// new value is the old header value plus one (4 becomes 5); otherwise it restarts at
			// 1.
			IntegerAttribute sequence = ((IntegerAttribute) headers.removeHeader(HeaderField.SEQUENCE));
			if (appointment.getSequenceId() != null)
			{
				int number = GenderConverter.toInt(sequence.getValue());
				headers.addHeader(new IntegerAttribute(++number));
			}
			else
			{
				headers.addHeader(new IntegerAttribute(1));
			}

			// UID is replaced only when the appointment has one, so a null id keeps the
			// converter's value.
			if (appointment.getUniqueId() != null)
			{
				headers.removeHeader(HeaderField.UID);
				headers.addHeader(new StringProperty(appointment.getUniqueId()));
			}

			// For each participant field, the quoted parameter is swapped for the secondary flag
			// option.
			for (HeaderField field : component.getProperties(HeaderField.PARTICIPANT).getFields())
			{
				field.getParameters().removeParameter(HeaderToken.quoted);
				field.getParameters().addParameter(FlagOption.secondary);
			}

			component.getConfig().clear();
		}
	}

	/**
	 * Only non-empty time zones in the options override the appointment's. write calls this before
	 * conversion so that the converter sees them.
	 */
	private static void applyTimeZones(Appointment appointment, IcsSaveOptions options)
	{
		if (!StringUtils.isNullOrEmpty(options.getStartTimeZone()))
		{
			appointment.setStartTimeZone(options.getStartTimeZone());
		}

		if (!StringUtils.isNullOrEmpty(options.getEndTimeZone()))
		{
			appointment.setEndTimeZone(options.getEndTimeZone());
		}
	}
}

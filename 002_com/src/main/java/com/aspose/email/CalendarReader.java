package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/** 
 This class can read iCalendar files with single or multiple events.
*/
public class CalendarReader
{
	private int dataVersion;

	private int eventIndex;

	private AppointmentLoadOptions loadOptions;

	private ItemList calendarProperties;

	private ItemList events;

	private Appointment current;

	private CalendarReader()
	{
	}

	/** 
	 Initializes a new instance of the {@link CalendarReader} class. Loads a calendar
	 from a file with default options.
	 
	 @param calendarFileName The path of the calendar file to load.
	 */
	public CalendarReader(String calendarFileName)
	{
		this(calendarFileName, new AppointmentLoadOptions());
	}

	/** 
	 Initializes a new instance of the {@link CalendarReader} class.
	 
	 @param calendarFileName the name of the calendar file to load
	 @param loadOptions The loading options
	 */
	public CalendarReader(String calendarFileName, AppointmentLoadOptions loadOptions)
	{
		FileStream stream = new FileStream(calendarFileName, 3, 1);
		try
		{
			this.load(stream, loadOptions);
			if (LicenseManager.isValidated())
				Metered.reportConsumption(stream);

		}
		finally
		{
			if (stream != null)
				stream.dispose();

		}
	}

	/** 
	 Initializes a new instance of the {@link CalendarReader} class with default options. Loads a calendar from {@link java.io.InputStream}
	 instance.
	 
	 @param calendarStream The {@link java.io.InputStream} instance that contains calendar.
	*/
	public CalendarReader(InputStream calendarStream)
	{
		this(Stream.fromJava(calendarStream));
	}

	/** 
	 Initializes a new instance of the {@link CalendarReader} class with default options. Loads a calendar from {@link Stream}
	 instance.
	 
	 @param calendarStream The {@link Stream} instance that contains calendar.
	*/
	CalendarReader(Stream calendarStream)
	{
		this(calendarStream, new AppointmentLoadOptions());
	}

	/** 
	 Initializes a new instance of the {@link CalendarReader} class. Loads an appointment from {@link java.io.InputStream}
	 instance with specified load options.
	 
	 @param calendarStream The {@link java.io.InputStream} instance that contains calendar.
	 @param loadOptions The options for loading appointment.
	 @throws NotSupportedException when the stream cannot be read.
	 @throws InvalidOperationException when the calendar has no events or the property
	{@link AppointmentLoadOptions#getEventIndex()} is not less than the number of events.
	 */
	public CalendarReader(InputStream calendarStream, AppointmentLoadOptions loadOptions)
	{
		this(Stream.fromJava(calendarStream), loadOptions);
	}

	/** 
	 Initializes a new instance of the {@link CalendarReader} class. Loads an appointment from {@link Stream}
	 instance with specified load options.
	 
	 @param calendarStream The {@link Stream} instance that contains calendar.
	 @param loadOptions The options for loading appointment.
	 @throws NotSupportedException when the stream cannot be read.
	 @throws InvalidOperationException when the calendar has no events or the property
	{@link AppointmentLoadOptions#getEventIndex()} is not less than the number of events.
	 */
	CalendarReader(Stream calendarStream, AppointmentLoadOptions loadOptions)
	{
		this.load(calendarStream, loadOptions);
	}

	/** 
	 Gets an current Appointment.
	*/
	public final Appointment getCurrent( )
	{
		return current;
	}

	/** 
	 This method allows to pass to the next event of a CalendarReader instance.
	 
	 @return true if the next event was read; false if there are no more events.
	*/
	public final boolean nextEvent( )
	{
		if (eventIndex < events.size())
		{
			this.current = new AppointmentCalendarConverter(calendarProperties, events, dataVersion, eventIndex++, loadOptions).getAppointment();
			return true;
		}

		return false;
	}

	private void load(Stream calendarStream, AppointmentLoadOptions loadOptions)
	{
		if (calendarStream == null)
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {  }));

		if (!calendarStream.canRead())
			throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {  }));

		AppointmentLoadOptions oLoadOptions = loadOptions;
		if (oLoadOptions == null)
			oLoadOptions = new AppointmentLoadOptions();

		this.loadOptions = oLoadOptions;
		eventIndex = this.loadOptions.getEventIndex();

		VCalendar calendar = VCalendar.parse(calendarStream, this.loadOptions.getDetectEncoding());

		ItemList cProps = calendar.getComponentsByName(ByteStringDecoder.decode(new byte[] {  }));
		calendarProperties = (cProps != null ? cProps : new ItemList());

		events = calendar.getComponentsByName(ByteStringDecoder.decode(new byte[] {  }));
		if (events == null)
			events = new ItemList();

		if (events.size() == 0)
			throw new InvalidOperationException(ByteStringDecoder.decode(new byte[] {  }));

		if (eventIndex >= events.size())
			throw new InvalidOperationException(StringUtils.format(ByteStringDecoder.decode(new byte[] {  }), new Object[] { Integer.valueOf(eventIndex) }));

		dataVersion = SecurityMode.toCode(calendar.getCalendar());
	}
}

/*
 * Wraps one string value in a small immutable type and keeps 21 shared instances of it as static
 * fields, built once when the class is initialized. Each static getter hands back its shared
 * instance, so repeated calls return the same object. The public constructor can create further
 * instances with any string. The wrapped string reaches callers only through toString.
 */
package com.aspose.email;

/** Determines what type of item a <see cref="MailMessage"/> represents. */
public final class ContentClassType
{
	/**
	 * The only per-instance state. It is assigned once in the constructor and never changed, so an
	 * instance can be shared freely between callers.
	 */
	private final String value;
	/**
	 * Each shared instance wraps the string that StringDecoder.decode returns for its byte array.
	 * Being static final, it is created during class initialization and stays for as long as the
	 * class is loaded.
	 */
	private static final ContentClassType activity = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType appointment = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType calendarMessage = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType document = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType dsn = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType group = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType mdn = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType message = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType person = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType recallMessage = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType recallReport = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType reportMessage = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType note = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType task = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType calendarFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType contactFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType folder = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType journalFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType mailFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType noteFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));
	private static final ContentClassType taskFolder = new ContentClassType(StringDecoder.decode(new byte[]{}));


    ///
    /// Initializes a new instance of the <see cref="ContentClassType"/> class.
    ///
	public ContentClassType(String value)
	{
		// The value is stored without any check, so a null argument is accepted and toString will
		// later return null.
		this.value = value;
	}

    /// Represents <see cref="ContentClassType"/>.Activity
	public static ContentClassType getActivity()
	{
		// Returns the cached instance rather than building a new one, so identity comparison
		// against another call of this getter holds. An instance made with the public constructor
		// is a distinct object even if it wraps the same string.
		return activity;
	}

    /// Represents <see cref="ContentClassType"/>.Appointment
	public static ContentClassType getAppointment()
	{
		return appointment;
	}
    
    /// Represents <see cref="ContentClassType"/>.CalendarFolder
	public static ContentClassType getCalendarFolder()
	{
		return calendarFolder;
	}
    
    /// Represents <see cref="ContentClassType"/>.CalendarMessage
	public static ContentClassType getCalendarMessage()
	{
		return calendarMessage;
	}
    
    /// Represents <see cref="ContentClassType"/>.ContactFolder
	public static ContentClassType getContactFolder()
	{
		return contactFolder;
	}
    
    /// Represents <see cref="ContentClassType"/>.Document
	public static ContentClassType getDocument()
	{
		return document;
	}
    
    /// Represents <see cref="ContentClassType"/>.DSN
	public static ContentClassType getDSN()
	{
		// Like every other getter here, it just returns a field assigned at class initialization,
		// so it never returns null once the class has loaded.
		return dsn;
	}
    
    /// Represents <see cref="ContentClassType"/>.Folder
	public static ContentClassType getFolder()
	{
		return folder;
	}
    
    /// Represents <see cref="ContentClassType"/>.Group
	public static ContentClassType getGroup()
	{
		return group;
	}
    
    /// Represents <see cref="ContentClassType"/>.JournalFolder
	public static ContentClassType getJournalFolder()
	{
		return journalFolder;
	}
    
    /// Represents <see cref="ContentClassType"/>.MailFolder
	public static ContentClassType getMailFolder()
	{
		return mailFolder;
	}
    
    /// Represents <see cref="ContentClassType"/>.MDN
	public static ContentClassType getMDN()
	{
		return mdn;
	}
    
    /// Represents <see cref="ContentClassType"/>.Message
	public static ContentClassType getMessage()
	{
		return message;
	}
    
    /// Represents <see cref="ContentClassType"/>.Note
	public static ContentClassType getNote()
	{
		return note;
	}
    
    /// Represents <see cref="ContentClassType"/>.NoteFolder
	public static ContentClassType getNoteFolder()
	{
		return noteFolder;
	}
    
    /// Represents <see cref="ContentClassType"/>.Person
	public static ContentClassType getPerson()
	{
		return person;
	}
    
    /// Represents <see cref="ContentClassType"/>.RecallMesage
	public static ContentClassType getRecallMesage()
	{
		// The getter name is public API as written, and it returns the recallMessage instance;
		// renaming it would break existing callers.
		return recallMessage;
	}
    
    /// Represents <see cref="ContentClassType"/>.RecallReport
	public static ContentClassType getRecallReport()
	{
		return recallReport;
	}
    
    /// Represents <see cref="ContentClassType"/>.ReportMessage
	public static ContentClassType getReportMessage()
	{
		return reportMessage;
	}
    
    /// Represents <see cref="ContentClassType"/>.Task
	public static ContentClassType getTask()
	{
		return task;
	}
    
    /// Represents <see cref="ContentClassType"/>.TaskFolder
	public static ContentClassType getTaskFolder()
	{
		return taskFolder;
	}
    

	/**
	 * The class does not override equals or hashCode, so Object identity applies. Two instances
	 * wrapping equal strings are unequal unless compared through their toString results.
	 */
	@Override
	public String toString()
	{
		// Returns the wrapped string unchanged, with no formatting or copying, so callers that
		// need the value as text read it here.
		return value;
	}
}

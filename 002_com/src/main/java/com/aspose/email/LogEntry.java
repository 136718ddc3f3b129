package com.aspose.email;

import com.aspose.email.internal.core.EnvironmentHelper;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Represents an entry that can be saved in the log.
 */
public class LogEntry
{
	private byte[] binaryDataMessage;
	private EncodingProvider messageEncoding;
	private final EncodingProvider defaultEncoding = EncodingProvider.getDefault();
	private String message;

	/**
	 * Gets or sets the log message as a string (generally), but it can be empty (<strong>null</strong>). If it is null, get
	 * the message using the getBinaryDataMessage() and getMessageEncoding() methods.
	 *
	 * @return String value.
	 */
	public final String getMessage()
	{
		if (this.message != null)
		{
			return this.message;
		}
		if (this.binaryDataMessage != null)
		{
			EncodingProvider encoding = this.messageEncoding;
			if (encoding == null)
			{
				encoding = this.defaultEncoding;
			}
			return encoding.getString(this.binaryDataMessage);
		}
		else
		{
			return null;
		}
	}

	public final void setMessage(String value)
	{
		message = value;
	}

	private String title;
	private String category;
	private int eventId;
	private LogLevel severity;
	private String machineName;

	/**
	 * Returns the time stamp.
	 *
	 * @return Date and time.
	 */
	public final Date getTimeStamp()
	{
		return DateTime.toJava(getTimeStampDateTime());
	}

	DateTime getTimeStampDateTime()
	{
		return timeStamp;
	}

	public final void setTimeStamp(Date value)
	{
		setTimeStampDateTime(DateTime.fromJava(value));
	}

	void setTimeStampDateTime(DateTime value)
	{
		value.CloneTo(timeStamp);
	}

	private DateTime timeStamp = DateTime.MinValue.Clone();
	private int sequenceId;
	private TextBuilder errorBuilder;

	/**
	 * Gets/Sets user defined contextual properties collection.
	 *
	 * @return String value.
	 */
	public final IGenericDictionary<String, String> getContextualProperties()
	{
		return contextualProperties;
	}

	public final void setContextualProperties(IGenericDictionary<String, String> value)
	{
		contextualProperties = value;
	}

	private IGenericDictionary<String, String> contextualProperties;

	private String threadName;

	/**
	 * Gets the name of the logged application.
	 *
	 * @return String value.
	 */
	public final String getAppDomainName()
	{
		return appDomainName;
	}

	public final void setAppDomainName(String value)
	{
		appDomainName = value;
	}

	private String appDomainName;

	static AtomicInteger sequenceCounter = new AtomicInteger(0);
	final Dictionary<Formatter, String> formatStrings = new Dictionary<Formatter, String>();

	/**
	 * Initializes a new instance of the {@code LogEntry} class.
	 */
	public LogEntry()
	{
		this((String) null, LogLevel.Information, null, 0, null, null);
	}

	/**
	 * Initializes new instance of the {@code LogEntry} class.
	 *
	 * @param message Generally, log message, but can be empty (null).
	 */
	public LogEntry(String message)
	{
		this(message, LogLevel.Information, null, 0, null, null);
	}

	public LogEntry(String message, Date time)
	{
		this(message, DateTime.fromJava(time));
	}

	LogEntry(String message, DateTime timeStamp)
	{
		this(message, LogLevel.Information, null, 0, null, null);

		timeStamp.CloneTo(this.timeStamp);
	}

	private Throwable innerException;

	/**
	 * Creates a new instance of the {@code LogEntry} class.
	 *
	 * @param message Generally, log message, but can be empty ({@code null}).
	 * @param innerException Contains information about a related exception, but can be {@code null}.
	 */
	public LogEntry(String message, Throwable innerException)
	{
		this(message, innerException, LogLevel.Information, null, 0, null, null);
	}

	/**
	 * Initializes a new instance of the {@code LogEntry} class with the specified message and message severity.
	 *
	 * @param message Generally, log message, but can be empty (null).
	 * @param severity Log entry severity.
	 */
	public LogEntry(String message, LogLevel severity)
	{
		this(message, severity, null, 0, null, null);
	}

	/**
	 * Initializes a new instance of the {@code LogEntry} class with the specified message, message severity, and inner
	 * exception information.
	 *
	 * @param message Generally, log message, but can be empty ({@code null}).
	 * @param innerException Contains information about a related exception, but can be {@code null}.
	 * @param severity Message severity.
	 */
	public LogEntry(String message, Throwable innerException, LogLevel severity)
	{
		this(message, innerException, severity, null, 0, null, null);
	}

	/**
	 * Initializes a new instance of the {@code LogEntry} class with message and string properties.
	 *
	 * @param message Generally, log message, but can be empty ({@code null}).
	 * @param properties User defined string properties.
	 */
	public LogEntry(String message, IGenericDictionary<String, String> properties)
	{
		this(message, null, LogLevel.Information, null, 0, null, properties);
	}

	/**
	 * Initializes a new instance of the {@code LogEntry} class with binary data content.
	 *
	 * @param binaryDataMessage Binary content of the log message.
	 */
	public LogEntry(byte[] binaryDataMessage)
	{
		this(binaryDataMessage, (EncodingProvider) null, null);
	}

	/**
	 * Initializes a new instance of the {@code LogEntry} class with binary data as content and a possible encoding value.
	 *
	 * @param binaryDataMessage Binary content of the log message.
	 * @param messageEncoding Optional: the binary data message encoding type.
	 */
	public LogEntry(byte[] binaryDataMessage, Charset messageEncoding)
	{
		this(binaryDataMessage, EncodingProvider.fromCharset(messageEncoding));
	}

	LogEntry(byte[] binaryDataMessage, EncodingProvider messageEncoding)
	{
		this(binaryDataMessage, messageEncoding, null);
	}

	/**
	 * Initializes a new instance of the {@code LogEntry} class with binary data as content, string properties.
	 *
	 * @param binaryDataMessage Binary content of the log message.
	 * @param properties The optional contextual properties.
	 */
	public LogEntry(byte[] binaryDataMessage, IGenericDictionary<String, String> properties)
	{
		this(binaryDataMessage, (EncodingProvider) null, properties);
	}

	/**
	 * Initializes a new instance of the {@code LogEntry} class with binary data as content, a possible encoding value and
	 * string properties.
	 *
	 * @param binaryDataMessage Binary content of the log message.
	 * @param messageEncoding The optional binary data message encoding type.
	 * @param properties The optional contextual properties.
	 */
	public LogEntry(byte[] binaryDataMessage, Charset messageEncoding, IGenericDictionary<String, String> properties)
	{
		this(binaryDataMessage, EncodingProvider.fromCharset(messageEncoding), properties);
	}

	LogEntry(byte[] binaryDataMessage, EncodingProvider messageEncoding, IGenericDictionary<String, String> properties)
	{
		this(null, null, LogLevel.Information, null, 0, null, properties);
		this.binaryDataMessage = binaryDataMessage;
		this.messageEncoding = messageEncoding;
	}

	/**
	 * Initializes a new instance of the {@code LogEntry} class with message content, a message severity value, a category,
	 * an event ID, and the message title.
	 *
	 * @param message Message content.
	 * @param severity Message severity.
	 * @param category Event category.
	 * @param eventId Optional: the event ID.
	 * @param title Optional: the message title.
	 * @param properties The optional properties.
	 */
	public LogEntry(String message, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> properties)
	{
		this(message, null, severity, category, eventId, title, properties);
	}

	/**
	 * Initializes a new instance of the {@code LogEntry} class with message content, inner exception information, a message
	 * severity value, a category, an event ID, and the {@code string} message title.
	 *
	 * @param message Message content.
	 * @param innerException Contains information about a related exception, but can be {@code null}.
	 * @param severity Message severity.
	 * @param category Event category.
	 * @param eventId Optional: the event ID.
	 * @param title Optional: the message title.
	 * @param properties The optional properties.
	 */
	public LogEntry(String message, Throwable innerException, LogLevel severity, String category, int eventId, String title, IGenericDictionary<String, String> properties)
	{
		this.message = message;
		this.innerException = innerException;
		DateTime.getNow().CloneTo(this.timeStamp);
		this.category = category;
		this.eventId = eventId;
		this.severity = severity;
		this.title = title;
		this.contextualProperties = properties;
		this.sequenceId = sequenceCounter.incrementAndGet();
	}

	/**
	 * Gets the log event category that the {@code LogEntry} belongs to.
	 *
	 * @return Category string value.
	 */
	public final String getCategory()
	{
		return category;
	}

	public final void setCategory(String value)
	{
		category = value;
	}

	/**
	 * Event identifier. Can be used to filter and sort messages in log.
	 *
	 * @return Identifier value.
	 */
	public final int getEventId()
	{
		return eventId;
	}

	public final void setEventId(int value)
	{
		eventId = value;
	}

	/**
	 * The log entry severity.
	 *
	 * @return One of the {@link LogLevel} values.
	 */
	public final LogLevel getSeverity()
	{
		return severity;
	}

	public final void setSeverity(LogLevel value)
	{
		severity = value;
	}

	/**
	 * The log entry title.
	 *
	 * @return Text string value.
	 */
	public final String getTitle()
	{
		return title;
	}

	public final void setTitle(String value)
	{
		title = value;
	}

	/**
	 * Gets the machine name.
	 *
	 * @return The name of the computer on which an application is running.
	 */
	public final String getMachineName()
	{
		return machineName;
	}

	public final void setMachineName(String value)
	{
		machineName = value;
	}

	/**
	 * Returns the thread name.
	 *
	 * @return String value.
	 */
	public final String getThreadName()
	{
		return threadName;
	}

	public final void setThreadName(String value)
	{
		threadName = value;
	}

	/**
	 * Creates a deep copy of the {@code LogEntry} object.
	 *
	 * @return A deep clone of the log entry.
	 */
	public final LogEntry deepClone()
	{
		LogEntry entry = new LogEntry();
		entry.message = message;
		entry.category = category;
		entry.eventId = eventId;
		entry.title = title;
		entry.severity = severity;
		this.timeStamp.CloneTo(entry.timeStamp);
		entry.machineName = machineName;
		entry.appDomainName = appDomainName;
		entry.sequenceId = sequenceId;
		entry.threadName = threadName;
		if (contextualProperties != null)
		{
			entry.setContextualProperties(new Dictionary<String, String>(contextualProperties));
		}
		return entry;
	}

	/**
	 * Adds an error message.
	 *
	 * @param message The error message information.
	 */
	public void addErrorMessage(String message)
	{
		if (errorBuilder == null)
		{
			errorBuilder = new TextBuilder();
		}
		errorBuilder.insert(0, EnvironmentHelper.getNewLine());
		errorBuilder.insert(0, EnvironmentHelper.getNewLine());
		errorBuilder.insert(0, message);
	}

	/**
	 * Gets error messages.
	 *
	 * @return String value.
	 */
	public final String getErrorMessages()
	{
		return errorBuilder == null ? null : errorBuilder.toString();
	}

	/**
	 * Returns the sequence id of the log message.
	 *
	 * @return The sequence id of the log message.
	 */
	public final int getSequenceId()
	{
		return sequenceId;
	}

	/**
	 * Gets information about a related exception.
	 *
	 * @return Exception information.
	 */
	public final Throwable getInnerException()
	{
		return innerException;
	}

	public final void setInnerException(Throwable value)
	{
		innerException = value;
	}

	/**
	 * Returns a {@code string} that represents the current object.
	 *
	 * @return String value that represents the current object.
	 */
	@Override
	public String toString()
	{
		return message;
	}

	/**
	 * Gets or sets the bytes of log message.
	 *
	 * @return An array of bytes.
	 */
	public final byte[] getBinaryDataMessage()
	{
		return binaryDataMessage;
	}

	public final void setBinaryDataMessage(byte[] value)
	{
		binaryDataMessage = value;
	}

	/**
	 * If the message is not set, binary data contained in the log entry represents a message.
	 * <p>
	 * Gets the encoding of the message (optional value).
	 *
	 * @return The encoding of the message.
	 */
	public final Charset getMessageEncoding()
	{
		return EncodingProvider.toCharset(getEncodingValue());
	}

	EncodingProvider getEncodingValue()
	{
		return messageEncoding;
	}

	/**
	 * If the message is not set, binary data contained in the log entry represents a message.
	 * <p>
	 * Sets the encoding of the message (optional value).
	 *
	 * @param value The message encoding method.
	 */
	public final void setMessageEncoding(Charset value)
	{
		setEncodingValue(EncodingProvider.fromCharset(value));
	}

	void setEncodingValue(EncodingProvider value)
	{
		this.messageEncoding = value;
	}
}

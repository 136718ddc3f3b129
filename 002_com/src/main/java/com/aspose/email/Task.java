package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.ht.OutputStreamAction;
import com.aspose.email.internal.ht.OutputStreamActions;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.OutputStream;

/** 
 Class to represent Task object
 
*/
public class Task implements IDisposable, Closeable
{

	// Fields
	protected String relatedTofield;
	protected String subjectfield;
	@SuppressWarnings("deprecation")
	protected DateTime startDatefield = new DateTime();

	@SuppressWarnings("deprecation")
	protected DateTime dueDatefield = new DateTime();

	protected int priorityfield;

	protected float percentCompletefield;

	protected String bodyfield;

	protected String uidfield;

	protected int sequeneIdfield;

	protected MailAddressCollection attendeesfield;

	protected MailAddress organizerfield;

	protected int methodfield;

	protected AttachmentCollection attachmentsfield = new AttachmentCollection();

	private final Dictionary<PropertyDescriptor, Object> properties = new Dictionary<PropertyDescriptor, Object>();

	final Dictionary<PropertyDescriptor, Object> getProperties()
	{
		return properties;
	}

	/** 
	 Identifier of the related task object
	*/
	public final String getRelatedTo()
	{
		return relatedTofield;
	}

	public final void setRelatedTo(String value)
	{
		relatedTofield = value;
	}

	/** 
	 The subject of the task
	*/
	public final String getSubject()
	{
		return subjectfield;
	}

	public final void setSubject(String value)
	{
		subjectfield = value;
	}

	/** 
	 The starting date of the task
	*/
	public final java.util.Date getStartDate()
	{
		return DateTime.toJava(getStartDateTime());
	}

	@SuppressWarnings("deprecation")
	DateTime getStartDateTime()
	{
		return startDatefield;
	}

	public final void setStartDate(java.util.Date value)
	{
		setStartDateTime(DateTime.fromJava(value));
	}

	@SuppressWarnings("deprecation")
	void setStartDateTime(DateTime value)
	{
		value.CloneTo(startDatefield);
	}

	/** 
	 The due date of the task
	*/
	public final java.util.Date getDueDate()
	{
		return DateTime.toJava(getDueDateTime());
	}

	@SuppressWarnings("deprecation")
	DateTime getDueDateTime()
	{
		return dueDatefield;
	}

	public final void setDueDate(java.util.Date value)
	{
		setDueDateTime(DateTime.fromJava(value));
	}

	@SuppressWarnings("deprecation")
	void setDueDateTime(DateTime value)
	{
		value.CloneTo(dueDatefield);
	}

	/** 
	 Priority of the task
	*/
	public final int getPriority()
	{
		return priorityfield;
	}

	public final void setPriority(int value)
	{
		priorityfield = value;
	}

	/** 
	 Percentage completion of the task
	*/
	public final float getPercentComplete()
	{
		return percentCompletefield;
	}

	public final void setPercentComplete(float value)
	{
		percentCompletefield = value;
	}

	/** 
	 description or body of the task
	*/
	public final String getBody()
	{
		return bodyfield;
	}

	public final void setBody(String value)
	{
		bodyfield = value;
	}

	/** 
	 Identifier of the task in Mapi Message
	*/
	public final String getUniqueId()
	{
		return uidfield;
	}

	public final void setUniqueId(String value)
	{
		uidfield = value;
	}

	/** 
	 Version of the task instance. This value starts at 0 and increments by one each time the task is modified.
	*/
	public final int getSequenceId()
	{
		return sequeneIdfield;
	}

	public final void setSequenceId(int value)
	{
		sequeneIdfield = value;
	}

	/** 
	 Accessor for the Attendees Collection
	*/
	public final MailAddressCollection getAttendees()
	{
		return attendeesfield;
	}

	public final void setAttendees(MailAddressCollection value)
	{
		attendeesfield = value;
	}

	/** 
	 Accessor for Organizer field
	*/
	public final MailAddress getOrganizer()
	{
		return organizerfield;
	}

	public final void setOrganizer(MailAddress value)
	{
		organizerfield = value;
	}

	/** 
	 Type of request
	*/
	public final int getMethod()
	{
		return methodfield;
	}

	public final void setMethod(int value)
	{
		methodfield = value;
	}

	/** 
	 Accessor for attachment Collection
	*/
	public final AttachmentCollection getAttachments()
	{
		return attachmentsfield;
	}

	public final void setAttachments(AttachmentCollection value)
	{
		attachmentsfield = value;
	}

	/** 
	 Get a RequestAlternateView for the current task
	 
	 @return RequestAlternateView for the current task
	*/
	public final AlternateView request()
	{
		SecurityMode security = (getMethod() == TIPMethod.Publish)
				? SecurityMode.plain
				: SecurityMode.ssl;
		AlternateView alternate = AlternateView.createFromStringWithEncoding(
				new TaskMapper(this).toContainer(security).toString(),
				EncodingProvider.getContentEncoding(),
				StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{security.getValue()}));
		alternate.setTransferEncoding(1);
		alternate.tag = this;
		return alternate;
	}

	@Override
	public void dispose()
	{
		if (getAttachments() != null)
			getAttachments().dispose();
	}

	@Override
	public void close()
	{
		dispose();
	}

	/** 
	 Save the task into a stream, with default SaveFormat.Msg.
	 
	 @param stream Stream to save.
	*/
	public void save(final OutputStream stream)
	{
		OutputStreamActions.run(new OutputStreamAction(stream)
		{
			@Override
			public void write(Stream streamImpl)
			{
				saveTo(streamImpl);
			}
		});
	}

	void saveTo(Stream stream)
	{
		saveTo(stream, TaskSaveFormat.Msg);
	}

	/** 
	 Save the task into a stream, with specified SaveFormat.
	 
	 @param stream Stream to save.
	 @param saveFormat Save format.
	*/
	public void save(final OutputStream stream, final int saveFormat)
	{
		OutputStreamActions.run(new OutputStreamAction(stream)
		{
			@Override
			public void write(Stream streamImpl)
			{
				saveTo(streamImpl, saveFormat);
			}
		});
	}

	void saveTo(Stream stream, int saveFormat)
	{
		new TaskMapper(this).toMapiTask().saveToStream(stream, saveFormat);
	}

	/** 
	 Save the task with extension name. e.g. .msg.
	 
	 @param fileName Save file name. eg. demo.msg
	*/
	public void save(String fileName)
	{
		save(fileName, TaskSaveFormat.Msg);
	}

	/** 
	 Save the task with extension name. e.g. .msg.
	 
	 @param fileName Save file name. eg. demo.msg
	 @param saveFormat Save format.
	*/
	public void save(String fileName, int saveFormat)
	{
		new TaskMapper(this).toMapiTask().save(fileName, saveFormat);
	}

}

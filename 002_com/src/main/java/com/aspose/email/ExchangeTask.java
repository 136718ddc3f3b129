package com.aspose.email;

import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/// <summary>      
/// Represents an Exchange task.  
/// </summary>     
public final class ExchangeTask extends Task
{

	private int status;
	
	/// <summary>
	/// Gets the status of the Task.
	/// </summary>
	/// <value>The status of the Task.</value>
    public final int getStatus()
    {
        return status;
    }
	
	
	/// <summary>
	/// Sets the status of the Task.
	/// </summary>
	/// <param name="value">The status of the Task.</param>
    public final void setStatus(int value)
    {
        status = value;
    }

    /// <summary>
    /// The estimated time to complete a task, in minutes.
    /// </summary>
    private int totalWork;
    
    /// <summary>
    /// Gets the estimated time to complete a task, in minutes.
    /// </summary>
    /// <value>The estimated time to complete a task, in minutes.</value>
    public final int getTotalWork()
    {return totalWork;}

    /// <summary>
    /// Sets the estimated time to complete a task, in minutes.
    /// </summary>
    /// <param name="value">The estimated time to complete a task, in minutes.</param>
    public final void setTotalWork(int value)
    {totalWork=value;}
	
	
    /// <summary>
    /// Field for the value of ActualWork time
    /// </summary>
    private int actualWork;
    
    /// <summary>
    /// Gets the actualWork time of the Task.
    /// </summary>
    /// <value>The actualWork time of the Task.</value>
    /// <remarks>This property is used to get the actualWork time of the Task.</remarks>
    public final int getActualWork()
    {return actualWork;}

    /// <summary>
    /// Sets the actualWork time of the Task.
    /// </summary>
    /// <param name="value">the actualWork time to set</param>
    /// <remarks>This property is used to set the actualWork time of the Task.</remarks>
    public final void setActualWork(int value)
    {actualWork=value;}
	
	
    /// <summary>
    /// Field for the value of Mileage
    /// </summary>
    private String mileage;
    
    
    /// <summary>
    /// Gets the mileage of the Task.
    /// </summary>
    /// <value>The mileage of the Task.</value>
    /// <remarks>This property is used to get the Mileage of the Task.</remarks>
    public final String getMileage()
    {return mileage;}
    /// <summary>
    /// Sets the mileage of the Task.
    /// </summary>
    /// <param name="value">the mileage to be set</param>
    /// <remarks>This property is used to set the Mileage of the Task.</remarks>
    public final void setMileage(String value)
    {mileage=value;}
	
	
    
    /// <summary>
    /// Field for the value of billing information.
    /// </summary>
    private String billingInformation;
    
    
    
    /// <summary>
    /// Gets the Billing information of the Task.
    /// </summary>
    /// <value>The billing information of the task.</value>
    /// <remarks>This property is used to get the Billing information of the task.</remarks>
    public final String getBillingInformation()
    {return billingInformation;}
    
    
    /// <summary>
    /// Sets the Billing information of the Task.
    /// </summary>
    /// <param name="value">the billing Information to be Set</param>
    /// <remarks>This property is used to set the Billing information of the task.</remarks>
    public final void setBillingInformation(String value)
    {billingInformation=value;}
    
    
    
    /// <summary>
    /// Field for the value of company names for a task.
    /// </summary>
    private StringCollection companies = new StringCollection();
    
    
    
    /// <summary>
    /// Gets the Company names for the Task.
    /// </summary>
    /// <value>The company names for the task.</value>
    /// <remarks>This property is used to get the company names for a task.</remarks>
    public final StringCollection getCompanies()
    {
        return companies;
    }
    
    /// <summary>
    /// Sets the company names for the Task.
    /// </summary>
    /// <param name="value">the Companies to be set</param>
    /// <remarks>This property is used to set the company names for a task.</remarks>
    public final void setCompanies(StringCollection value)
    {companies=value;}
	
	
    /// <summary>
    /// The recurrence pattern of the task.
    /// </summary>
    private RecurrencePattern recurrencePattern;
    
    
    /// <summary>
    /// Gets the recurrencePattern of the task.
    /// </summary>
    /// <value>The recurrence pattern of the task.</value>
    /// <remarks>This property is used to get the task recurrencePattern.</remarks>
    public final RecurrencePattern getRecurrencePattern()
    {
        return recurrencePattern;
    }
    
    /// <summary>
    /// Sets the recurrencePattern of the task.
    /// </summary>
    /// <param name="value">the recurrencePattern to be set</param>
    /// <remarks>This property is used to set the task recurrencePattern.</remarks>
    public final void setRecurrencePattern(RecurrencePattern value)
    {recurrencePattern=value;}
    
    /// <summary>
    /// Field for the value of ReminderDateTime
    /// </summary>
    private DateTime reminderDate = new DateTime();
    
    /// <summary>
    /// Gets the reminderDateTime of the task.
    /// </summary>
    /// <value>the reminder date and time of the Task.</value>
    /// <remarks>This property is used to get the reminder date and time of the task.</remarks>
    public final Date getReminderDate()
    {
        return DateTime.toJava(getReminderDateTime());
    }

	/// <summary>
	/// Get reminder date and time.
	/// </summary>
    DateTime getReminderDateTime()
    {
        return reminderDate;
    }

	
    /// <summary>
    /// Sets the reminderDateTime of the task.
    /// </summary>
    /// <param name="value">the reminderdatetime to set</param>
    /// <remarks>This property is used to set the reminder date and time of the task.</remarks>
    public final void setReminderDate(Date value)
    {
    	setReminderDateTime(DateTime.fromJava(value));
    }

	/// <summary>
	/// Set reminder date and time.
	/// </summary>
	/// <param name="value"></param>
    void setReminderDateTime(DateTime value)
    {
        value.CloneTo(this.reminderDate);
    }

    /// <summary>
    /// Indicates whether body is in HTML format or not.
    /// </summary>
    private boolean bodyHtml;
    
    /// <summary>
    /// Gets a value indicating whether body is HTML.
    /// </summary>
    /// <value>the status of the body type.</value>
    /// <remarks>This property is used to get the then body type.</remarks>
    public final boolean isBodyHtml()
    {
        return bodyHtml;
    }
    
    /// <summary>
    /// Sets the body as Html or Not.
    /// </summary>
    /// <param name="value">the Status of the Body Type</param>
    /// <remarks>This property is used to set the then body type.</remarks>
    public final void setBodyHtml(boolean value)
    {
        bodyHtml = value;
    }

    /// <summary>
    /// Field for the completion date and time
    /// </summary>
    private DateTime completionDate = new DateTime();

    /// <summary>
    /// Gets completion date and time.
    /// </summary>
    /// <value>The completion date and time of the Task.</value>
    /// <remarks>This property is used to get the completion date and time of the task.</remarks>
    public final Date getCompletionDate()
    {
        return DateTime.toJava(getCompletionDateTime());
    }

	/// <summary>
	/// Get completion date and time.
	/// </summary>
    DateTime getCompletionDateTime()
    {
        return completionDate;
    }
	
    /// <summary>
    /// Sets the completion date and time of the task.
    /// </summary>
    /// <param name="value">the completion datetime to set</param>
    /// <remarks>This property is used to set the completion date and time of the task.</remarks>
    public final void setCompletionDate(Date value)
    {
        setCompletionDateTime(DateTime.fromJava(value));
    }

	/// <summary>
	/// Set completion date and time.
	/// </summary>
	/// <param name="value"></param>
    void setCompletionDateTime(DateTime value)
    {
        value.CloneTo(this.completionDate);
    }

    /// <summary>
    /// Field for the value of objectDocument's UniqueUri
    /// </summary>
    private String uniqueUri;

    /// <summary>
    /// Gets the uniuqeUri of the task.
    /// </summary>
    /// <value>The uniqueUri of the task.</value>
    /// <remarks>This property is used to get the uniqueUri of the task.</remarks>
    public final String getUniqueUri()
    {
        return uniqueUri;
    }

	/// <summary>
	/// Sets the uniqueUri of the task
	/// </summary>
	/// <param name="value">The uniqueUri to set</param>
    public final void setUniqueUri(String value)
    {
        uniqueUri = value;
    }

    @Override
    public void save(OutputStream outputStream, int saveFormat) {
        // Adapts the OutputStream to an internal Stream for saving
        ActionRunner.run(new StreamAction(outputStream) {
            @Override
            public void invoke(Stream t) {
                ExchangeTask.this.saveTo(t, saveFormat);
            }
        });
    }

    @Override
    void saveTo(Stream outputStream, int saveFormat) {
        TaskConverter converter = new TaskConverter(this);
        converter.convert().saveToStream(outputStream, saveFormat);
    }

    @Override
    public void save(String fileName, int saveOptions) {
        TaskConverter converter = new TaskConverter(this);
        converter.convert().save(fileName, saveOptions);
    }
}

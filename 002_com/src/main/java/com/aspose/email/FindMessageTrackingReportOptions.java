package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Represents options for finding message tracking reports.
 */
public final class FindMessageTrackingReportOptions
{
    /**
     * Initializes a new instance of the <see cref="FindMessageTrackingReportOptions" /> class.
     *
     * @param scope  The scope of the message tracking.
     * @param domain  The domain name for the query.
     */
    public  FindMessageTrackingReportOptions(String scope, String domain)
    {
        setScope(scope);
        setDomain(domain);
    }

    private String scope;

    /**
     * Gets the scope of the message tracking.
     */
    public final String getScope()
    {
        return scope;
    }

    /**
     * Sets the scope of the message tracking.
     *
     * @throws AsposeArgumentException value is null or empty
     */
    public final void setScope(String value)
    {
        if (StringUtils.isNullOrEmpty(value))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

		scope = value;
    }

    private String domain;
    /**
     * Gets the domain name for the query.
     */
    public final String getDomain()
    {
        return domain;
    }

    /**
     * Sets the domain name for the query.
     *
     * @throws AsposeArgumentException value is null or empty
     */
    public final void setDomain(String value)
    {
        if (StringUtils.isNullOrEmpty(value))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

		domain = value;
    }

    private MailAddress sender;
    /**
     * Gets user to find messages for.
     */
    public final MailAddress getSender()
    {
        return sender;
    }

    /**
     * Sets user to find messages for.
     */
    public final void setSender(MailAddress value)
    {
        sender = value;
    }

    private MailAddress recipient;
    /**
     * Gets user to find messages that have been sent or received by the <see cref="Recipient" /> user.
     */
    public final MailAddress getRecipient()
    {
        return recipient;
    }

    /**
     * Sets user to find messages that have been sent or received by the <see cref="Recipient" /> user.
     */
    public final void setRecipient(MailAddress value)
    {
        recipient = value;
    }

    private String subject;
    /**
     * Gets the value for the subject of the message.
     */
    public final String getSubject()
    {
        return subject;
    }

    /**
     * Sets the value for the subject of the message.
     */
    public final void setSubject(String value)
    {
        subject = value;
    }

    private DateTime startDateTime = new DateTime();
    /**
     * Gets starting date and time of the range.
     */
    public final Date getStartDateTime()
    {
        return DateTime.toJava(getStartDateTimeRaw());
    }

	DateTime getStartDateTimeRaw()
	{
		return startDateTime;
	}

    /**
     * Sets starting date and time of the range.
     */
    public final void setStartDateTime(Date value)
    {
        setStartDateTimeRaw(DateTime.fromJava(value));
    }

	void setStartDateTimeRaw(DateTime value)
	{
		value.CloneTo(startDateTime);
	}

    private DateTime endDateTime = new DateTime();
    /**
     * Gets ending date and time of the range.
     */
    public final Date getEndDateTime()
    {
        return DateTime.toJava(getEndDateTimeRaw());
    }

	DateTime getEndDateTimeRaw()
	{
		return endDateTime;
	}

    /**
     * Sets ending date and time of the range.
     */
    public final void setEndDateTime(Date value)
    {
        setEndDateTimeRaw(DateTime.fromJava(value));
    }

	void setEndDateTimeRaw(DateTime value)
	{
        value.CloneTo(endDateTime);
	}
	
    private String messageId;
    /**
     * Gets the unique identifier of the message to find parts for.
     */
    public final String getMessageId()
    {
        return messageId;
    }

    /**
     * Sets the unique identifier of the message to find parts for.
     */
    public final void setMessageId(String value)
    {
        messageId = value;
    }

    private MailAddress federatedDeliveryMailbox;
    /**
     * Gets the federated delivery mailbox to find message parts on.
     */
    public final MailAddress getFederatedDeliveryMailbox()
    {
        return federatedDeliveryMailbox;
    }

    /**
     * Sets the federated delivery mailbox to find message parts on.
     */
    public final void setFederatedDeliveryMailbox(MailAddress value)
    {
        federatedDeliveryMailbox = value;
    }

    private String diagnosticsLevel;
    /**
     * Gets the type and amount of Extended Properties returned in the response.
     */
    public final String getDiagnosticsLevel()
    {
        return diagnosticsLevel;
    }

    /**
     * Sets the type and amount of Extended Properties returned in the response.
     */
    public final void setDiagnosticsLevel(String value)
    {
        diagnosticsLevel = value;
    }
}

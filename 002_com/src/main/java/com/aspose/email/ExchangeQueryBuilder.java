package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;

public final class ExchangeQueryBuilder extends MailQueryBuilder
{
        /// <summary>
    /// Returns a query comparison builder for the supplied item size.
    /// </summary>        

    public final com.aspose.email.IntComparisonField getItemSize()
    {
        return itemSize;
    }
private final com.aspose.email.IntComparisonField itemSize = new com.aspose.email.IntComparisonField(ByteStringDecoder.decode(new byte[]{}), this);

    /// <summary>
    /// Returns a query comparison builder for the supplied attachment name.
    /// </summary>
	@Deprecated
    public final com.aspose.email.StringComparisonField getAttachmentName()
    {
        return attachmentName;
    }
private final com.aspose.email.StringComparisonField attachmentName;

    /// <summary>
    /// Returns a query comparison builder for the supplied task status.
    /// </summary>        

    public final com.aspose.email.EnumComparisonField getTaskStatus()
    {
        return taskStatus;
    }
private final com.aspose.email.EnumComparisonField taskStatus;

    /// <summary>
    /// Returns a query comparison builder for the supplied message Id.
    /// </summary>
    public final com.aspose.email.StringComparisonField getMessageId()
    {
        return messageId;
    }
private final com.aspose.email.StringComparisonField messageId = new com.aspose.email.StringComparisonField(ByteStringDecoder.decode(new byte[]{}), this);

    /// <summary>
    /// Returns a query comparison builder for the supplied ContentClass
    /// </summary>
    public final com.aspose.email.StringComparisonField getContentClass()
    {
        return contentClass;
    }
private final com.aspose.email.StringComparisonField contentClass = new com.aspose.email.StringComparisonField(ByteStringDecoder.decode(new byte[]{}), this);

    /// <summary>
    /// Returns a query comparison builder for the supplied extendedProperties
    /// </summary>
    public final ExtendedPropertiesComparisonField getExtendedProperties()
    {
        return extendedProperties;
    }
private final ExtendedPropertiesComparisonField extendedProperties;

    /// <summary>
    /// Returns a query builder for appointments
    /// </summary>
    public final AppointmentQueryBuilder getAppointment()
    {
        return appointment;
    }
private final AppointmentQueryBuilder appointment;

    /// <summary>
    /// Returns a query builder for contacts
    /// </summary>
    public final com.aspose.email.ContactQueryBuilder getContact()
    {
        return contact;
    }
private final com.aspose.email.ContactQueryBuilder contact;    


    /// <summary>
    /// Creates a query comparison for the supplied flags being set.
    /// </summary>
    /// <param name="flags">One or more flags or'd together.</param>
    /// <returns>The query expression.</returns>        
    public final MailQuery hasFlags(int flags)
    {
        return flagQuery(flags, true);
    }
    /// <summary>
    /// Creates a query comparison for the supplied flags not being set.
    /// </summary>
    /// <param name="flags">One or more flags or'd together.</param>
    /// <returns>The query expression.</returns>        
    public final MailQuery hasNoFlags(int flags)
    {
        return flagQuery(flags, false);
    }
    private MailQuery flagQuery(int flags, boolean include)
    {
        String query = StringUtils.EMPTY;
        Iterable values = com.aspose.email.system.Enum.getValues(CastHelper.typeOf(ExchangeMessageFlag.class));
        int count = 0;

        for (Long flag : (Iterable<Long>) values)
        {
            long flagValue = flag;
            if ((flags & flagValue) != 0L)
            {
                java.lang.Object[] template = new java.lang.Object[] { com.aspose.email.system.Enum.getName(ExchangeMessageFlag.class, flagValue),
                                                                       CastHelper.box(include), "=" };

                String flagQuery = StringUtils.format(
                                                                                  ByteStringDecoder.decode(new byte[]{}),
                                                                                  template);

                this.getSubQueries().addItem(new MailQuery(flagQuery, false));

                // and together the flag query
                query = StringUtils.concat(query,
                                             StringUtils.isNullOrEmpty(query)
                                                 ? flagQuery
                                                 : StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new java.lang.Object[] { "&", flagQuery }));
                count++;
            }
        }

        if (count == 1)
            return new MailQuery(query, false);

        return new MailQuery(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new java.lang.Object[] { query }), false);
    }

    /// <summary>
    /// Initializes a new instance of the ExchangeQueryBuilder class.
    /// </summary>
    public ExchangeQueryBuilder()
    {
        taskStatus = new EnumComparisonField(CastHelper.typeOf(ExchangeTaskStatus.class), ByteStringDecoder.decode(new byte[]{}), this);
        extendedProperties = new ExtendedPropertiesComparisonField(this);
        attachmentName = new com.aspose.email.StringComparisonField(
                                                                               ByteStringDecoder.decode(new byte[]{}), this);
        appointment = new AppointmentQueryBuilder(this);
        this.contact = new com.aspose.email.ContactQueryBuilder(this);
    }
}

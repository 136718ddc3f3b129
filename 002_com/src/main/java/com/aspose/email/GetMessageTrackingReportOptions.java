package com.aspose.email;

/**
 * What to ask the server for one message tracking report.
 */
public final class GetMessageTrackingReportOptions
{
	private final String messageTrackingReportId;
	private final int reportTemplate;
	private String scope;
	private MailAddress recipientFilter;
	private String diagnosticsLevel;
	private boolean returnQueueEvents;

	/**
	 * Initializes a new instance.
	 *
	 * @param messageTrackingReportId The id of the report, as a search for reports gave it.
	 * @param reportTemplate The form of the report: 0 a summary, 1 the recipient's path.
	 */
	public GetMessageTrackingReportOptions(String messageTrackingReportId, int reportTemplate)
	{
		this.messageTrackingReportId = messageTrackingReportId;
		this.reportTemplate = reportTemplate;
	}

	/**
	 * Gets the id of the report.
	 */
	public final String getMessageTrackingReportId()
	{
		return messageTrackingReportId;
	}

	/**
	 * Gets the form of the report: 0 a summary, 1 the recipient's path.
	 */
	public final int getReportTemplate()
	{
		return reportTemplate;
	}

	/**
	 * Gets the scope of the message tracking.
	 */
	public final String getScope()
	{
		return scope;
	}

	/**
	 * Sets the scope of the message tracking.
	 */
	public final void setScope(String value)
	{
		scope = value;
	}

	/**
	 * Gets the recipient the report is limited to.
	 */
	public final MailAddress getRecipientFilter()
	{
		return recipientFilter;
	}

	/**
	 * Sets the recipient the report is limited to.
	 */
	public final void setRecipientFilter(MailAddress value)
	{
		recipientFilter = value;
	}

	/**
	 * Gets the level of diagnostics the server adds.
	 */
	public final String getDiagnosticsLevel()
	{
		return diagnosticsLevel;
	}

	/**
	 * Sets the level of diagnostics the server adds.
	 */
	public final void setDiagnosticsLevel(String value)
	{
		diagnosticsLevel = value;
	}

	/**
	 * Gets whether the report includes queue events.
	 */
	public final boolean getReturnQueueEvents()
	{
		return returnQueueEvents;
	}

	/**
	 * Sets whether the report includes queue events.
	 */
	public final void setReturnQueueEvents(boolean value)
	{
		returnQueueEvents = value;
	}
}

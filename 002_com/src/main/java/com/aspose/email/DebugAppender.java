package com.aspose.email;

/**
 
	Appends log entries to the debug output (the platform log at debug level).
*/
class DebugAppender extends Appender
{
	private static final java.util.logging.Logger debugOutput = java.util.logging.Logger.getLogger(DebugAppender.class.getPackage().getName());

	DebugAppender()
	{
		setFormatter(new DebugFormatter());
	}

	@Override
	public void append(LogEntry entry)
	{
		debugOutput.fine(getFormatter().format(entry));
	}
}

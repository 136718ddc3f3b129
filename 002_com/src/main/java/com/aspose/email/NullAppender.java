package com.aspose.email;

/**
 
	Discards log entries (used for a disabled logger).
*/
class NullAppender extends Appender
{
	@Override
	public void append(LogEntry entry)
	{
	}
}

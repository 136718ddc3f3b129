package com.aspose.email;

/**
 
	Formats log entries for debug output: time stamp, level and message.
*/
class DebugFormatter extends Formatter
{
	@Override
	public String format(LogEntry entry)
	{
		return format(entry.getTimeStamp()) + " " + entry.getSeverity() + " " + entry.getMessage();
	}
}

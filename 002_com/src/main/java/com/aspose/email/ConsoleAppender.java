package com.aspose.email;

import com.aspose.email.internal.util.ConsoleWriter;

/**
 
	Appends log entries to the console.
*/
public class ConsoleAppender extends Appender
{
	/**
	 Creates a new console appender.
	*/
	public ConsoleAppender()
	{
		setFormatter(new DebugFormatter());
	}

	/**
	 Appends the entry using the pre-set formatter.
	 @param entry An instance of <code>LogEntry</code>.
	*/
	@Override
	public void append(LogEntry entry)
	{
		ConsoleWriter.writeLine(getFormatter().format(entry));
	}
}

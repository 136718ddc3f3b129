package com.aspose.email;

import java.util.Date;

/**
*  Turns log entries into text
*/
public interface IFormatter
{
    /**
    * Format log entry for screen or file logging
    */
    String format(LogEntry logLine);

    /**
    * Format journal date time string
    */
    String format(Date datatime);

    /**
    * Header text placed before each formatted entry
    */
    String getHeader();

    /**
    * Footer text placed after each formatted entry
    */
    String getFooter();

    /**
    * Formatted log beginning header text block
    */
    String getLogHeader();
}

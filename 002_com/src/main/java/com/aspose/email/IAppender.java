package com.aspose.email;

/**
 * A target the logger writes its entries to.
 */
public interface IAppender {
    /**
     Writes the header of the log into the underlying store.
    */
    void appendHeader();

    /**
     Appends a log entry.
     @param entry The entry to write.
    */
    void append(LogEntry entry);

    /**
     Gets the formatter that turns entries into text.
    */
    IFormatter getFormatter();

    /**
     Sets the formatter that turns entries into text.
    */
    void setFormatter(IFormatter value);
}

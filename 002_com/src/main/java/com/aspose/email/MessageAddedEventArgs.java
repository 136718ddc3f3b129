package com.aspose.email;

import com.aspose.email.system.EventArgs;

/// <summary>
/// Provides data for the <see cref="MessageAdded"/> event.
/// 
/// </summary>
public class MessageAddedEventArgs extends EventArgs {
    private final MapiMessage message;
    private final String entryId;

    /// <summary>
    /// Initializes a new instance of the <see cref="com.aspose.email.MessageAddedEventArgs"/> class.
    /// </summary>
    /// <param name="entryId">The message entry identifier.</param>
    /// <param name="message">The added message.</param>
    public MessageAddedEventArgs(String entryId, MapiMessage message) {
        this.entryId = entryId;
        this.message = message;
    }

    /// <summary>
    /// Gets the added message.
    /// <value>The message.</value>
    /// </summary>
    public final MapiMessage getMessage() {
        return this.message;
    }

    /// <summary>
    /// Gets the message entry identifier.
    /// <value>The entry identifier.</value>
    /// </summary>
    public final String getEntryId() {
        return this.entryId;
    }
}

package com.aspose.email;

/**
 * The priority of a mail message (X-Priority, Priority and Importance headers).
 */
public enum MailPriority {
    /** The message has normal priority. */
    Normal,
    /** The message has low priority. */
    Low,
    /** The message has high priority. */
    High
}

package com.aspose.email;

/**
 * The sensitivity of a mail message (Sensitivity header).
 */
public enum MailSensitivity {
    /** No sensitivity is set. */
    None,
    /** Normal. */
    Normal,
    /** Personal. */
    Personal,
    /** Private. */
    Private,
    /** Company confidential. */
    CompanyConfidential
}

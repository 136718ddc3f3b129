package com.aspose.email;

/**
 * What the check of a mail for a bounce (non-delivery report) found.
 */
public class BounceResult {
    private boolean bounced;
    private int action;
    private String recipient;
    private String reason;
    private String status;
    private MailMessage originalMessage;

    BounceResult() {
    }

    /**
     * Gets whether the mail is a bounce.
     */
    public final boolean isBounced() {
        return bounced;
    }

    final void setBounced(boolean value) {
        bounced = value;
    }

    /**
     * Gets the delivery action the report names (0 when none is known).
     */
    public final int getAction() {
        return action;
    }

    final void setAction(int value) {
        action = value;
    }

    /**
     * Gets the recipient the mail could not be delivered to.
     */
    public final String getRecipient() {
        return recipient;
    }

    final void setRecipient(String value) {
        recipient = value;
    }

    /**
     * Gets the reason (diagnostic code) the report gives.
     */
    public final String getReason() {
        return reason;
    }

    final void setReason(String value) {
        reason = value;
    }

    /**
     * Gets the delivery status code the report gives.
     */
    public final String getStatus() {
        return status;
    }

    final void setStatus(String value) {
        status = value;
    }

    /**
     * Gets the mail that bounced, when the report carries it.
     */
    public final MailMessage getOriginalMessage() {
        return originalMessage;
    }

    final void setOriginalMessage(MailMessage value) {
        originalMessage = value;
    }
}

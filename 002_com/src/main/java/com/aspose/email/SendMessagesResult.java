package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 * SendMessagesResult represents the result of batch send operations.
 */
@Deprecated
public class SendMessagesResult {
    private final com.aspose.email.system.collections.generic.List<MailMessage> succeeded =
            new com.aspose.email.system.collections.generic.List<MailMessage>();
    private final com.aspose.email.system.collections.generic.Dictionary<MailMessage, com.aspose.email.system.exceptions.Exception> failed =
            new com.aspose.email.system.collections.generic.Dictionary<MailMessage, com.aspose.email.system.exceptions.Exception>();
    private final com.aspose.email.system.collections.generic.List<MailMessage> notHandled =
            new com.aspose.email.system.collections.generic.List<MailMessage>();

    /**
     * Items which have been successfully transmitted
     *
     * @return Items which have been successfully transmitted
     */
    public final java.util.List<MailMessage> getSucceeded() {
        return List.toJava(getSucceededItems());
    }

    /**
     * Items which have been successfully transmitted
     * @return Items which have been successfully transmitted
     */
    List<MailMessage> getSucceededItems() {
        return succeeded;
    }

    /**
     * Items for which transmission failed accompanied by the Exception explaining the failure, or null if exception was
     * not explicitly thrown
     *
     * @return Items for which transmission failed
     */
    public final Dictionary<MailMessage, com.aspose.email.system.exceptions.Exception> getFailed() {
        return failed;
    }

    /**
     * Items which have not been handled
     *
     * @return Items which have not been handled
     */
    public final java.util.List<MailMessage> getNotHandled() {
        return List.toJava(getNotHandledItems());
    }

    /**
     * Items which have not been handled
     *
     * @return Items which have not been handled
     */
    List<MailMessage> getNotHandledItems() {
        return notHandled;
    }

    final void addResults(SendMessagesResult src) {
        if (src == null) {
            return;
        }

        // merge results
        getSucceededItems().addRange(src.getSucceededItems());
        getNotHandledItems().addRange(src.getNotHandledItems());
        for (KeyValuePair<MailMessage, com.aspose.email.system.exceptions.Exception> failedItem : src.getFailed
                ()) {
            ((Dictionary<MailMessage, com.aspose.email.system.exceptions.Exception>)getFailed()).addItem(failedItem.getKey(), failedItem.getValue());
        }
    }
}

/*
 * Gathers the outcome of appending messages: uids of stored messages, exceptions of failed ones,
 * and messages that were not handled. The three collections are created once and handed out by
 * their getters, so callers and merge fill the same instances. merge adds another result's entries
 * into this one.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 * AppendMessages operation result structure
 * 
 */
public class AppendMessagesResult {
    /** 
     Mails appended successfully and uids of appended messages
     
     @return Succeeded.
    */
    public final Dictionary<MailMessage, String> getSucceeded() {
        return succeeded;
    }
    
    private final Dictionary<MailMessage, String> succeeded = new Dictionary<MailMessage, String>();
    
    /** 
     Mails append failed and corresponding exceptions
     
     @return Failed.
    */
    public final Dictionary<MailMessage, RuntimeException> getFailed() {
        return failed;
    }
    
    private final Dictionary<MailMessage, RuntimeException> failed = new Dictionary<MailMessage, RuntimeException>();
    
    /** 
     Mails that were not handled
     
     @return NotHandled.
    */
    public final java.util.List<MailMessage> getNotHandled() {
        // The public list is made from the internal list on each call, while merge works on the
        // internal list.
        return List.<MailMessage>toJava(notHandledItems());
    }
    
    List<MailMessage> notHandledItems() {
        return notHandled;
    }
    
    private final List<MailMessage> notHandled = new List<MailMessage>();
    
    /**
     * A null result is ignored. Otherwise each succeeded and failed pair is added to this result's
     * dictionaries, and the not-handled messages are appended in their order. The other result is
     * left unchanged.
     */
    final void merge(AppendMessagesResult result) {
        if (result == null) {
            return;
        }

        for (KeyValuePair<MailMessage, String> pair : result.getSucceeded()) {
            ((Dictionary<MailMessage, String>)(getSucceeded())).addItem((MailMessage)(Object) pair.getKey(), (String)(Object) pair.getValue());
        }

        for (KeyValuePair<MailMessage, RuntimeException> pair : result.getFailed()) {
            ((Dictionary<MailMessage, RuntimeException>)(getFailed())).addItem((MailMessage)(Object) pair.getKey(), (RuntimeException)(Object) pair.getValue());
        }

        // Uses the internal list directly, not the converted copy that getNotHandled returns.
        notHandledItems().addRange(result.notHandledItems());
    }
}

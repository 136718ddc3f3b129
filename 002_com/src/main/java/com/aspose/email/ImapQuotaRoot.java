package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

/**
 * Provides the methods and properties to manage IMAP quota.
 *
 */
public class ImapQuotaRoot {
    ImapQuotaRoot(String mailbox, String name) {
        this.quotaRootName = name;
        this.mailboxName = mailbox;
    }

    ImapQuotaRoot(String mailbox, String name, IGenericEnumerable<ImapQuota> iterable) {
        this.quotaRootName = name;
        this.mailboxName = mailbox;
        this.quotaList().addRange(iterable);
    }

    private final String quotaRootName;

    /**
     * Gets the quota root name.
     *
     * @return The quota root name.
     */
    public final String getQuotaRootName() {
        return quotaRootName;
    }

    private final String mailboxName;

    /**
     * Gets name of folder, associated with this quota root.
     *
     * @return Name of folder, associated with this quota root.
     */
    public final String getMailboxName() {
        return mailboxName;
    }

    private final List<ImapQuota> quotas = new List<ImapQuota>();

    List<ImapQuota> quotaList() {
        return quotas;
    }

    public final java.util.List<ImapQuota> getQuotas() {
        return List.toJava(quotaList());
    }
}

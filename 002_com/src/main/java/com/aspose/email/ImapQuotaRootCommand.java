/*
 * Runs an IMAP quota-root command for a folder and groups the reply into ImapQuotaRoot objects.
 * readResponse tries each size-1 line first as a root line, then as a quota line through
 * ImapQuotaListCommand.parseQuota, and collects the quotas under their root name. Each collected
 * name then becomes one ImapQuotaRoot for this command's folder, which getQuotaRoots returns as an
 * array.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaRootCommand extends ImapCommand
{
    public ImapQuotaRootCommand(ImapContext stream, String folderName)
    {
        super(StringDecoder.decode(new byte[] {}), stream, folderName);
    }

    final List<ImapQuotaRoot> quotaRoots = new List<ImapQuotaRoot>();

    @Override
    public void readResponse()
    {
        super.readResponse();
        quotaRoots.clear();

        // Keyed by quota-root name. A name seen only in a quota line is added on demand, so its
        // quotas are kept even when no root line named it.
        Dictionary<String, List<ImapQuota>> quotaDict = new

                Dictionary<String, List<ImapQuota>>();
        for (ImapResponse item : getResponses())
        {
            if (item.getSize() == 1)
            {
                ImapQuotaRoot quotaRoot = parseQuotaRoot(item.getResponse());
                if (quotaRoot != null)
                {
                    quotaDict.addItem(quotaRoot.getQuotaRootName(),
                                      new List<ImapQuota>());
                }
                else
                {
                    ImapQuota quota = ImapQuotaListCommand.parseQuota(item.getResponse());
                    if (quota != null)
                    {
                        if (!quotaDict.containsKey(quota.getQuotaRootName()))
                            quotaDict.addItem(quota.getQuotaRootName(), new List<ImapQuota>());
                        quotaDict.get_Item(quota.getQuotaRootName()).addItem(quota);
                    }
                }

            }
            else if (item.getSize() == 2)
            {
                // A two-part response is accepted only with sequence number 1; any other number
                // raises ImapException carrying the response text.
                if (item.getSequenceNumber() != 1)
                {
                    throw new ImapException(item.getResponse());
                }
            }
        }
        for (KeyValuePair<String, List<ImapQuota>> el : quotaDict)
        {
            // Each root is built with this command's folder name, not the mailbox name parsed from
            // the reply.
            ImapQuotaRoot quotaRoot = new

                    ImapQuotaRoot(getFolderName(), el.getKey(), el.getValue());
            if (quotaRoot != null)
                quotaRoots.addItem(quotaRoot);
        }
    }

    public final ImapQuotaRoot[] getQuotaRoots()
    {
        return quotaRoots.toArray(new ImapQuotaRoot[0]);
    }

    protected ImapQuotaRoot parseQuotaRoot(String quotaRootsString)
    {
        String response = quotaRootsString == null ? "" : quotaRootsString;
        // Exactly four space-separated tokens are required: '*', a keyword matched after
        // upper-casing, the mailbox and the root name. A line naming two roots has five tokens, so
        // it yields null here and then fails parseQuota too, because it has no '('.
        String[] firstPart = StringUtils.split(StringUtils.trim(response), ' ');
        if (firstPart.length == 4 && "*".equals(StringUtils.trim(firstPart[0]))
                && StringDecoder.decode(new byte[] {}).equals(StringUtils.toUpper(StringUtils.trim(firstPart[1]))))
        {
            String mailboxName = StringUtils.trim(firstPart[2]);
            String quotaRootName = StringUtils.trim(firstPart[3]);
            return new ImapQuotaRoot(mailboxName, quotaRootName);
        }
        return null;
    }
}

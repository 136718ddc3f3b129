/*
 * Runs an IMAP command on a folder and turns the single-part reply lines into ImapQuota objects
 * that getQuotas returns as an array. parseQuota is static and is also used by
 * ImapQuotaRootCommand.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Convert;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

class ImapQuotaListCommand extends ImapCommand
{
    public ImapQuotaListCommand(ImapContext stream, String folderName)
    {
        super(StringDecoder.decode(new byte[] {}), stream, folderName);
    }

    protected List<ImapQuota> quotas = new List<ImapQuota>();

    public ImapQuotaListCommand(String mailBoxName, ImapContext client)
    {
        super(mailBoxName, client);
    }

    public final ImapQuota[] getQuotas()
    {
        return quotas.toArray(new ImapQuota[0]);
    }

    @Override
    public void readResponse()
    {
        super.readResponse();
        // Cleared after the base read, so a rerun holds only the latest reply's quotas.
        quotas.clear();

        for (ImapResponse item : getResponses())
        {
            // Only responses of size 1 are parsed, and lines that parseQuota cannot read are
            // dropped.
            if (item.getSize() == 1)
            {
                ImapQuota quota = parseQuota(item.getResponse());
                if (quota != null)
                    quotas.addItem(quota);
            }
        }
    }

    static ImapQuota parseQuota(String quotaString)
    {
        String response = StringUtils.trim(quotaString == null ? "" : quotaString);
        int openBraceIdx = StringUtils.indexOf(response, '(');
        if (openBraceIdx == -1)
            return null;
        // The text before the brace is cut one character early to drop the space in front of it.
        // It must then split into exactly three tokens: '*', a keyword compared after upper-casing
        // (so any case matches), and the quota root name.
        String[] firstPart = StringUtils.split(StringUtils.substring(response, 0, openBraceIdx - 1),
                ' ');
        if (firstPart.length == 3 && "*".equals(StringUtils.trim(firstPart[0]))
                && StringDecoder.decode(new byte[] {}).equals(StringUtils.toUpper(StringUtils.trim(firstPart[1]))))
        {
            String quotaRoot = StringUtils.trim(firstPart[2]);
            String propertyDescs = StringUtils.substringFrom(response, openBraceIdx);
            // Both parentheses are stripped and the rest is split on single spaces. For example,
            // "(STORAGE 10 512)" gives resource STORAGE, usage 10 and limit 512; any count other
            // than three returns null.
            String[] values = StringUtils.split(StringUtils.replace(StringUtils.replace(propertyDescs, "(", ""), ")", ""),
                    ' ');
            if (values.length != 3)
                return null;
            String resourceName = StringUtils.trim(values[0]);
            int usage = Convert.toInt32(values[1]);
            int limit = Convert.toInt32(values[2]);

            return new ImapQuota(quotaRoot, resourceName, usage, limit);
        }
        return null;
    }
}

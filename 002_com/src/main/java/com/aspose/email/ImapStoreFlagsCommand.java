/*
 * Builds the text of a flag-store command. The target comes from the uid set when one was given.
 * Otherwise it comes from folderName and flagName, which the other constructors fill with the
 * message id and the untagged response field. The target is followed, in this order, by a space,
 * an optional parenthesized modifier carrying uid, the keyword chosen by action, and the formatted
 * flag names.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.EnumExtensions;

class ImapStoreFlagsCommand extends TypedImapCommand {
    public ImapStoreFlagsCommand(ImapContext imapContext, Iterable<String> uidSet, int action, ImapMessageFlags flags, long uid) {
        super(imapContext, 2);
        this.uidSet = uidSet;
        this.flags = flags;
        this.action = action;
        this.uid = uid;
    }

    /**
     * The message id is stored in folderName and flagName is left null, so getCommandText writes
     * the message id alone.
     */
    public ImapStoreFlagsCommand(ImapContext imapContext, String messageId, int action, ImapMessageFlags flags, long uid) {
        super(imapContext, 2);
        this.folderName = messageId;
        this.flags = flags;
        this.action = action;
        this.uid = uid;
    }

    public ImapStoreFlagsCommand(ImapContext imapContext, String messageId, String untaggedResponseField, int action, ImapMessageFlags flags, long uid) {
        super(imapContext, 2);
        this.folderName = messageId;
        this.flagName = untaggedResponseField;
        this.flags = flags;
        this.action = action;
        this.uid = uid;
    }

    private final long uid;

    private volatile Iterable<String> uidSet;

    private volatile String folderName;

    private volatile String flagName;

    private final ImapMessageFlags flags;

    private final int action;

    @Override
    public String getCommandText() {
        com.aspose.email.internal.formula.TextBuilder commandText = new com.aspose.email.internal.formula.TextBuilder();
        com.aspose.email.internal.formula.TextBuilder modifierText = new com.aspose.email.internal.formula.TextBuilder();
        // Parts are joined with commas in iteration order; for example, parts "1" and "5:7" give
        // "1,5:7". When a set is present, folderName and flagName are not used.
        if (uidSet != null) {
            String separator = "";
            for (String part : uidSet) {
                if (separator.length() > 0) {
                    separator = separator + ",";
                }

                separator = separator + part;
            }

            commandText.append(separator);
        } else if (folderName != null && flagName == null) {
            commandText.append(folderName);
        } else {
            // Reached when flagName is set; both values go through a single format string.
            commandText.append(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{folderName, flagName}));
        }

        commandText.append(" ");
        // The modifier is added only when the folder reports CONDSTORE, with a null answer
        // counting as no, and uid is positive, so a uid of 0 leaves the command without it.
        if (getFolder().hasCapability(ImapExtensionNames.CONDSTORE) != null && getFolder().hasCapability(ImapExtensionNames.CONDSTORE) && (uid > 0)) {
            modifierText.append(StringDecoder.decode(new byte[]{})).append(uid);
        }

        if (modifierText.getLength() > 0) {
            commandText.append("(").append(modifierText.toString()).append(") ");
        }

        switch (action) {
            case 0:
                commandText.append(StringDecoder.decode(new byte[]{}));
                break;
            case 1:
                commandText.append(StringDecoder.decode(new byte[]{}));
                break;
            case 2:
                commandText.append(StringDecoder.decode(new byte[]{}));
                break;
            // Any action other than 0, 1 or 2 fails with an ImapException that names the value as
            // an ImapFlagOperation.
            default:
                throw new ImapException(StringUtils.format("Unexpected value is discovered: {0}", new Object[] {EnumExtensions.toString(ImapFlagOperation.class, action)}));
        }

        commandText.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{flags.getFlagNames()});
        return commandText.toString();
    }
}

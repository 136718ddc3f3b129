package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 * Provides a way to build complex search queries for IMAP server.
 *
 */
public final class ImapQueryBuilder extends MailQueryBuilder {
    /**
     * <p>Initializes a new instance of the ImapQueryBuilder class.</p>
     *
     * @param defaultEncoding The default encoding.
     */
    public ImapQueryBuilder(Charset defaultEncoding) {
        this(EncodingProvider.fromCharset(defaultEncoding));
    }

    ImapQueryBuilder(EncodingProvider defaultEncoding) {
        super(defaultEncoding);
    }

    /**
     * <p>Initializes a new instance of the ImapQueryBuilder class.</p>
     */
    public ImapQueryBuilder() {
        this((EncodingProvider) null);
    }

    private final IntComparisonField messageSize =
            new IntComparisonField(zblv.a(new byte[]{}), this);

    /**
     * <p>Gets the message size field.</p>
     *
     * @return The message size field.
     */
    public final IntComparisonField getMessageSize() {
        return messageSize;
    }

    private final SequenceSetField uniqueId =
            new SequenceSetField(zblv.a(new byte[]{}), this);

    /**
     * <p>Gets the UID field.</p>
     *
     * @return The UID field.
     */
    public final SequenceSetField getUniqueId() {
        return uniqueId;
    }

    /**
     * <p>Gets the connection parameters for controlling optional search result format</p>
     *
     * @return Connection parameters for controlling optional search result format.
     */
    private ESearchOptions eSearchParameters;

    public final ESearchOptions getESearchParameters() {
        return eSearchParameters;
    }

    /**
     * <p>Sets the connection parameters for controlling optional search result format</p>
     *
     * @param value Connection parameters for controlling optional search result format.
     */
    public final void setESearchParameters(ESearchOptions value) {
        eSearchParameters = value;
        eSearchParameters.createQuery(this);
    }

    private final ModificationSequenceField modSeq;

    /**
     * <p>Gets the modification sequence search field.</p>
     *
     * @return The modification sequence search field.
     */
    public final ModificationSequenceField getModSeq() {
        return modSeq;
    }

    {
        modSeq = new ModificationSequenceField(this);
    }

    /**
     * <p>Returns query for message with flag on.</p>
     *
     * @param flags Message flag.
     * @return Query for message with flag on.
     */
    public final MailQuery hasFlags(ImapMessageFlags flags) {
        return buildFlagQuery(flags, true);
    }

    /**
     * <p>Returns query for message with flag off.</p>
     *
     * @param flags Message flag.
     * @return Query for message with flag off.
     */
    public final MailQuery hasNoFlags(ImapMessageFlags flags) {
        return buildFlagQuery(flags, false);
    }

    /**
     * <p>Returns query for message header field contains some string.</p>
     *
     * @param fieldName  Header field name.
     * @param fieldValue Contacted string.
     * @return Query for message header field contains some string.
     */
    public final MailQuery hasHeader(String fieldName, String fieldValue) {
        if (StringUtils.isNullOrEmpty(fieldName)) {
            throw new ArgumentNullException(zblv.a(new byte[]{}));
        }

        String s = StringUtils.format(zblv.a(new byte[]{}), new Object[] {
                fieldName, fieldValue, "=" });

        MailQuery query = new MailQuery(s, false);
        getQueryList().addItem(query);
        return query;
    }

    // Adds a query for every flag set in the given flags and joins them with '&'.
    private MailQuery buildFlagQuery(ImapMessageFlags flags, boolean flagValue) {
        String fieldValue = StringUtils.EMPTY;
        int counter = 0;
        for (ImapMessageFlags flag : ImapMessageFlags.getStandardFlags()) {
            if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag),
                    ImapMessageFlags.to_ImapMessageFlags(0L))) {
                String s = StringUtils.format(zblv.a(new byte[]{}),
                        new Object[] { ImapMessageFlags.op_BitwiseAnd(flags, flag),
                                BoolParser.toString(flagValue), "=" });
                getQueryList().addItem(new MailQuery(s, false));
                fieldValue = StringUtils.concat(fieldValue, StringUtils.isNullOrEmpty(fieldValue)
                        ? s
                        : StringUtils.format(zblv.a(new byte[]{}), new Object[] { "&", s }));
                counter++;
            }
        }

        for (ImapMessageFlags flag : ImapMessageFlags.getKeywordFlags()) {
            if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag),
                    ImapMessageFlags.to_ImapMessageFlags(0L))) {
                String s = StringUtils.format(zblv.a(new byte[]{}),
                        new Object[] { zblv.a(new byte[]{}),
                                flagValue
                                        ? "="
                                        : "!=", ImapMessageFlags.op_BitwiseAnd(flags, flag) });
                getQueryList().addItem(new MailQuery(s, false));
                fieldValue = StringUtils.concat(fieldValue, StringUtils.isNullOrEmpty(fieldValue)
                        ? s
                        : StringUtils.format(zblv.a(new byte[]{}), new Object[] { "&", s }));
                counter++;
            }
        }

        return counter == 1
                ? new MailQuery(fieldValue, false)
                : new MailQuery(StringUtils.format(zblv.a(new byte[]{}), new Object[] { fieldValue }), false);
    }
}

package com.aspose.email;

/**
 * <p>Asks an IMAP search for the extended result (ESEARCH, RFC 4731): the server answers with
 * the set of all matching messages (RETURN (ALL)) instead of a plain SEARCH response.</p>
 */
public final class ESearchOptions {
    // the search key the result options travel in; the search command sends them as RETURN (...)
    private static final String FIELD_NAME = "RETURN";

    private static final String ALL = "ALL";

    /**
     * Adds the result options to the queries of the builder.
     */
    void createQuery(ImapQueryBuilder builder) {
        MailQuery query = new MailQuery(FIELD_NAME, ALL, "=");
        builder.getQueryList().addItem(new MailQuery(query.toString(), false));
    }
}

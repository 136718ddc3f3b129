/*
 * Parses a UIDL reply into an IndexedStringMap from message numbers to unique ids and hands the
 * map to the connection. readResponse builds a fresh map on each call and fills it only when the
 * first response line has type 1. It then passes the map to setSocket on the connection, cast to
 * Pop3SessionState.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GenderConverter;

class UidlCommand extends Pop3Command {
    public UidlCommand(ImapContext imapContext) {
        super(StringDecoder.decode(new byte[]{}), false, imapContext);
    }

    private volatile IndexedStringMap uidMap;

    private boolean notified = false;

    public IndexedStringMap getUidMap() {
        return uidMap;
    }

    @Override
    public void readResponse() {
        // A reply with no response lines at all is reported as invalid.
        if (getResponses() == null || getResponses().length < 1) {
            throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
        }

        uidMap = new IndexedStringMap();
        int parametersExpected;
        if (getResponses()[0].getType() == 1) {
            // a single-message reply carries a leading status field before the number and the id
            parametersExpected = isSingleLineResponse() ? 3 : 2;

            for (ResponseLine row : getResponses()) {
                java.lang.String[] stringArray = new java.lang.String[3];
                int parsedCount = new ImapResponseParser(row.getText()).readTokens(stringArray.length, stringArray);
                // Rows whose token count differs from the expected count are skipped without
                // error.
                if (parametersExpected == parsedCount) {
                    try {
                        switch (parametersExpected) {
                            case 2:
                                // Rows whose first token equals this marker are skipped. Other
                                // rows give a number and an id; for example, "2 abc" maps 2 to
                                // "abc".
                                if (StringDecoder.decode(new byte[]{}).equals(stringArray[0])) {
                                    break;
                                }

                                uidMap.add(GenderConverter.parse(stringArray[0]), stringArray[1]);
                                break;
                            case 3:
                                // In the three-token form, only rows led by the marker are added,
                                // using the second and third tokens.
                                if (StringDecoder.decode(new byte[]{}).equals(stringArray[0])) {
                                    uidMap.add(GenderConverter.parse(stringArray[1]), stringArray[2]);
                                }

                                break;
                        }
                    } catch (RuntimeException runtimeException) {
                        // A token that fails to parse is reported with the same invalid-reply
                        // exception.
                        throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
                    }
                }
            }
        }

        if (!notified) {
            ((Pop3SessionState) getConnection()).setSocket(uidMap);
        }
    }
}

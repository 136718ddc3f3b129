/*
 * Holds fixed error texts for a failed pickup-directory write, a failed spool save and a
 * disallowed default connection; the longer texts are joined from parts, and the third keeps CRLF
 * breaks between its lines.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class ErrorMessages {
    static final String pickupDirectoryError = StringUtils.concat(new String[]{"Email can't be created in specified pickup directory.", "Please note: only absolute directories are allowed for pickup directory."});
    static final String spoolError = "The message can't be saved in the spool folder.";
    static final String connectionModeError = StringUtils.concat(new String[]{" User cann't create default connections in 'ConnectionAsgmtType.UseMain' mode.\r\n", " To create default connections please chenge 'EmailClient.ConnectionAsgmtMode' \r\n", " to 'ConnectionAsgmtType.UseMainOrDefault' or 'ConnectionAsgmtType.UseDefault' mode."});
}

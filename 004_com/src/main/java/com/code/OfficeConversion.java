package com.code;

import com.aspose.email.MapiMessage;
import java.util.HashMap;
import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.complex.time.TimeZoneDefinition;

/**
 * Saves one message of the source file into an Office 365 folder, by its kind, through the
 * wizard's PST-to-Office copies in {@link Migration}. The message given here is the converted
 * one; the kinds that need the message as read from the source take it as argument.
 */
public class OfficeConversion {

    MapiMessage message;
    ExchangeService exchangeService;
    String subject;
    FolderId savingFolderId;

    public OfficeConversion(MapiMessage message, ExchangeService exchangeService, String subject, FolderId savingFolderId) {
        this.message = message;
        this.exchangeService = exchangeService;
        this.subject = subject;
        this.savingFolderId = savingFolderId;
    }

    public void convertMailPSTToOffice(boolean isDraft, boolean isRead) throws Exception, Error {
        Migration.copyMailPSTToOffice(message, exchangeService, subject, savingFolderId, isDraft, isRead);
    }

    public void convertAppointmentPSTToOffice(MapiMessage mapiMessageWithoutAnyConversion, HashMap<String, TimeZoneDefinition> timeZoneStore) throws Exception, Error {
        Migration.copyAppointmentPSTToOffice(message, mapiMessageWithoutAnyConversion, exchangeService, subject, savingFolderId, timeZoneStore);
    }

    public void convertContactPSTToOffice(MapiMessage mapiMessageWithoutAnyConversion) throws Exception, Error {
        Migration.copyContactPSTToOffice(message, exchangeService, savingFolderId, mapiMessageWithoutAnyConversion);
    }

    public void convertTaskPSTToOffice(MapiMessage mapiMessageWithoutAnyConversion) throws Exception, Error {
        Migration.copyTaskPSTToOffice(mapiMessageWithoutAnyConversion, exchangeService, savingFolderId);
    }

    /** The sticky-note kind: the converted message is saved as a note. */
    public void convertTaskPSTToOffice() throws Exception, Error {
        Migration.copyStickyNotesPSTToOffice(message, exchangeService, savingFolderId);
    }

    public void copyContactGroupPSTToOffice(MapiMessage mapiMessageWithoutAnyConversion) throws Exception, Error {
        Migration.copyContactGroupPSTToOffice(mapiMessageWithoutAnyConversion, exchangeService, savingFolderId);
    }
}

/*
 * Builds the body of a reply or forward for a MailMessage or a MapiMessage, steered by
 * additionMode. Mode 0 writes only the response text, mode 1 attaches the source and then writes
 * the text, and mode 2 quotes the source under header lines built into a SequenceGenerator.
 * Subclasses implement buildResponse and call applyResponse, which picks the branch and runs
 * attachOriginal, buildQuotedText and fillResponseBody in that order. For MapiMessage responses, a
 * LicenseVerifier.checkStatus() result of 0 makes the body get one more template, built from what
 * CheckedEntry.readVerified returns for bodySource.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

// Helper class for response message(s)
public abstract class ResponseMessageBuilder {

    // Text appended after the quoted header block
    private static final String trailer = StringDecoder.decode(new byte[] {});

    // How the original message is added to the response (0: not added, 1: attached, 2: quoted)
    private int additionMode = 0;

    private MailAddress sender;

    // Response message body-text
    private String responseText = com.aspose.email.internal.util.StringUtils.EMPTY;

    /**
     * Always a CheckedEntry here; the three template builders cast it back before calling
     * readVerified, so storing any other type would make those casts throw ClassCastException.
     */
    private Object bodySource = new CheckedEntry();

    /**
     * Tries two branches. If readVerified returns 1, the bytes it left in buffer[0] become text
     * through LicenseNotice.fromBytes (an empty string for null or zero-length bytes), and that
     * text is formatted in. Otherwise, if a second readVerified returns 0 and checkStatus() is 0,
     * the LicenseNotice header, footer and body are formatted in, in that order. If neither holds,
     * it returns null.
     */
    final String buildHeaderTemplate() {
        // One-element array used as an out parameter, because readVerified may store bytes in
        // buffer[0].
        byte[][] buffer = { null };
        boolean valid = false;

        if (CheckedEntry.readVerified((CheckedEntry) bodySource, buffer) == 1) {
            valid = true;
        }

        byte[] src = buffer[0];
        if (valid) {
            return com.aspose.email.internal.util.StringUtils.format(StringDecoder
                    .decode(new byte[] {}), new Object[] {
                    ((src == null || src.length == 0)
                            ? com.aspose.email.internal.util.StringUtils.EMPTY
                            : LicenseNotice.fromBytes(src)) });
        }

        buffer[0] = src;

        // Reached only when the first call did not return 1; the second call must return 0 and the
        // license status must also be 0.
        if ((CheckedEntry.readVerified((CheckedEntry) bodySource, buffer) == 0)
                && (LicenseVerifier.checkStatus() == 0)) {
            valid = true;
        }

        src = buffer[0];
        if (valid) {
            return com.aspose.email.internal.util.StringUtils.format(StringDecoder
                    .decode(new byte[] {}), new Object[] { LicenseNotice.getHeader(),
                    LicenseNotice.getFooter(), LicenseNotice.getBody() });
        }

        // Null means no template applies; fillResponseBody passes whatever is returned straight to
        // generator.decorate.
        return null;
    }

    /**
     * Same two checks as buildHeaderTemplate. Here the first branch also passes the platform line
     * separator as a second argument, and the second branch orders its arguments as header, new
     * line, body, footer.
     */
    final String buildFooterTemplate() {
        byte[][] buffer = { null };
        boolean valid = false;

        if (CheckedEntry.readVerified((CheckedEntry) bodySource, buffer) == 1) {
            valid = true;
        }

        byte[] src = buffer[0];
        if (valid) {
            return com.aspose.email.internal.util.StringUtils.format(StringDecoder
                    .decode(new byte[] {}),
                    new Object[] { ((src == null || src.length == 0)
                            ? com.aspose.email.internal.util.StringUtils.EMPTY
                            : LicenseNotice.fromBytes(src)),
                            com.aspose.email.internal.util.Environment.newLine() });
        }

        buffer[0] = src;

        if ((CheckedEntry.readVerified((CheckedEntry) bodySource, buffer) == 0)
                && (LicenseVerifier.checkStatus() == 0)) {
            valid = true;
        }

        src = buffer[0];
        if (valid) {
            return com.aspose.email.internal.util.StringUtils.format(StringDecoder
                    .decode(new byte[] {}),
                    new Object[] { LicenseNotice.getHeader(),
                            com.aspose.email.internal.util.Environment.newLine(),
                            LicenseNotice.getBody(), LicenseNotice.getFooter() });
        }

        return null;
    }

    /**
     * Same two checks as the other template builders, but it concatenates instead of formatting.
     * The first branch appends the text from the notice bytes to a decoded constant, and the
     * second returns the concatenation of an empty string array.
     */
    final String buildEmptyTemplate() {
        byte[][] buffer = { null };
        boolean valid = false;

        if (CheckedEntry.readVerified((CheckedEntry) bodySource, buffer) == 1) {
            valid = true;
        }

        byte[] src = buffer[0];
        if (valid) {
            return com.aspose.email.internal.util.StringUtils.concat(new String[] {
                    StringDecoder.decode(new byte[] {}),
                    ((src == null || src.length == 0)
                            ? com.aspose.email.internal.util.StringUtils.EMPTY
                            : LicenseNotice.fromBytes(src)) });
        }

        buffer[0] = src;

        if ((CheckedEntry.readVerified((CheckedEntry) bodySource, buffer) == 0)
                && (LicenseVerifier.checkStatus() == 0)) {
            valid = true;
        }

        src = buffer[0];
        if (valid) {
            return com.aspose.email.internal.util.StringUtils
                    .concat(new String[] {});
        }

        return null;
    }

    public final int getAdditionMode() {
        return additionMode;
    }

    /**
     * No range check: a value other than 0, 1 or 2 matches no case in applyResponse, so no body is
     * written (the MapiMessage overload still sets its message flags).
     */
    public final void setAdditionMode(int value) {
        additionMode = value;
    }

    public final MailAddress getSender() {
        return sender;
    }

    public final void setSender(MailAddress value) {
        sender = value;
    }

    public final String getResponseText() {
        return responseText;
    }

    public final void setResponseText(String value) {
        responseText = value;
    }

    public abstract MailMessage buildResponse(MailMessage message);

    public abstract MapiMessage buildResponse(MapiMessage message);

    /**
     * In mode 1 the source is attached before the body is filled. In mode 2 the quoted-header
     * generator is built first and then handed to fillResponseBody, which runs the response text
     * through its decorate method.
     */
    final void applyResponse(MailMessage source, MailMessage response) {
        switch (getAdditionMode()) {
        case 0:
            fillResponseBody(source, response, null);
            break;

        case 1:
            attachOriginal(source, response);
            fillResponseBody(source, response, null);
            break;

        case 2:
            fillResponseBody(source, response, buildQuotedText(source));
            break;

        }
    }

    /**
     * Saves the source as EML into an in-memory stream and adds that stream as an attachment named
     * after the source subject; the third constructor argument is a decoded constant.
     */
    private void attachOriginal(MailMessage source, MailMessage response) {
        MemoryStream stream = new MemoryStream();
        source.saveEml(stream);

        response.getAttachments().addItem(new Attachment(stream, source.getSubject(),
                StringDecoder.decode(new byte[] {})));
    }

    /**
     * For an HTML source, the response gets an HTML body. Each linked resource of the source HTML
     * view whose content id occurs in the source HTML body is also copied into the response HTML
     * view. A plain source sets only the plain body. Only with a generator (mode 2) are the
     * source's top-level linked resources and attachments copied, again only those whose content
     * id appears in the HTML body.
     */
    private void fillResponseBody(MailMessage source, MailMessage response,
            SequenceGenerator generator) {
        if (source.isBodyHtml()) {
            response.setHtmlBody((generator != null)
                    ? generator.decorate(getResponseText())
                    : getResponseText());
            response.isBodyHtml(true);

            AlternateView sourcePart = source.findHtmlAlternateView();
            // Both HTML views must exist; if either lookup returns null, no view-level linked
            // resources are copied.
            if (sourcePart != null) {
                AlternateView destPart = response.findHtmlAlternateView();
                if (destPart != null) {
                    for (LinkedResource resource : sourcePart.getLinkedResources()) {
                        if (com.aspose.email.internal.util.StringUtils.contains(source.getHtmlBody(),
                                resource.getContentId())) {
                            destPart.getLinkedResources().addItem(resource.copy());
                        }
                    }
                }
            }
        } else {
            response.setBody(
                    (generator != null) ? generator.decorate(getResponseText()) : getResponseText());
        }

        // Modes 0 and 1 pass no generator, so they stop here and copy nothing further.
        if (generator == null) {
            return;
        }

        for (LinkedResource resource : source.getLinkedResources()) {
            if (com.aspose.email.internal.util.StringUtils.contains(source.getHtmlBody(),
                    resource.getContentId())) {
                response.getLinkedResources().addItem(resource.copy());
            }
        }

        for (Attachment attachment : source.getAttachments()) {
            if (com.aspose.email.internal.util.StringUtils.contains(source.getHtmlBody(),
                    attachment.getContentId())) {
                response.getAttachments().addItem(attachment.copy());
            }
        }
    }

    /**
     * Prepares the generator for mode 2. Generator kind 1 is used for HTML sources and 0 for plain
     * ones, and the prefix starts as the matching source body. Each later step replaces the prefix
     * with decorate's result, so the subject, CC, To, date, sender and trailer lines are layered
     * on in that order.
     */
    private SequenceGenerator buildQuotedText(MailMessage source) {
        SequenceGenerator generator = GeneratorFactory
                .createGenerator(source.isBodyHtml() ? 1 : 0);
        generator.setPrefix(source.isBodyHtml() ? source.getHtmlBody() : source.getBody());
        generator.setInclusive(true);
        generator.setPosition(0);
        // Count 2 applies while the subject line is decorated. It drops to 0 for the following
        // header lines and returns to 2 before the method returns, so the caller's decorate of the
        // response text also runs with count 2.
        generator.setCount(2);

        generator.setPrefix(
                generator.decorate(com.aspose.email.internal.util.StringUtils.format(
                        StringDecoder.decode(new byte[] {}),
                        new Object[] { source.getSubject() })));
        generator.setCount(0);

        // The CC and To lines appear only when their collections are non-empty. For HTML bodies
        // the collection text first goes through formatAddress, which replaces its angle brackets.
        if (source.getCC().size() > 0) {
            String text = source.isBodyHtml() ? formatAddress(source.getCC().toString())
                    : source.getCC().toString();
            generator.setPrefix(generator.decorate(com.aspose.email.internal.util.StringUtils
                    .format(StringDecoder.decode(new byte[] {}),
                            new Object[] { text })));
        }

        if (source.getTo().size() > 0) {
            String text = source.isBodyHtml() ? formatAddress(source.getTo().toString())
                    : source.getTo().toString();
            generator.setPrefix(generator.decorate(com.aspose.email.internal.util.StringUtils
                    .format(StringDecoder.decode(new byte[] {}),
                            new Object[] { text })));
        }

        // The date line is always added, formatted by DateTime.toString with the object
        // DefaultCharset.forName returns for a decoded name.
        generator.setPrefix(generator.decorate(com.aspose.email.internal.util.StringUtils
                .format(StringDecoder.decode(new byte[] {}), new Object[] { source.getDateTimeValue().toString(
                                com.aspose.email.internal.globalization.DefaultCharset
                                        .forName(StringDecoder.decode(new byte[] {}))) })));

        // Without a display name, only the address is formatted in; otherwise the display name and
        // the address are. In both cases the address goes through formatAddress for HTML sources.
        generator.setPrefix(generator
                .decorate(com.aspose.email.internal.util.StringUtils
                        .isNullOrEmpty(source.getFrom().getDisplayName())
                                ? com.aspose.email.internal.util.StringUtils.format(
                                        StringDecoder.decode(new byte[] {}),
                                        new Object[] { (source.isBodyHtml())
                                                ? formatAddress(source.getFrom().getAddress())
                                                : source.getFrom().getAddress() })
                                : com.aspose.email.internal.util.StringUtils.format(
                                        StringDecoder.decode(new byte[] {}),
                                        new Object[] {
                                                source.getFrom().getDisplayName(),
                                                source.isBodyHtml() ? formatAddress(
                                                        source.getFrom().getAddress())
                                                : source.getFrom().getAddress() })));

        generator.setPrefix(generator.decorate(ResponseMessageBuilder.trailer));
        generator.setCount(2);

        return generator;
    }

    /**
     * Returns an empty string for null or empty input; otherwise replaces '<' and then '>' with
     * decoded strings. This class calls it only for HTML bodies.
     */
    private static String formatAddress(String address) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(address)) {
            return com.aspose.email.internal.util.StringUtils.EMPTY;
        }

        return com.aspose.email.internal.util.StringUtils
                .replace(com.aspose.email.internal.util.StringUtils.replace(address, "<",
                        StringDecoder.decode(new byte[] {})),
                        ">",
                        StringDecoder.decode(new byte[] {}));
    }

    /**
     * Uses the same mode dispatch as the MailMessage overload; afterwards the message flags are
     * set to 8 in every case, including modes that match no branch.
     */
    final void applyResponse(MapiMessage source, MapiMessage response) {
        switch (getAdditionMode()) {
        case 0:
            fillResponseBody(source, response, null);
            break;

        case 1:
            attachOriginal(source, response);
            fillResponseBody(source, response, null);
            break;

        case 2:
            fillResponseBody(source, response, buildQuotedText(source));
            break;

        }

        response.setMessageFlags(8L);
    }

    private void attachOriginal(MapiMessage source, MapiMessage response) {
        // Adds the whole source MapiMessage object as an attachment, named by its subject.
        response.getAttachments().add(source.getSubject(), source);
    }

    /**
     * In mode 2 it first copies each source attachment that has binary data and a non-empty tag.
     * It then takes the body text from the generator, or the plain response text if there is none.
     * When checkStatus() is 0, a template chosen by body type is decorated on as well. Finally the
     * text is written with the source body type.
     */
    private void fillResponseBody(MapiMessage source, MapiMessage response,
            SequenceGenerator generator) {
        if (generator != null) {
            for (MapiAttachment attachment : source.getAttachments()) {
                // The tag is read from the first property id, then from the id one higher, then
                // from the long or short file name; an attachment with none of these is skipped.
                String attachTag = attachment.getPropertyString(923926558L);

                if (attachTag == null) {
                    attachTag = attachment.getPropertyString(923926559L);
                }
                if (attachTag == null) {
                    attachTag = (!com.aspose.email.internal.util.StringUtils
                            .isNullOrEmpty(attachment.getLongFileName()))
                                    ? attachment.getLongFileName()
                                    : attachment.getFileName();
                }
                if ((!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(attachTag))
                        && attachment.getBinaryData() != null) {
                    String fileName = attachment.getLongFileName();
                    if (fileName == null) {
                        fileName = attachment.getFileName();
                    }
                    // When both names are null, the name is formatted from the attachment's
                    // 1-based position in the source list; for example, the third attachment gives
                    // 3.
                    if (fileName == null) {
                        fileName = com.aspose.email.internal.util.StringUtils.format(
                                StringDecoder.decode(new byte[] {}),
                                new Object[] { com.aspose.email.internal.reflect.CastHelper.box(
                                        source.getAttachments().indexOfItem(attachment) + 1) });
                    }

                    response.getAttachments().add(fileName, attachment.getBinaryData());
                    // valueFlag is 1 when the response allows Unicode storage, so the tag goes to
                    // property 923926559; otherwise it goes to 923926558. The tag is encoded with
                    // the response's encoding.
                    int valueFlag = response.isStoreUnicodeOk() ? 1 : 0;

                    MapiProperty property = new MapiProperty(923926558L + valueFlag,
                            response.getEncoding().getBytes(attachTag));
                    // The attachment just added is the last one, hence the index size() - 1.
                    response.getAttachments().get_Item(response.getAttachments().size() - 1)
                            .setProperty(property);

                    MapiProperty method = attachment.getProperties()
                            .get_Item(2147352587L);
                    // The copy gets this id set to 1 only when the source attachment has it set to
                    // true; a false or missing property leaves it unset.
                    if (method != null && method.getBoolean()) {
                        response.getAttachments().get_Item(response.getAttachments().size() - 1)
                                .setProperty(MapiProperty.createMapiPropertyFromLong(
                                        2147352587L, 1L));
                    }
                }
            }
        }

        String bodyText = (generator != null) ? generator.decorate(getResponseText())
                : getResponseText();

        // With status 0, a generator is created if none was passed (modes 0 and 1). The current
        // text becomes its prefix, with position 0 and count 2. Body type 1 then gets
        // buildHeaderTemplate, type 2 buildEmptyTemplate, and any other type buildFooterTemplate.
        if (LicenseVerifier.checkStatus() == 0) {
            if (generator == null) {
                generator = GeneratorFactory.createGenerator(source.getBodyType());
            }

            generator.setInclusive(true);
            generator.setPosition(0);
            generator.setCount(2);
            generator.setPrefix(bodyText);

            switch (source.getBodyType()) {
            case 1:
                bodyText = generator.decorate(buildHeaderTemplate());
                break;

            case 2:
                bodyText = generator.decorate(buildEmptyTemplate());
                break;

            default:
                bodyText = generator.decorate(buildFooterTemplate());
                break;

            }
        }

        // The source body type is reused, so the response body keeps the same format as the
        // source.
        response.setBodyContent(bodyText, source.getBodyType());
    }

    /**
     * Works like the MailMessage version, but reads the source body by type: 0 plain, 1 HTML, 2
     * RTF, with any other type leaving the prefix unset. It builds the To and CC lists from the
     * recipients and adds the date line only when the sent time is not DateTime.MinValue.
     */
    private SequenceGenerator buildQuotedText(MapiMessage source) {
        SequenceGenerator generator = GeneratorFactory.createGenerator(source.getBodyType());
        switch (source.getBodyType()) {
        case 0:
            generator.setPrefix(source.getBody());
            break;

        case 1:
            generator.setPrefix(source.getBodyHtml());
            break;

        case 2:
            generator.setPrefix(source.getBodyRtf());
            break;

        }
        generator.setInclusive(true);

        generator.setPosition(0);
        generator.setCount(2);

        generator.setPrefix(
                generator.decorate(com.aspose.email.internal.util.StringUtils.format(
                        StringDecoder.decode(new byte[] {}),
                        new Object[] { source.getSubject() })));
        generator.setCount(0);

        TextBuilder recepientsTo = new TextBuilder();
        TextBuilder recepientsCc = new TextBuilder();

        // Recipient type 1 goes to To and type 2 to CC; other types are left out. Each address is
        // followed by ", ".
        for (final MapiRecipient item : source.getRecipients()) {
            switch (item.getRecipientType()) {
            case 1:
                recepientsTo.append(com.aspose.email.internal.util.StringUtils
                        .concat(new String[] { item.getEmailAddress(), ", " }));
                break;

            case 2:
                recepientsCc.append(com.aspose.email.internal.util.StringUtils
                        .concat(new String[] { item.getEmailAddress(), ", " }));
                break;

            }
        }

        if (recepientsCc.length() > 0) {
            // Drops the ", " after the last address; for example, "a@x, b@y, " becomes "a@x, b@y".
            recepientsCc.remove(recepientsCc.length() - 2, 2);
            generator.setPrefix(generator.decorate(com.aspose.email.internal.util.StringUtils.format(
                    StringDecoder.decode(new byte[] {}),
                    new Object[] { recepientsCc.toString() })));
        }
        if (recepientsTo.length() > 0) {
            recepientsTo.remove(recepientsTo.length() - 2, 2);
            generator.setPrefix(generator.decorate(com.aspose.email.internal.util.StringUtils.format(
                    StringDecoder.decode(new byte[] {}),
                    new Object[] { recepientsTo.toString() })));
        }
        if (DateTime.op_Inequality(source.getSentTime(), DateTime.MinValue)) {
            generator.setPrefix(generator.decorate(
                    com.aspose.email.internal.util.StringUtils.format(
                            StringDecoder.decode(new byte[] {}),
                            new Object[] { source.getSentTime()
                                    .toString(com.aspose.email.internal.globalization.DefaultCharset.forName(
                                            StringDecoder.decode(new byte[] {}))) })));
        }
        // A null or empty sender name gives an address-only line; otherwise the line holds both
        // name and address.
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(source.getSenderName())) {
            generator.setPrefix(
                    generator.decorate(com.aspose.email.internal.util.StringUtils.format(StringDecoder
                            .decode(new byte[] {}),
                            new Object[] { source.getSenderEmailAddress() })));
        } else {
            generator.setPrefix(
                    generator.decorate(com.aspose.email.internal.util.StringUtils.format(StringDecoder
                            .decode(new byte[] {}),
                            new Object[] { source.getSenderName(), source.getSenderEmailAddress() })));
        }
        generator.setPrefix(generator.decorate(ResponseMessageBuilder.trailer));
        generator.setCount(2);

        return generator;
    }
}

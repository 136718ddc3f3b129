/*
 * Builds a message-info object from one server response item by reading the entries of its
 * matching property attributes and filling subject, sender, recipients, message id, dates, read
 * and attachment flags and item type. Each entry's name is looked up in tagMapping, and its
 * position there picks the field to set. parseInto reports success as a boolean and hands back the
 * object through a one-element array, and MessageInfoListParser.parseAll adds the object only when
 * that boolean is true. Conversion failures in single fields are caught, leaving that field at its
 * default rather than failing the item.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

class ParsedMessageInfo extends ExchangeMessageInfo
{
    /**
     * Private, so instances come only from parseInto.
     */
    private ParsedMessageInfo()
    {
    }

    /**
     * Attempts to parse a ParsedMessageInfo from a ResponseItem.
     *
     * @param response The response item to extract data from.
     * @param info     The parsed ExchangeMessageInfo.
     * @return If successful, true; false otherwise.
     */
    static boolean parseInto(ResponseItem response, ParsedMessageInfo[] info)
    {
        // Becomes true once a unique URI or any recognized entry is seen; an item with properties
        // but neither still returns false, although info[0] then holds an unfilled object.
        boolean found = false;
        // Cleared first so the early return below leaves null in the out slot.
        info[0] = null;

        if (response == null || response.getProperties() == null || response.getProperties().length == 0)
        {
            return false;
        }

        info[0] = new ParsedMessageInfo();

        if (response.getUniqueUri() != null)
        {
            info[0].setUniqueUri(response.getUniqueUri());
            found = true;
        }

        for (FolderAttribute item : response.getProperties())
        {
            try
            {
                // Only attributes whose name matches the decoded constant are read; the try around
                // each attribute means an exception skips the rest of that attribute's entries but
                // not the later attributes.
                if (item.getName() == null || !StringUtils.matches(item.getName(), StringDecoder.decode(new byte[]{}))) continue;
                // Attributes with no value or no entries are skipped.
                if (item.getAttributeValue() == null || item.getAttributeValue().getItems() == null || item.getAttributeValue().getItems().length <= 0) continue;
                for (ExchangeTriple t : item.getAttributeValue().getItems())
                {
                    // Entries without a name cannot be looked up and are skipped.
                    if (t.getFirst() == null) continue;

                    // the index of the property name in tagMapping selects the field to fill
                    switch (tagMapping.indexOf(StringUtils.normalize(t.getFirst())))
                    {
                        case 0:
                            found = true;
                            // The third element holds the value; it is URL-decoded first, then
                            // header-decoded, and if header decoding throws, the URL-decoded text
                            // is kept as the subject.
                            String subj = ExchangeClient.decodeUrlComponent(t.getThird());
                            try
                            {
                                info[0].setSubject(MailAddressParser.decodeHeaderValue(subj));
                            }
                            catch (RuntimeException e)
                            {
                                info[0].setSubject(subj);
                            }
                            break;
                        case 1:
                            found = true;

                            try
                            {
                                MailAddressCollection addresses = new MailAddressCollection();
                                // Only the first address parsed from the text becomes the sender;
                                // if none is parsed, From stays unset.
                                addresses.add(ExchangeClient.decodeUrlComponent(t.getThird()));
                                if (addresses.size() > 0)
                                {
                                    info[0].setFrom(addresses.get_Item(0));
                                }
                            }
                            catch (RuntimeException e)
                            {
                            }

                            break;
                        case 2:
                            found = true;

                            try
                            {
                                // Each matching entry appends to the To list, so several entries
                                // build up multiple recipients.
                                info[0].getTo().add(ExchangeClient.decodeUrlComponent(t.getThird()));
                            }
                            catch (RuntimeException e)
                            {
                                // A value that cannot be added is logged together with the item's
                                // URI and skipped.
                                DebugLog.write(ExchangeClient.decodeUrlComponent(t.getThird()));
                                DebugLog.write(info[0].getUniqueUri());
                            }

                            break;
                        case 3:
                            found = true;

                            try
                            {
                                info[0].getCC().add(ExchangeClient.decodeUrlComponent(t.getThird()));
                            }
                            catch (RuntimeException e)
                            {
                            }

                            break;
                        case 4:
                            found = true;

                            try { info[0].getBcc().add(ExchangeClient.decodeUrlComponent(t.getThird())); } catch (RuntimeException e)
                            {
                            }

                            break;
                        case 5:
                            found = true;

                            try
                            {
                                info[0].setMessageId(ExchangeClient.decodeUrlComponent(t.getThird()));
                            }
                            catch (RuntimeException e)
                            {
                            }

                            break;
                        case 6:
                            found = true;

                            try
                            {
                                // If the text does not parse as a date, the timestamp keeps its
                                // previous value.
                                info[0].setTimestamp(DateTime.parse(ExchangeClient.decodeUrlComponent(t.getThird())).Clone());
                            }
                            catch (RuntimeException e)
                            {
                            }

                            break;
                        case 7:
                            found = true;

                            try
                            {
                                info[0].setInternalDate(DateTime.parse(ExchangeClient.decodeUrlComponent(t.getThird())).Clone());
                            }
                            catch (RuntimeException e)
                            {
                            }

                            break;

                        case 8:
                            found = true;

                            try
                            {
                                // Only the exact text "1" marks the message read; "0" or "true"
                                // both give false.
                                info[0].setRead("1".equals(ExchangeClient.decodeUrlComponent(t.getThird())));
                            }
                            catch (RuntimeException e)
                            {
                                DebugLog.write(e.getMessage());
                            }

                            break;

                        case 9:
                            found = true;

                            // This case has no try of its own, so a failure here falls to the
                            // outer catch and drops the remaining entries of the attribute.
                            info[0].setHasAttachments("1".equals(ExchangeClient.decodeUrlComponent(t.getThird())));

                            break;

                        case 10:
                            found = true;

                            // Compared against three decoded constants giving types 1, 5 and 2 in
                            // that order; any other class gives 0.
                            String itemClass = ExchangeClient.decodeUrlComponent(t.getThird());

                            if (StringUtils.areEqual(itemClass, StringDecoder.decode(new byte[]{})))
                            {
                                info[0].setMessageInfoType(1);
                            }
                            else if (StringUtils.areEqual(itemClass, StringDecoder.decode(new byte[]{}))) info[0].setMessageInfoType(5);
                            else if (StringUtils.areEqual(itemClass, StringDecoder.decode(new byte[]{}))) info[0].setMessageInfoType(2);
                            else info[0].setMessageInfoType(0);

                            break;
                        // Names absent from tagMapping land here and change nothing.
                        default:
                            break;
                    }
                }
            }
            catch (RuntimeException e2)
            {
            }
        }

        return found;
    }

    /**
     * Ordered lookup table in which the position of each name is its case number in the switch
     * above, so reordering or inserting names shifts which field each entry fills; for instance
     * the literal "cc" sits at position 3 and so fills the CC list.
     */
    private static final EnumIndexMap tagMapping;

    static
    {
        tagMapping = new EnumIndexMap(
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            "",
            "cc",
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
    }
}

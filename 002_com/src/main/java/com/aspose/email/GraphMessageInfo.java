/*
 * Converts messages between MAPI property collections and a tree of PropertyNode entries in both
 * directions, and wraps the results of the reverse direction in a GraphMessageInfo.
 * buildGraphMessage reads each supported property of a MapiMessage and writes a matching entry,
 * nested node or list into a fresh node, which serializeMessage then turns into text.
 * toMapiProperties walks the other way: it reads entries from such a node into a new
 * MapiPropertyCollection. createFromGraph adds an encoded GraphMessageData under OBJECT_URI, and
 * getItemId later returns that string. Recipient lists are written through toGraphRecipients and
 * read back by one loop per list that fills a MailAddressCollection.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.nodes.PropertyNode;
import com.aspose.email.internal.nodes.PropertyNodeList;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;

/** 
 Represents message info properties.
*/
public class GraphMessageInfo extends MessageInfoBase
{
    /**
     * Builds an info object from a node received from outside. The node's entries become MAPI
     * properties first, and then an encoded GraphMessageData is stored under OBJECT_URI. That
     * write must come after toMapiProperties, because that call creates the collection.
     */
    static GraphMessageInfo createFromGraph(PropertyNode graphItem, GraphMessageData data, String eTag)
    {
        MapiPropertyCollection props = toMapiProperties(graphItem);
        // The kind, count and label are carried over from the passed data, the two identifiers are
        // read from the node itself, and the caller's eTag is stored with them, so one encoded
        // string holds all six values.
        GraphMessageData graphData = new GraphMessageData(data.getKind(), graphItem.getString(""), graphItem.getString(zblv.a(new byte[]{})), eTag, data.getCount(), data.getLabel());
        // getItemId returns exactly this encoded string, so callers get the whole encoded
        // GraphMessageData and not a bare identifier.
        props.setProperty(KnownPropertyList.OBJECT_URI, graphData.toEncodedString());
        return new GraphMessageInfo(props);
    }

    /**
     * Gives the text form of the node tree built by buildGraphMessage. No nodes are kept between
     * calls.
     */
    static String serializeMessage(MapiMessage message)
    {
        PropertyNode graphItem = buildGraphMessage(message);
        return graphItem.toString();
    }

    /**
     * Turns each address into a recipient node that has one nested address node, preserving the
     * collection's order. An empty collection yields an empty list.
     */
    static PropertyNodeList toGraphRecipients(MailAddressCollection addresses)
    {
        PropertyNodeList recipients = new PropertyNodeList();
        for (int i = 0; i < addresses.size(); i++)
        {
            MailAddress address = addresses.get_Item(i);
            PropertyNode recipient = new PropertyNode();
            PropertyNode emailAddress = new PropertyNode();
            // The nested node is attached before it is filled. This works because put stores the
            // node object itself, so the two puts below still reach the recipient.
            recipient.put(zblv.a(new byte[]{}), emailAddress);
            recipients.add(recipient);

            // Two entries, the address and the display name, are written under two separate keys.
            // The readers in toMapiProperties fetch both from the nested node again.
            emailAddress.put(zblv.a(new byte[]{}), (Object) address.getAddress());
            emailAddress.put(zblv.a(new byte[]{}), (Object) address.getDisplayName());
        }
        return recipients;
    }

    /**
     * Every section below is optional: a property that is missing, or a display list that is blank
     * after trimming, adds no entry. The node starts empty, so any entry found later in this
     * method was written by an earlier step.
     */
    static PropertyNode buildGraphMessage(MapiMessage message)
    {
        PropertyNode graphItem = new PropertyNode();
        MapiProperty mapiProperty = message.getProperty(KnownPropertyList.MESSAGE_FLAGS);
        if (mapiProperty != null)
        {
            // Two bits of the flags value become two booleans. For example, flags 9 sets both
            // booleans to true, while flags 8 sets only the first. toMapiProperties rebuilds the
            // same two bits from these entries.
            long messageFlags = mapiProperty.getInt32();
            graphItem.putBoolean(zblv.a(new byte[]{}), (messageFlags & 8L) > 0);
            graphItem.putBoolean(zblv.a(new byte[]{}), (messageFlags & 1L) > 0);
        }

        // The BCC, CC, reply-to and To sections all follow the same pattern. The display string is
        // read, null is treated as blank, and the string is parsed into addresses. An entry is
        // written only when the parse yields at least one address.
        mapiProperty = message.getProperty(KnownPropertyList.DISPLAY_BCC);
        String tmpString = mapiProperty != null ? mapiProperty.getString() : null;
        if (tmpString == null)
        {
            tmpString = "";
        }
        // A display string holding only spaces skips the parse completely, so no empty recipient
        // list is written.
        if (StringUtils.trim(tmpString).length() != 0)
        {
            MailAddressCollection bcc = MailAddressCollection.to_MailAddressCollection(tmpString);
            if (bcc != null && bcc.size() > 0)
            {
                PropertyNodeList bccRecipients = toGraphRecipients(bcc);
                graphItem.put(zblv.a(new byte[]{}), bccRecipients);
            }
        }

        // All four body sources are read up front, and each branch of the switch below falls back
        // through them in the same order: plain body, TAG_HTML, BODY_HTML, then compressed RTF.
        MapiProperty mapiBody = message.getProperty(KnownPropertyList.BODY);
        MapiProperty mapiHtml = message.getProperty(KnownPropertyList.TAG_HTML);
        MapiProperty mapiBodyHtml = message.getProperty(KnownPropertyList.BODY_HTML);
        MapiProperty mapiRtf = message.getProperty(KnownPropertyList.RTF_COMPRESSED);

        String tmpBody = null;
        // The body node is attached even when no source exists. In that case its content entry
        // ends up holding null.
        PropertyNode graphBody = new PropertyNode();
        graphItem.put(zblv.a(new byte[]{}), graphBody);
        // Any body type other than 0, 1 or 2 matches no case. The content type is then never
        // written and the content stays null.
        switch (message.getBodyType())
        {
            // Body type 0 always produces plain text: the plain body is used as is, and HTML from
            // either HTML property is converted with HtmlToTextConverter.
            case 0:
            {
                graphBody.put(zblv.a(new byte[]{}), (Object) zblv.a(new byte[]{}));

                // The first source that is present wins, even when its value is empty. A later
                // source is never looked at once an earlier one exists.
                if (mapiBody != null)
                {
                    tmpBody = mapiBody.getString();
                }
                else if (mapiHtml != null)
                {
                    tmpBody = new HtmlToTextConverter().convert(EncodingProvider.getInstance().decode(mapiHtml.getData()), false);
                }
                else if (mapiBodyHtml != null)
                {
                    tmpBody = new HtmlToTextConverter().convert(mapiBodyHtml.getString(), false);
                }
                else if (mapiRtf != null)
                {
                    Object mapiRtfObj = null;
                    CompressedStringProperty byteArr = com.aspose.email.internal.reflect.CastHelper.cast(mapiRtf, CompressedStringProperty.class);
                    // The already-decompressed bytes of a CompressedStringProperty are used when
                    // they are available. Otherwise the raw property data goes through
                    // RtfCompressor, so both property forms lead to the same byte content.
                    byte[] content = byteArr != null && byteArr.getBytes() != null ? byteArr.getBytes() : new RtfCompressor().decompress(mapiRtf.getData());
                    // The rebuilt bytes are decoded to a string with the shared EncodingProvider.
                    // The two branches then differ only in the TextCodec call that finishes the
                    // text.
                    byte[] actualContent = TextCodec.rebuildParts(content);
                    tmpString = EncodingProvider.getInstance().decode(actualContent);
                    tmpBody = TextCodec.decodeText(tmpString);
                }
                break;
            }

            // Types 1 and 2 share one branch. HTML sources are passed through unchanged, and plain
            // text is converted with TextCodec.packText.
            case 1:
            case 2:
            {
                graphBody.put(zblv.a(new byte[]{}), (Object) zblv.a(new byte[]{}));

                if (mapiBody != null)
                {
                    // Only this branch changes the plain body. Type 0 uses the same plain body as
                    // it is.
                    tmpBody = TextCodec.packText(mapiBody.getString());
                }
                else if (mapiHtml != null)
                {
                    tmpBody = EncodingProvider.getInstance().decode(mapiHtml.getData());
                }
                else if (mapiBodyHtml != null)
                {
                    tmpBody = mapiBodyHtml.getString();
                }
                else if (mapiRtf != null)
                {
                    Object mapiRtfObj = null;
                    CompressedStringProperty byteArr = com.aspose.email.internal.reflect.CastHelper.cast(mapiRtf, CompressedStringProperty.class);
                    byte[] content = byteArr != null && byteArr.getBytes() != null ? byteArr.getBytes() : new RtfCompressor().decompress(mapiRtf.getData());
                    byte[] actualContent = TextCodec.rebuildParts(content);
                    tmpString = EncodingProvider.getInstance().decode(actualContent);
                    tmpBody = TextCodec.unpackText(tmpString);
                }
                break;
            }
        }
        // Written after the switch so that every branch, and the no-match case, store their result
        // the same way, null included.
        graphBody.put(zblv.a(new byte[]{}), (Object) tmpBody);

        // Categories come from a named property that is looked up by name, so the tag depends on
        // the message's named-property mapping. When the name cannot be found, get_Item finds
        // nothing and the section is skipped.
        long lid = message.getNamedPropertyTagByName(zblv.a(new byte[]{}));
        MapiProperty mapiProp = message.getProperties().get_Item(lid);
        if (mapiProp != null)
        {
            tmpString = mapiProp.getString();

            if (tmpString == null)
            {
                tmpString = "";
            }
            // The comma-separated value becomes a list of strings in their original order. A
            // present but null value is treated as empty before splitting.
            String[] arr = StringUtils.split(tmpString, new char[]{ ',' }, (short) 1);
            PropertyNodeList categories = new PropertyNodeList();
            graphItem.put(zblv.a(new byte[]{}), categories);
            for (String s : arr)
            {
                categories.add(s);
            }
        }

        // Same recipient pattern as BCC, here for the CC display string.
        mapiProperty = message.getProperty(KnownPropertyList.DISPLAY_CC);
        tmpString = mapiProperty != null ? mapiProperty.getString() : null;
        if (tmpString == null)
        {
            tmpString = "";
        }
        if (StringUtils.trim(tmpString).length() != 0)
        {
            MailAddressCollection cc = MailAddressCollection.to_MailAddressCollection(tmpString);
            if (cc != null && cc.size() > 0)
            {
                PropertyNodeList ccRecipients = toGraphRecipients(cc);
                graphItem.put(zblv.a(new byte[]{}), ccRecipients);
            }
        }

        mapiProperty = message.getProperty(KnownPropertyList.CONVERSATION_ID);
        if (mapiProperty != null)
        {
            // The raw conversation id bytes are encoded to text with ContentHelper.encodeBytes.
            // toMapiProperties reads that string back and stores it as it is.
            Object value = ContentHelper.encodeBytes(mapiProperty.getData());
            graphItem.put(zblv.a(new byte[]{}), value);
        }

        mapiProperty = message.getProperty(KnownPropertyList.CREATION_TIME);
        if (mapiProperty != null)
        {
            // Every time value in this method is converted to universal time before it is
            // formatted, so the written strings do not depend on the local zone of the stored
            // value.
            String tmpData = DateTime.toString(mapiProperty.getDateTimeValue().toUniversalTime(), zblv.a(new byte[]{}));
            graphItem.put(zblv.a(new byte[]{}), (Object) tmpData);
        }

        mapiProperty = message.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        if (mapiProperty != null)
        {
            boolean tmpDataBool = mapiProperty.getBoolean();
            graphItem.putBoolean(zblv.a(new byte[]{}), tmpDataBool);
        }

        mapiProperty = message.getProperty(KnownPropertyList.IMPORTANCE);
        if (mapiProperty != null)
        {
            // Only the values 0, 1 and 2 produce an entry. Any other importance value writes
            // nothing, even though the property exists.
            switch (mapiProperty.getInt32())
            {
                case 0:
                    graphItem.put(zblv.a(new byte[]{}), (Object) zblv.a(new byte[]{}));
                    break;
                case 1:
                    graphItem.put(zblv.a(new byte[]{}), (Object) zblv.a(new byte[]{}));
                    break;
                case 2:
                    graphItem.put(zblv.a(new byte[]{}), (Object) zblv.a(new byte[]{}));
                    break;
            }
        }

        // The transport headers are turned into a list of nodes, each holding a name and a value.
        // The list is attached even if no line gives a header.
        mapiProperty = message.getProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
        if (mapiProperty != null)
        {
            tmpString = mapiProperty.getString();
            if (tmpString == null)
            {
                tmpString = "";
            }
            // The text is split on line feeds only, so each element is one physical line of the
            // header block.
            String[] strHeaders = StringUtils.split(tmpString, '\n');
            PropertyNodeList headers = new PropertyNodeList();
            graphItem.put(zblv.a(new byte[]{}), headers);
            for (int i = 0; i < strHeaders.length; i++)
            {
                String strHeader = strHeaders[i];
                if (strHeader == null)
                    continue;

                String headerName = "";
                String headerValue = "";
                // The limit of 2 splits at the first colon only. For example, "Subject: a:b" gives
                // the name "Subject" and the value " a:b", and the later colon stays inside the
                // value.
                String[] strs = strHeader.split(":", 2);
                // A line without any colon gives a single part and is skipped, so it adds no
                // header node.
                if (strs.length == 2)
                {
                    PropertyNode graphIntHeader = new PropertyNode();
                    headerName = StringUtils.trim(strs[0]);
                    if (headerName == null)
                    {
                        headerName = "";
                    }
                    if (headerName.toLowerCase().startsWith(""))
                    {
                        graphIntHeader.put(zblv.a(new byte[]{}), (Object) StringUtils.trim(headerName));
                        // The value is trimmed before it is stored. When toMapiProperties rebuilds
                        // the headers, it joins name and value with a bare colon.
                        headerValue = strs[1];
                        if (headerValue == null)
                        {
                            headerValue = "";
                        }
                        graphIntHeader.put(zblv.a(new byte[]{}), (Object) StringUtils.trim(headerValue));
                        headers.add(graphIntHeader);
                    }
                }
            }
        }

        mapiProperty = message.getProperty(KnownPropertyList.LAST_MODIFICATION_TIME);
        if (mapiProperty != null)
        {
            String tmpDateTime = DateTime.toString(mapiProperty.getDateTimeValue().toUniversalTime(), zblv.a(new byte[]{}));
            graphItem.put(zblv.a(new byte[]{}), (Object) tmpDateTime);
        }

        mapiProperty = message.getProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME);
        if (mapiProperty != null)
        {
            String tmpDateTime = DateTime.toString(mapiProperty.getDateTimeValue().toUniversalTime(), zblv.a(new byte[]{}));
            graphItem.put(zblv.a(new byte[]{}), (Object) tmpDateTime);
        }

        // Same recipient pattern again, for the reply-to names.
        mapiProperty = message.getProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES);
        tmpString = mapiProperty != null ? mapiProperty.getString() : null;
        if (tmpString == null)
        {
            tmpString = "";
        }
        if (StringUtils.trim(tmpString).length() != 0)
        {
            MailAddressCollection replyTo = MailAddressCollection.to_MailAddressCollection(tmpString);
            if (replyTo != null && replyTo.size() > 0)
            {
                PropertyNodeList replyRecipients = toGraphRecipients(replyTo);
                graphItem.put(zblv.a(new byte[]{}), replyRecipients);
            }
        }

        MapiProperty mapiSenderName = message.getProperty(KnownPropertyList.SENDER_NAME);
        MapiProperty mapiSenderAddress = message.getProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS);
        String senderName = mapiSenderName == null ? null : mapiSenderName.getString();
        String senderAddress = mapiSenderAddress == null ? null : mapiSenderAddress.getString();
        // The sender node is created when at least one of name and address is present. Both
        // entries are written even if one of them is null.
        if (senderName != null || senderAddress != null)
        {
            PropertyNode graphRecipient = new PropertyNode();
            graphItem.put(zblv.a(new byte[]{}), graphRecipient);

            PropertyNode graphEmailAddress = new PropertyNode();
            graphRecipient.put(zblv.a(new byte[]{}), graphEmailAddress);
            // The name comes from SENDER_NAME, while the address comes from
            // SENT_REPRESENTING_EMAIL_ADDRESS and not from a sender address property.
            graphEmailAddress.put(zblv.a(new byte[]{}), (Object) senderName);
            graphEmailAddress.put(zblv.a(new byte[]{}), (Object) senderAddress);
        }

        mapiProperty = message.getProperty(KnownPropertyList.CLIENT_SUBMIT_TIME);
        if (mapiProperty != null)
        {
            String tmpDateTime = DateTime.toString(mapiProperty.getDateTimeValue().toUniversalTime(), zblv.a(new byte[]{}));
            graphItem.put(zblv.a(new byte[]{}), (Object) tmpDateTime);
        }

        mapiProperty = message.getProperty(KnownPropertyList.TAG_SUBJECT);
        if (mapiProperty != null)
        {
            tmpString = mapiProperty.getString();
            graphItem.put(zblv.a(new byte[]{}), (Object) tmpString);
        }

        mapiProperty = message.getProperty(KnownPropertyList.DISPLAY_TO);
        tmpString = mapiProperty != null ? mapiProperty.getString() : null;
        if (tmpString == null)
        {
            tmpString = "";
        }
        if (StringUtils.trim(tmpString).length() != 0)
        {
            MailAddressCollection toRecipients = MailAddressCollection.to_MailAddressCollection(tmpString);
            if (toRecipients != null && toRecipients.size() > 0)
            {
                PropertyNodeList recipients = toGraphRecipients(toRecipients);
                graphItem.put(zblv.a(new byte[]{}), recipients);
            }
        }

        // These three properties are written only when an entry set by an earlier step in this
        // method is present and true. Moving this block above that step, or dropping that step,
        // would stop them from being written.
        if (graphItem.contains(zblv.a(new byte[]{})) && graphItem.getBoolean(zblv.a(new byte[]{})) == true)
        {
            mapiProperty = message.getProperty(KnownPropertyList.INTERNET_MESSAGE_ID);
            if (mapiProperty != null)
            {
                tmpString = mapiProperty.getString();
                graphItem.put(zblv.a(new byte[]{}), (Object) tmpString);
            }

            mapiProperty = message.getProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED);
            if (mapiProperty != null)
            {
                boolean tmpDataBool = mapiProperty.getBoolean();
                graphItem.putBoolean(zblv.a(new byte[]{}), tmpDataBool);
            }

            mapiProperty = message.getProperty(KnownPropertyList.READ_RECEIPT_REQUESTED);
            if (mapiProperty != null)
            {
                boolean tmpDataBool = mapiProperty.getBoolean();
                graphItem.putBoolean(zblv.a(new byte[]{}), tmpDataBool);
            }
        }

        return graphItem;
    }

    /**
     * Reads a node into a new property collection. Each section checks that its key is present, so
     * a node that holds only some of the keys gives only the matching properties. The message
     * flags property is the one exception: it is written every time.
     */
    static MapiPropertyCollection toMapiProperties(PropertyNode graphItem)
    {
        MapiPropertyCollection props = new MapiPropertyCollection();
        // For each recipient list, elements without the nested address node are skipped. The list
        // is still written as a display string, even when no element qualified.
        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            MailAddressCollection bcc = new MailAddressCollection();
            String name;
            String email;
            // Each element is read as a PropertyNode, so the list is expected to contain nodes
            // only.
            for (PropertyNode graphItem2 : (Iterable<PropertyNode>) (Iterable) graphItem.getList(zblv.a(new byte[]{})))
            {
                if (graphItem2.contains(zblv.a(new byte[]{})))
                {
                    email = graphItem2.getNode(zblv.a(new byte[]{})).getString(zblv.a(new byte[]{}));
                    name = graphItem2.getNode(zblv.a(new byte[]{})).getString(zblv.a(new byte[]{}));
                    bcc.addMailAddress(new MailAddress(email, name, true));
                }
            }

            // The collected addresses are flattened into one display string. The separate address
            // values are not stored as individual recipient properties.
            MapiProperty mapiPropertyBcc = new MapiProperty(KnownPropertyList.DISPLAY_BCC, bcc.toDisplayString());
            props.add(mapiPropertyBcc);
        }

        // Body content and content type are both read from the nested body node. A null or empty
        // body adds no body property at all.
        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            String body = graphItem.getNode(zblv.a(new byte[]{})).getString(zblv.a(new byte[]{}));
            String contentType = graphItem.getNode(zblv.a(new byte[]{})).getString(zblv.a(new byte[]{}));

            // Only one exact content-type string counts as plain text. Any other value, including
            // a differently spelled variant, stores the body as HTML.
            boolean isHtml = !contentType.equals(zblv.a(new byte[]{}));

            MapiProperty mapiPropertyBody = null;

            // When the body is empty, the content type decides nothing, because no property is
            // created.
            if (!StringUtils.isEmpty(body))
            {
                if (!isHtml)
                {
                    mapiPropertyBody = new MapiProperty(KnownPropertyList.BODY, body);
                    props.add(mapiPropertyBody);
                }
                else
                {
                    mapiPropertyBody = new MapiProperty(KnownPropertyList.TAG_HTML, body);
                    props.add(mapiPropertyBody);
                }
            }
        }

        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            MailAddressCollection cc = new MailAddressCollection();
            String name;
            String email;
            for (PropertyNode graphItem2 : (Iterable<PropertyNode>) (Iterable) graphItem.getList(zblv.a(new byte[]{})))
            {
                if (graphItem2.contains(zblv.a(new byte[]{})))
                {
                    email = graphItem2.getNode(zblv.a(new byte[]{})).getString(zblv.a(new byte[]{}));
                    name = graphItem2.getNode(zblv.a(new byte[]{})).getString(zblv.a(new byte[]{}));
                    cc.addMailAddress(new MailAddress(email, name, true));
                }
            }

            MapiProperty mapiPropertyCc = new MapiProperty(KnownPropertyList.DISPLAY_CC, cc.toDisplayString());
            props.add(mapiPropertyCc);
        }

        // The conversation id is stored as the string that was read, and is not decoded back to
        // bytes here.
        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            String convId = graphItem.getString(zblv.a(new byte[]{}));
            MapiProperty mapiPropertyConvId = new MapiProperty(KnownPropertyList.CONVERSATION_ID, convId);
            props.add(mapiPropertyConvId);
        }

        // Times are parsed from their string form with DateTime.parse. A Clone of the parsed value
        // is stored in the property.
        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            String creationTime = graphItem.getString(zblv.a(new byte[]{}));
            DateTime dateTime = DateTime.parse(creationTime);
            MapiProperty mapiPropertyCreationTime = new MapiProperty(KnownPropertyList.CREATION_TIME, dateTime.Clone());
            props.add(mapiPropertyCreationTime);
        }

        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            boolean hasAttachments = graphItem.getBoolean(zblv.a(new byte[]{}));
            MapiProperty mapiPropertyHasAttachments = new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, hasAttachments);
            props.add(mapiPropertyHasAttachments);
        }

        // Three importance strings map to 1, 2 and 0. A string that matches none of them still
        // adds the property, with the value -1.
        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            int importance = -1;
            String graphImportance = graphItem.getString(zblv.a(new byte[]{}));
            if (graphImportance.equals(zblv.a(new byte[]{})))
            {
                importance = 1;
            }
            else if (graphImportance.equals(zblv.a(new byte[]{})))
            {
                importance = 2;
            }
            else if (graphImportance.equals(zblv.a(new byte[]{})))
            {
                importance = 0;
            }
            MapiProperty mapiPropertyImportance = new MapiProperty(KnownPropertyList.IMPORTANCE, importance);
            props.add(mapiPropertyImportance);
        }

        // Each header node becomes one "name:value" line, added in list order, and the lines
        // together form the transport headers text.
        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            String headerString;
            TextBuilder headerBuilder = new TextBuilder();
            for (PropertyNode aPropertyNodeList : (Iterable<PropertyNode>) (Iterable) graphItem.getList(zblv.a(new byte[]{})))
            {
                // No space is put after the colon. So a header written as "Subject" with the value
                // "Hi" comes back as the line "Subject:Hi".
                headerBuilder.appendLine(StringUtils.join(new String[]{ aPropertyNodeList.getString(zblv.a(new byte[]{})), ":", aPropertyNodeList.getString(zblv.a(new byte[]{})) }));
            }
            headerString = headerBuilder.toString();
            props.setProperty(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS, headerString);
        }

        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            String internetMessageId = graphItem.getString(zblv.a(new byte[]{}));
            props.setProperty(KnownPropertyList.INTERNET_MESSAGE_ID, internetMessageId);
        }

        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            boolean isDeliveryReceiptRequested = graphItem.getBoolean(zblv.a(new byte[]{}));
            props.setProperty(KnownPropertyList.ORIGINATOR_DELIVERY_REPORT_REQUESTED, isDeliveryReceiptRequested);
        }

        // The flags start at 0 and get bit 8 and bit 1 from two boolean entries. For example, both
        // true gives 9, only the second gives 1, and neither gives 0.
        long messageFlags = 0;
        if (graphItem.contains(zblv.a(new byte[]{})) && graphItem.getBoolean(zblv.a(new byte[]{})))
        {
            messageFlags |= 8L;
        }
        if (graphItem.contains(zblv.a(new byte[]{})) && graphItem.getBoolean(zblv.a(new byte[]{})))
        {
            messageFlags |= 1L;
        }
        // 235339779 is PR_MESSAGE_FLAGS (0x0E070003)
        MapiProperty messageFlagsMapi = MapiProperty.createMapiPropertyFromLong(235339779L, messageFlags);
        // addOrUpdate is used here, so the flags property is written even when no flag entry
        // exists, in which case the stored value is 0.
        props.addOrUpdate(messageFlagsMapi);

        // The read-receipt flag and the times that follow use setProperty or add in the same way
        // as the sections above.
        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            boolean isReadReceiptRequested = graphItem.getBoolean(zblv.a(new byte[]{}));
            props.setProperty(KnownPropertyList.READ_RECEIPT_REQUESTED, isReadReceiptRequested);
        }

        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            String lastModifiedTime = graphItem.getString(zblv.a(new byte[]{}));
            DateTime lastModifiedTimeDate = DateTime.parse(lastModifiedTime);
            props.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModifiedTimeDate.Clone());
        }

        // The delivery time is parsed from its string and added as a cloned DateTime, the same way
        // the creation and sent times are handled.
        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            String receivedTime = graphItem.getString(zblv.a(new byte[]{}));
            DateTime receivedTimeDate = DateTime.parse(receivedTime);
            MapiProperty mapiPropertyRecievedTime = new MapiProperty(KnownPropertyList.MESSAGE_DELIVERY_TIME, receivedTimeDate.Clone());
            props.add(mapiPropertyRecievedTime);
        }

        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            MailAddressCollection replyTo = new MailAddressCollection();
            String name;
            String email;
            for (PropertyNode graphItem2 : (Iterable<PropertyNode>) (Iterable) graphItem.getList(zblv.a(new byte[]{})))
            {
                if (graphItem2.contains(zblv.a(new byte[]{})))
                {
                    email = graphItem2.getNode(zblv.a(new byte[]{})).getString(zblv.a(new byte[]{}));
                    name = graphItem2.getNode(zblv.a(new byte[]{})).getString(zblv.a(new byte[]{}));
                    replyTo.addMailAddress(new MailAddress(email, name, true));
                }
            }

            MapiProperty mapiPropertyReplyTo = new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, replyTo.toDisplayString());
            props.add(mapiPropertyReplyTo);
        }

        // The sender is read only when the outer node also contains the nested address node.
        // Otherwise no sender property is set.
        if (graphItem.contains(zblv.a(new byte[]{})) && graphItem.getNode(zblv.a(new byte[]{})).contains(zblv.a(new byte[]{})))
        {
            String senderAddress = graphItem.getNode(zblv.a(new byte[]{})).getNode(zblv.a(new byte[]{})).getName(zblv.a(new byte[]{}));
            String senderName = graphItem.getNode(zblv.a(new byte[]{})).getNode(zblv.a(new byte[]{})).getName(zblv.a(new byte[]{}));

            String name = senderName;
            if (StringUtils.trim(senderName).length() <= 0)
                name = senderAddress;

            props.setProperty(KnownPropertyList.SENDER_NAME, name);
            props.setProperty(KnownPropertyList.SENT_REPRESENTING_EMAIL_ADDRESS, senderAddress);

            // SENDER_EMAIL_ADDRESS is set only when the address is empty or EmailValidator accepts
            // it. SENT_REPRESENTING_EMAIL_ADDRESS above is set in every case.
            if (StringUtils.isEmpty(senderAddress) || EmailValidator.isValid(senderAddress))
            {
                props.setProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, senderAddress);
            }
        }

        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            String sentTime = graphItem.getString(zblv.a(new byte[]{}));
            DateTime sentTimeDate = DateTime.parse(sentTime);
            MapiProperty mapiPropertySentTime = new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, sentTimeDate.Clone());
            props.add(mapiPropertySentTime);
        }

        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            String subject = graphItem.getString(zblv.a(new byte[]{}));
            props.setProperty(KnownPropertyList.TAG_SUBJECT, subject);
        }

        // The To list is handled last, with the same loop and display-string conversion used for
        // BCC, CC and reply-to.
        if (graphItem.contains(zblv.a(new byte[]{})))
        {
            MailAddressCollection to = new MailAddressCollection();
            String name;
            String email;
            for (PropertyNode graphItem2 : (Iterable<PropertyNode>) (Iterable) graphItem.getList(zblv.a(new byte[]{})))
            {
                if (graphItem2.contains(zblv.a(new byte[]{})))
                {
                    email = graphItem2.getNode(zblv.a(new byte[]{})).getString(zblv.a(new byte[]{}));
                    name = graphItem2.getNode(zblv.a(new byte[]{})).getString(zblv.a(new byte[]{}));
                    to.addMailAddress(new MailAddress(email, name, true));
                }
            }

            MapiProperty mapiPropertyTo = new MapiProperty(KnownPropertyList.DISPLAY_TO, to.toDisplayString());
            props.add(mapiPropertyTo);
        }

        return props;
    }

    /**
     * Only the factory method in this class creates instances. The given collection is passed to
     * the base class, where getItemId reads it.
     */
    GraphMessageInfo(MapiPropertyCollection properties) {
        super(properties);
    }

    /** 
     Gets the identifier of the item.
    */
    public String getItemId()
    {
        // OBJECT_URI holds the encoded GraphMessageData written by createFromGraph, not a bare
        // identifier.
        MapiProperty itemIdProp = getProperties().getProperty(KnownPropertyList.OBJECT_URI);
        // A missing property gives an empty string instead of null.
        return itemIdProp == null ? StringUtils.EMPTY : itemIdProp.getString();
    }
}

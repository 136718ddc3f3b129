/*
 * Builds a summary of one item held in an OLM archive from its parsed XML, and tests filter trees
 * against that summary. The constructor takes the child element at `index`, finds its tag's
 * position in `messageTypeIndex` (one of five item kinds), and copies the subject, dates, sender,
 * recipients and attachment references out of the matching child nodes. `matchesFilter` walks an
 * `OlmPropertyNode` tree recursively: operator nodes combine their children through `matchesAll`
 * or `matchesAny`, and property nodes compare one field through `MapiPropertyUtils`. One shared
 * name map drives every switch, so the positions of its entries tie these methods together.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.ai.TokenReader;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.globalization.InvariantCulture;
import com.aspose.email.internal.io.StringReader2;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;

import java.util.Date;
import java.util.Iterator;

/**
 * Represents message entity extracted from OLM file.
 */
public class OlmMessageInfo {
    /**
     * The archive record this item was read from.
     */
    BaseRecord storageItem;
    /**
     * Position of this item's element among the children of the parsed root.
     */
    int index;
    private String subject;
    /**
     * Stays at its initial value when no date node is read; `matchesDate` treats
     * `DateTime.MinValue` as "no date".
     */
    private final DateTime date = new DateTime();
    private final DateTime modifiedDate = new DateTime();
    private MapiElectronicAddress from;
    private List<MapiElectronicAddress> to;
    private String messageClass;
    /**
     * Keys are attachment references found by `loadAttachments`; each is added here with a null
     * value.
     */
    private final Dictionary<String, BaseRecord> attachments = new Dictionary<String, BaseRecord>();

    /**
     * `index` must point at an existing child of `xmlItem`, and `data` holds the raw bytes that
     * each node's text and dates are read from.
     */
    OlmMessageInfo(BaseRecord item, int index, HtmlElement xmlItem, byte[] data) {
        storageItem = item;
        this.index = index;
        // Map positions 0–4 are item kinds and 5–17 are per-kind field names; a tag at any other
        // position reaches `default` and throws.
        switch (messageTypeIndex.indexOf(xmlItem.getChildren().get_Item(index).getName())) {
            case 0:
                // The message class is fixed by the item kind before the children are scanned.
                messageClass = StringDecoder.decode(new byte[]{});
                // For this kind only the subject is read, so the dates, sender and recipients keep
                // their initial values.
                for (HtmlElement node : xmlItem.getChildren().get_Item(index).getChildren()) {
                    switch (messageTypeIndex.indexOf(node.getName())) {
                        case 5:
                            subject = node.getText(data);
                            break;
                    }
                }
                break;
            case 1:
                messageClass = StringDecoder.decode(new byte[]{});
                for (HtmlElement node : xmlItem.getChildren().get_Item(index).getChildren()) {
                    switch (messageTypeIndex.indexOf(node.getName())) {
                        case 6:
                            subject = node.getText(data);
                            break;
                        case 7:
                            // `date` is final, so the parsed value is copied into it rather than
                            // assigned; a later node of the same name overwrites an earlier one.
                            node.parseDate(data).CloneTo(date);
                            break;
                    }
                }
                break;
            case 2:
                messageClass = StringDecoder.decode(new byte[]{});
                for (HtmlElement node : xmlItem.getChildren().get_Item(index).getChildren()) {
                    switch (messageTypeIndex.indexOf(node.getName())) {
                        case 8:
                            subject = node.getText(data);
                            break;
                        case 9:
                            node.parseDate(data).CloneTo(date);
                            break;
                    }
                }
                break;
            case 3:
                messageClass = StringDecoder.decode(new byte[]{});
                for (HtmlElement node : xmlItem.getChildren().get_Item(index).getChildren()) {
                    switch (messageTypeIndex.indexOf(node.getName())) {
                        case 10:
                            subject = node.getText(data);
                            break;
                        case 11:
                            node.parseDate(data).CloneTo(date);
                            break;
                    }
                }
                break;
            // This is the only kind that reads the sender, recipients, attachments and modified
            // date; for kinds 0–3, `from` and `to` stay null.
            case 4:
                messageClass = StringDecoder.decode(new byte[]{});
                for (HtmlElement node : xmlItem.getChildren().get_Item(index).getChildren()) {
                    switch (messageTypeIndex.indexOf(node.getName())) {
                        case 12:
                            subject = node.getText(data);
                            break;
                        case 13:
                            node.parseDate(data).CloneTo(date);
                            break;
                        case 14:
                            List<MapiElectronicAddress> addresses = node.parseAddresses(data);
                            // An empty address list leaves `from` null; with several addresses
                            // only the first is kept.
                            from = addresses.size() > 0 ? addresses.get_Item(0) : null;
                            break;
                        case 15:
                            to = node.parseAddresses(data);
                            break;
                        case 16:
                            loadAttachments(node.getText(data));
                            break;
                        case 17:
                            node.parseDate(data).CloneTo(modifiedDate);
                            break;
                    }
                }
                break;
            default:
                throw new NotImplementedException();
        }
    }

    /**
     * The subject of the message.
     *
     * @return The subject of the message.
     */
    public final String getSubject() {
        return subject;
    }

    /**
     * The time the message was sent.
     *
     * @return The time the message was sent.
     */
    public final Date getDate() {
        return JavaDateConverter.toJavaDate(getDateTime());
    }

    DateTime getDateTime() {
        return date;
    }

    /**
     * The time the message was last modified.
     *
     * @return The time the message was last modified.
     */
    public final Date getModifiedDate() {
        return JavaDateConverter.toJavaDate(getModifiedDateTime());
    }

    DateTime getModifiedDateTime() {
        return modifiedDate;
    }

    /**
     * The MapiElectronicAddress object that contains information about the sender of the message.
     *
     * @return The MapiElectronicAddress object that contains information about the sender of the message.
     */
    public final MapiElectronicAddress getFrom() {
        return from;
    }

    /**
     * The recipients of the message.
     *
     * @return The recipients of the message.
     */
    public final java.util.List<MapiElectronicAddress> getTo() {
        return List.toJava(getToList());
    }

    List<MapiElectronicAddress> getToList() {
        return to;
    }

    /**
     * Type of the message.
     *
     * @return Type of the message.
     */
    public final String getMessageClass() {
        return messageClass;
    }

    /**
     * True if this message item has at least one attachment.
     */
    public final boolean hasAttachments() {
        // True only when `loadAttachments` has added at least one reference, which happens only
        // for kind 4 items.
        return getAttachments().size() > 0;
    }

    final Dictionary<String, BaseRecord> getAttachments() {
        return attachments;
    }

    /**
     * A null or empty fragment adds nothing; otherwise the fragment is inserted into a format
     * template and read token by token.
     */
    private void loadAttachments(String xml) {
        if (StringUtils.isNullOrEmpty(xml)) {
            return;
        }
        String s = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{xml});
        TokenReader subattachReader = TokenReader.create(new StringReader2(s));
        while (subattachReader.read()) {
            // Only nodes of type 0x01 that have attributes and carry the named attribute add that
            // attribute's value as a key.
            if (subattachReader.getNodeType() == 0x01 && subattachReader.getAttributeCount() > 0 && subattachReader.moveToAttribute(StringDecoder.decode(new byte[]{}))) {
                attachments.addItem(subattachReader.getValue(), null);
            }
        }
    }

    /**
     * The OPERATOR attribute is checked first, so a node that has both OPERATOR and PROPERTY is
     * treated as an operator; an unknown operator, or neither attribute, gives false.
     */
    final boolean matchesFilter(OlmPropertyNode node) {
        if (node == null || node.getAttributes() == null) {
            return false;
        }
        if (node.getAttributes().getItem(FilterTags.OPERATOR) != null) {
            String type = node.getAttributes().getItem(FilterTags.OPERATOR).getValue();
            switch (messageTypeIndex.indexOf(type)) {
                case 18:
                    return matchesAll(node);
                case 19:
                    return matchesAny(node);
                default:
                    return false;
            }
        } else if (node.getAttributes().getItem(FilterTags.PROPERTY) != null) {
            return matchesProperty(node);
        } else {
            return false;
        }
    }

    /**
     * A missing attribute throws instead of returning null, so `matchesProperty` fails loudly when
     * PROPERTY, CONDITION or VALUE is absent.
     */
    private static String getPropertyValue(OlmPropertyNode node, String name) {
        if (node.getAttributes() == null || node.getAttributes().getItem(name) == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        return node.getAttributes().getItem(name).getValue();
    }

    private boolean matchesProperty(OlmPropertyNode node) {
        if (node.getAttributes() == null) {
            return false;
        }
        // The CONDITION attribute goes to the matcher as the second argument and the VALUE
        // attribute as the third; CASE_SENSITIVE is optional and defaults to false.
        String section = getPropertyValue(node, FilterTags.PROPERTY);
        String value = getPropertyValue(node, FilterTags.CONDITION);
        String condition = getPropertyValue(node, FilterTags.VALUE);
        boolean isCaseSensitive = false;
        if (node.getAttributes().getItem(FilterTags.CASE_SENSITIVE) != null) {
            isCaseSensitive = BoolParser.parse(node.getAttributes().getItem(FilterTags.CASE_SENSITIVE).getValue());
        }
        // An empty property name or CONDITION value rejects the node before the name lookup.
        if (StringUtils.isNullOrEmpty(section) || StringUtils.isNullOrEmpty(value)) {
            return false;
        }
        // Positions 20–23 select string fields and 24 selects the date; any other name throws
        // `NotSupportedException`, which passes up through `matchesAll` and `matchesAny` rather
        // than counting as a non-match.
        switch (messageTypeIndex.indexOf(section)) {
            case 20:
                return MapiPropertyUtils.matchFolderString(getSubject(), value, condition, isCaseSensitive);
            case 21:
                // All recipients are compared as one joined string.
                return MapiPropertyUtils.matchFolderString(joinAddresses(getToList()), value, condition, isCaseSensitive);
            case 22:
                return MapiPropertyUtils.matchFolderString(getFrom().getEmailAddress(), value, condition, isCaseSensitive);
            case 23:
                return MapiPropertyUtils.matchFolderString(getMessageClass(), value, condition, isCaseSensitive);
            case 24:
                return matchesDate(value, condition);
            default:
                throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{section}));
        }
    }

    /**
     * The first address is appended as it is, and each later one goes through the format template;
     * for three addresses that is one plain append and two formatted appends. An empty list gives
     * an empty string.
     */
    private String joinAddresses(List<MapiElectronicAddress> addresses) {
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < addresses.size(); i++) {
            MapiElectronicAddress address = addresses.get_Item(i);
            if (i != 0) {
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{address.getEmailAddress(),});
            } else {
                sb.append(address.getEmailAddress());
            }
        }
        return sb.toString();
    }


    /**
     * An item without a date never matches. The condition is parsed with the invariant culture, so
     * a 10-character condition gives `includeTime` 0 and a 19-character one gives 1.
     */
    private boolean matchesDate(String value, String condition) {
        if (DateTime.op_Equality(date, DateTime.MinValue)) {
            return false;
        }
        DateTime cmp = DateTime.parse(condition, InvariantCulture.getInvariantCulture()).Clone();
        // a condition longer than a plain date also carries a time part
        int includeTime = condition.length() > 12 ? 1 : 0;
        return MapiPropertyUtils.compareDate(date.Clone(), value, cmp.Clone(), includeTime);
    }

    /**
     * Returns at the first child that matches; a node with no children gives false.
     */
    private boolean matchesAny(OlmPropertyNode node) {
        Iterator iterator = node.getChildNodes().iterator();
        while (iterator.hasNext()) {
            if (matchesFilter((OlmPropertyNode) iterator.next())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns at the first child that fails; a node with no children gives true.
     */
    private boolean matchesAll(OlmPropertyNode node) {
        Iterator iterator = node.getChildNodes().iterator();
        while (iterator.hasNext()) {
            if (!matchesFilter((OlmPropertyNode) iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by the constructor and the filter methods; its 25 entries are looked up by position
     * (0–24), so inserting or reordering an entry shifts every `case` label that relies on them.
     */
    private static final EnumIndexMap messageTypeIndex = new EnumIndexMap(
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));

}

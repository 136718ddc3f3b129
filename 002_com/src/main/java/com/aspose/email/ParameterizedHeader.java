/*
 * Parses and writes a header made of key=value pairs separated by semicolons. The pairs fill typed
 * fields: a text value, a date content, sequence and revision numbers, a comment, and several
 * integer or period-code lists. The parsing constructor looks each key up in keyTable and stores
 * the following token in the field chosen by its index, and keys not in the table go to
 * extraParameters. toString writes the known fields back in a fixed order and leaves out unset
 * ones, while the list getters create empty lists on first access.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;

class ParameterizedHeader {
    /**
     * The list is created on first access so callers can add to it without a null check, and every
     * list getter below follows the same pattern.
     */
    public PeriodCodeList getOptionalParams() {
        return !(this.optionalParams == null) ? this.optionalParams : (this.optionalParams = new PeriodCodeList());
    }

    public IntegerList getMembers() {
        return !(this.members == null) ? this.members : (this.members = new IntegerList());
    }

    public IntegerList getDelegates() {
        return !(this.delegates == null) ? this.delegates : (this.delegates = new IntegerList());
    }

    public IntegerList getAttachmentList() {
        return !(this.attachmentList == null) ? this.attachmentList : (this.attachmentList = new IntegerList());
    }

    public IntegerList getRules() {
        return !(this.rules == null) ? this.rules : (this.rules = new IntegerList());
    }

    public IntegerList getNotes() {
        return !(this.notes == null) ? this.notes : (this.notes = new IntegerList());
    }

    public IntegerList getFlags() {
        return !(this.flags == null) ? this.flags : (this.flags = new IntegerList());
    }

    public IntegerList getRecipients() {
        return !(this.recipients == null) ? this.recipients : (this.recipients = new IntegerList());
    }

    public IntegerList getResources() {
        return !(this.resources == null) ? this.resources : (this.resources = new IntegerList());
    }

    /**
     * A value of -1 means unset, and toString writes the sequence only when it is 1 or more.
     */
    public int getSequence() {
        return this.sequence;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Like the sequence, the revision is written only when it is at least 1, so both -1 and 0 are
     * left out.
     */
    public int getRevision() {
        return this.revision;
    }

    public void setRevision(int value) {
        this.revision = value;
    }

    public DateValueProperty getContent() {
        return this.content;
    }

    /**
     * Setting new content resets the sequence to -1, so the next toString drops the sequence until
     * it is set again.
     */
    public void setContent(DateValueProperty value) {
        this.content = value;
        this.sequence = -1;
    }

    public String getComment() {
        return this.comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Key names used by toString. For a written header to parse back into the same fields, each
     * key must match the keyTable entry whose index selects that field in the parsing constructor.
     */
    private static final String keyValue;

    private static final String keyContent;

    private static final String keySequence;

    private static final String keyRevision;

    private static final String keyNotes;

    private static final String keyDelegates;

    private static final String keyMembers;

    private static final String keyOptionalParams;

    private static final String keyAttachmentList;

    private static final String keyResources;

    private static final String keyRecipients;

    private static final String keyRules;

    private static final String keyFlags;

    private static final String keyComment;

    static final String sharedKeyA;
    static final String sharedKeyB;
    static final String sharedKeyC;
    static final String sharedKeyD;
    static final String sharedKeyE;
    static final String sharedKeyF;
    static final String sharedKeyG;
    /**
     * Set once at class load and shared with other classes in the package.
     */
    static final String DEFAULT_VALUE = StringDecoder.decode(new byte[]{});

    private String value;

    private DateValueProperty content;

    /**
     * -1 marks an unset sequence, and the revision below uses the same marker.
     */
    private int sequence = -1;

    private int revision = -1;

    private IntegerList notes;

    private IntegerList delegates;

    private IntegerList members;

    private PeriodCodeList optionalParams;

    private IntegerList attachmentList;

    private IntegerList resources;

    private IntegerList recipients;

    private IntegerList rules;

    private IntegerList flags;

    private String comment;

    /**
     * Holds pairs whose key has no index in keyTable, stored under the raw key, and a repeated key
     * keeps its last value. toString does not write these pairs.
     */
    private final Dictionary<String, String> extraParameters;

    /**
     * The reader treats both ';' and '=' as delimiters, so the tokens alternate key, value, key,
     * value. Each loop pass consumes two tokens: a header with three pairs yields six tokens and
     * three passes. A known key that appears twice overwrites the field with its later value.
     */
    public ParameterizedHeader(String encoded) {
        this.extraParameters = new Dictionary<String, String>();
        TokenReader reader = new TokenReader(encoded, ";=");
        while (reader.hasMoreTokens()) {
            String key = reader.nextToken();
            // indexOf returns the key's position in the table built by the static block. Positions
            // 0 to 13 select a field, and any other result falls through to the default branch.
            switch (keyTable.indexOf(key)) {
                case 0:
                    this.value = reader.nextToken();
                    break;
                case 1:
                    String temp = reader.nextToken();
                    // When the marker search succeeds, the content is kept as a DateTimeProperty
                    // flagged as UTC. Otherwise the token is parsed into a plain date value.
                    if (temp != null && StringUtils.indexOf(temp, "", (short) 4) > -1) {
                        this.content = new DateTimeProperty(temp);
                        ((DateTimeProperty) this.content).setUtc(true);
                        break;
                    }
                    this.content = new DateValueProperty(DateTimeProperty.parseDateTime(temp).Clone());
                    break;
                case 2:
                    // Sequence and revision tokens are converted to int here, with no range check
                    // against the -1 marker.
                    this.sequence = GenderConverter.parseInt(reader.nextToken());
                    break;
                case 3:
                    this.revision = GenderConverter.parseInt(reader.nextToken());
                    break;
                case 4:
                    this.notes = new IntegerList(reader.nextToken());
                    break;
                case 5:
                    this.delegates = new IntegerList(reader.nextToken());
                    break;
                case 6:
                    this.members = new IntegerList(reader.nextToken());
                    break;
                case 7:
                    this.optionalParams = new PeriodCodeList(reader.nextToken());
                    break;
                case 8:
                    this.attachmentList = new IntegerList(reader.nextToken());
                    break;
                case 9:
                    this.resources = new IntegerList(reader.nextToken());
                    break;
                case 10:
                    this.recipients = new IntegerList(reader.nextToken());
                    break;
                case 11:
                    this.rules = new IntegerList(reader.nextToken());
                    break;
                case 12:
                    this.flags = new IntegerList(reader.nextToken());
                    break;
                case 13:
                    this.comment = reader.nextToken();
                    break;
                default:
                    // An unknown key still consumes its value token, which keeps the key and value
                    // alternation aligned for the following pairs.
                    this.extraParameters.set_Item(key, reader.nextToken());
                    break;
            }
        }
    }

    /**
     * Builds a header directly from a value and a sequence number, leaving all other fields unset
     * and the lists to be created on demand.
     */
    public ParameterizedHeader(String value, int sequence) {
        this.extraParameters = new Dictionary<String, String>();

        this.value = value;
        this.sequence = sequence;
    }

    /**
     * Writes the value pair first, then the comment, revision, content and sequence, and then each
     * non-empty list, with a ';' before every pair after the first. Example: value x with revision
     * 2 and nothing else gives the value key, '=x', then ';', the revision key and '=2'.
     */
    @Override
    public String toString() {
        TextBuilder encoded = new TextBuilder();
        encoded.append(keyValue);
        encoded.append('=');
        encoded.append(this.value);
        if (this.comment != null) {
            encoded.append(';');
            encoded.append(keyComment);
            encoded.append('=');
            encoded.append(this.comment);
        }
        if (this.revision >= 1) {
            encoded.append(';');
            encoded.append(keyRevision);
            encoded.append('=');
            encoded.appendInt(this.revision);
        }
        if (this.content != null) {
            encoded.append(';');
            encoded.append(keyContent);
            encoded.append('=');
            // The content is appended through its own text form.
            encoded.append(this.content);
        }
        if (this.sequence >= 1) {
            encoded.append(';');
            encoded.append(keySequence);
            encoded.append('=');
            encoded.appendInt(this.sequence);
        }
        // Going through the getter guarantees a non-null list for the size test. As a result,
        // calling toString creates every list that was still unset.
        if (this.getRecipients().size() != 0) {
            encoded.append(';');
            encoded.append(keyRecipients);
            encoded.append('=');
            encoded.append(this.recipients);
        }
        if (this.getResources().size() != 0) {
            encoded.append(';');
            encoded.append(keyResources);
            encoded.append('=');
            encoded.append(this.resources);
        }
        if (this.getAttachmentList().size() != 0) {
            encoded.append(';');
            encoded.append(keyAttachmentList);
            encoded.append('=');
            encoded.append(this.attachmentList);
        }
        if (this.getOptionalParams().size() != 0) {
            encoded.append(';');
            encoded.append(keyOptionalParams);
            encoded.append('=');
            encoded.append(this.optionalParams);
        }
        if (this.getRules().size() != 0) {
            encoded.append(';');
            encoded.append(keyRules);
            encoded.append('=');
            encoded.append(this.rules);
        }
        if (this.getMembers().size() != 0) {
            encoded.append(';');
            encoded.append(keyMembers);
            encoded.append('=');
            encoded.append(this.members);
        }
        if (this.getDelegates().size() != 0) {
            encoded.append(';');
            encoded.append(keyDelegates);
            encoded.append('=');
            encoded.append(this.delegates);
        }
        if (this.getNotes().size() != 0) {
            encoded.append(';');
            encoded.append(keyNotes);
            encoded.append('=');
            encoded.append(this.notes);
        }
        if (this.getFlags().size() != 0) {
            encoded.append(';');
            encoded.append(keyFlags);
            encoded.append('=');
            encoded.append(this.flags);
        }
        return encoded.toString();
    }

    /**
     * Maps each known key to the index used by the switch in the parsing constructor.
     */
    private static final EnumIndexMap keyTable;

    static {
        keyValue = StringDecoder.decode(new byte[]{});
        keyContent = StringDecoder.decode(new byte[]{});
        keySequence = StringDecoder.decode(new byte[]{});
        keyRevision = StringDecoder.decode(new byte[]{});
        keyNotes = StringDecoder.decode(new byte[]{});
        keyDelegates = StringDecoder.decode(new byte[]{});
        keyMembers = StringDecoder.decode(new byte[]{});
        keyOptionalParams = StringDecoder.decode(new byte[]{});
        keyAttachmentList = StringDecoder.decode(new byte[]{});
        keyResources = StringDecoder.decode(new byte[]{});
        keyRecipients = StringDecoder.decode(new byte[]{});
        keyRules = StringDecoder.decode(new byte[]{});
        keyFlags = StringDecoder.decode(new byte[]{});
        keyComment = StringDecoder.decode(new byte[]{});
        sharedKeyA = StringDecoder.decode(new byte[]{});
        sharedKeyB = StringDecoder.decode(new byte[]{});
        sharedKeyC = StringDecoder.decode(new byte[]{});
        sharedKeyD = StringDecoder.decode(new byte[]{});
        sharedKeyE = StringDecoder.decode(new byte[]{});
        sharedKeyF = StringDecoder.decode(new byte[]{});
        sharedKeyG = StringDecoder.decode(new byte[]{});
        // The order of these entries fixes which field each parsed key fills: index 0 goes to the
        // value, 1 to the content, 2 to the sequence and so on up to 13 for the comment.
        // Reordering them silently reroutes values.
        keyTable = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
}

package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemType", propOrder = { "mimeContent", "itemId", "parentFolderId", "itemClass", "subject", "sensitivity", "body", "attachments", "dateTimeReceived", "size", "categories", "importance", "isSubmitted", "isDraft", "isFromMe", "isResend", "isUnmodified", "internetMessageHeaders", "dateTimeSent", "reminderDueBy", "reminderIsSet", "displayCc", "displayTo", "hasAttachments", "extendedProperty", "lastModifiedTime" })
@XmlSeeAlso({ MessageType.class, CalendarItemType.class, ContactItemType.class, DistributionListType.class, TaskType.class, PostItemType.class })
public class ItemType
{

    @XmlElement(name = "MimeContent")
    protected MimeContentType mimeContent;
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    @XmlElement(name = "ParentFolderId")
    protected FolderIdType parentFolderId;
    @XmlElement(name = "ItemClass")
    protected String itemClass;
    @XmlElement(name = "Subject")
    protected String subject;
    @XmlElement(name = "Sensitivity")
    protected SensitivityChoicesType sensitivity;
    @XmlElement(name = "Body")
    protected BodyType body;
    @XmlElement(name = "Attachments")
    protected ArrayOfAttachmentsType attachments;
    @XmlElement(name = "DateTimeReceived")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateTimeReceived;
    @XmlElement(name = "Size")
    protected Integer size;
    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;
    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;
    @XmlElement(name = "IsSubmitted")
    protected Boolean isSubmitted;
    @XmlElement(name = "IsDraft")
    protected Boolean isDraft;
    @XmlElement(name = "IsFromMe")
    protected Boolean isFromMe;
    @XmlElement(name = "IsResend")
    protected Boolean isResend;
    @XmlElement(name = "IsUnmodified")
    protected Boolean isUnmodified;
    @XmlElement(name = "InternetMessageHeaders")
    protected NonEmptyArrayOfInternetHeadersType internetMessageHeaders;
    @XmlElement(name = "DateTimeSent")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dateTimeSent;
    @XmlElement(name = "ReminderDueBy")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar reminderDueBy;
    @XmlElement(name = "ReminderIsSet")
    protected Boolean reminderIsSet;
    @XmlElement(name = "DisplayCc")
    protected String displayCc;
    @XmlElement(name = "DisplayTo")
    protected String displayTo;
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;
    @XmlElement(name = "ExtendedProperty")
    protected List<ExtendedPropertyType> extendedProperty;
    @XmlElement(name = "LastModifiedTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastModifiedTime;

    // Gets the value of the mimeContent property.
    public MimeContentType getMimeContent() {
        return mimeContent;
    }

    // Sets the value of the mimeContent property.
    public void setMimeContent(MimeContentType value) {
        this.mimeContent = value;
    }

    // Gets the value of the itemId property.
    public ItemIdType getItemId() {
        return itemId;
    }

    // Sets the value of the itemId property.
    public void setItemId(ItemIdType value) {
        this.itemId = value;
    }

    // Gets the value of the parentFolderId property.
    public FolderIdType getParentFolderId() {
        return parentFolderId;
    }

    // Sets the value of the parentFolderId property.
    public void setParentFolderId(FolderIdType value) {
        this.parentFolderId = value;
    }

    // Gets the value of the itemClass property.
    public String getItemClass() {
        return itemClass;
    }

    // Sets the value of the itemClass property.
    public void setItemClass(String value) {
        this.itemClass = value;
    }

    // Gets the value of the subject property.
    public String getSubject() {
        return subject;
    }

    // Sets the value of the subject property.
    public void setSubject(String value) {
        this.subject = value;
    }

    // Gets the value of the sensitivity property.
    public SensitivityChoicesType getSensitivity() {
        return sensitivity;
    }

    // Sets the value of the sensitivity property.
    public void setSensitivity(SensitivityChoicesType value) {
        this.sensitivity = value;
    }

    // Gets the value of the body property.
    public BodyType getBody() {
        return body;
    }

    // Sets the value of the body property.
    public void setBody(BodyType value) {
        this.body = value;
    }

    // Gets the value of the attachments property.
    public ArrayOfAttachmentsType getAttachments() {
        return attachments;
    }

    // Sets the value of the attachments property.
    public void setAttachments(ArrayOfAttachmentsType value) {
        this.attachments = value;
    }

    // Gets the value of the dateTimeReceived property.
    public XMLGregorianCalendar getDateTimeReceived() {
        return dateTimeReceived;
    }

    public boolean getDateTimeReceivedSpecified() {
        return dateTimeReceived != null;
    }

    // Gets the value of the size property.
    public Integer getSize() {
        return size;
    }

    // Sets the value of the size property.
    public void setSize(Integer value) {
        this.size = value;
    }

    public boolean getSizeSpecified() {
        return size != null;
    }

    // Gets the value of the categories property.
    public ArrayOfStringsType getCategories() {
        return categories;
    }

    // Sets the value of the categories property.
    public void setCategories(ArrayOfStringsType value) {
        this.categories = value;
    }

    public String[] getCategoriesArray() {
        if (categories == null) {
            return null;
        }
        return categories.getString().toArray(new String[0]);
    }

    // Gets the value of the importance property.
    public ImportanceChoicesType getImportance() {
        return importance;
    }

    // Sets the value of the importance property.
    public void setImportance(ImportanceChoicesType value) {
        this.importance = value;
    }

    public boolean getImportanceSpecified() {
        return importance != null;
    }

    // Gets the value of the isSubmitted property.
    public Boolean isIsSubmitted() {
        return isSubmitted;
    }

    public boolean isSubmitted() {
        return Boolean.TRUE.equals(this.isIsSubmitted());
    }

    // Gets the value of the isDraft property.
    public Boolean isIsDraft() {
        return isDraft;
    }

    public boolean isDraft() {
        return Boolean.TRUE.equals(this.isIsDraft());
    }

    public boolean isDraftSpecified() {
        return isDraft != null;
    }

    // Gets the value of the isFromMe property.
    public Boolean isIsFromMe() {
        return isFromMe;
    }

    public boolean isFromMe() {
        return Boolean.TRUE.equals(this.isIsFromMe());
    }

    // Gets the value of the isResend property.
    public Boolean isIsResend() {
        return isResend;
    }

    public boolean isResend() {
        return Boolean.TRUE.equals(this.isIsResend());
    }

    // Gets the value of the isUnmodified property.
    public Boolean isIsUnmodified() {
        return isUnmodified;
    }

    public boolean isUnmodified() {
        return Boolean.TRUE.equals(this.isIsUnmodified());
    }

    // Gets the value of the internetMessageHeaders property.
    public NonEmptyArrayOfInternetHeadersType getInternetMessageHeaders() {
        return internetMessageHeaders;
    }

    // Gets the value of the dateTimeSent property.
    public XMLGregorianCalendar getDateTimeSent() {
        return dateTimeSent;
    }

    public boolean getDateTimeSentSpecified() {
        return dateTimeSent != null;
    }

    // Gets the value of the reminderDueBy property.
    public XMLGregorianCalendar getReminderDueBy() {
        return reminderDueBy;
    }

    // Sets the value of the reminderDueBy property.
    public void setReminderDueBy(XMLGregorianCalendar value) {
        this.reminderDueBy = value;
    }

    public boolean getReminderDueBySpecified() {
        return reminderDueBy != null;
    }

    // Gets the value of the reminderIsSet property.
    public Boolean isReminderIsSet() {
        return reminderIsSet;
    }

    // Sets the value of the reminderIsSet property.
    public void setReminderIsSet(Boolean value) {
        this.reminderIsSet = value;
    }

    public boolean getReminderIsSetSpecified() {
        return reminderIsSet != null;
    }

    // Gets the value of the displayCc property.
    public String getDisplayCc() {
        return displayCc;
    }

    // Gets the value of the displayTo property.
    public String getDisplayTo() {
        return displayTo;
    }

    // Gets the value of the hasAttachments property.
    public Boolean isHasAttachments() {
        return hasAttachments;
    }

    // Sets the value of the hasAttachments property.
    public void setHasAttachments(Boolean value) {
        this.hasAttachments = value;
    }

    public boolean hasAttachments() {
        return this.isHasAttachments();
    }

    public boolean hasAttachmentsSpecified() {
        return hasAttachments != null;
    }

    // Gets the live list of the extendedProperty property, created empty on first use.
    public List<ExtendedPropertyType> getExtendedProperty() {
        if (extendedProperty == null) {
            extendedProperty = new ArrayList<ExtendedPropertyType>();
        }
        return this.extendedProperty;
    }

    // Starts a new list from the array; null entries are skipped.
    public void setExtendedProperty(ExtendedPropertyType[] value) {
        this.extendedProperty = new ArrayList<ExtendedPropertyType>();
        for (ExtendedPropertyType obj : value) {
            if (obj != null) {
                this.extendedProperty.add(obj);
            }
        }
    }

    // Gets the value of the lastModifiedTime property.
    public XMLGregorianCalendar getLastModifiedTime() {
        return lastModifiedTime;
    }

    // Sets the value of the lastModifiedTime property.
    public void setLastModifiedTime(XMLGregorianCalendar value) {
        this.lastModifiedTime = value;
    }

    public boolean getLastModifiedTimeSpecified() {
        return lastModifiedTime != null;
    }

    // The attachments in the order they came, whichever their kind; empty when there are none.
    public List<AttachmentType> getAttachmentsEx() {
        if (attachments == null) {
            return new ArrayList<AttachmentType>();
        }
        return attachments.getItemAttachmentOrFileAttachment();
    }
}

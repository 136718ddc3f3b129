package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConversationType", propOrder = { "conversationId", "conversationTopic", "uniqueRecipients", "globalUniqueRecipients", "uniqueUnreadSenders", "globalUniqueUnreadSenders", "uniqueSenders", "globalUniqueSenders", "lastDeliveryTime", "globalLastDeliveryTime", "categories", "globalCategories", "flagStatus", "globalFlagStatus", "hasAttachments", "globalHasAttachments", "messageCount", "globalMessageCount", "unreadCount", "globalUnreadCount", "size", "globalSize", "itemClasses", "globalItemClasses", "importance", "globalImportance", "itemIds", "globalItemIds" })
public class ConversationType
{

    @XmlElement(name = "ConversationId")
    protected ItemIdType conversationId;
    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;
    @XmlElement(name = "UniqueRecipients")
    protected ArrayOfStringsType uniqueRecipients;
    @XmlElement(name = "GlobalUniqueRecipients")
    protected ArrayOfStringsType globalUniqueRecipients;
    @XmlElement(name = "UniqueUnreadSenders")
    protected ArrayOfStringsType uniqueUnreadSenders;
    @XmlElement(name = "GlobalUniqueUnreadSenders")
    protected ArrayOfStringsType globalUniqueUnreadSenders;
    @XmlElement(name = "UniqueSenders")
    protected ArrayOfStringsType uniqueSenders;
    @XmlElement(name = "GlobalUniqueSenders")
    protected ArrayOfStringsType globalUniqueSenders;
    @XmlElement(name = "LastDeliveryTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar lastDeliveryTime;
    @XmlElement(name = "GlobalLastDeliveryTime")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar globalLastDeliveryTime;
    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;
    @XmlElement(name = "GlobalCategories")
    protected ArrayOfStringsType globalCategories;
    @XmlElement(name = "FlagStatus")
    protected FlagStatusType flagStatus;
    @XmlElement(name = "GlobalFlagStatus")
    protected FlagStatusType globalFlagStatus;
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;
    @XmlElement(name = "GlobalHasAttachments")
    protected Boolean globalHasAttachments;
    @XmlElement(name = "MessageCount")
    protected Integer messageCount;
    @XmlElement(name = "GlobalMessageCount")
    protected Integer globalMessageCount;
    @XmlElement(name = "UnreadCount")
    protected Integer unreadCount;
    @XmlElement(name = "GlobalUnreadCount")
    protected Integer globalUnreadCount;
    @XmlElement(name = "Size")
    protected Integer size;
    @XmlElement(name = "GlobalSize")
    protected Integer globalSize;
    @XmlElement(name = "ItemClasses")
    protected ArrayOfItemClassType itemClasses;
    @XmlElement(name = "GlobalItemClasses")
    protected ArrayOfItemClassType globalItemClasses;
    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;
    @XmlElement(name = "GlobalImportance")
    protected ImportanceChoicesType globalImportance;
    @XmlElement(name = "ItemIds")
    protected NonEmptyArrayOfBaseItemIdsType itemIds;
    @XmlElement(name = "GlobalItemIds")
    protected NonEmptyArrayOfBaseItemIdsType globalItemIds;

    // Gets the value of the conversationId property.
    public ItemIdType getConversationId() {
        return conversationId;
    }

    // Sets the value of the conversationId property.
    public void setConversationId(ItemIdType value) {
        this.conversationId = value;
    }

    // Gets the value of the conversationTopic property.
    public String getConversationTopic() {
        return conversationTopic;
    }

    // Sets the value of the conversationTopic property.
    public void setConversationTopic(String value) {
        this.conversationTopic = value;
    }

    // Gets the value of the uniqueRecipients property.
    public ArrayOfStringsType getUniqueRecipients() {
        return uniqueRecipients;
    }

    // Gets the value of the globalUniqueRecipients property.
    public ArrayOfStringsType getGlobalUniqueRecipients() {
        return globalUniqueRecipients;
    }

    // Gets the value of the uniqueUnreadSenders property.
    public ArrayOfStringsType getUniqueUnreadSenders() {
        return uniqueUnreadSenders;
    }

    // Gets the value of the globalUniqueUnreadSenders property.
    public ArrayOfStringsType getGlobalUniqueUnreadSenders() {
        return globalUniqueUnreadSenders;
    }

    // Gets the value of the uniqueSenders property.
    public ArrayOfStringsType getUniqueSenders() {
        return uniqueSenders;
    }

    // Gets the value of the globalUniqueSenders property.
    public ArrayOfStringsType getGlobalUniqueSenders() {
        return globalUniqueSenders;
    }

    // Gets the value of the lastDeliveryTime property.
    public XMLGregorianCalendar getLastDeliveryTime() {
        return lastDeliveryTime;
    }

    // Sets the value of the lastDeliveryTime property.
    public void setLastDeliveryTime(XMLGregorianCalendar value) {
        this.lastDeliveryTime = value;
    }

    // Gets the value of the globalLastDeliveryTime property.
    public XMLGregorianCalendar getGlobalLastDeliveryTime() {
        return globalLastDeliveryTime;
    }

    // Sets the value of the globalLastDeliveryTime property.
    public void setGlobalLastDeliveryTime(XMLGregorianCalendar value) {
        this.globalLastDeliveryTime = value;
    }

    // Gets the value of the categories property.
    public ArrayOfStringsType getCategories() {
        return categories;
    }

    // Sets the value of the categories property.
    public void setCategories(ArrayOfStringsType value) {
        this.categories = value;
    }

    // Gets the value of the globalCategories property.
    public ArrayOfStringsType getGlobalCategories() {
        return globalCategories;
    }

    // Gets the value of the flagStatus property.
    public FlagStatusType getFlagStatus() {
        return flagStatus;
    }

    // Sets the value of the flagStatus property.
    public void setFlagStatus(FlagStatusType value) {
        this.flagStatus = value;
    }

    // Gets the value of the globalFlagStatus property.
    public FlagStatusType getGlobalFlagStatus() {
        return globalFlagStatus;
    }

    // Sets the value of the globalFlagStatus property.
    public void setGlobalFlagStatus(FlagStatusType value) {
        this.globalFlagStatus = value;
    }

    // Gets the value of the hasAttachments property.
    public Boolean isHasAttachments() {
        return hasAttachments;
    }

    // Sets the value of the hasAttachments property.
    public void setHasAttachments(Boolean value) {
        this.hasAttachments = value;
    }

    // Gets the value of the globalHasAttachments property.
    public Boolean isGlobalHasAttachments() {
        return globalHasAttachments;
    }

    // Sets the value of the globalHasAttachments property.
    public void setGlobalHasAttachments(Boolean value) {
        this.globalHasAttachments = value;
    }

    // Gets the value of the messageCount property.
    public Integer getMessageCount() {
        return messageCount;
    }

    // Sets the value of the messageCount property.
    public void setMessageCount(Integer value) {
        this.messageCount = value;
    }

    // Gets the value of the globalMessageCount property.
    public Integer getGlobalMessageCount() {
        return globalMessageCount;
    }

    // Sets the value of the globalMessageCount property.
    public void setGlobalMessageCount(Integer value) {
        this.globalMessageCount = value;
    }

    // Gets the value of the unreadCount property.
    public Integer getUnreadCount() {
        return unreadCount;
    }

    // Sets the value of the unreadCount property.
    public void setUnreadCount(Integer value) {
        this.unreadCount = value;
    }

    // Gets the value of the globalUnreadCount property.
    public Integer getGlobalUnreadCount() {
        return globalUnreadCount;
    }

    // Sets the value of the globalUnreadCount property.
    public void setGlobalUnreadCount(Integer value) {
        this.globalUnreadCount = value;
    }

    // Gets the value of the size property.
    public Integer getSize() {
        return size;
    }

    // Sets the value of the size property.
    public void setSize(Integer value) {
        this.size = value;
    }

    // Gets the value of the globalSize property.
    public Integer getGlobalSize() {
        return globalSize;
    }

    // Sets the value of the globalSize property.
    public void setGlobalSize(Integer value) {
        this.globalSize = value;
    }

    // Gets the value of the itemClasses property.
    public ArrayOfItemClassType getItemClasses() {
        return itemClasses;
    }

    // Sets the value of the itemClasses property.
    public void setItemClasses(ArrayOfItemClassType value) {
        this.itemClasses = value;
    }

    // Gets the value of the globalItemClasses property.
    public ArrayOfItemClassType getGlobalItemClasses() {
        return globalItemClasses;
    }

    // Gets the value of the importance property.
    public ImportanceChoicesType getImportance() {
        return importance;
    }

    // Sets the value of the importance property.
    public void setImportance(ImportanceChoicesType value) {
        this.importance = value;
    }

    // Gets the value of the globalImportance property.
    public ImportanceChoicesType getGlobalImportance() {
        return globalImportance;
    }

    // Sets the value of the globalImportance property.
    public void setGlobalImportance(ImportanceChoicesType value) {
        this.globalImportance = value;
    }

    // Gets the value of the itemIds property.
    public NonEmptyArrayOfBaseItemIdsType getItemIds() {
        return itemIds;
    }

    // Sets the value of the itemIds property.
    public void setItemIds(NonEmptyArrayOfBaseItemIdsType value) {
        this.itemIds = value;
    }

    // Gets the value of the globalItemIds property.
    public NonEmptyArrayOfBaseItemIdsType getGlobalItemIds() {
        return globalItemIds;
    }

}

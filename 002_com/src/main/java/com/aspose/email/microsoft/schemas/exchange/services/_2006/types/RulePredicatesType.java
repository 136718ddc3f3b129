package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicatesType", propOrder = { "categories", "containsBodyStrings", "containsHeaderStrings", "containsRecipientStrings", "containsSenderStrings", "containsSubjectOrBodyStrings", "containsSubjectStrings", "flaggedForAction", "fromAddresses", "fromConnectedAccounts", "hasAttachments", "importance", "isApprovalRequest", "isAutomaticForward", "isAutomaticReply", "isEncrypted", "isMeetingRequest", "isMeetingResponse", "isNDR", "isPermissionControlled", "isReadReceipt", "isSigned", "isVoicemail", "itemClasses", "messageClassifications", "notSentToMe", "sentCcMe", "sentOnlyToMe", "sentToAddresses", "sentToMe", "sentToOrCcMe", "sensitivity", "withinDateRange", "withinSizeRange" })
public class RulePredicatesType
{

    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;
    @XmlElement(name = "ContainsBodyStrings")
    protected ArrayOfStringsType containsBodyStrings;
    @XmlElement(name = "ContainsHeaderStrings")
    protected ArrayOfStringsType containsHeaderStrings;
    @XmlElement(name = "ContainsRecipientStrings")
    protected ArrayOfStringsType containsRecipientStrings;
    @XmlElement(name = "ContainsSenderStrings")
    protected ArrayOfStringsType containsSenderStrings;
    @XmlElement(name = "ContainsSubjectOrBodyStrings")
    protected ArrayOfStringsType containsSubjectOrBodyStrings;
    @XmlElement(name = "ContainsSubjectStrings")
    protected ArrayOfStringsType containsSubjectStrings;
    @XmlElement(name = "FlaggedForAction")
    protected FlaggedForActionType flaggedForAction;
    @XmlElement(name = "FromAddresses")
    protected ArrayOfEmailAddressesType fromAddresses;
    @XmlElement(name = "FromConnectedAccounts")
    protected ArrayOfStringsType fromConnectedAccounts;
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;
    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;
    @XmlElement(name = "IsApprovalRequest")
    protected Boolean isApprovalRequest;
    @XmlElement(name = "IsAutomaticForward")
    protected Boolean isAutomaticForward;
    @XmlElement(name = "IsAutomaticReply")
    protected Boolean isAutomaticReply;
    @XmlElement(name = "IsEncrypted")
    protected Boolean isEncrypted;
    @XmlElement(name = "IsMeetingRequest")
    protected Boolean isMeetingRequest;
    @XmlElement(name = "IsMeetingResponse")
    protected Boolean isMeetingResponse;
    @XmlElement(name = "IsNDR")
    protected Boolean isNDR;
    @XmlElement(name = "IsPermissionControlled")
    protected Boolean isPermissionControlled;
    @XmlElement(name = "IsReadReceipt")
    protected Boolean isReadReceipt;
    @XmlElement(name = "IsSigned")
    protected Boolean isSigned;
    @XmlElement(name = "IsVoicemail")
    protected Boolean isVoicemail;
    @XmlElement(name = "ItemClasses")
    protected ArrayOfStringsType itemClasses;
    @XmlElement(name = "MessageClassifications")
    protected ArrayOfStringsType messageClassifications;
    @XmlElement(name = "NotSentToMe")
    protected Boolean notSentToMe;
    @XmlElement(name = "SentCcMe")
    protected Boolean sentCcMe;
    @XmlElement(name = "SentOnlyToMe")
    protected Boolean sentOnlyToMe;
    @XmlElement(name = "SentToAddresses")
    protected ArrayOfEmailAddressesType sentToAddresses;
    @XmlElement(name = "SentToMe")
    protected Boolean sentToMe;
    @XmlElement(name = "SentToOrCcMe")
    protected Boolean sentToOrCcMe;
    @XmlElement(name = "Sensitivity")
    protected SensitivityChoicesType sensitivity;
    @XmlElement(name = "WithinDateRange")
    protected RulePredicateDateRangeType withinDateRange;
    @XmlElement(name = "WithinSizeRange")
    protected RulePredicateSizeRangeType withinSizeRange;

    // Gets the value of the categories property.
    public ArrayOfStringsType getCategories() {
        return categories;
    }

    // Sets the value of the categories property.
    public void setCategories(ArrayOfStringsType value) {
        this.categories = value;
    }

    public String[] getCategoriesA() {
        if (categories == null) {
            return null;
        }
        return categories.getString().toArray(new String[0]);
    }

    // Gets the value of the containsBodyStrings property.
    public ArrayOfStringsType getContainsBodyStrings() {
        return containsBodyStrings;
    }

    // Sets the value of the containsBodyStrings property.
    public void setContainsBodyStrings(ArrayOfStringsType value) {
        this.containsBodyStrings = value;
    }

    public String[] getContainsBodyStringsA() {
        if (containsBodyStrings == null) {
            return null;
        }
        return containsBodyStrings.getString().toArray(new String[0]);
    }

    // Gets the value of the containsHeaderStrings property.
    public ArrayOfStringsType getContainsHeaderStrings() {
        return containsHeaderStrings;
    }

    // Sets the value of the containsHeaderStrings property.
    public void setContainsHeaderStrings(ArrayOfStringsType value) {
        this.containsHeaderStrings = value;
    }

    public String[] getContainsHeaderStringsA() {
        if (containsHeaderStrings == null) {
            return null;
        }
        return containsHeaderStrings.getString().toArray(new String[0]);
    }

    // Gets the value of the containsRecipientStrings property.
    public ArrayOfStringsType getContainsRecipientStrings() {
        return containsRecipientStrings;
    }

    // Sets the value of the containsRecipientStrings property.
    public void setContainsRecipientStrings(ArrayOfStringsType value) {
        this.containsRecipientStrings = value;
    }

    public String[] getContainsRecipientStringsA() {
        if (containsRecipientStrings == null) {
            return null;
        }
        return containsRecipientStrings.getString().toArray(new String[0]);
    }

    // Gets the value of the containsSenderStrings property.
    public ArrayOfStringsType getContainsSenderStrings() {
        return containsSenderStrings;
    }

    // Sets the value of the containsSenderStrings property.
    public void setContainsSenderStrings(ArrayOfStringsType value) {
        this.containsSenderStrings = value;
    }

    public String[] getContainsSenderStringsA() {
        if (containsSenderStrings == null) {
            return null;
        }
        return containsSenderStrings.getString().toArray(new String[0]);
    }

    // Gets the value of the containsSubjectOrBodyStrings property.
    public ArrayOfStringsType getContainsSubjectOrBodyStrings() {
        return containsSubjectOrBodyStrings;
    }

    // Sets the value of the containsSubjectOrBodyStrings property.
    public void setContainsSubjectOrBodyStrings(ArrayOfStringsType value) {
        this.containsSubjectOrBodyStrings = value;
    }

    public String[] getContainsSubjectOrBodyStringsA() {
        if (containsSubjectOrBodyStrings == null) {
            return null;
        }
        return containsSubjectOrBodyStrings.getString().toArray(new String[0]);
    }

    // Gets the value of the containsSubjectStrings property.
    public ArrayOfStringsType getContainsSubjectStrings() {
        return containsSubjectStrings;
    }

    // Sets the value of the containsSubjectStrings property.
    public void setContainsSubjectStrings(ArrayOfStringsType value) {
        this.containsSubjectStrings = value;
    }

    public String[] getContainsSubjectStringsA() {
        if (containsSubjectStrings == null) {
            return null;
        }
        return containsSubjectStrings.getString().toArray(new String[0]);
    }

    // Gets the value of the flaggedForAction property.
    public FlaggedForActionType getFlaggedForAction() {
        return flaggedForAction;
    }

    // Sets the value of the flaggedForAction property.
    public void setFlaggedForAction(FlaggedForActionType value) {
        this.flaggedForAction = value;
    }

    // Gets the value of the fromAddresses property.
    public ArrayOfEmailAddressesType getFromAddresses() {
        return fromAddresses;
    }

    // Sets the value of the fromAddresses property.
    public void setFromAddresses(ArrayOfEmailAddressesType value) {
        this.fromAddresses = value;
    }

    // Gets the value of the fromConnectedAccounts property.
    public ArrayOfStringsType getFromConnectedAccounts() {
        return fromConnectedAccounts;
    }

    // Sets the value of the fromConnectedAccounts property.
    public void setFromConnectedAccounts(ArrayOfStringsType value) {
        this.fromConnectedAccounts = value;
    }

    public String[] getFromConnectedAccountsA() {
        if (fromConnectedAccounts == null) {
            return null;
        }
        return fromConnectedAccounts.getString().toArray(new String[0]);
    }

    // Gets the value of the hasAttachments property.
    public Boolean isHasAttachments() {
        return hasAttachments;
    }

    // Sets the value of the hasAttachments property.
    public void setHasAttachments(Boolean value) {
        this.hasAttachments = value;
    }

    public boolean hasAttachmentsSpecified() {
        return hasAttachments != null;
    }

    // Gets the value of the importance property.
    public ImportanceChoicesType getImportance() {
        return importance;
    }

    // Sets the value of the importance property.
    public void setImportance(ImportanceChoicesType value) {
        this.importance = value;
    }

    // Gets the value of the isApprovalRequest property.
    public Boolean isIsApprovalRequest() {
        return isApprovalRequest;
    }

    // Sets the value of the isApprovalRequest property.
    public void setIsApprovalRequest(Boolean value) {
        this.isApprovalRequest = value;
    }

    public boolean isApprovalRequestSpecified() {
        return isApprovalRequest != null;
    }

    // Gets the value of the isAutomaticForward property.
    public Boolean isIsAutomaticForward() {
        return isAutomaticForward;
    }

    // Sets the value of the isAutomaticForward property.
    public void setIsAutomaticForward(Boolean value) {
        this.isAutomaticForward = value;
    }

    public boolean isAutomaticForwardSpecified() {
        return isAutomaticForward != null;
    }

    // Gets the value of the isAutomaticReply property.
    public Boolean isIsAutomaticReply() {
        return isAutomaticReply;
    }

    // Sets the value of the isAutomaticReply property.
    public void setIsAutomaticReply(Boolean value) {
        this.isAutomaticReply = value;
    }

    public boolean isAutomaticReplySpecified() {
        return isAutomaticReply != null;
    }

    // Gets the value of the isEncrypted property.
    public Boolean isIsEncrypted() {
        return isEncrypted;
    }

    // Sets the value of the isEncrypted property.
    public void setIsEncrypted(Boolean value) {
        this.isEncrypted = value;
    }

    public boolean isEncryptedSpecified() {
        return isEncrypted != null;
    }

    // Gets the value of the isMeetingRequest property.
    public Boolean isIsMeetingRequest() {
        return isMeetingRequest;
    }

    // Sets the value of the isMeetingRequest property.
    public void setIsMeetingRequest(Boolean value) {
        this.isMeetingRequest = value;
    }

    public boolean isMeetingRequestSpecified() {
        return isMeetingRequest != null;
    }

    // Gets the value of the isMeetingResponse property.
    public Boolean isIsMeetingResponse() {
        return isMeetingResponse;
    }

    // Sets the value of the isMeetingResponse property.
    public void setIsMeetingResponse(Boolean value) {
        this.isMeetingResponse = value;
    }

    public boolean isMeetingResponseSpecified() {
        return isMeetingResponse != null;
    }

    // Gets the value of the isNDR property.
    public Boolean isIsNDR() {
        return isNDR;
    }

    // Sets the value of the isNDR property.
    public void setIsNDR(Boolean value) {
        this.isNDR = value;
    }

    public boolean isNDRSpecified() {
        return isNDR != null;
    }

    // Gets the value of the isPermissionControlled property.
    public Boolean isIsPermissionControlled() {
        return isPermissionControlled;
    }

    // Sets the value of the isPermissionControlled property.
    public void setIsPermissionControlled(Boolean value) {
        this.isPermissionControlled = value;
    }

    public boolean isPermissionControlledSpecified() {
        return isPermissionControlled != null;
    }

    // Gets the value of the isReadReceipt property.
    public Boolean isIsReadReceipt() {
        return isReadReceipt;
    }

    // Sets the value of the isReadReceipt property.
    public void setIsReadReceipt(Boolean value) {
        this.isReadReceipt = value;
    }

    public boolean isReadReceiptSpecified() {
        return isReadReceipt != null;
    }

    // Gets the value of the isSigned property.
    public Boolean isIsSigned() {
        return isSigned;
    }

    // Sets the value of the isSigned property.
    public void setIsSigned(Boolean value) {
        this.isSigned = value;
    }

    public boolean isSignedSpecified() {
        return isSigned != null;
    }

    // Gets the value of the isVoicemail property.
    public Boolean isIsVoicemail() {
        return isVoicemail;
    }

    // Sets the value of the isVoicemail property.
    public void setIsVoicemail(Boolean value) {
        this.isVoicemail = value;
    }

    public boolean isVoicemailSpecified() {
        return isVoicemail != null;
    }

    // Gets the value of the itemClasses property.
    public ArrayOfStringsType getItemClasses() {
        return itemClasses;
    }

    // Sets the value of the itemClasses property.
    public void setItemClasses(ArrayOfStringsType value) {
        this.itemClasses = value;
    }

    public String[] getItemClassesA() {
        if (itemClasses == null) {
            return null;
        }
        return itemClasses.getString().toArray(new String[0]);
    }

    // Gets the value of the messageClassifications property.
    public ArrayOfStringsType getMessageClassifications() {
        return messageClassifications;
    }

    // Sets the value of the messageClassifications property.
    public void setMessageClassifications(ArrayOfStringsType value) {
        this.messageClassifications = value;
    }

    public String[] getMessageClassificationsA() {
        if (messageClassifications == null) {
            return null;
        }
        return messageClassifications.getString().toArray(new String[0]);
    }

    // Gets the value of the notSentToMe property.
    public Boolean isNotSentToMe() {
        return notSentToMe;
    }

    // Sets the value of the notSentToMe property.
    public void setNotSentToMe(Boolean value) {
        this.notSentToMe = value;
    }

    public boolean getNotSentToMeSpecified() {
        return notSentToMe != null;
    }

    // Gets the value of the sentCcMe property.
    public Boolean isSentCcMe() {
        return sentCcMe;
    }

    // Sets the value of the sentCcMe property.
    public void setSentCcMe(Boolean value) {
        this.sentCcMe = value;
    }

    public boolean getSentCcMeSpecified() {
        return sentCcMe != null;
    }

    // Gets the value of the sentOnlyToMe property.
    public Boolean isSentOnlyToMe() {
        return sentOnlyToMe;
    }

    // Sets the value of the sentOnlyToMe property.
    public void setSentOnlyToMe(Boolean value) {
        this.sentOnlyToMe = value;
    }

    public boolean getSentOnlyToMeSpecified() {
        return sentOnlyToMe != null;
    }

    // Gets the value of the sentToAddresses property.
    public ArrayOfEmailAddressesType getSentToAddresses() {
        return sentToAddresses;
    }

    // Sets the value of the sentToAddresses property.
    public void setSentToAddresses(ArrayOfEmailAddressesType value) {
        this.sentToAddresses = value;
    }

    // Gets the value of the sentToMe property.
    public Boolean isSentToMe() {
        return sentToMe;
    }

    // Sets the value of the sentToMe property.
    public void setSentToMe(Boolean value) {
        this.sentToMe = value;
    }

    public boolean getSentToMeSpecified() {
        return sentToMe != null;
    }

    // Gets the value of the sentToOrCcMe property.
    public Boolean isSentToOrCcMe() {
        return sentToOrCcMe;
    }

    // Sets the value of the sentToOrCcMe property.
    public void setSentToOrCcMe(Boolean value) {
        this.sentToOrCcMe = value;
    }

    public boolean getSentToOrCcMeSpecified() {
        return sentToOrCcMe != null;
    }

    // Gets the value of the sensitivity property.
    public SensitivityChoicesType getSensitivity() {
        return sensitivity;
    }

    // Sets the value of the sensitivity property.
    public void setSensitivity(SensitivityChoicesType value) {
        this.sensitivity = value;
    }

    // Gets the value of the withinDateRange property.
    public RulePredicateDateRangeType getWithinDateRange() {
        return withinDateRange;
    }

    // Sets the value of the withinDateRange property.
    public void setWithinDateRange(RulePredicateDateRangeType value) {
        this.withinDateRange = value;
    }

    // Gets the value of the withinSizeRange property.
    public RulePredicateSizeRangeType getWithinSizeRange() {
        return withinSizeRange;
    }

    // Sets the value of the withinSizeRange property.
    public void setWithinSizeRange(RulePredicateSizeRangeType value) {
        this.withinSizeRange = value;
    }

}

package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

class EwsClientBase
    extends EwsClient
    implements IEWSClient
{

    /**
     * Creates a new ws binding
     * 
     * @param url Url of a web service
     * @param credentials Credentials to authenticate a user
     * @param proxy Http proxy
     */
    public EwsClientBase(String url, ICredentials credentials, WebProxy proxy, boolean validateCertificate, String userAgent, ServerVersionInfo versionInfo, ProviderHolder providerHolder)
    {
        super(url, credentials, proxy, validateCertificate, userAgent, versionInfo, providerHolder);
    }

    @Override
    protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds)
    {
        DeleteAttachmentType deleteAttach = new DeleteAttachmentType();
        deleteAttach.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());
        for (RequestAttachmentIdType attachmentId : attachmentIds)
        {
            deleteAttach.getAttachmentIds().getAttachmentId().add(attachmentId);
        } //foreach

        if (deleteAttach.getAttachmentIds() == null || deleteAttach.getAttachmentIds().getAttachmentId().size() == 0)
        {
            return;
        }

        DeleteAttachmentResponseType resp = this.getService().invoke(deleteAttach);
        if (XmlDateConverter.getResponseMessage(resp, 0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.toStringValue(XmlDateConverter.getResponseMessage(resp, 0).getResponseCode()), XmlDateConverter.getResponseMessage(resp, 0).getMessageText()}));
        } // if

    }

    @Override
    protected void addContactAttachments(ItemIdType id, Contact contact)
    {
        if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0
            || contact.getAttachments() != null && contact.getAttachments().size() > 0)
        {
            List<AttachmentType> list = new List<AttachmentType>();

            if (contact.getPhoto() != null && contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0)
            {
                String filename = StringDecoder.decode(new byte[]{});
                switch (contact.getPhoto().getPhotoImageFormat())
                {
                    case 0:
                        filename = StringUtils.concat(filename, StringDecoder.decode(new byte[]{}));
                        break;
                    case 1:
                        filename = StringUtils.concat(filename, StringDecoder.decode(new byte[]{}));
                        break;
                    case 2:
                        filename = StringUtils.concat(filename, StringDecoder.decode(new byte[]{}));
                        break;
                    case 3:
                        filename = StringUtils.concat(filename, StringDecoder.decode(new byte[]{}));
                        break;
                    case 4:
                        filename = StringUtils.concat(filename, StringDecoder.decode(new byte[]{}));
                        break;
                }

                FileAttachmentType attachment = new FileAttachmentType();
                attachment.setIsContactPhoto(true);
                attachment.setContent(contact.getPhoto().getData());
                attachment.setContentType(MapiContactPhoto.mimeTypeFromFormat(contact.getPhoto().getPhotoImageFormat()));
                attachment.setName(filename);

                list.addItem(attachment);
            }

            if (contact.getAttachments() != null && contact.getAttachments().size() > 0)
            {
                for (Attachment attch : contact.getAttachments())
                {
                    FileAttachmentType fileAttachment = new FileAttachmentType();
                    fileAttachment.setContent(((MemoryStream) attch.getContentStreamInternal()).toArray());
                    fileAttachment.setName(attch.getName());
                    fileAttachment.setContentType(attch.getContentType().getMediaType());
                    list.addItem(fileAttachment);
                }
            }

            AttachmentType[] attachments = new AttachmentType[list.size()];
            list.copyTo(attachments);

            CreateAttachmentType cat = new CreateAttachmentType();
            cat.setAttachments(attachments);
            cat.setParentItemId(id);

            CreateAttachmentResponseType resp = this.getService().invoke(cat);
            if (((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
            {
                throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.toStringValue(((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)resp.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        } // if
    }

    @Override
    public void emptyFolder(String uri, int options)
    {
        if (StringUtils.isNullOrEmpty(uri))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        } //if

        if (this.getServerVersion().getMajorVersionSpecified()
            && this.getServerVersion().getMajorVersion() <= 14
            && (this.getServerVersion().getMinorVersionSpecified() && this.getServerVersion().getMinorVersion() < 1))
        {
            throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        } //if

        EmptyFolderType efrequest = new EmptyFolderType();
        efrequest.setFolderIds(new BaseFolderIdType[1]);
        efrequest.getFolderIds().add(toFolderId(uri));
        boolean deleteChildren = (options & 1) > 0;
        if (deleteChildren)
        {
            efrequest.setDeleteSubFolders(deleteChildren);
        } //if

        efrequest.setDeleteType(((options & 2) > 0)
            ? DisposalType.HARD_DELETE
            : DisposalType.MOVE_TO_DELETED_ITEMS);
        EmptyFolderResponseType response = this.getService().invoke(efrequest);

        if (response.getResponseMessages() == null ||
            response.getResponseMessages().getItems() == null ||
            response.getResponseMessages().getItems().size() <= 0)
        {
            return;
        } //if

        if (((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.toStringValue(((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType)response.getResponseMessages().getItems().get(0)).getMessageText()}));
        } //if

    }

    @Override
    public void deleteInboxRule(String ruleId, String mailboxName)
    {
        if (StringUtils.isNullOrEmpty(ruleId))
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } //if

        // Inbox rule operations require Exchange 2010 SP1 or later.
        if ((this.getServerVersion() != null && this.getServerVersion().getMajorVersionSpecified()
            && this.getServerVersion().getMajorVersion() <= 14
            && (this.getServerVersion().getMinorVersionSpecified() && this.getServerVersion().getMinorVersion() < 1)))
        {
            throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        } //if

        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);
        if (!StringUtils.isNullOrEmpty(mailboxName))
        {
            request.setMailboxSmtpAddress(mailboxName);
        } //if

        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new DeleteRuleOperationType());

        DeleteRuleOperationType op = (DeleteRuleOperationType)(request.getOperations().get(0));
        op.setRuleId(ruleId);
        String error = formatRuleErrors(this.getService().invoke(request));
        if (!StringUtils.isNullOrEmpty(error))
        {
            throw new ExchangeException(error);
        } //if

    }

    @Override
    public InboxRule[] getInboxRules(String mailboxName)
    {
        // Inbox rule operations require Exchange 2010 SP1 or later.
        if ((this.getServerVersion() != null && this.getServerVersion().getMajorVersionSpecified()
            && this.getServerVersion().getMajorVersion() <= 14
            && (this.getServerVersion().getMinorVersionSpecified() && this.getServerVersion().getMinorVersion() < 1)))
        {
            throw new ExchangeException(
                StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        } //if

        GetInboxRulesRequestType request = new GetInboxRulesRequestType();
        if (!StringUtils.isNullOrEmpty(mailboxName))
        {
            request.setMailboxSmtpAddress(mailboxName);
        } //if

        GetInboxRulesResponseType response = this.getService().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.toStringValue(response.getResponseCode()), response.getMessageText()}));
        } //if

        if (response.getInboxRules() == null)
        {
            return new InboxRule[0];
        } //if

        InboxRule[] rules = new InboxRule[response.getInboxRules().size()];
        for (int i = 0; i < rules.length; i++)
        {
            rules[i] = this.toInboxRule(response.getInboxRules().get(i));
        } //for

        return rules;
    }

    InboxRule toInboxRule(RuleType rt)
    {
        if (rt == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } //if

        InboxRule rule = new InboxRule();
        if (rt.getActions() != null)
        {
            rule.setActions(this.toRuleActions(rt.getActions()));
        } //if

        if (rt.getConditions() != null)
        {
            rule.setConditions(this.toRulePredicates(rt.getConditions()));
        } //if

        rule.setDisplayName(rt.getDisplayName());
        if (rt.getExceptions() != null)
        {
            rule.setExceptions(this.toRulePredicates(rt.getExceptions()));
        } //if

        rule.setEnabled(rt.isIsEnabled());
        rule.setInError(rt.isInErrorSpecified() && rt.isIsInError());
        rule.setNotSupported(rt.isNotSupportedSpecified() && rt.isIsNotSupported());
        rule.setPriority(rt.getPriority());
        rule.setRuleId(rt.getRuleId());
        return rule;
    }

    RulePredicates toRulePredicates(RulePredicatesType type)
    {
        if (type == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        } //if

        RulePredicates pred = new RulePredicates();
        if (type.getCategories() != null)
        {
            pred.getCategories().addRange(type.getCategoriesA());
        } //if

        if (type.getContainsBodyStrings() != null)
        {
            pred.containsBodyStrings().addRange(type.getContainsBodyStringsA());
        } //if

        if (type.getContainsHeaderStrings() != null)
        {
            pred.containsHeaderStrings().addRange(type.getContainsHeaderStringsA());
        } //if

        if (type.getContainsRecipientStrings() != null)
        {
            pred.containsRecipientStrings().addRange(type.getContainsRecipientStringsA());
        } //if

        if (type.getContainsSenderStrings() != null)
        {
            pred.containsSenderStrings().addRange(type.getContainsSenderStringsA());
        } //if

        if (type.getContainsSubjectOrBodyStrings() != null)
        {
            pred.containsSubjectOrBodyStrings().addRange(type.getContainsSubjectOrBodyStringsA());
        } //if

        if (type.getContainsSubjectStrings() != null)
        {
            pred.containsSubjectStrings().addRange(type.getContainsSubjectStringsA());
        } //if

        if (type.getFromConnectedAccounts() != null)
        {
            pred.getFromConnectedAccounts().addRange(type.getFromConnectedAccountsA());
        } //if

        if (type.getItemClasses() != null)
        {
            pred.getItemClasses().addRange(type.getItemClassesA());
        } //if

        if (type.getMessageClassifications() != null)
        {
            pred.getMessageClassifications().addRange(type.getMessageClassificationsA());
        } //if

        pred.setFlaggedForAction((type.getFlaggedForAction() != null) ? this.convertFlaggedForAction(type.getFlaggedForAction()) : -1);
        if (type.getFromAddresses() != null)
        {
            for (EmailAddressType addr : type.getFromAddresses().getAddress())
            {
                pred.getFromAddresses().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            } //foreach
        } //if

        if (type.getSentToAddresses() != null)
        {
            for (EmailAddressType addr : type.getSentToAddresses().getAddress())
            {
                pred.getSentToAddresses().addMailAddress(new MailAddress(addr.getEmailAddress(), addr.getName(), true));
            } //foreach
        } //if

        pred.setImportance((type.getImportance() != null) ? this.convertImportance(type.getImportance()) : -1);
        pred.setSensitivity((type.getSensitivity() != null) ? this.convertSensitivity(type.getSensitivity()) : -1);
        if (type.getWithinDateRange() != null)
        {
            pred.setWithinDateRange(this.toDateRange(type.getWithinDateRange()));
        } //if

        if (type.getWithinSizeRange() != null)
        {
            pred.setWithinSizeRange(this.toSizeRange(type.getWithinSizeRange()));
        } //if

        if (type.isApprovalRequestSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsApprovalRequest() ? 1 : 2));
        } //if

        if (type.isAutomaticForwardSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsAutomaticForward() ? 4 : 8));
        } //if

        if (type.isAutomaticReplySpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsAutomaticReply() ? 16 : 32));
        } //if

        if (type.isEncryptedSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsEncrypted() ? 64 : 128));
        } //if

        if (type.hasAttachmentsSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isHasAttachments() ? 65536 : 131072));
        } //if

        if (type.isMeetingRequestSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsMeetingRequest() ? 256 : 512));
        } //if

        if (type.isMeetingResponseSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsMeetingResponse() ? 1024 : 2048));
        } //if

        if (type.isNDRSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsNDR() ? 4096 : 8192));
        } //if

        if (type.getNotSentToMeSpecified() && type.isNotSentToMe())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | 33554432);
        } //if

        if (type.isPermissionControlledSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsPermissionControlled() ? 16384 : 32768));
        } //if

        if (type.isReadReceiptSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsReadReceipt() ? 262144 : 524288));
        } //if

        if (type.getSentCcMeSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isSentCcMe() ? 67108864 : 134217728));
        } //if

        if (type.getSentOnlyToMeSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isSentOnlyToMe() ? 268435456 : 536870912));
        } //if

        if (type.getSentToMeSpecified() && type.isSentToMe())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | 16777216);
        } //if

        if (type.getSentToOrCcMeSpecified() && type.isSentToOrCcMe())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | 1073741824);
        } //if

        if (type.isSignedSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsSigned() ? 1048576 : 2097152));
        } //if

        if (type.isVoicemailSpecified())
        {
            pred.setRulePredicateFlags(pred.getRulePredicateFlags() | (type.isIsVoicemail() ? 4194304 : 8388608));
        } //if

        return pred;
    }

    int convertFlaggedForAction(FlaggedForActionType type)
    {
        switch (type)
        {
            case ANY:
                return 0;
            case CALL:
                return 1;
            case DO_NOT_FORWARD:
                return 2;
            case FOLLOW_UP:
                return 3;
            case FORWARD:
                return 5;
            case FYI:
                return 4;
            case NO_RESPONSE_NECESSARY:
                return 6;
            case READ:
                return 7;
            case REPLY:
                return 8;
            case REPLY_TO_ALL:
                return 9;
            case REVIEW:
                return 10;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        } //switch
    }

    int convertImportance(ImportanceChoicesType type)
    {
        switch (type)
        {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        } //switch
    }

    int convertSensitivity(SensitivityChoicesType type)
    {
        switch (type)
        {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE:
                return 2;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
        } //switch
    }

}

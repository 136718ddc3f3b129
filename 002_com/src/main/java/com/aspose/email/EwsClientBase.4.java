package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;

// Converts rule actions, predicates, size and date ranges between the service types and the
// library model, and builds the requests that create and update inbox rules.
class EwsClientBase extends EwsClient implements IEWSClient {

    SizeRange toSizeRange(RulePredicateSizeRangeType sizeRangeType)
    {
        if (sizeRangeType == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        SizeRange sizeRange = new SizeRange();

        // convert maximum size
        if (sizeRangeType.getMaximumSizeSpecified())
        {
            sizeRange.setMaximumSize(sizeRangeType.getMaximumSize());
        }

        // convert minimum size
        if (sizeRangeType.getMinimumSizeSpecified())
        {
            sizeRange.setMinimumSize(sizeRangeType.getMinimumSize());
        }

        return sizeRange;
    }

    DateRange toDateRange(RulePredicateDateRangeType dateRangeType)
    {
        if (dateRangeType == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

        DateRange dateRange = new DateRange();

        // convert start date time
        if (dateRangeType.getStartDateTimeSpecified())
        {
            dateRange.setStartDate(XmlDateConverter.fromXmlCalendar(dateRangeType.getStartDateTime()));
        }

        // convert end date time
        if (dateRangeType.getEndDateTimeSpecified())
        {
            dateRange.setEndDate(XmlDateConverter.fromXmlCalendar(dateRangeType.getEndDateTime()));
        }

        return dateRange;
    }

	RuleType toRuleType(InboxRule inboxRule)
    {
        RuleType ruleType = new RuleType();

        // convert actions
        if (inboxRule.getActions() != null)
        {
            RuleActionsType ruleActionsType = convertRuleActions(inboxRule.getActions());
            ruleType.setActions(ruleActionsType);
        }

        // convert conditions
        if (inboxRule.getConditions() != null)
        {
            ruleType.setConditions(toRulePredicatesType(inboxRule.getConditions()));
        }

        // convert display name
        if (!StringUtils.isNullOrEmpty(inboxRule.getDisplayName()))
        {
        	ruleType.setDisplayName(inboxRule.getDisplayName());
        }

        // convert exceptions
        if (inboxRule.getExceptions() != null)
        {
            ruleType.setExceptions(toRulePredicatesType(inboxRule.getExceptions()));
        }

        ruleType.setIsEnabled(inboxRule.isEnabled());
        ruleType.setPriority(inboxRule.getPriority());
        ruleType.setRuleId(inboxRule.getRuleId());

        return ruleType;
    }

    RulePredicatesType toRulePredicatesType(RulePredicates rulePredicates)
    {
        RulePredicatesType rulePredicatesType = new RulePredicatesType();

        // convert categories
        if (rulePredicates.getCategories() != null && rulePredicates.getCategories().size() > 0)
        {
        	rulePredicatesType.setCategories(new ArrayOfStringsType());
            for (String category : rulePredicates.getCategories())
            {
            	rulePredicatesType.getCategories().getString().add(category);
            }
        }

        // convert contains body strings
        if (rulePredicates.containsBodyStrings() != null && rulePredicates.containsBodyStrings().size() > 0)
        {
        	rulePredicatesType.setContainsBodyStrings(new ArrayOfStringsType());
            for (String containsBodyString : rulePredicates.containsBodyStrings())
            {
            	rulePredicatesType.getContainsBodyStrings().getString().add(containsBodyString);
            }
        }

        // convert contains header strings
        if (rulePredicates.containsHeaderStrings() != null && rulePredicates.containsHeaderStrings().size() > 0)
        {
        	rulePredicatesType.setContainsHeaderStrings(new ArrayOfStringsType());
            for (String containsHeaderString : rulePredicates.containsHeaderStrings())
            {
            	rulePredicatesType.getContainsHeaderStrings().getString().add(containsHeaderString);
            }
        }

        // convert contains recipient strings
        if (rulePredicates.containsRecipientStrings() != null && rulePredicates.containsRecipientStrings().size() > 0)
        {
        	rulePredicatesType.setContainsRecipientStrings(new ArrayOfStringsType());
            for (String containsRecipientString : rulePredicates.containsRecipientStrings())
            {
            	rulePredicatesType.getContainsRecipientStrings().getString().add(containsRecipientString);
            }
        }

        // convert contains sender strings
        if (rulePredicates.containsSenderStrings() != null && rulePredicates.containsSenderStrings().size() > 0)
        {
        	rulePredicatesType.setContainsSenderStrings(new ArrayOfStringsType());
            for (String containsSenderString : rulePredicates.containsSenderStrings())
            {
            	rulePredicatesType.getContainsSenderStrings().getString().add(containsSenderString);
            }
        }

        // convert contains subject or body strings
        if (rulePredicates.containsSubjectOrBodyStrings() != null && rulePredicates.containsSubjectOrBodyStrings().size() > 0)
        {
        	rulePredicatesType.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
            for (String containsSubjectOrBodyString : rulePredicates.containsSubjectOrBodyStrings())
            {
            	rulePredicatesType.getContainsSubjectOrBodyStrings().getString().add(containsSubjectOrBodyString);
            }
        }

        // convert contains subject strings
        if (rulePredicates.containsSubjectStrings() != null && rulePredicates.containsSubjectStrings().size() > 0)
        {
        	rulePredicatesType.setContainsSubjectStrings(new ArrayOfStringsType());
            for (String v : rulePredicates.containsSubjectStrings())
            {
            	rulePredicatesType.getContainsSubjectStrings().getString().add(v);
            }
        }

        // convert flagged for action
        if (rulePredicates.getFlaggedForAction() != -1 &&
            com.aspose.email.system.Enum.isDefined(CastHelper.toType(FlaggedForAction.class),
                CastHelper.box(rulePredicates.getFlaggedForAction())))
        {
        	rulePredicatesType.setFlaggedForAction(toFlaggedForActionType(rulePredicates.getFlaggedForAction()));
        }

        // convert from addresses
        if (rulePredicates.getFromAddresses() != null && rulePredicates.getFromAddresses().size() > 0)
        {
        	rulePredicatesType.setFromAddresses(new ArrayOfEmailAddressesType());
            for (int index = 0; index < rulePredicates.getFromAddresses().size(); index++)
            {
            	rulePredicatesType.getFromAddresses().getAddress().add(toEmailAddressType(rulePredicates.getFromAddresses().get_Item(index)));
            }
        }

        // convert from connected accounts
        if (rulePredicates.getFromConnectedAccounts() != null && rulePredicates.getFromConnectedAccounts().size() > 0)
        {
        	rulePredicatesType.setFromConnectedAccounts(new ArrayOfStringsType());
            for (String fromConnectedAccount : rulePredicates.getFromConnectedAccounts())
            {
            	rulePredicatesType.getFromConnectedAccounts().getString().add(fromConnectedAccount);
            }
        }

        // convert importance
        if (rulePredicates.getImportance() != -1 &&
            com.aspose.email.system.Enum.isDefined(CastHelper.toType(ImportanceChoices.class),
                CastHelper.box(rulePredicates.getImportance())))
        {
        	rulePredicatesType.setImportance(toImportanceChoicesType(rulePredicates.getImportance()));
        }

        // convert RulePredicateFlags: each condition takes two bits, the pair is non-zero when
        // the condition is set and its lower bit holds the condition's value
        if ((rulePredicates.getRulePredicateFlags() & 0x30000) > 0)
        {
        	rulePredicatesType.setHasAttachments((rulePredicates.getRulePredicateFlags() & 0x10000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 3) > 0)
        {
        	rulePredicatesType.setIsApprovalRequest((rulePredicates.getRulePredicateFlags() & 1) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc) > 0)
        {
        	rulePredicatesType.setIsAutomaticForward((rulePredicates.getRulePredicateFlags() & 4) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x30) > 0)
        {
        	rulePredicatesType.setIsAutomaticReply((rulePredicates.getRulePredicateFlags() & 0x10) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc0) > 0)
        {
        	rulePredicatesType.setIsEncrypted((rulePredicates.getRulePredicateFlags() & 0x40) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x300) > 0)
        {
        	rulePredicatesType.setIsMeetingRequest((rulePredicates.getRulePredicateFlags() & 0x100) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc00) > 0)
        {
        	rulePredicatesType.setIsMeetingResponse((rulePredicates.getRulePredicateFlags() & 0x400) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x3000) > 0)
        {
        	rulePredicatesType.setIsNDR((rulePredicates.getRulePredicateFlags() & 0x1000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc000) > 0)
        {
        	rulePredicatesType.setIsPermissionControlled((rulePredicates.getRulePredicateFlags() & 0x4000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc0000) > 0)
        {
        	rulePredicatesType.setIsReadReceipt((rulePredicates.getRulePredicateFlags() & 0x40000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x300000) > 0)
        {
        	rulePredicatesType.setIsSigned((rulePredicates.getRulePredicateFlags() & 0x100000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc00000) > 0)
        {
        	rulePredicatesType.setIsVoicemail((rulePredicates.getRulePredicateFlags() & 0x400000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0xc000000) > 0)
        {
        	rulePredicatesType.setSentCcMe((rulePredicates.getRulePredicateFlags() & 0x4000000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x30000000) > 0)
        {
        	rulePredicatesType.setSentOnlyToMe((rulePredicates.getRulePredicateFlags() & 0x10000000) > 0);
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x3000000) > 0)
        {
            if ((rulePredicates.getRulePredicateFlags() & 0x1000000) > 0)
            {
            	rulePredicatesType.setSentToMe(true);
            }
            else
            {
            	rulePredicatesType.setNotSentToMe(true);
            }
        }

        if ((rulePredicates.getRulePredicateFlags() & 0x40000000) > 0)
        {
        	rulePredicatesType.setSentToOrCcMe(true);
        }

        // convert item classes
        if (rulePredicates.getItemClasses() != null && rulePredicates.getItemClasses().size() > 0)
        {
        	rulePredicatesType.setItemClasses(new ArrayOfStringsType());
            for (String itemClass : rulePredicates.getItemClasses())
            {
            	rulePredicatesType.getItemClasses().getString().add(itemClass);
            }
        }

        // convert message classifications
        if (rulePredicates.getMessageClassifications() != null && rulePredicates.getMessageClassifications().size() > 0)
        {
        	rulePredicatesType.setMessageClassifications(new ArrayOfStringsType());
            for (String messageClassification : rulePredicates.getMessageClassifications())
            {
            	rulePredicatesType.getMessageClassifications().getString().add(messageClassification);
            }
        }

        // convert sensitivity
        if (rulePredicates.getSensitivity() != -1 &&
            com.aspose.email.system.Enum.isDefined(CastHelper.toType(SensitivityChoices.class),
                CastHelper.box(rulePredicates.getSensitivity())))
        {
        	rulePredicatesType.setSensitivity(toSensitivityChoicesType(rulePredicates.getSensitivity()));
        }

        // convert sent to addresses
        if (rulePredicates.getSentToAddresses() != null && rulePredicates.getSentToAddresses().size() > 0)
        {
        	rulePredicatesType.setSentToAddresses(new ArrayOfEmailAddressesType());
            for (int index = 0; index < rulePredicates.getSentToAddresses().size(); index++)
            {
            	rulePredicatesType.getSentToAddresses().getAddress().add(toEmailAddressType(rulePredicates.getSentToAddresses().get_Item(index)));
            }
        }

        // convert within date range
        if (rulePredicates.getWithinDateRange() != null)
        {
        	rulePredicatesType.setWithinDateRange(toRulePredicateDateRangeType(rulePredicates.getWithinDateRange()));
        }

        // convert within size range
        if (rulePredicates.getWithinSizeRange() != null)
        {
        	rulePredicatesType.setWithinSizeRange(toRulePredicateSizeRangeType(rulePredicates.getWithinSizeRange()));
        }

        return rulePredicatesType;
    }

    FlaggedForActionType toFlaggedForActionType(int flaggedForAction)
    {
        switch (flaggedForAction)
        {
            case 0:
                return FlaggedForActionType.ANY;
            case 1:
                return FlaggedForActionType.CALL;
            case 2:
                return FlaggedForActionType.DO_NOT_FORWARD;
            case 3:
                return FlaggedForActionType.FOLLOW_UP;
            case 4:
                return FlaggedForActionType.FYI;
            case 5:
                return FlaggedForActionType.FORWARD;
            case 6:
                return FlaggedForActionType.NO_RESPONSE_NECESSARY;
            case 7:
                return FlaggedForActionType.READ;
            case 8:
                return FlaggedForActionType.REPLY;
            case 9:
                return FlaggedForActionType.REPLY_TO_ALL;
            case 10:
                return FlaggedForActionType.REVIEW;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    ImportanceChoicesType toImportanceChoicesType(int importance)
    {
        switch (importance)
        {
            case 0:
                return ImportanceChoicesType.LOW;
            case 1:
                return ImportanceChoicesType.NORMAL;
            case 2:
                return ImportanceChoicesType.HIGH;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    SensitivityChoicesType toSensitivityChoicesType(int sensitivity)
    {
        switch (sensitivity)
        {
            case 0:
                return SensitivityChoicesType.NORMAL;
            case 1:
                return SensitivityChoicesType.PERSONAL;
            case 2:
                return SensitivityChoicesType.PRIVATE;
            case 3:
                return SensitivityChoicesType.CONFIDENTIAL;
            default:
                throw new IllegalArgumentException(StringDecoder.decode(new byte[] {}));
        }
    }

    RulePredicateSizeRangeType toRulePredicateSizeRangeType(SizeRange sizeRange)
    {
        RulePredicateSizeRangeType rulePredicateSizeRangeType = new RulePredicateSizeRangeType();

        // convert maximum size
        if (sizeRange.getMaximumSize() > 0)
        {
            rulePredicateSizeRangeType.setMaximumSize(sizeRange.getMaximumSize());
        }

        // convert minimum size
        if (sizeRange.getMinimumSize() > 0)
        {
            rulePredicateSizeRangeType.setMinimumSize(sizeRange.getMinimumSize());
        }

        return rulePredicateSizeRangeType;
    }

    RulePredicateDateRangeType toRulePredicateDateRangeType(DateRange dateRange)
    {
        RulePredicateDateRangeType rulePredicateDateRangeType = new RulePredicateDateRangeType();

        // convert start date time
        if (DateTime.op_Inequality(dateRange.getStartDate(), DateTime.MinValue))
        {
        	rulePredicateDateRangeType.setStartDateTime(XmlDateConverter.toXmlCalendarViaJava(dateRange.getStartDate().Clone()));
        }

        // convert end date time
        if (DateTime.op_Inequality(dateRange.getEndDate(), DateTime.MinValue))
        {
        	rulePredicateDateRangeType.setEndDateTime(XmlDateConverter.toXmlCalendarViaJava(dateRange.getEndDate().Clone()));
        }

        return rulePredicateDateRangeType;
    }
	RuleActions toRuleActions(RuleActionsType ruleActionsType) {
    	if (ruleActionsType == null)
	        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

    	RuleActions ruleActions = new RuleActions();
	
	    // convert assign categories
	    if (ruleActionsType.getAssignCategories() != null)
	    {
	    	ruleActions.getAssignCategories().addRange(ruleActionsType.getAssignCategoriesA());
	    }
	
	    // convert copy to folder
	    if (ruleActionsType.getCopyToFolder() != null)
	    {
	
	        if (ruleActionsType.getCopyToFolder().getFolderId() != null)
	        {
	        	ruleActions.setCopyToFolder(toFolderUri(ruleActionsType.getCopyToFolder().getFolderId()));
	        }
	        
	        if (ruleActionsType.getCopyToFolder().getDistinguishedFolderId() != null)
	        {
	        	ruleActions.setCopyToFolder(ruleActionsType.getCopyToFolder().getDistinguishedFolderId().getId().value());
	        }
	    }
	
	    // convert delete
	    ruleActions.setDelete(ruleActionsType.getDeleteSpecified() && ruleActionsType.isDelete());
	
	    // convert forward as attachment to recipients
	    if (ruleActionsType.getForwardAsAttachmentToRecipients() != null)
	    {
	        for (EmailAddressType emailAddress : ruleActionsType.getForwardAsAttachmentToRecipients().getAddress())
	        {
	        	ruleActions.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
	        }
	    }
	
	    // convert forward to recipients
	    if (ruleActionsType.getForwardToRecipients() != null)
	    {
	        for (EmailAddressType emailAddress : ruleActionsType.getForwardToRecipients().getAddress())
	        {
	        	ruleActions.getForwardToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
	        }
	    }
	
	    // convert redirect to recipients
	    if (ruleActionsType.getRedirectToRecipients() != null)
	    {
	        for (EmailAddressType emailAddress : ruleActionsType.getRedirectToRecipients().getAddress())
	        {
	        	ruleActions.getRedirectToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
	        }
	    }
	
	    // convert send sms alert to recipients
	    if (ruleActionsType.getSendSMSAlertToRecipients() != null)
	    {
	        for (EmailAddressType emailAddress : ruleActionsType.getSendSMSAlertToRecipients().getAddress())
	        {
	        	ruleActions.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(emailAddress.getEmailAddress(), emailAddress.getName(), true));
	        }
	    }
	
	    // convert mark as read
	    ruleActions.setMarkAsRead(ruleActionsType.getMarkAsReadSpecified() && ruleActionsType.isMarkAsRead());
	
	    // convert mark importance
	    ruleActions.setMarkImportance(ruleActionsType.getMarkImportance() != null ? 
	    		convertImportance(ruleActionsType.getMarkImportance()) : -1);
	
	    // convert move to folder
	    if (ruleActionsType.getMoveToFolder() != null)
	    {
	        if (ruleActionsType.getMoveToFolder().getFolderId() != null)
	        {
	        	ruleActions.setMoveToFolder(toFolderUri(ruleActionsType.getMoveToFolder().getFolderId()));
	        }
	        
	        if (ruleActionsType.getMoveToFolder().getDistinguishedFolderId() != null)
	        {
	        	ruleActions.setMoveToFolder(ruleActionsType.getMoveToFolder().getDistinguishedFolderId().getId().value());
	        }
	    }
	
	    // convert perm delete
	    ruleActions.setPermanentDelete(ruleActionsType.getPermanentDeleteSpecified() && ruleActionsType.isPermanentDelete());
	
	    // convert server reply with message
	    if (ruleActionsType.getServerReplyWithMessage() != null)
	    {
	    	ruleActions.setServerReplyWithMessage(ruleActionsType.getServerReplyWithMessage().getId());
	    }
	
	    // convert stop processing rules
	    ruleActions.setStopProcessingRules(ruleActionsType.getStopProcessingRulesSpecified() && ruleActionsType.isStopProcessingRules());
	
	    return ruleActions;
	}
	@Override
	public void createInboxRule(InboxRule inboxRule, String userEmailAddress) {
	    if (inboxRule == null)
	        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
	
	    if (getServerVersionInfo() != null &&
	        getServerVersionInfo().getMajorVersionSpecified() &&
	        getServerVersionInfo().getMajorVersion().intValue() <= CAS_2010_MAJOR_VERSION &&
	        getServerVersionInfo().getMinorVersionSpecified() &&
	        getServerVersionInfo().getMinorVersion().intValue() < CAS_2010_SP1_MINOR_VERSION)
	        throw new ExchangeException(StringUtils.format(EXCHANGE_2010_SP1, new Object[] { this.getVersionInfo() }));
	
	    UpdateInboxRulesRequestType request = buildCreateRuleRequest(userEmailAddress, inboxRule);
	    //perform the request
	    UpdateInboxRulesResponseType response = getServiceBinding().updateInboxRules(request);
	
	    String error = formatRuleErrors(response);
	    if (!StringUtils.isNullOrEmpty(error))
	        throw new ExchangeException(error);
	}
	UpdateInboxRulesRequestType buildCreateRuleRequest(String userEmailAddress, InboxRule inboxRule) {
		UpdateInboxRulesRequestType result = new UpdateInboxRulesRequestType();
		result.setRemoveOutlookRuleBlob(true);
		
		if (!StringUtils.isNullOrEmpty(userEmailAddress))
	    	result.setMailboxSmtpAddress(userEmailAddress);
		
		result.setOperations(new RuleOperationType[1]);
		result.getOperations().add(new CreateRuleOperationType());
		
		CreateRuleOperationType temp = (CreateRuleOperationType)result.getOperations().get(0);
		temp.setRule(toRuleType(inboxRule));
		
		return result;
	}
	@Override
	public void updateInboxRule(InboxRule inboxRule, String userEmailAddress) {
    	if (inboxRule == null)
	        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

	    if (getServerVersionInfo() != null &&
	        getServerVersionInfo().getMajorVersionSpecified() &&
	        getServerVersionInfo().getMajorVersion().intValue() <= CAS_2010_MAJOR_VERSION &&
	        getServerVersionInfo().getMinorVersionSpecified() &&
	        getServerVersionInfo().getMinorVersion().intValue() < CAS_2010_SP1_MINOR_VERSION)
	        throw new ExchangeException(StringUtils.format(EXCHANGE_2010_SP1, new Object[] { this.getVersionInfo() }));

	    UpdateInboxRulesRequestType request = buildUpdateRuleRequest(userEmailAddress, inboxRule);
	    //perform the request
	    UpdateInboxRulesResponseType response = getServiceBinding().updateInboxRules(request);

	    String error = formatRuleErrors(response);
	    if (!StringUtils.isNullOrEmpty(error))
	        throw new ExchangeException(error);
	}
	UpdateInboxRulesRequestType buildUpdateRuleRequest(String userEmailAddress, InboxRule inboxRule) {
		UpdateInboxRulesRequestType result = new UpdateInboxRulesRequestType();
		result.setRemoveOutlookRuleBlob(true);
		
		if (!StringUtils.isNullOrEmpty(userEmailAddress))
	    	result.setMailboxSmtpAddress(userEmailAddress);
		
		result.setOperations(new RuleOperationType[1]);
		result.getOperations().add(new SetRuleOperationType());
		
		SetRuleOperationType temp = (SetRuleOperationType)result.getOperations().get(0);
		temp.setRule(toRuleType(inboxRule));
		
		return result;
	}
	private static final int CAS_2010_MAJOR_VERSION = 14;
	private static final int CAS_2010_SP1_MINOR_VERSION = 1;
	private static final String EXCHANGE_2010_SP1 = "This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}";
}

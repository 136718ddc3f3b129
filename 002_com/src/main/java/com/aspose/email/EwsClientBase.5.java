package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.BytePrimitiveParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Enum;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;

class EwsClientBase extends EwsClient implements IEWSClient {
	
    RuleActionsType convertRuleActions(RuleActions actions) {
        RuleActionsType ruleAction = new RuleActionsType();

        //Assign Categories
        if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0) {

            ruleAction.setAssignCategories(new ArrayOfStringsType());
            for (String cat : actions.getAssignCategories()) {
                ruleAction.getAssignCategories().getString().add(cat);
            }
        }

        //Copy To Folder
        if (!StringUtils.isNullOrEmpty(actions.getCopyToFolder())) {
            ruleAction.setCopyToFolder(new TargetFolderIdType());
            BaseFolderIdType id = toBaseFolderIdType(actions.getCopyToFolder());
            if (id instanceof FolderIdType) {
                ruleAction.getCopyToFolder().setFolderId((FolderIdType) id);
            }
            if (id instanceof DistinguishedFolderIdType) {
                ruleAction.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) id);
            }
        }

        //Delete
        ruleAction.setDelete(actions.getDelete());

        //Forward As Attachment To Recipients
        if (actions.getForwardAsAttachmentToRecipients() != null && actions.getForwardAsAttachmentToRecipients().size() > 0) {
            ruleAction.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getForwardAsAttachmentToRecipients().size(); i++) {
                ruleAction.getForwardAsAttachmentToRecipients().getAddress().add(toEmailAddressType(actions.getForwardAsAttachmentToRecipients().get_Item(i)));
            }
        }

        //Forward To Recipients
        if (actions.getForwardToRecipients() != null && actions.getForwardToRecipients().size() > 0) {
            ruleAction.setForwardToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getForwardToRecipients().size(); i++) {
                ruleAction.getForwardToRecipients().getAddress().add(toEmailAddressType(actions.getForwardToRecipients().get_Item(i)));
            }
        }

        //Mark As Read
        ruleAction.setMarkAsRead(actions.getMarkAsRead());

        //Mark Importance
        if (actions.getMarkImportance() != -1 && Enum.isDefined(CastHelper.toType(ImportanceChoices.class), CastHelper.box(actions.getMarkImportance()))) {
            ruleAction.setMarkImportance(toImportanceChoicesType(actions.getMarkImportance()));
        }

        //Move To Folder
        if (!StringUtils.isNullOrEmpty(actions.getMoveToFolder())) {
            ruleAction.setMoveToFolder(new TargetFolderIdType());
            BaseFolderIdType id = toBaseFolderIdType(actions.getMoveToFolder());
            if (id instanceof FolderIdType) {
                ruleAction.getMoveToFolder().setFolderId((FolderIdType) id);
            }
            if (id instanceof DistinguishedFolderIdType) {
                ruleAction.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) id);
            }
        }

        //Permanent Delete
        ruleAction.setPermanentDelete(actions.getPermanentDelete());

        //Redirect To Recipients
        if (actions.getRedirectToRecipients() != null && actions.getRedirectToRecipients().size() > 0) {
            ruleAction.setRedirectToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getRedirectToRecipients().size(); i++) {
                ruleAction.getRedirectToRecipients().getAddress().add(toEmailAddressType(actions.getRedirectToRecipients().get_Item(i)));
            }
        }

        //Send SMS Alert To Recipients
        if (actions.getSendSMSAlertToRecipients() != null && actions.getSendSMSAlertToRecipients().size() > 0) {
            ruleAction.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getSendSMSAlertToRecipients().size(); i++) {
                ruleAction.getSendSMSAlertToRecipients().getAddress().add(toEmailAddressType(actions.getSendSMSAlertToRecipients().get_Item(i)));
            }
        }

        //Server Reply With Message
        if (!StringUtils.isNullOrEmpty(actions.getServerReplyWithMessage())) {
            ruleAction.setServerReplyWithMessage(new ItemIdType());
            ruleAction.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
        }

        //Stop Processing Rules
        ruleAction.setStopProcessingRules(actions.getStopProcessingRules());

        return ruleAction;
    }

    String formatRuleErrors(UpdateInboxRulesResponseType inboxRules) {
        if (inboxRules.getRuleOperationErrors() != null && inboxRules.getRuleOperationErrors().size() > 0) {
            //Enumerate rule operation errors
            TextBuilder errorList = new TextBuilder();

            for (RuleOperationErrorType error : inboxRules.getRuleOperationErrors().getRuleOperationError()) {
                errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(error.getOperationIndex())});
                if (error.getValidationErrors() != null && error.getValidationErrors().size() > 0) {
                    //Enumerate validation errors
                    errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(error.getOperationIndex())});
                    //Enumerate error properties
                    for (RuleValidationErrorType ruleError : error.getValidationErrors().getError()) {
                        errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(ruleError.getFieldURI())});
                        if (!StringUtils.isNullOrEmpty(ruleError.getFieldValue())) {
                            errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ruleError.getFieldValue()});
                        }
                        errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(ruleError.getErrorCode())});
                        if (!StringUtils.isNullOrEmpty(ruleError.getErrorMessage())) {
                            errorList.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{ruleError.getErrorMessage()});
                        }
                        errorList.appendLine();
                    }
                }
            }
            return errorList.toString();
        }
        return null;
    }

	@Override
    public com.aspose.email.MailTips[] getMailTips(com.aspose.email.GetMailTipsOptions options) {
    if (options == null) {
        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    //Make request
    GetMailTipsType request = new GetMailTipsType();

    request.getMailTipsRequested().add(getMailTipsTypeName(options.getMailTipsRequested()));
    request.setSendingAs(toEmailAddressType(options.getSendingAs()));
    request.setRecipients(new ArrayOfRecipientsType());

    for (int i = 0; i < options.getRecipients().size(); i++) {
        request.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(i)));
    }

    //Get response
    GetMailTipsResponseMessageType response = getServiceClient().getMailTips(request);

    if (response.getResponseClass() != ResponseClassType.SUCCESS) {
        throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(response.getResponseCode()), response.getMessageText()}));
    } else {
        //Read the response
        ArrayList tips = new ArrayList();

        if (response.getResponseMessages() != null) {
            for (MailTipsResponseMessageType responseMessage : response.getResponseMessages().getMailTipsResponseMessageType()) {
                tips.addItem(convertMailTips(responseMessage.getMailTips()));
            }
        }
        return CastHelper.cast(tips.toArray(CastHelper.toType(com.aspose.email.MailTips.class)), com.aspose.email.MailTips[].class);
    }
}

String getMailTipsTypeName(int mailTipsType) {
    return Enum.getName(MailTipsType.class, mailTipsType);
}

long getMailTipsTypeValue(String mailTipsType) {
    return Enum.getValue(MailTipsType.class, mailTipsType);
}

MailTips convertMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips tips) {
    if (tips == null) {
        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    MailTips res = new MailTips();
    res.setCustomMailTip(tips.getCustomMailTip());
    res.setDeliveryRestricted(tips.isDeliveryRestricted() == null ? false : tips.isDeliveryRestricted());
    res.setDeliveryRestrictedSpecified(tips.isDeliveryRestricted() != null);
    res.setInvalidRecipient(tips.isInvalidRecipient() == null ? false : tips.isInvalidRecipient());
    res.setInvalidRecipientSpecified(tips.isInvalidRecipient() != null);
    res.setModerated(tips.isIsModerated() == null ? false : tips.isIsModerated());
    res.setModeratedSpecified(tips.isIsModerated() != null);
    res.setMailboxFull(tips.isMailboxFull() == null ? false : tips.isMailboxFull());
    res.setMailboxFullSpecified(tips.isMailboxFull() != null);
    if (tips.getExternalMemberCount() != null) {
        res.setExternalMemberCount(tips.getExternalMemberCount());
    }

    if (tips.getMaxMessageSize() != null) {
        res.setMaxMessageSize(tips.getMaxMessageSize());
    }

    if (tips.getOutOfOffice() != null) {
        res.setOutOfOffice(convertOutOfOfficeMailTip(tips.getOutOfOffice()));
    }

    if (tips.getPendingMailTips() != null && tips.getPendingMailTips().size() > 0) {
        res.setPendingMailTips((int) getMailTipsTypeValue(tips.getPendingMailTips().get(0)));
    }
    if (tips.getRecipientAddress() != null) {
        res.setRecipientAddress(new MailAddress(tips.getRecipientAddress().getEmailAddress(), tips.getRecipientAddress().getName()));
    }
    if (tips.getTotalMemberCount() != null) {
        res.setTotalMemberCount(tips.getTotalMemberCount());
    }

    return res;
}

OutOfOfficeMailTip convertOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip tip) {
    if (tip == null) {
        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    ReplyBody replyBody = null;
    DateRange duration = null;

    if (tip.getReplyBody() != null) {
        replyBody = new ReplyBody(tip.getReplyBody().getMessage(), "");
    }
    if (tip.getDuration() != null) {
        duration = new DateRange(XmlDateConverter.fromXmlCalendar(tip.getDuration().getStartTime()), XmlDateConverter.fromXmlCalendar(tip.getDuration().getEndTime()));
    }

    return new OutOfOfficeMailTip(replyBody, duration);
}

	@Override
    public void createUserConfiguration(com.aspose.email.UserConfiguration userConfiguration) {
    if (userConfiguration == null) {
        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    CreateUserConfigurationResponseType response = getServiceClient().createUserConfiguration(toCreateUserConfigurationType(userConfiguration));

    if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
        throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
    }
}

CreateUserConfigurationType toCreateUserConfigurationType(UserConfiguration userConfiguration) {
    CreateUserConfigurationType body = new CreateUserConfigurationType();
    body.setUserConfiguration(toUserConfigurationType(userConfiguration));
    return body;
}

	@Override
    public void updateUserConfiguration(com.aspose.email.UserConfiguration userConfiguration) {
    if (userConfiguration == null) {
        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
    }

    UpdateUserConfigurationResponseType response = getServiceClient().updateUserConfiguration(toUpdateUserConfigurationType(userConfiguration));

    if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
        throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{CastHelper.box(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
    }
}

UpdateUserConfigurationType toUpdateUserConfigurationType(UserConfiguration userConfiguration) {
    UpdateUserConfigurationType body = new UpdateUserConfigurationType();
    body.setUserConfiguration(toUserConfigurationType(userConfiguration));

    return body;
}

UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration) {
    UserConfigurationType configurationType = new UserConfigurationType();

    if (userConfiguration.getBinaryData() != null) {
        configurationType.setBinaryData(userConfiguration.getBinaryData());
    }

    if (userConfiguration.getXmlData() != null) {
        configurationType.setXmlData(userConfiguration.getXmlData());
    }


    configurationType.setUserConfigurationName(writeUserConfigurationName(userConfiguration.getUserConfigurationName()));

    if (!StringUtils.isNullOrEmpty(userConfiguration.getId())) {
        configurationType.setItemId(new ItemIdType());
        configurationType.getItemId().setId(userConfiguration.getId());
    }

    if (userConfiguration.getEntries() != null && userConfiguration.getEntries().size() > 0) {
        ArrayList entries = new ArrayList();
        for (DictionaryEntry entry : (Iterable<DictionaryEntry>) userConfiguration.getEntries()) {
            UserConfigurationDictionaryEntryType type = new UserConfigurationDictionaryEntryType();
            type.setDictionaryKey(toDictionaryObjectType(entry.getKey()));

            if (type.getDictionaryKey() == null) {
                continue;
            }
            type.setDictionaryValue(toDictionaryObjectType(entry.getValue()));

            if (type.getDictionaryValue() == null) {
                continue;
            }
            entries.addItem(type);
        }

        if (entries.size() > 0) {
            configurationType.setDictionary(new UserConfigurationDictionaryType());
            configurationType.getDictionary().getDictionaryEntry().addAll(entries);
        }
    }

    return configurationType;
}

static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object obj) {
    UserConfigurationDictionaryObjectType type = new UserConfigurationDictionaryObjectType();
    if (CastHelper.isInstanceOf(obj, DateTime.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
        type.getValue().add(CastHelper.unbox(obj, DateTime.class).toUniversalTime().toString(""));
    } else if (CastHelper.isInstanceOf(obj, Boolean.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
        type.getValue().add(StringUtils.toLower(obj.toString()));
    } else if (CastHelper.isInstanceOf(obj, Byte.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
        type.getValue().add(obj.toString());
    } else if (CastHelper.isInstanceOf(obj, String.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.STRING);
        type.getValue().add((String) obj);
    } else if (CastHelper.isInstanceOf(obj, Integer.class) || CastHelper.isInstanceOf(obj, Short.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
        type.getValue().add(obj.toString());
    } else if (CastHelper.isInstanceOf(obj, Long.class) || CastHelper.isInstanceOf(obj, Integer.class)) {
        // Long values are written as unsigned 32-bit integers
        type.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
        type.getValue().add(obj.toString());
    } else if (CastHelper.isInstanceOf(obj, Long.class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
        type.getValue().add(obj.toString());
    } else if (CastHelper.isInstanceOf(obj, String[].class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
        for (String item : (String[]) obj) {
            type.getValue().add(item);
        }
    } else if (CastHelper.isInstanceOf(obj, byte[].class)) {
        type.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
        if (obj != null) {
            byte[] bytes = (byte[]) obj;
            for (int i = 0; i < bytes.length; i++) {
                byte b = bytes[i];
                type.getValue().add(BytePrimitiveParser.toString(b));
            }
        }
    } else {
        return null;
    }

    return type;
}

}

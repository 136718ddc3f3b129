package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/// <summary>
/// The implementation of the EWS service
/// </summary>
class EwsClientBase extends EwsClient implements IEWSClient {
    /// <summary>
    /// Disconnects the given call
    /// </summary>
    @Override
    public void disconnectPhoneCall(String callId)
    {
      //----------- Disconnect phone call ----------------
        PhoneCallIdType phoneCallId = new PhoneCallIdType();
        phoneCallId.setId(callId);
        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(phoneCallId);
        DisconnectPhoneCallResponseMessageType response = getMessageProcessor().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(response.getResponseCode()), response.getMessageText()}));
    }

    /// <summary>
    /// Gets the call info
    /// </summary>
    @Override
    public CallInformation getCallInfo(String callId)
    {
      //----------- Getting phone call information ----------------
        PhoneCallIdType phoneCallId = new PhoneCallIdType();
        phoneCallId.setId(callId);
        GetPhoneCallInformationType request = new GetPhoneCallInformationType();
        request.setPhoneCallId(phoneCallId);
        GetPhoneCallInformationResponseMessageType response = getMessageProcessor().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(response.getResponseCode()), response.getMessageText()}));
        return new CallInformation(mapPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()), mapConnectionFailureCause(response.getPhoneCallInformation().getConnectionFailureCause()), ((response.getPhoneCallInformation().getSIPResponseCode() != null)) ? response.getPhoneCallInformation().getSIPResponseCode().intValue() : 0, response.getPhoneCallInformation().getSIPResponseText());
    }

    protected int mapPhoneCallState(PhoneCallStateType state)
    {
        switch (state)
        {
            case ALERTED : return 2;
            case CONNECTED : return 3;
            case CONNECTING : return 1;
            case DISCONNECTED : return 4;
            case INCOMING : return 5;
            case TRANSFERRING : return 6;
            case FORWARDING : return 7;
            case IDLE : return 0;
            default : throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{CastHelper.describe(state)});
        }
    }

    /// <summary>
    /// Maps a connection failure cause to its numeric value
    /// </summary>
    protected int mapConnectionFailureCause(ConnectionFailureCauseType cause)
    {
        switch (cause)
        {
            case NONE : return 0;
            case OTHER : return 4;
            case UNAVAILABLE : return 3;
            case NO_ANSWER : return 2;
            case USER_BUSY : return 1;
            default : throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", new Object[]{CastHelper.describe(cause)});
        }
    }

    /// <summary>
    /// Gets Unified Messaging configuration
    /// </summary>
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration()
    {
      //----------- Getting unified messaging configuration -----------
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        java.util.List<String> list = new java.util.ArrayList<>();
        list.add(EncodedStrings.decode(new byte[]{}));
        request.getRequestedConfiguration().getConfigurationName().add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(list));
        GetServiceConfigurationResponseMessageType response = getMessageProcessor().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(response.getResponseCode()), response.getMessageText()}));
        UnifiedMessageServiceConfiguration configuration = null;
        if (response.getResponseMessages() != null && response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0)
            configuration = ((ServiceConfigurationResponseMessageType) response.getResponseMessages().getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration();
        if (configuration == null)
          return null;
        else
            return new UnifiedMessagingConfiguration(configuration.isUmEnabled(), configuration.getPlayOnPhoneDialString(), configuration.isPlayOnPhoneEnabled());
    }

    /// <summary>
    /// Plays the given voice message in a call
    /// </summary>
    @Override
    public String playOnPhone(String messageId, String dialString)
    {
      //---------- Playing a voice message over the phone ----------
        ItemIdType itemId = new ItemIdType();
        itemId.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(itemId);
        request.setDialString(dialString);
        PlayOnPhoneResponseMessageType response = getMessageProcessor().invoke(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(response.getResponseCode()), response.getMessageText()}));
        return (response.getPhoneCallId() != null) ? response.getPhoneCallId().getId() : null;
    }

    /// <summary>
    /// Returns Ids of all available server time zones
    /// </summary>
    @Override
    public String[] getServerTimeZoneIds()
    {
        return getServerTimeZoneIds((Iterable<String>)null);
    }

    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds)
    {
        return getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
    }

    /// <summary>
    /// The timezone identifier
    /// </summary>
    @Override
    public String getTimezoneId()
    {
        synchronized (timeZoneLock) {
            return timezoneId;
        }
    }

    @Override
    public void setTimezoneId(String timezoneId)
    {
        synchronized (timeZoneLock) {
            //if no actual change then exit immediately
            if(StringUtils.areEqual(this.timezoneId, timezoneId, EncodingUtils.getDefaultEncoding()))
            {
                return;
            }
            //get time zone data from server
            SoapMessageProcessor callContext = getMessageProcessor();
            GetServerTimeZonesType request=new GetServerTimeZonesType();
            request.setIds(new NonEmptyArrayOfTimeZoneIdType());
            request.getIds().getId().add(timezoneId);
            request.setReturnFullTimeZoneData(true);
            GetServerTimeZonesResponseType response=callContext.invoke(request);
            java.util.List<Object> responseMessageses = response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            GetServerTimeZonesResponseMessageType responseMessagesType = CastHelper.castTo(response != null && responseMessageses != null && responseMessageses.size() > 0 ? ((JAXBElement<ResponseMessageType>)responseMessageses.get(0)).getValue() : null, GetServerTimeZonesResponseMessageType.class);
            if(responseMessagesType != null && responseMessagesType.getResponseCode() == ResponseCodeType.NO_ERROR)
            {
                if(responseMessagesType.getTimeZoneDefinitions() != null && responseMessagesType.getTimeZoneDefinitions().getTimeZoneDefinition() != null && responseMessagesType.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0)
                {
                    this.timeZoneDefinition = responseMessagesType.getTimeZoneDefinitions().getTimeZoneDefinition().get(0);
                }
                
            }
            if(this.timeZoneDefinition == null)
            {
                this.timeZoneDefinition = new TimeZoneDefinitionType();
                this.timeZoneDefinition.setId(timezoneId);
            }
            this.timezoneId = timezoneId;
        }
    }

    /// <summary>
    /// Returns Ids of all available server time zones
    /// </summary>
    @Override
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
    {
        GetServerTimeZonesType request = new GetServerTimeZonesType();
        if(timeZoneIds != null)
        {
            List<String> list = new List<String>();
            for (String id : timeZoneIds)
            {
                list.add(id);
            }
            if(list.size() > 0)
            {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());
                request.getIds().getId().addAll(list);
            }
        }
        GetServerTimeZonesResponseMessageType responseMessages = (GetServerTimeZonesResponseMessageType)((JAXBElement<GetServerTimeZonesResponseMessageType>)getMessageProcessor().invoke(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessages.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(responseMessages.getResponseCode()), responseMessages.getMessageText()}));
        String[] result = new String[0];
        if (responseMessages.getTimeZoneDefinitions() != null && responseMessages.getTimeZoneDefinitions().getTimeZoneDefinition() != null)
        {
            result = new String[responseMessages.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int i = 0;
            for (TimeZoneDefinitionType j : responseMessages.getTimeZoneDefinitions().getTimeZoneDefinition())
                result[i++] = j.getId();
            
        }    
    
        return result;
    }

    //Creates a new Distribution list
    @Override
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
    {
        if(distributionList == null)
        {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if(StringUtils.isNullOrEmpty(distributionList.getDisplayName()))
        {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        DistributionListType distributionListType = new DistributionListType();
        request.getItems().getItemOrMessageOrCalendarItem().add(distributionListType);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        distributionListType.setDisplayName(distributionList.getDisplayName());
        if(members != null)
        {
            distributionListType.setMembers(new MembersListType());
            for (MailAddress item : members)
            {
                MemberType memberType = new MemberType();
                distributionListType.getMembers().getMember().add(memberType);
                EmailAddressType addressType = new EmailAddressType();
                memberType.setMailbox(addressType);
                addressType.setEmailAddress(item.getAddress());
            }
        }
        ResponseMessageType responseMessage = ((JAXBElement<ResponseMessageType>)getMessageProcessor().invoke(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        //get data from response
        if(responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }
        ItemInfoResponseMessageType itemInfoResponse = (ItemInfoResponseMessageType)responseMessage;
        String id = ((ItemType)itemInfoResponse.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getId();
        String changeKey = ((ItemType)itemInfoResponse.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey();
        distributionList.setId(id);
        distributionList.setChangeKey(changeKey);
        return id;
    }

    //Returns list of Distribution lists
    @Override
    public ExchangeDistributionList[] listDistributionLists()
    {
        FindItemType request = new FindItemType();
        //setup traversal
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        //response shape
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);
        DistinguishedFolderIdType contacts = new DistinguishedFolderIdType();
        contacts.setId(DistinguishedFolderIdNameType.CONTACTS);
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(contacts);
        IsEqualToType what = new IsEqualToType();
        request.setRestriction(new RestrictionType());
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(what);
        PathToUnindexedFieldType filterItem = new PathToUnindexedFieldType();
        filterItem.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
        what.setPath(Factory.createFieldURI(filterItem));
        what.setFieldURIOrConstant(new FieldURIOrConstantType());
        what.getFieldURIOrConstant().setConstant(new ConstantValueType());
        what.getFieldURIOrConstant().getConstant().setValue(EncodedStrings.decode(new byte[]{}));
        ResponseMessageType responseMessage = ((JAXBElement<ResponseMessageType>)getMessageProcessor().invoke(request).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        //get data from response
        if(responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringUtils.format(EncodedStrings.decode(new byte[]{}), new Object[]{CastHelper.describe(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
        }
        java.util.List<?> list = ((FindItemResponseMessageType)responseMessage).getRootFolder().getItems().getItemOrMessageOrCalendarItem();
        if(list == null) return new ExchangeDistributionList[0];
        ExchangeDistributionList[] distributionLists = new ExchangeDistributionList[list.size()];
        for (int i = 0;i<list.size();i++)
        {
            DistributionListType item = (DistributionListType)list.get(i);
            distributionLists[i] =new ExchangeDistributionList();
            distributionLists[i].setDisplayName(item.getDisplayName());
            distributionLists[i].setId(item.getItemId().getId());
            distributionLists[i].setChangeKey(item.getItemId().getChangeKey());
        }
        return distributionLists;
    }

    
}

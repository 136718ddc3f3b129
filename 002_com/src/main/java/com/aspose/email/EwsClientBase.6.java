package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.BytePrimitiveParser;
import com.aspose.email.internal.util.Int32Parser;
import com.aspose.email.internal.util.Int64Parser;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UInt64Parser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;

class EwsClientBase extends EwsClient implements IEWSClient {
	// *************************************************************
	// TRANSFER METHOD(Get UserConfiguration using EWS)
	@Override
	public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
		if (userConfigurationName == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		GetUserConfigurationResponseType getUserConfigurationResponse = getServiceBinding()
				.getUserConfiguration(buildGetUserConfigurationRequest(userConfigurationName));
		ResponseMessageType responseMessage = (ResponseMessageType) getUserConfigurationResponse.getResponseMessages()
				.getItems().get(0);
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
					new Object[]{CastHelper.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}

		return readUserConfiguration(((GetUserConfigurationResponseMessageType) getUserConfigurationResponse
				.getResponseMessages().getItems().get(0)).getUserConfiguration());
	}

	UserConfiguration readUserConfiguration(UserConfigurationType responseConfiguration) {

		if (responseConfiguration == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		UserConfiguration UserConfiguration = new UserConfiguration(this.readUserConfigurationName(
				responseConfiguration.getUserConfigurationName()));

		if (responseConfiguration.getBinaryData() != null) {
			UserConfiguration.setBinaryData(responseConfiguration.getBinaryData());
		}
		if (responseConfiguration.getXmlData() != null) {
			UserConfiguration.setXmlData(responseConfiguration.getXmlData());
		}
		if (responseConfiguration.getItemId() != null) {
			if (!StringUtils.isNullOrEmpty(responseConfiguration.getItemId().getId())) {
				UserConfiguration.setId(responseConfiguration.getItemId().getId());
			}
		}

		if (responseConfiguration.getDictionary() != null) {
			for (UserConfigurationDictionaryEntryType eachEntry : responseConfiguration.getDictionary()
					.getDictionaryEntry()) {
				Object DicObjectKey = readDictionaryObject(eachEntry.getDictionaryKey());
				if (DicObjectKey == null) {
					continue;
				}
				Object DicObjectValue = readDictionaryObject(eachEntry.getDictionaryValue());
				if (DicObjectValue == null) {
					continue;
				}

				UserConfiguration.getEntries().addItem(DicObjectKey, DicObjectValue);
			}
		}

		return UserConfiguration;
	}

	Object readDictionaryObject(UserConfigurationDictionaryObjectType DictionaryObjectType) {
		switch (DictionaryObjectType.getType()) {
		case STRING: {
			if (DictionaryObjectType.getValue() != null) {
				if (DictionaryObjectType.getValue().size() > 0) {
					return DictionaryObjectType.getValue().get(0);
				}
			}
			break;
		}
		case BYTE: {
			byte[] result = {0};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& BytePrimitiveParser.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case INTEGER_32: {
			int[] result = {0};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& Int32Parser.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case UNSIGNED_INTEGER_32: {
			long[] result = {0L};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& NumberUtil.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case INTEGER_64: {
			long[] result = {0L};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& Int64Parser.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case UNSIGNED_INTEGER_64: {
			long[] result = {0L};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& UInt64Parser.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case BOOLEAN: {
			boolean[] result = {false};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& BoolParser.tryParse(DictionaryObjectType.getValue().get(0), result);
			if (parsed)
				return CastHelper.box(result[0]);
			else
				return null;
		}
		case DATE_TIME: {
			DateTime resultTime = new DateTime();
			DateTime[] result = {resultTime};
			boolean parsed = DictionaryObjectType.getValue() != null && DictionaryObjectType.getValue().size() > 0
					&& DateTime.tryParse(DictionaryObjectType.getValue().get(0), result);
			result[0].CloneTo(resultTime);
			if (parsed)
				return CastHelper.box(resultTime);
			else
				return null;
		}
		case BYTE_ARRAY: {
			if (DictionaryObjectType.getValue() != null) {
				ArrayList Result = new ArrayList();
				byte ItemResult = 0;
				for (String EachItem : DictionaryObjectType.getValue()) {
					byte[] ItemResultRef = {ItemResult};
					boolean parsed = BytePrimitiveParser.tryParse(EachItem, ItemResultRef);
					ItemResult = ItemResultRef[0];
					if (parsed) {
						Result.addItem(CastHelper.box(ItemResult));
					}
				}
				return Result;
			}
			break;
		}
		case STRING_ARRAY: {
			if (DictionaryObjectType.getValue() != null) {
				return DictionaryObjectType.getValue();
			}
			break;
		}
		} // switch (DictionaryObjectType.Type)
		return null;
	}

	UserConfigurationName readUserConfigurationName(UserConfigurationNameType UserConfigurationNameType) {
		if (UserConfigurationNameType == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		String FolderId = ((UserConfigurationNameType.getFolderId() != null) ? this.readFolderId(UserConfigurationNameType
				.getFolderId()) : null);
		FolderId = UserConfigurationNameType.getDistinguishedFolderId() != null
				? UserConfigurationNameType.getDistinguishedFolderId().getId().value() : FolderId;

		return new UserConfigurationName(UserConfigurationNameType.getName(), FolderId);
	}
	// *****************************************
	// TRANSFER METHOD(EWS Delete UserConfiguration)

	@Override
	public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
		if (userConfigurationName == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		DeleteUserConfigurationResponseType deleteUserConfigurationResponse = getServiceBinding()
				.deleteUserConfiguration(buildDeleteUserConfigurationRequest(userConfigurationName));
		ResponseMessageType responseMessage = (ResponseMessageType) deleteUserConfigurationResponse
				.getResponseMessages().getItems().get(0);
		if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
					new Object[]{CastHelper.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
		}
	}

	DeleteUserConfigurationType buildDeleteUserConfigurationRequest(UserConfigurationName userConfigurationName)
	{
		DeleteUserConfigurationType DeleteUserConfiguration = new DeleteUserConfigurationType();
		DeleteUserConfiguration.setUserConfigurationName(writeUserConfigurationName(userConfigurationName));
		return DeleteUserConfiguration;
	}

	UserConfigurationNameType writeUserConfigurationName(UserConfigurationName UserConfigurationName) {
		UserConfigurationNameType UserConfigurationNameType = new UserConfigurationNameType();
		UserConfigurationNameType.setName(UserConfigurationName.getName());

		if (!StringUtils.isNullOrEmpty(UserConfigurationName.getFolderId())) {
			UserConfigurationNameType.setItem(toBaseFolderId(UserConfigurationName.getFolderId()));
		}

		return UserConfigurationNameType;
	}

	GetUserConfigurationType buildGetUserConfigurationRequest(UserConfigurationName userConfigurationName) {
		GetUserConfigurationType GetUserConfiguration = new GetUserConfigurationType();
		GetUserConfiguration.setUserConfigurationName(writeUserConfigurationName(userConfigurationName));
		GetUserConfiguration.getUserConfigurationProperties().add(StringDecoder.decode(new byte[]{}));
		return GetUserConfiguration;
	}

	// *****************************************
	// TRANSFER METHOD(EWS FindMessageTrackingReport)

	@Override
	public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
		if (options == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		FindMessageTrackingReportResponseMessageType findMessageTrackingReportResponse = getServiceBinding()
				.findMessageTrackingReport(buildFindMessageTrackingReportRequest(options));
		if (findMessageTrackingReportResponse.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
					new Object[]{CastHelper.box(findMessageTrackingReportResponse.getResponseCode()),
							findMessageTrackingReportResponse.getMessageText()}));
		}

		ArrayList ReturnMessageTrackingReport = new ArrayList();
		if (findMessageTrackingReportResponse.getMessageTrackingSearchResults() != null) {
			for (FindMessageTrackingSearchResultType searchResult : findMessageTrackingReportResponse
					.getMessageTrackingSearchResults().getMessageTrackingSearchResult()) {
				ReturnMessageTrackingReport.addItem(readMessageTrackingReportInfo(searchResult));
			}
		}

		return CastHelper.cast(ReturnMessageTrackingReport.toArray(CastHelper.typeOf(MessageTrackingReportInfo.class)),
				MessageTrackingReportInfo[].class);
	}

	FindMessageTrackingReportRequestType buildFindMessageTrackingReportRequest(
			FindMessageTrackingReportOptions options) {

		if (StringUtils.isNullOrEmpty(options.getDomain())) {
			throw new ExchangeException(StringDecoder.decode(new byte[]{}));
		}

		FindMessageTrackingReportRequestType findMessageTrackingReportRequest = new FindMessageTrackingReportRequestType();
		findMessageTrackingReportRequest.setDomain(options.getDomain());

		if (!StringUtils.isNullOrEmpty(options.getScope())) {
			findMessageTrackingReportRequest.setScope(options.getScope());
		}

		if (options.getSender() != null) {
			findMessageTrackingReportRequest.setSender(toEmailAddressType(options.getSender()));
		}

		if (options.getRecipient() != null) {
			findMessageTrackingReportRequest.setRecipient(toEmailAddressType(options.getRecipient()));
		}

		if (options.getFederatedDeliveryMailbox() != null) {
			findMessageTrackingReportRequest.setFederatedDeliveryMailbox(toEmailAddressType(options.getFederatedDeliveryMailbox()));
		}

		if (!StringUtils.isNullOrEmpty(options.getSubject())) {
			findMessageTrackingReportRequest.setSubject(options.getSubject());
		}

		if (!StringUtils.isNullOrEmpty(options.getDiagnosticsLevel())) {
			findMessageTrackingReportRequest.setDiagnosticsLevel(options.getDiagnosticsLevel());
		}

		if (!StringUtils.isNullOrEmpty(options.getMessageId())) {
			findMessageTrackingReportRequest.setMessageId(options.getMessageId());
		}

		if (DateTime.op_Inequality(options.getStartDateTimeRaw(), DateTime.MinValue)) {

			findMessageTrackingReportRequest
					.setStartDateTime(XmlDateConverter.toXmlCalendar(options.getStartDateTimeRaw().Clone()));
		}

		if (DateTime.op_Inequality(options.getEndDateTimeRaw(), DateTime.MinValue)) {
			findMessageTrackingReportRequest
					.setEndDateTime(XmlDateConverter.toXmlCalendar(options.getEndDateTimeRaw().Clone()));
		}

		return findMessageTrackingReportRequest;

	}

	// *****************************************
	// TRANSFER METHOD(EWS GetMessageTrackingReport)

	@Override
	public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
		if (options == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		GetMessageTrackingReportResponseMessageType getMessageTrackingReportResponse = getServiceBinding()
				.getMessageTrackingReport(buildGetMessageTrackingReportRequest(options));
		if (getMessageTrackingReportResponse.getResponseClass() != ResponseClassType.SUCCESS) {
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}),
					new Object[]{CastHelper.box(getMessageTrackingReportResponse.getResponseCode()),
							getMessageTrackingReportResponse.getMessageText()}));
		}

		if (getMessageTrackingReportResponse.getMessageTrackingReport() == null) {
			return null;
		}

		return readMessageTrackingReport(getMessageTrackingReportResponse.getMessageTrackingReport());
	}

	GetMessageTrackingReportRequestType buildGetMessageTrackingReportRequest(
			GetMessageTrackingReportOptions getMessageTrackingReportOptions) {
		GetMessageTrackingReportRequestType GetMessageTrackingReport = new GetMessageTrackingReportRequestType();

		if (!StringUtils.isNullOrEmpty(getMessageTrackingReportOptions.getScope())) {
			GetMessageTrackingReport.setScope(getMessageTrackingReportOptions.getScope());
		}

		if (getMessageTrackingReportOptions.getRecipientFilter() != null) {
			GetMessageTrackingReport
					.setRecipientFilter(toEmailAddressType(getMessageTrackingReportOptions.getRecipientFilter()));
		}

		if (!StringUtils.isNullOrEmpty(getMessageTrackingReportOptions.getDiagnosticsLevel())) {
			GetMessageTrackingReport.setDiagnosticsLevel(getMessageTrackingReportOptions.getDiagnosticsLevel());
		}

		if (!StringUtils.isNullOrEmpty(getMessageTrackingReportOptions.getMessageTrackingReportId())) {
			GetMessageTrackingReport
					.setMessageTrackingReportId(getMessageTrackingReportOptions.getMessageTrackingReportId());
		}

		if (getMessageTrackingReportOptions.getReportTemplate() >= 0
				&& getMessageTrackingReportOptions.getReportTemplate() < 2) {
			GetMessageTrackingReport
					.setReportTemplate(toReportTemplateType(getMessageTrackingReportOptions.getReportTemplate()));
		}

		GetMessageTrackingReport.setReturnQueueEvents(getMessageTrackingReportOptions.getReturnQueueEvents());

		return GetMessageTrackingReport;
	}

	MessageTrackingReportTemplateType toReportTemplateType(int reportTemplate) {
		switch (reportTemplate) {
		case 0:
			return MessageTrackingReportTemplateType.SUMMARY;

		case 1:
			return MessageTrackingReportTemplateType.RECIPIENT_PATH;

		default:
			throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Converts a message tracking search result returned by EWS
	 *
	 * @param FindMessageTrackingSearchResultObj
	 * @return MessageTrackingReportInfo
	 */
	MessageTrackingReportInfo readMessageTrackingReportInfo(
			FindMessageTrackingSearchResultType FindMessageTrackingSearchResultObj) {
		if (FindMessageTrackingSearchResultObj == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.MessageTrackingReportInfo ResultMessageTrackingReport = new com.aspose.email.MessageTrackingReportInfo();

		ResultMessageTrackingReport.setMessageTrackingReportId(FindMessageTrackingSearchResultObj.getMessageTrackingReportId());
		ResultMessageTrackingReport.setPreviousHopServer(FindMessageTrackingSearchResultObj.getPreviousHopServer());
		if (FindMessageTrackingSearchResultObj.getRecipients() != null) {
			for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType mailbox : FindMessageTrackingSearchResultObj
					.getRecipients().getMailbox()) {
				ResultMessageTrackingReport.getRecipients().addMailAddress(new MailAddress(mailbox.getEmailAddress(), mailbox.getName()));
			}
		}

		if (FindMessageTrackingSearchResultObj.getSender() != null) {
			ResultMessageTrackingReport.setSender(
					new com.aspose.email.MailAddress(FindMessageTrackingSearchResultObj.getSender().getEmailAddress(),
							FindMessageTrackingSearchResultObj.getSender().getName()));
		}

		ResultMessageTrackingReport.setSubject(FindMessageTrackingSearchResultObj.getSubject());
		ResultMessageTrackingReport
				.setSubmittedTime(XmlDateConverter.fromXmlCalendar(FindMessageTrackingSearchResultObj.getSubmittedTime()));

		return ResultMessageTrackingReport;
	}

	// *****************************************
	// TRANSFER REPORT BY REPORTID - ews
	/**
	 * Converts a message tracking report returned by EWS
	 *
	 * @param MessageTrackingReportObj
	 * @return MessageTrackingReport
	 */
	MessageTrackingReport readMessageTrackingReport(MessageTrackingReportType MessageTrackingReportObj) {
		if (MessageTrackingReportObj == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.MessageTrackingReport ResultMessageTrackingReport = new com.aspose.email.MessageTrackingReport();

		if (MessageTrackingReportObj.getSender() != null) {
			ResultMessageTrackingReport.setSender(
					new com.aspose.email.MailAddress(MessageTrackingReportObj.getSender().getEmailAddress(),
							MessageTrackingReportObj.getSender().getName()));
		}

		ResultMessageTrackingReport.setSubject(MessageTrackingReportObj.getSubject());
		if (MessageTrackingReportObj.getSubmitTime() != null) {
			ResultMessageTrackingReport
					.setSubmitTime(XmlDateConverter.fromXmlCalendar(MessageTrackingReportObj.getSubmitTime()));
		}

		// Fill OriginalRecipients
		if (MessageTrackingReportObj.getOriginalRecipients() != null) {
			com.aspose.email.MailAddressCollection temporaryMagAdCol = new MailAddressCollection();
			for (int index = 0; index < MessageTrackingReportObj.getOriginalRecipients().getAddress().size(); index++) {
				if (MessageTrackingReportObj.getOriginalRecipients().getAddress().get(index) != null) {
					com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType emailAdType = MessageTrackingReportObj
							.getOriginalRecipients().getAddress().get(index);
					com.aspose.email.MailAddress magad = new MailAddress(emailAdType.getEmailAddress(),
							emailAdType.getName());
					temporaryMagAdCol.addMailAddress(magad);
				}
			}
			ResultMessageTrackingReport.setOriginalRecipients(temporaryMagAdCol);
		}

		// Fill RecipientTrackingEvent
		if (MessageTrackingReportObj.getRecipientTrackingEvents() != null) {
			RecipientTrackingEvent arrRecipientTrackingEvent[] = new RecipientTrackingEvent[MessageTrackingReportObj
					.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
			for (int i = 0; i < MessageTrackingReportObj.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); i++) {
				if (MessageTrackingReportObj.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i) != null) {
					arrRecipientTrackingEvent[i] = readRecipientTrackingEvent(
							MessageTrackingReportObj.getRecipientTrackingEvents().getRecipientTrackingEvent().get(i));
				}
			}
			ResultMessageTrackingReport.setRecipientTrackingEvents(arrRecipientTrackingEvent);
		}

		return ResultMessageTrackingReport;
	}

	/**
	 * Read RecipientTrackingEvent from EWS
	 *
	 * @param FindRecipientTrackingEventObjRef
	 * @return RecipientTrackingEvent
	 */
	RecipientTrackingEvent readRecipientTrackingEvent(RecipientTrackingEventType FindRecipientTrackingEventObjRef) {
		if (FindRecipientTrackingEventObjRef == null) {
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		com.aspose.email.RecipientTrackingEvent ResultRecipientTrackingEvent = new RecipientTrackingEvent();

		ResultRecipientTrackingEvent.setBccRecipient(FindRecipientTrackingEventObjRef.isBccRecipient() != null
				&& FindRecipientTrackingEventObjRef.isBccRecipient().booleanValue());
		ResultRecipientTrackingEvent.setDate(XmlDateConverter.fromXmlCalendar(FindRecipientTrackingEventObjRef.getDate()));
		ResultRecipientTrackingEvent.setDeliveryStatus(FindRecipientTrackingEventObjRef.getDeliveryStatus());
		ResultRecipientTrackingEvent.setEventDescription(FindRecipientTrackingEventObjRef.getEventDescription());

		if (FindRecipientTrackingEventObjRef.getEventData() != null) {
			ResultRecipientTrackingEvent.getEventData().addRange(FindRecipientTrackingEventObjRef.getEventData().getString().toArray(new String[]{}));
		}

		ResultRecipientTrackingEvent.setHiddenRecipient(FindRecipientTrackingEventObjRef.isHiddenRecipient() != null
				&& FindRecipientTrackingEventObjRef.isHiddenRecipient().booleanValue());

		// the parse result is ignored; 0 is kept when the id is not a number
		if (FindRecipientTrackingEventObjRef.getInternalId() != null) {
			int[] RetInt = {0};
			Int32Parser.tryParse(FindRecipientTrackingEventObjRef.getInternalId().toString(), RetInt);
			ResultRecipientTrackingEvent.setInternalId(RetInt[0]);
		}

		if (FindRecipientTrackingEventObjRef.getRecipient() != null) {
			ResultRecipientTrackingEvent.setRecipient(new com.aspose.email.MailAddress(
					FindRecipientTrackingEventObjRef.getRecipient().getEmailAddress(),
					FindRecipientTrackingEventObjRef.getRecipient().getName()));
		}

		ResultRecipientTrackingEvent.setServer(FindRecipientTrackingEventObjRef.getServer());
		ResultRecipientTrackingEvent.setUniquePathId(FindRecipientTrackingEventObjRef.getUniquePathId());

		return ResultRecipientTrackingEvent;
	}
}

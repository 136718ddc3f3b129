package com.aspose.email;

import com.aspose.email.internal.auth.Authenticator;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.BaseResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.BaseRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.w3c.dom.Node;

/**
 * The SOAP binding of the Exchange Web Services: wraps each request object in a SOAP envelope
 * (with the version, impersonation and time zone headers), hands it to {@link #processMessage(SOAPMessage)}
 * and reads the response object back out of the answer.
 */
abstract class SoapClientBase {
	static final String MESSAGES_NAMESPACE = "http://schemas.microsoft.com/exchange/services/2006/messages";
	static final String TYPES_NAMESPACE = "http://schemas.microsoft.com/exchange/services/2006/types";

	private static final ConcurrentHashMap<Class<?>, JAXBContext> contexts = new ConcurrentHashMap<Class<?>, JAXBContext>();

	private List<KeyValuePair<String, String>> headers = new List<KeyValuePair<String, String>>();
	private ProviderHolder cookieContainer;
	private ICredentials credentials;
	private String mailboxUri;
	private String saajUrl;
	private int timeout;
	private RequestServerVersion requestServerVersion;
	private WebProxy proxy;
	private ExchangeImpersonationType impersonation;
	private boolean enableDecompression;
	private TimeZoneContextType timeZoneContext;
	private int reconnectCount;
	private Logger trafficLog;
	private final Authenticator authenticator = new Authenticator();

	abstract SOAPMessage processMessage(SOAPMessage messageToSend) throws SOAPException, IOException;

	List<KeyValuePair<String, String>> getHeaders() {
		return headers;
	}

	void setHeaders(List<KeyValuePair<String, String>> value) {
		headers = value != null ? value : new List<KeyValuePair<String, String>>();
	}

	void setCookieContainer(ProviderHolder value) {
		cookieContainer = value;
	}

	void setCredentials(ICredentials value) {
		credentials = value;
	}

	String getMailboxUri() {
		return mailboxUri;
	}

	void setMailboxUri(String value) {
		mailboxUri = value;
	}

	String getSaajUrl() {
		return saajUrl;
	}

	void setSaajUrl(String value) {
		saajUrl = value;
	}

	void setTimeout(int value) {
		timeout = value;
	}

	RequestServerVersion getRequestServerVersion() {
		return requestServerVersion;
	}

	void setRequestServerVersion(RequestServerVersion value) {
		requestServerVersion = value;
	}

	RequestServerVersion getServerVersion() {
		return requestServerVersion;
	}

	void setProxy(WebProxy value) {
		proxy = value;
	}

	void setImpersonation(ExchangeImpersonationType value) {
		impersonation = value;
	}

	void setEnableDecompression(boolean value) {
		enableDecompression = value;
	}

	void setTimeZoneContext(TimeZoneContextType value) {
		timeZoneContext = value;
	}

	/**
	 * Sets the logger the requests and responses are written to: the client's log; null writes none.
	 */
	void setConnectionSettings(Logger value) {
		trafficLog = value;
	}

	Authenticator getAuthenticator() {
		return authenticator;
	}

	int getReconnectCount() {
		return reconnectCount;
	}

	void setReconnectCount(int value) {
		reconnectCount = value;
	}

	/**
	 * Gets the settings the HTTP transport sends the requests with.
	 */
	TransportSettings createTransportSettings() {
		final Logger log = trafficLog;
		TransportSettings settings = new TransportSettings(mailboxUri, headers, null,
				log == null ? null : (content, isResponse) -> log.writeLine(content));
		settings.proxy = proxy;
		settings.timeout = timeout;
		settings.credentials = authenticator.getHandler() != null && authenticator.getHandler().getCredential() != null
				? authenticator.getHandler().getCredential().getCredential() : credentials;
		settings.useCompression = enableDecompression;
		settings.providerHolder = cookieContainer;
		return settings;
	}

	/**
	 * Sends the request of an operation, wrapped in the operation's element, and returns the
	 * response object of the given type.
	 */
	@SuppressWarnings("unchecked")
	private <T> T call(Object request, String elementName, Class<T> responseType) {
		try {
			Class<?> requestType = request.getClass();
			SOAPMessage message = MessageFactory.newInstance().createMessage();
			Marshaller marshaller = contextOf(requestType).createMarshaller();
			if (requestServerVersion != null) {
				contextOf(RequestServerVersion.class).createMarshaller().marshal(new JAXBElement<RequestServerVersion>(
						new QName(TYPES_NAMESPACE, "RequestServerVersion"), RequestServerVersion.class, requestServerVersion),
						message.getSOAPHeader());
			}
			if (impersonation != null) {
				contextOf(ExchangeImpersonationType.class).createMarshaller().marshal(new JAXBElement<ExchangeImpersonationType>(
						new QName(TYPES_NAMESPACE, "ExchangeImpersonation"), ExchangeImpersonationType.class, impersonation),
						message.getSOAPHeader());
			}
			if (timeZoneContext != null) {
				contextOf(TimeZoneContextType.class).createMarshaller().marshal(new JAXBElement<TimeZoneContextType>(
						new QName(TYPES_NAMESPACE, "TimeZoneContext"), TimeZoneContextType.class, timeZoneContext),
						message.getSOAPHeader());
			}
			marshaller.marshal(new JAXBElement<Object>(new QName(MESSAGES_NAMESPACE, elementName),
					(Class<Object>) requestType, request), message.getSOAPBody());
			message.saveChanges();

			SOAPBody body = processMessage(message).getSOAPBody();
			if (body.hasFault()) {
				throw new ExchangeException(body.getFault().getFaultString());
			}
			Node node = body.getFirstChild();
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
				node = node.getNextSibling();
			}
			if (node == null) {
				throw new ExchangeException("The server sent an empty response.");
			}
			return contextOf(responseType).createUnmarshaller().unmarshal(node, responseType).getValue();
		} catch (JAXBException e) {
			throw new ExchangeException(e.getMessage(), e);
		} catch (SOAPException e) {
			throw new ExchangeException(e.getMessage(), e);
		} catch (IOException e) {
			throw new ExchangeException(e.getMessage(), e);
		}
	}

	/**
	 * Sends the request of an operation whose response type is named after the request type
	 * (EmptyFolderType: EmptyFolderResponseType, else EmptyFolderResponseMessageType).
	 */
	@SuppressWarnings("unchecked")
	<T> T invoke(BaseRequestType request) {
		try {
			return (T) call(request, elementNameOf(request.getClass()), responseTypeOf(request.getClass()));
		} catch (JAXBException e) {
			throw new ExchangeException(e.getMessage(), e);
		}
	}

	<T> T processMessage(BaseRequestType request) {
		return invoke(request);
	}

	CreateItemResponseType invoke(CreateItemType request) {
		return call(request, "CreateItem", CreateItemResponseType.class);
	}

	FindItemResponseType invoke(FindItemType request) {
		return call(request, "FindItem", FindItemResponseType.class);
	}

	GetServerTimeZonesResponseType invoke(GetServerTimeZonesType request) {
		return call(request, "GetServerTimeZones", GetServerTimeZonesResponseType.class);
	}

	CreateItemResponseType processMessage(CreateItemType request) {
		return call(request, "CreateItem", CreateItemResponseType.class);
	}

	CreateAttachmentResponseType processMessage(CreateAttachmentType request) {
		return call(request, "CreateAttachment", CreateAttachmentResponseType.class);
	}

	SendItemResponseType processMessage(SendItemType request) {
		return call(request, "SendItem", SendItemResponseType.class);
	}

	ResolveNamesResponseType processMessage(ResolveNamesType request) {
		return call(request, "ResolveNames", ResolveNamesResponseType.class);
	}

	GetFolderResponseType processMessage(GetFolderType request) {
		return call(request, "GetFolder", GetFolderResponseType.class);
	}

	ConvertIdResponseType processMessage(ConvertIdType request) {
		return call(request, "ConvertId", ConvertIdResponseType.class);
	}

	UpdateItemResponseType processMessage(UpdateItemType request) {
		return call(request, "UpdateItem", UpdateItemResponseType.class);
	}

	GetItemResponseType processMessage(GetItemType request) {
		return call(request, "GetItem", GetItemResponseType.class);
	}

	DeleteFolderResponseType processMessage(DeleteFolderType request) {
		return call(request, "DeleteFolder", DeleteFolderResponseType.class);
	}

	AddDelegateResponseMessageType addDelegate(AddDelegateType request) {
		return call(request, "AddDelegate", AddDelegateResponseMessageType.class);
	}

	ApplyConversationActionResponseType applyConversationAction(ApplyConversationActionType request) {
		return call(request, "ApplyConversationAction", ApplyConversationActionResponseType.class);
	}

	ArchiveItemResponseType archiveItem(ArchiveItemType request) {
		return call(request, "ArchiveItem", ArchiveItemResponseType.class);
	}

	BaseResponseMessageType expandDL(ExpandDLType request) {
		return call(request, "ExpandDL", BaseResponseMessageType.class);
	}

	CopyItemResponseType copyItem(CopyItemType request) {
		return call(request, "CopyItem", CopyItemResponseType.class);
	}

	CreateAttachmentResponseType createAttachment(CreateAttachmentType request) {
		return call(request, "CreateAttachment", CreateAttachmentResponseType.class);
	}

	CreateFolderResponseType createFolder(CreateFolderType request) {
		return call(request, "CreateFolder", CreateFolderResponseType.class);
	}

	CreateFolderPathResponseType createFolderPath(CreateFolderPathType request) {
		return call(request, "CreateFolderPath", CreateFolderPathResponseType.class);
	}

	CreateItemResponseType createItem(CreateItemType request) {
		return call(request, "CreateItem", CreateItemResponseType.class);
	}

	CreateUserConfigurationResponseType createUserConfiguration(CreateUserConfigurationType request) {
		return call(request, "CreateUserConfiguration", CreateUserConfigurationResponseType.class);
	}

	DeleteItemResponseType deleteItem(DeleteItemType request) {
		return call(request, "DeleteItem", DeleteItemResponseType.class);
	}

	DeleteUserConfigurationResponseType deleteUserConfiguration(DeleteUserConfigurationType request) {
		return call(request, "DeleteUserConfiguration", DeleteUserConfigurationResponseType.class);
	}

	FindFolderResponseType executeFindFolder(FindFolderType request) {
		return call(request, "FindFolder", FindFolderResponseType.class);
	}

	SubscribeResponseType executeSubscribe(SubscribeType request) {
		return call(request, "Subscribe", SubscribeResponseType.class);
	}

	UnsubscribeResponseType executeUnsubscribe(UnsubscribeType request) {
		return call(request, "Unsubscribe", UnsubscribeResponseType.class);
	}

	ExportItemsResponseType exportItems(ExportItemsType request) {
		return call(request, "ExportItems", ExportItemsResponseType.class);
	}

	FindConversationResponseMessageType findConversation(FindConversationType request) {
		return call(request, "FindConversation", FindConversationResponseMessageType.class);
	}

	FindFolderResponseType findFolder(FindFolderType request) {
		return call(request, "FindFolder", FindFolderResponseType.class);
	}

	FindItemResponseType findItem(FindItemType request) {
		return call(request, "FindItem", FindItemResponseType.class);
	}

	FindMessageTrackingReportResponseMessageType findMessageTrackingReport(FindMessageTrackingReportRequestType request) {
		return call(request, "FindMessageTrackingReport", FindMessageTrackingReportResponseMessageType.class);
	}

	FindPeopleResponseType findPeople(FindPeopleType request) {
		return call(request, "FindPeople", FindPeopleResponseType.class);
	}

	GetAttachmentResponseType getAttachment(GetAttachmentType request) {
		return call(request, "GetAttachment", GetAttachmentResponseType.class);
	}

	GetConversationItemsResponseType getConversationItems(GetConversationItemsType request) {
		return call(request, "GetConversationItems", GetConversationItemsResponseType.class);
	}

	GetDelegateResponseMessageType getDelegate(GetDelegateType request) {
		return call(request, "GetDelegate", GetDelegateResponseMessageType.class);
	}

	GetEventsResponseType getEvents(GetEventsType request) {
		return call(request, "GetEvents", GetEventsResponseType.class);
	}

	GetFolderResponseType getFolder(GetFolderType request) {
		return call(request, "GetFolder", GetFolderResponseType.class);
	}

	GetItemResponseType getItem(GetItemType request) {
		return call(request, "GetItem", GetItemResponseType.class);
	}

	GetMailTipsResponseMessageType getMailTips(GetMailTipsType request) {
		return call(request, "GetMailTips", GetMailTipsResponseMessageType.class);
	}

	GetMessageTrackingReportResponseMessageType getMessageTrackingReport(GetMessageTrackingReportRequestType request) {
		return call(request, "GetMessageTrackingReport", GetMessageTrackingReportResponseMessageType.class);
	}

	GetSearchableMailboxesResponseMessageType getSearchableMailboxes(GetSearchableMailboxesType request) {
		return call(request, "GetSearchableMailboxes", GetSearchableMailboxesResponseMessageType.class);
	}

	GetUserAvailabilityResponseType getUserAvailability(GetUserAvailabilityRequestType request) {
		return call(request, "GetUserAvailabilityRequest", GetUserAvailabilityResponseType.class);
	}

	GetUserConfigurationResponseType getUserConfiguration(GetUserConfigurationType request) {
		return call(request, "GetUserConfiguration", GetUserConfigurationResponseType.class);
	}

	MarkAllItemsAsReadResponseType markAllItemsAsRead(MarkAllItemsAsReadType request) {
		return call(request, "MarkAllItemsAsRead", MarkAllItemsAsReadResponseType.class);
	}

	MarkAsJunkResponseType markAsJunk(MarkAsJunkType request) {
		return call(request, "MarkAsJunk", MarkAsJunkResponseType.class);
	}

	MoveItemResponseType moveItem(MoveItemType request) {
		return call(request, "MoveItem", MoveItemResponseType.class);
	}

	RemoveDelegateResponseMessageType removeDelegate(RemoveDelegateType request) {
		return call(request, "RemoveDelegate", RemoveDelegateResponseMessageType.class);
	}

	SyncFolderHierarchyResponseType syncFolderHierarchy(SyncFolderHierarchyType request) {
		return call(request, "SyncFolderHierarchy", SyncFolderHierarchyResponseType.class);
	}

	SyncFolderItemsResponseType syncFolderItems(SyncFolderItemsType request) {
		return call(request, "SyncFolderItems", SyncFolderItemsResponseType.class);
	}

	UpdateDelegateResponseMessageType updateDelegate(UpdateDelegateType request) {
		return call(request, "UpdateDelegate", UpdateDelegateResponseMessageType.class);
	}

	UpdateFolderResponseType updateFolder(UpdateFolderType request) {
		return call(request, "UpdateFolder", UpdateFolderResponseType.class);
	}

	UpdateInboxRulesResponseType updateInboxRules(UpdateInboxRulesRequestType request) {
		return call(request, "UpdateInboxRules", UpdateInboxRulesResponseType.class);
	}

	UpdateItemResponseType updateItem(UpdateItemType request) {
		return call(request, "UpdateItem", UpdateItemResponseType.class);
	}

	UpdateUserConfigurationResponseType updateUserConfiguration(UpdateUserConfigurationType request) {
		return call(request, "UpdateUserConfiguration", UpdateUserConfigurationResponseType.class);
	}

	UploadItemsResponseType uploadItems(UploadItemsType request) {
		return call(request, "UploadItems", UploadItemsResponseType.class);
	}

	private static JAXBContext contextOf(Class<?> type) throws JAXBException {
		JAXBContext context = contexts.get(type);
		if (context == null) {
			context = JAXBContext.newInstance(type);
			contexts.put(type, context);
		}
		return context;
	}

	// the operation's element is the request type's name without "Type" (GetUserAvailabilityRequestType: GetUserAvailabilityRequest)
	private static String elementNameOf(Class<?> requestType) {
		String name = requestType.getSimpleName();
		return name.endsWith("Type") ? name.substring(0, name.length() - 4) : name;
	}

	private static Class<?> responseTypeOf(Class<?> requestType) throws JAXBException {
		String operation = elementNameOf(requestType);
		if (operation.endsWith("Request")) {
			operation = operation.substring(0, operation.length() - 7);
		}
		String prefix = requestType.getPackage().getName() + "." + operation;
		for (String suffix : new String[] {"ResponseType", "ResponseMessageType"}) {
			try {
				return Class.forName(prefix + suffix);
			} catch (ClassNotFoundException e) {
				// try the next name
			}
		}
		throw new JAXBException("No response type for " + requestType.getName());
	}
}

package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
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
		TransportSettings settings = new TransportSettings(mailboxUri, headers, null, null);
		settings.proxy = proxy;
		settings.timeout = timeout;
		settings.credentials = credentials;
		settings.useCompression = enableDecompression;
		settings.providerHolder = cookieContainer;
		return settings;
	}

	/**
	 * Sends the request of an operation and returns its response object, of the response type
	 * named after the request type (CreateItemType: CreateItemResponseType).
	 */
	@SuppressWarnings("unchecked")
	<T> T invoke(BaseRequestType request) {
		try {
			Class<?> requestType = request.getClass();
			Class<?> responseType = responseTypeOf(requestType);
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
			marshaller.marshal(new JAXBElement<Object>(new QName(MESSAGES_NAMESPACE, elementNameOf(requestType)),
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
			return (T) contextOf(responseType).createUnmarshaller().unmarshal(node, responseType).getValue();
		} catch (JAXBException e) {
			throw new ExchangeException(e.getMessage(), e);
		} catch (SOAPException e) {
			throw new ExchangeException(e.getMessage(), e);
		} catch (IOException e) {
			throw new ExchangeException(e.getMessage(), e);
		}
	}

	/**
	 * Sends the request and returns its response object (the same as {@link #invoke(BaseRequestType)}).
	 */
	<T> T processMessage(BaseRequestType request) {
		return invoke(request);
	}

	<T> T addDelegate(AddDelegateType request) {
		return invoke(request);
	}

	<T> T applyConversationAction(ApplyConversationActionType request) {
		return invoke(request);
	}

	<T> T archiveItem(ArchiveItemType request) {
		return invoke(request);
	}

	<T> T copyItem(CopyItemType request) {
		return invoke(request);
	}

	<T> T createFolder(CreateFolderType request) {
		return invoke(request);
	}

	<T> T createFolderPath(CreateFolderPathType request) {
		return invoke(request);
	}

	<T> T createItem(CreateItemType request) {
		return invoke(request);
	}

	<T> T createUserConfiguration(CreateUserConfigurationType request) {
		return invoke(request);
	}

	<T> T deleteItem(DeleteItemType request) {
		return invoke(request);
	}

	<T> T executeFindFolder(FindFolderType request) {
		return invoke(request);
	}

	<T> T executeSubscribe(SubscribeType request) {
		return invoke(request);
	}

	<T> T executeUnsubscribe(UnsubscribeType request) {
		return invoke(request);
	}

	<T> T expandDL(ExpandDLType request) {
		return invoke(request);
	}

	<T> T exportItems(ExportItemsType request) {
		return invoke(request);
	}

	<T> T findConversation(FindConversationType request) {
		return invoke(request);
	}

	<T> T findFolder(FindFolderType request) {
		return invoke(request);
	}

	<T> T findItem(FindItemType request) {
		return invoke(request);
	}

	<T> T findPeople(FindPeopleType request) {
		return invoke(request);
	}

	<T> T getAttachment(GetAttachmentType request) {
		return invoke(request);
	}

	<T> T getConversationItems(GetConversationItemsType request) {
		return invoke(request);
	}

	<T> T getDelegate(GetDelegateType request) {
		return invoke(request);
	}

	<T> T getEvents(GetEventsType request) {
		return invoke(request);
	}

	<T> T getFolder(GetFolderType request) {
		return invoke(request);
	}

	<T> T getItem(GetItemType request) {
		return invoke(request);
	}

	<T> T getMailTips(GetMailTipsType request) {
		return invoke(request);
	}

	<T> T getSearchableMailboxes(GetSearchableMailboxesType request) {
		return invoke(request);
	}

	<T> T getUserAvailability(GetUserAvailabilityRequestType request) {
		return invoke(request);
	}

	<T> T markAllItemsAsRead(MarkAllItemsAsReadType request) {
		return invoke(request);
	}

	<T> T markAsJunk(MarkAsJunkType request) {
		return invoke(request);
	}

	<T> T moveItem(MoveItemType request) {
		return invoke(request);
	}

	<T> T removeDelegate(RemoveDelegateType request) {
		return invoke(request);
	}

	<T> T syncFolderHierarchy(SyncFolderHierarchyType request) {
		return invoke(request);
	}

	<T> T syncFolderItems(SyncFolderItemsType request) {
		return invoke(request);
	}

	<T> T updateDelegate(UpdateDelegateType request) {
		return invoke(request);
	}

	<T> T updateFolder(UpdateFolderType request) {
		return invoke(request);
	}

	<T> T updateInboxRules(UpdateInboxRulesType request) {
		return invoke(request);
	}

	<T> T updateItem(UpdateItemType request) {
		return invoke(request);
	}

	<T> T updateUserConfiguration(UpdateUserConfigurationType request) {
		return invoke(request);
	}

	<T> T uploadItems(UploadItemsType request) {
		return invoke(request);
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

package com.aspose.email;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.internal.util.Int64Parser;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.auth.ServiceCredential;
import com.aspose.email.internal.auth.CredentialHandler;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MoveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestServerVersion;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneContextType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;
import java.util.Iterator;
import java.util.List;

abstract class EwsMessageFetcher extends EWSClient
{
    protected String serverUrl;
    protected boolean useSsl;
    protected String primaryText;
    protected String secondaryText;
    private ExchangeMailboxInfo mailboxInfo;
    protected ServerVersionInfo serverVersion;
    private ExchangeImpersonationType impersonation;
    String timezoneId;
    String currentCalendarFolderUri;
    TimeZoneDefinitionType timeZone;
    private boolean enableDecompression;

    EwsMessageFetcher(String mailboxUri, ICredentials credentials, WebProxy proxy)
    {
        super(mailboxUri, credentials, proxy);
    }

    protected abstract void processIdentifier(ObjectIdentifier identifier, String firstValue, String secondValue);

    public abstract void updateAppointment(Appointment appointment, String folderUri);

    public abstract String createAppointment(Appointment appointment, String folderUri);

    protected Dictionary<String, String> namedValues = new Dictionary<>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    private boolean useSlashAsFolderSeparator;
    protected ManualResetEvent resetEvent = new ManualResetEvent(false);
    protected Dictionary<String, Integer> namedCounts;
    private int sequence = 1;
    private final ByteArrayPool byteArrayPool = ByteArrayPool.create();

    final ByteArrayPool getByteArrayPool()
    {
        return byteArrayPool;
    }

    public final boolean getReturnClientRequestId()
    {
        synchronized (syncRoot)
        {
            // The option is on when the request-id header is present with the expected value
            for (KeyValuePair<String, String> header : getHeaders())
            {
                if (ByteStringDecoder.decode(new byte[]{}).equals(header.getKey()) && ByteStringDecoder.decode(new byte[]{}).equals(header.getValue()))
                {
                    return true;
                }
            }

            return false;
        }
    }

    public final void setReturnClientRequestId(boolean value)
    {
        synchronized (syncRoot)
        {
            removeHeader(ByteStringDecoder.decode(new byte[]{}));
            if (value)
            {
                addHeader(ByteStringDecoder.decode(new byte[]{}), ByteStringDecoder.decode(new byte[]{}));
            }
        }
    }

    public String getTimezoneId()
    {
        synchronized (syncRoot)
        {
            return timezoneId;
        }
    }

    public void setTimezoneId(String value)
    {
        synchronized (syncRoot)
        {
            timezoneId = value;
        }
    }

    public String getCurrentCalendarFolderUri()
    {
        synchronized (syncRoot)
        {
            return currentCalendarFolderUri;
        }
    }

    public void setCurrentCalendarFolderUri(String value)
    {
        synchronized (syncRoot)
        {
            currentCalendarFolderUri = value;
        }
    }

    public boolean getUseSlashAsFolderSeparator()
    {
        synchronized (syncRoot)
        {
            return useSlashAsFolderSeparator;
        }
    }

    public void setUseSlashAsFolderSeparator(boolean value)
    {
        synchronized (syncRoot)
        {
            useSlashAsFolderSeparator = value;
        }
    }

    public boolean getEnableDecompression()
    {
        synchronized (syncRoot)
        {
            return enableDecompression;
        }
    }

    public void setEnableDecompression(boolean value)
    {
        synchronized (syncRoot)
        {
            enableDecompression = value;
        }
    }

    private ExchangeImpersonationType getImpersonation()
    {
        synchronized (syncRoot)
        {
            return impersonation;
        }
    }

    private void setImpersonation(ExchangeImpersonationType value)
    {
        synchronized (syncRoot)
        {
            impersonation = value;
        }
    }

    protected ServerVersionInfo getServerVersion2()
    {
        return serverVersion;
    }

    public ExchangeMailboxInfo getMailboxInfo()
    {
        Object current = null;
        synchronized (syncRoot)
        {
            current = this.mailboxInfo;
        }

        if (current == null)
        {
            mailboxInfo = fetchMailboxInfo();
        }

        return mailboxInfo;
    }

    protected SoapMessageProcessor createServiceBinding()
    {
        if (serviceBinding == null)
        {
            serviceBinding = new SoapMessageProcessor();
        }

        serviceBinding.setHeaders(getHeaders());
        serviceBinding.setCookieContainer(cookieContainer);
        serviceBinding.setCredentials(getCredentials());

        serviceBinding.setMailboxUri(getMailboxUri());

        serviceBinding.setSaajUrl(saajUrl);
        serviceBinding.setTimeout(getTimeout());

        serviceBinding.setRequestServerVersion(toRequestServerVersion(getServerVersion2()));

        if (getProxy() != null)
        {
            serviceBinding.setProxy(getProxy());
        }

        serviceBinding.setImpersonation(getImpersonation());
        serviceBinding.setEnableDecompression(enableDecompression);
        serviceBinding.setConnectionSettings(getConnectionSettings());

        if (timeZone != null)
        {
            TimeZoneContextType timeZoneContext = new TimeZoneContextType();
            timeZoneContext.setTimeZoneDefinition(timeZone);
            serviceBinding.setTimeZoneContext(timeZoneContext);
        }

        if (useSsl)
        {
            ServiceCredential credential = createServiceCredential(serverUrl, getCredentials().getCredential(null, null));
            serviceBinding.getAuthenticator().setHandler(new CredentialHandler());
            serviceBinding.getAuthenticator().getHandler().setCredential(credential);
        }

        serviceBinding.setReconnectCount(getReconnectCount());
        return serviceBinding;
    }

    public ExchangeMailboxInfo fetchMailboxInfo()
    {
        MailboxFolderUris result = null;
        long size = 0;

        MailboxFolderUris[] tempVar = new MailboxFolderUris[] { result };
        long[] tempVar2 = new long[] { size };
        loadFolderUris(null, tempVar, tempVar2);
        result = tempVar[0];
        size = tempVar2[0];

        synchronized (syncRoot)
        {
            mailboxInfo = result;
            return mailboxInfo;
        }
    }

    public ExchangeMailboxInfo getMailboxInfo(String mailboxAddress)
    {
        if (StringUtils.isNullOrEmpty(mailboxAddress))
        {
            return getMailboxInfo();
        }

        MailboxFolderUris result = null;
        long size = 0;

        MailboxFolderUris[] tempVar = new MailboxFolderUris[] { result };
        long[] tempVar2 = new long[] { size };
        loadFolderUris(mailboxAddress, tempVar, tempVar2);
        result = tempVar[0];
        size = tempVar2[0];

        return result;
    }

    private void loadFolderUris(String mailboxAddress, MailboxFolderUris[] result, long[] storageLimit)
    {
        result[0] = new MailboxFolderUris();
        DistinguishedFolderIdType[] distinguishedFolderIds = new DistinguishedFolderIdType[12];

        for (int i = 0; i < distinguishedFolderIds.length; i++)
        {
            distinguishedFolderIds[i] = new DistinguishedFolderIdType();

            if (!StringUtils.isNullOrEmpty(mailboxAddress))
            {
                distinguishedFolderIds[i].setMailbox(new EmailAddressType());
                distinguishedFolderIds[i].getMailbox().setEmailAddress(mailboxAddress);
            }
        }

        distinguishedFolderIds[0].setId(DistinguishedFolderIdNameType.MSGFOLDERROOT);
        distinguishedFolderIds[1].setId(DistinguishedFolderIdNameType.CALENDAR);
        distinguishedFolderIds[2].setId(DistinguishedFolderIdNameType.CONTACTS);
        distinguishedFolderIds[3].setId(DistinguishedFolderIdNameType.DELETEDITEMS);
        distinguishedFolderIds[4].setId(DistinguishedFolderIdNameType.DRAFTS);
        distinguishedFolderIds[5].setId(DistinguishedFolderIdNameType.INBOX);
        distinguishedFolderIds[6].setId(DistinguishedFolderIdNameType.JOURNAL);
        distinguishedFolderIds[7].setId(DistinguishedFolderIdNameType.NOTES);
        distinguishedFolderIds[8].setId(DistinguishedFolderIdNameType.OUTBOX);
        distinguishedFolderIds[9].setId(DistinguishedFolderIdNameType.SENTITEMS);
        distinguishedFolderIds[10].setId(DistinguishedFolderIdNameType.TASKS);
        distinguishedFolderIds[11].setId(DistinguishedFolderIdNameType.JUNKEMAIL);

        GetFolderType getFolderRequest = new GetFolderType();
        getFolderRequest.setFolderIds(distinguishedFolderIds);
        getFolderRequest.setFolderShape(new FolderResponseShapeType());
        getFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        getFolderRequest.getFolderShape().setAdditionalProperties(new BasePathToElementType[] { toPathToExtendedField(
                KnownPropertyList.MESSAGE_SIZE) });

        SoapMessageProcessor serviceBinding = createServiceBinding();

        GetFolderResponseType response = serviceBinding.getFolder(getFolderRequest);

        int errors = 0;
        storageLimit[0] = 0;
        TextBuilder errorMsg = new TextBuilder(ByteStringDecoder.decode(new byte[]{}));

        int index = -1;

        if (response.getResponseMessages().getItems() != null)
        {
            // Responses come back in the same order as the requested folder ids
            for (FolderInfoResponseMessageType responseMessage :
                    (List<FolderInfoResponseMessageType>)(List)response.getResponseMessages().getItems())
            {
                index++;

                DistinguishedFolderIdNameType id = distinguishedFolderIds[index].getId();

                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    errorMsg.appendFormat(
                            ByteStringDecoder.decode(new byte[]{}),
                            new Object[]{CastHelper.box(id), responseMessage.getMessageText()});
                    errors++;
                    continue;
                }

                if (responseMessage.getFolders() != null && responseMessage.getFoldersArray().length > 0)
                {
                    BaseFolderType baseFolder = responseMessage.getFoldersArray()[0];
                    String folderUri = formatFolderId2(baseFolder.getFolderId());

                    if (baseFolder.getExtendedProperty() != null && baseFolder.getExtendedPropertyArray().length > 0)
                    {
                        storageLimit[0] += Int64Parser.parse(baseFolder.getExtendedPropertyArray()[0].getItem().toString());
                    }
                    switch (id)
                    {
                        case MSGFOLDERROOT:
                            result[0].setRootUri(folderUri);
                            break;

                        case CALENDAR:
                            result[0].setCalendarUri(folderUri);
                            break;

                        case CONTACTS:
                            result[0].setContactsUri(folderUri);
                            break;

                        case DELETEDITEMS:
                            result[0].setDeletedItemsUri(folderUri);
                            break;

                        case DRAFTS:
                            result[0].setDraftsUri(folderUri);
                            break;

                        case INBOX:
                            result[0].setInboxUri(folderUri);

                            if (baseFolder.getExtendedProperty() != null && baseFolder.getExtendedPropertyArray().length > 0)
                            {
                                storageLimit[0] =
                                        Int64Parser.parse(baseFolder.getExtendedPropertyArray()[0].getItem().toString());
                            }

                            break;

                        case JOURNAL:
                            result[0].setJournalUri(folderUri);
                            break;

                        case NOTES:
                            result[0].setNotesUri(folderUri);
                            break;

                        case OUTBOX:
                            result[0].setOutboxUri(folderUri);
                            break;

                        case SENTITEMS:
                            result[0].setSentItemsUri(folderUri);
                            break;

                        case TASKS:
                            result[0].setTasksUri(folderUri);
                            break;

                        case JUNKEMAIL:
                            result[0].setJunkeMailsUri(folderUri);
                            break;
                    }
                }
            }
        }

        if (errors == distinguishedFolderIds.length)
        {
            throw new ExchangeException(errorMsg.toString());
        }
    }

    private RequestServerVersion toRequestServerVersion(ServerVersionInfo serverVersion)
    {
        ExchangeVersionType version = null;
        if (serverVersion.getMajorVersionSpecified())
        {
            switch (serverVersion.getMajorVersion())
            {
                case 8:
                    if (serverVersion.getMinorVersionSpecified())
                    {
                        switch (serverVersion.getMinorVersion())
                        {
                            case 0:
                                version = ExchangeVersionType.EXCHANGE_2007;
                                break;

                            default:
                                version = ExchangeVersionType.EXCHANGE_2007_SP_1;
                                break;
                        }
                    }

                    break;

                case 14:
                    if (serverVersion.getMinorVersionSpecified())
                    {
                        switch (serverVersion.getMinorVersion())
                        {
                            case 0:
                                version = ExchangeVersionType.EXCHANGE_2010;
                                break;

                            case 1:
                                version = ExchangeVersionType.EXCHANGE_2010_SP_1;
                                break;

                            default:
                                version = ExchangeVersionType.EXCHANGE_2010_SP_2;
                                break;
                        }
                    }
                    break;

                case 15:
                    if (serverVersion.getMinorVersionSpecified())
                    {
                        switch (serverVersion.getMinorVersion())
                        {
                            default:
                                version = ExchangeVersionType.EXCHANGE_2013;
                                break;
                        }
                    }
                    break;
            }
        }

        RequestServerVersion result = new RequestServerVersion();
        result.setVersion(version);
        return result;
    }

    public String moveItem(String itemUri, String destinationFolderUri)
    {
        if (StringUtils.isNullOrEmpty(itemUri))
        {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(destinationFolderUri))
        {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);

        MoveItemType moveItemRequest = new MoveItemType();
        moveItemRequest.setItemIds(new ItemIdType[]{itemId});
        moveItemRequest.setToFolderId(new TargetFolderIdType());
        moveItemRequest.getToFolderId().setItem(toFolderId(destinationFolderUri));

        SoapMessageProcessor serviceBinding = createServiceBinding();

        Iterator responseMessages =
                (serviceBinding.moveItem(moveItemRequest)).getResponseMessages().getItems().iterator();

        if (responseMessages.hasNext())
        {
            ItemInfoResponseMessageType responseMessage = (ItemInfoResponseMessageType) responseMessages.next();
            if (responseMessage.getResponseClass() == ResponseClassType.ERROR ||
                    (responseMessage.getResponseCodeSpecified() && responseMessage.getResponseCode() !=
                            ResponseCodeType.NO_ERROR))
            {
                throw new AsposeInvalidOperationException(StringUtils.concat(new String[]{}));
            }

            if (responseMessage.getItems() != null && responseMessage.getItems().getItems() != null &&
                    responseMessage.getItems().getItems().length >= 1)
            {
                return responseMessage.getItems().getItems()[0].getItemId().getId();
            }
            else
            {
                return null;
            }
        }

        throw new AsposeInvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
    }

    private com.aspose.email.system.collections.generic.List<ExtendedPropertyType> buildFollowUpProperties(
            FollowUpOptions options)
    {
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> result =
                new com.aspose.email.system.collections.generic.List<>();
        long flagsFlagRequest = 0;
        if (options.getFlagRequest() != null)
        {
            flagsFlagRequest |= 1;
        }

        if (options.getRecipientsFlagRequest() != null)
        {
            flagsFlagRequest |= 8;
        }

        if (flagsFlagRequest != 0)
        {
            if (options.getFlagRequest() != null)
            {
                result.addItem(createExtendedProperty(KnownPropertyList.SWAPPED_TO_DO_DATA,
                        ContentHelper.encode(options.toPropertyBytes(flagsFlagRequest))));
            }

            if (options.getRecipientsFlagRequest() != null)
            {
                result.addItem(createExtendedProperty(KnownPropertyList.FLAG_REQUEST, options.getRecipientsFlagRequest()));
            }

            result.addItem(createExtendedProperty(KnownPropertyList.FLAG_STRING, "0"));
            result.addItem(
                    createExtendedProperty(KnownPropertyList.TO_DO_ITEM_FLAGS, NumberUtil.format(flagsFlagRequest, "")));
            result.addItem(createExtendedProperty(KnownPropertyList.FLAG_STATUS, "2"));

            if (DateTime.op_Inequality(options.getRecipientsReminderDateTime(), DateTime.MinValue))
            {
                result.addItem(createExtendedProperty(KnownPropertyList.REMINDER_SET, "1"));
                result.addItem(createExtendedProperty(KnownPropertyList.REMINDER_TIME,
                        options.formatDate(options.getRecipientsReminderDateTime().Clone())));
                result.addItem(createExtendedProperty(KnownPropertyList.REPLY_TIME,
                        options.formatDate(options.getRecipientsReminderDateTime().Clone())));
            }
            else
            {
                result.addItem(createExtendedProperty(KnownPropertyList.REMINDER_SET, "0"));
            }
        }

        if (!StringUtils.isNullOrEmpty(options.getVotingButtons()))
        {
            result.addItem(createExtendedProperty(KnownPropertyList.VERB_STREAM,
                    ContentHelper.encode(options.encodeVotingButtons())));
        }

        if (!StringUtils.isNullOrEmpty(options.getCategories()))
        {
            result.addItem(createExtendedProperty(KnownPropertyList.KEYWORDS, options.getCategories()));
        }
        return result;
    }

    static ItemType toItemType(MailMessage msg, boolean keepAllMime)
    {
        return convertToItemType(msg, keepAllMime, 2);
    }
}

package com.aspose.email;
import com.aspose.email.EwsClientBase.FieldCriteria;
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
import com.aspose.email.internal.util.Math;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ForwardItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.InternetHeaderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MapiPropertyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MimeContentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyAllToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ReplyToItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SingleRecipientType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.globalization.CultureSettings;
import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CopyItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;
import java.io.OutputStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AddDelegateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectingSIDType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetFolderFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FreeBusyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserAvailabilityResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarEvent;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DayOfWeekType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyView;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FreeBusyViewOptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailboxData;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MeetingAttendeeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZone;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SerializableTimeZoneTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.WorkingPeriod;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ConvertIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SendItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdBaseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AlternateIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IdFormatType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAttachmentsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SmartResponseType;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.b.Decimal;
import com.aspose.email.internal.util.TypeInfo;
import com.aspose.email.internal.util.ValueFormatter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPropertyValuesType;
import com.aspose.email.system.exceptions.FormatException;
import java.io.ByteArrayOutputStream;
import javax.xml.bind.JAXBElement;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentResponseShapeType;
import com.aspose.email.internal.crypto.Base64DecodeTransform;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.QueryStringType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFieldOrdersType;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.xml.MapiItem;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.xml.OlmWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SortDirectionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetEventsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseNotificationEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseObjectChangedEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarItemCreateOrDeleteOperationType;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderHierarchyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SyncFolderItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderHierarchyDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsCreateOrUpdateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsDeleteType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SyncFolderItemsReadFlagType;

abstract class EwsMessageFetcher extends EWSClient implements IEWSClient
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

    public abstract void deleteItems(Iterable<String> itemUris, DeletionOptions options);

    abstract SearchExpressionType buildDateExpression(BasePathToElementType path, FieldCriteria criteria, DateTime date, int precision);

    abstract SearchExpressionType buildComparisonExpression(BasePathToElementType path, FieldCriteria criteria);

    abstract SearchExpressionType buildContainsExpression(BasePathToElementType path, FieldCriteria criteria);

    protected Dictionary<String, String> customHeaders = new Dictionary<>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
    private boolean useSlashAsFolderSeparator;
    protected ManualResetEvent notificationWaitHandle = new ManualResetEvent(false);
    protected Dictionary<String, Integer> attemptCounts;
    private int connectionLimit = 1;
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
        serviceBinding.setConnectionSettings(getLogger());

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

    ServiceCredential createServiceCredential(String serviceUrl, NetworkCredential credential)
    {
        return new ServiceCredential(serviceUrl, credential);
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
        return toItemType(msg, keepAllMime, 2);
    }


    protected Object lock = new Object();


    static ItemType toItemType(MailMessage mailMessage, boolean includeRecipients, int contentEncodingType) {
        ItemType itemType = null;
        switch (contentEncodingType) {
            case 0:
                itemType = new ReplyToItemType();
                break;
            case 1:
                itemType = new ReplyAllToItemType();
                break;
            case 2:
                itemType = new MessageType();
                break;
            case 3:
                itemType = new ForwardItemType();
                break;
            default:
                throw new AsposeArgumentOutOfRangeException(zblv.a(new byte[]{}), EnumExtensions.toString(ContentEncodingType.class, contentEncodingType));
        }

        MemoryStream buffer = new MemoryStream();
        try {
            mailMessage.saveEml(buffer);
            itemType.setMimeContent(new MimeContentType());
            itemType.getMimeContent().setValue(ContentHelper.toBase64(buffer.toArray()));
        } finally {
            if (buffer != null) {
                buffer.dispose();
            }
        }

        // initialize mapi message
        MapiMessage outlookMessage;
        if (mailMessage.attachments.size() == 1 &&
                zblv.a(new byte[]{}).equals(mailMessage.attachments.get_Item(0).getContentType().getMediaType()) &&
                zblv.a(new byte[]{}).equals(mailMessage.attachments.get_Item(0).getName())) {
            outlookMessage = new TnefDocument(mailMessage.attachments.get_Item(0).getStream()).toMapiMessage();
        } else {
            MapiConversionOptions options = new MapiConversionOptions();
            options.setPreserveSignature(true);
            outlookMessage = MapiMessage.fromMailMessage(mailMessage, options);
        }

        itemType.setItemClass(outlookMessage.getMessageClass());
        MessageType messageType = CastHelper.as(itemType, MessageType.class);

        if (messageType != null) {
            // setup from, to, cc and bcc
            if (mailMessage.getFrom() != null && includeRecipients) {
                messageType.setFrom(new SingleRecipientType());
                messageType.getFrom().setItem(new EmailAddressType());
                messageType.getFrom().getItem().setEmailAddress(mailMessage.getFrom().getAddress());

                if (messageType.getSender() == null) {
                    messageType.setSender(new SingleRecipientType());
                    messageType.getSender().setItem(new EmailAddressType());
                    messageType.getSender().getItem().setEmailAddress(mailMessage.getFrom().getAddress());
                }
            }

            // if to list is specified
            if ((mailMessage.getTo() != null) && (mailMessage.getTo().size() > 0) && includeRecipients) {
                // Do some initial set up of the ToRecipients property.
                messageType.setToRecipients(new EmailAddressType[mailMessage.getTo().size()]);
                for (int recipIndex = 0; recipIndex < mailMessage.getTo().size(); recipIndex++) {
                    messageType.getToRecipients().add(new EmailAddressType());
                    if (StringUtils.isNullOrEmpty(mailMessage.getTo().get_Item(recipIndex).getId().getEWSId())) {
                        messageType.getToRecipients(recipIndex).setEmailAddress(mailMessage.getTo().get_Item(recipIndex).getAddress());
                        messageType.getToRecipients(recipIndex).setRoutingType(zblv.a(new byte[]{}));
                    } else {
                        messageType.getToRecipients(recipIndex).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(mailMessage.getTo().get_Item(recipIndex).getId().getEWSId());
                        messageType.getToRecipients(recipIndex).setItemId(itemId);
                    }
                }
            }

            // if cc list is specified
            if ((mailMessage.getCC() != null) && (mailMessage.getCC().size() > 0) && includeRecipients) {
                // Do some initial set up of the CcRecipients property.
                messageType.setCcRecipients(new EmailAddressType[mailMessage.getCC().size()]);
                for (int recipIndex = 0; recipIndex < mailMessage.getCC().size(); recipIndex++) {
                    messageType.getCcRecipients().add(new EmailAddressType());
                    if (StringUtils.isNullOrEmpty(mailMessage.getCC().get_Item(recipIndex).getId().getEWSId())) {
                        messageType.getCcRecipients(recipIndex).setEmailAddress(mailMessage.getCC().get_Item(recipIndex).getAddress());
                        messageType.getCcRecipients(recipIndex).setRoutingType(zblv.a(new byte[]{}));
                    } else {
                        messageType.getCcRecipients(recipIndex).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(mailMessage.getCC().get_Item(recipIndex).getId().getEWSId());
                        messageType.getCcRecipients(recipIndex).setItemId(itemId);
                    }
                }
            }

            // if Bcc list is specified
            if ((mailMessage.getBcc() != null) && (mailMessage.getBcc().size() > 0) && includeRecipients) {
                // Do some initial set up of the BccRecipients property.
                messageType.setBccRecipients(new EmailAddressType[mailMessage.getBcc().size()]);
                for (int recipIndex = 0; recipIndex < mailMessage.getBcc().size(); recipIndex++) {
                    messageType.getBccRecipients().add(new EmailAddressType());
                    if (StringUtils.isNullOrEmpty(mailMessage.getBcc().get_Item(recipIndex).getId().getEWSId())) {
                        messageType.getBccRecipients(recipIndex).setEmailAddress(mailMessage.getBcc().get_Item(recipIndex).getAddress());
                        messageType.getBccRecipients(recipIndex).setRoutingType(zblv.a(new byte[]{}));
                    } else {
                        messageType.getBccRecipients(recipIndex).setMailboxType(MailboxTypeType.PRIVATE_DL);
                        ItemIdType itemId = new ItemIdType();
                        itemId.setId(mailMessage.getBcc().get_Item(recipIndex).getId().getEWSId());
                        messageType.getBccRecipients(recipIndex).setItemId(itemId);
                    }
                }
            }
        }

        // collect extended properties
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedProperties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();

        // setup internet headers as extended properties
        for (String headerName : mailMessage.getHeaders().getAllKeys()) {
            String headerVal = CastHelper.as(mailMessage.getHeaders().get_Item(headerName), String.class);
            if (!StringUtils.isNullOrEmpty(headerVal)) {
                PathToExtendedFieldType extendedFieldType = new PathToExtendedFieldType();
                extendedFieldType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
                extendedFieldType.setPropertyName(headerName);
                extendedFieldType.setPropertyType(MapiPropertyTypeType.STRING);

                ExtendedPropertyType extendedPropertyType = new ExtendedPropertyType();
                extendedPropertyType.setExtendedFieldURI(extendedFieldType);
                extendedPropertyType.setItem(headerVal);
                extendedProperties.addItem(extendedPropertyType);
            }
        }

        // setup standard properties
        for (Object descriptor : mailMessage.getPropertyValues().getKeys()) {
            PropertyDescriptor descr = CastHelper.as(descriptor, PropertyDescriptor.class);
            if (descr != null)
                extendedProperties.addItem(createExtendedProperty(descr, mailMessage.getPropertyValues().get_Item(descr)));
        }

        //setup extended properties
        if (extendedProperties.size() > 0)
            itemType.setExtendedProperty((ExtendedPropertyType[]) extendedProperties.toArray(new ExtendedPropertyType[0]));

        return itemType;
    }

    /**
     * Deletes the folder specified by the URI.
     *
     * @param folderUri Full folder URI.
     */
    public void deleteFolder(String folderUri) {
        deleteFolder(folderUri, false);
    }

    /**
     * Deletes the folder specified by the URI.
     *
     * @param folderUri         Full folder URI.
     * @param deletePermanently Whether the folder is deleted permanently instead of being moved to Deleted Items.
     */
    public void deleteFolder(String folderUri, boolean deletePermanently) {
        if (folderUri == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        if (StringUtils.equals(StringUtils.normalize(folderUri), StringUtils.ROOT_FOLDER_URI)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }
        StringCollection uris = new StringCollection();
        uris.addItem(folderUri);
        deleteFolders(uris, deletePermanently);
    }

    /**
     * Deletes folders specified by the information structures.
     *
     * @param folders The list of information structures.
     */
    public void deleteFolders(ExchangeFolderInfoCollection folders) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }
        deleteFolders(folders, false);
    }

    /**
     * Deletes folders specified by the information structures.
     *
     * @param folders           The list of information structures.
     * @param deletePermanently Whether the folders are deleted permanently instead of being moved to Deleted Items.
     */
    public void deleteFolders(ExchangeFolderInfoCollection folders, boolean deletePermanently) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        if (folders.size() == 0) {
            return;
        }
        StringCollection uris = new StringCollection();
        for (ExchangeFolderInfo folder : folders) {
            uris.addItem(folder.getUri());
        }
        deleteFolders(uris, deletePermanently);
    }

    /**
     * Deletes multiple folders specified by their URIs.
     *
     * @param folderUris The list of folder URIs.
     */
    public void deleteFolders(StringCollection folderUris) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        if (folderUris.size() == 0) {
            return;
        }
        deleteFolders(folderUris, false);
    }

    /**
     * Deletes multiple folders specified by their URIs.
     *
     * @param folderUris        The list of folder URIs.
     * @param deletePermanently Whether the folders are deleted permanently instead of being moved to Deleted Items.
     */
    public void deleteFolders(StringCollection folderUris, boolean deletePermanently) {
        if (folderUris == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
        }
        if (folderUris.size() == 0) {
            return;
        }
        DeleteFolderType request = new DeleteFolderType();
        request.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        request.setFolderIds(new BaseFolderIdType[folderUris.size()]);
        for (int i = 0; i < folderUris.size(); i++) {
            request.getFolderIds().add(toFolderId(folderUris.get_Item(i)));
        }
        for (ResponseMessageType msg : createServiceBinding().processMessage(request).getResponseMessages().getItems()) {
            if (msg.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtils.format(zblv.a(new byte[]{}),
                        new Object[]{CastHelper.box(msg.getResponseCode()), msg.getMessageText()}));
            }
        }
    }

    private static String formatFolderId2(FolderIdType folderId) {
        return StringUtils.format(zblv.a(new byte[]{}),
                new Object[]{CastHelper.box(folderId.getId().length()), folderId.getId(), folderId.getChangeKey()});
    }

    /**
     * <b>Deprecated.</b>
     * Gets the size (in bytes) of a folder tree.
     * This method sums the folder sizes for every folder in the tree.
     *
     * @param folderUri URI of the folder tree's root folder.
     * @return The size (in bytes).
     */
    @java.lang.Deprecated
    public long getMailboxSizeEx(String folderUri) {
        return getFolderTreeSize(folderUri);
    }

    /**
     * Gets the size of the specified mailbox.
     */
    public long getMailboxSize(String mailbox) {
        MailboxFolderUris[] rootFolders = {null};
        long[] mailboxSize = {0};
        loadFolderUris(mailbox, rootFolders, mailboxSize);
        MailboxFolderUris rootFolder = rootFolders[0];
        return mailboxSize[0];
    }

    /**
     * Gets used space in the mailbox.
     */
    public long getMailboxSize() {
        return getFolderTreeSize(getMailboxInfo().getRootUri());
    }

    /**
     * Gets the size (in bytes) of a folder tree.
     *
     * @param rootFolderUri The tree's root folder URI.
     */
    long getFolderTreeSize(String rootFolderUri) {
        if (rootFolderUri == null) {
            rootFolderUri = getMailboxInfo().getRootUri();
        }
        ExchangeFolderInfo rootFolder = this.getFolderInfo(rootFolderUri);
        long result = rootFolder.getSize();
        for (ExchangeFolderInfo folder : this.listSubFolders(rootFolder.getUri())) {
            result += getFolderTreeSize(folder.getUri());
        }

        return result;
    }

    private static MailAddressCollection toMailAddresses(EmailAddressType address, String fallbackDisplayName) {
        return toMailAddresses(address != null ? new EmailAddressType[]{address} : null, fallbackDisplayName);
    }

    private static MailAddressCollection toMailAddresses(EmailAddressType[] addresses, String fallbackDisplayName) {
        MailAddressCollection result = new MailAddressCollection();
        if (addresses == null || addresses.length == 0) {
            if (fallbackDisplayName != null) {
                result.addMailAddress(new MailAddress("", fallbackDisplayName, true));
            }
        } else {
            for (int i = 0; i < addresses.length; i++) {
                result.addMailAddress(new MailAddress(addresses[i].getEmailAddress(), addresses[i].getName(), true));
            }
        }
        return result;
    }

    private ExchangeMessageDetails toItemInfo(ItemType item) {
        ExchangeMessageDetails messageInfo = new ExchangeMessageDetails();

        if (item.getInternetMessageHeaders() != null) {
            for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                messageInfo.getHeaders().add(header.getHeaderName(), header.getValue());
            }
        }

        if (StringUtils.isNullOrEmpty(messageInfo.getSubject())) {
            messageInfo.setSubject(item.getSubject());
        }

        MessageType message = CastHelper.as(item, MessageType.class);
        PostItemType post = CastHelper.as(item, PostItemType.class);

        messageInfo.setUniqueUri(CastHelper.is(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId().getId());
        messageInfo.setChangeKey(item.getItemId().getChangeKey());
        messageInfo.setHasAttachments(item.hasAttachmentsSpecified() && item.hasAttachments());
        messageInfo.setSize(item.getSizeSpecified() ? item.getSize().intValue() : 0L);
        messageInfo.setLastModifiedTime(item.getLastModifiedTimeSpecified() ? XmlDateConverter.fromXmlCalendar(item.getLastModifiedTime()) : DateTime.MinValue.Clone());
        if (CastHelper.is(item, TaskType.class)) {
            messageInfo.setMessageInfoType(3);
        } else if (CastHelper.is(item, CalendarItemType.class)) {
            messageInfo.setMessageInfoType(2);
        } else if (CastHelper.is(item, MessageType.class)) {
            messageInfo.setMessageInfoType(1);
        } else if (CastHelper.is(item, PostItemType.class)) {
            messageInfo.setMessageInfoType(4);
        } else if (CastHelper.is(item, ContactItemType.class)) {
            messageInfo.setMessageInfoType(5);
        } else {
            messageInfo.setMessageInfoType(0);
        }

        if (message != null) {

            if (message.getFrom() != null) {
                messageInfo.setFrom(new MailAddress(message.getFrom().getItem().getEmailAddress(), message.getFrom().getItem().getName(), true));
            }

            messageInfo.setCC(toMailAddresses(message.getCcRecipientsArray(), message.getDisplayCc()));
            messageInfo.setBcc(toMailAddresses(message.getBccRecipientsArray(), null));

            messageInfo.setTo(toMailAddresses(message.getToRecipientsArray(), message.getDisplayTo()));

            if (message.getSender() != null && message.getSender().getItem() != null) {
                messageInfo.setSender(MailAddress.to_MailAddress(toMailAddresses(message.getSender().getItem(), null)));
            }

            messageInfo.setTimestamp(message.getDateTimeSentSpecified() ? XmlDateConverter.fromXmlCalendar(message.getDateTimeSent()) : DateTime.MinValue.Clone());
            messageInfo.setInternalDate(message.getDateTimeReceivedSpecified() ? XmlDateConverter.fromXmlCalendar(message.getDateTimeReceived()) : DateTime.MinValue.Clone());
            messageInfo.setMessageId(message.getInternetMessageId());
            messageInfo.setRead(message.isRead());

            messageInfo.setSubmitted(message.isSubmitted());
            messageInfo.setDraft(message.isDraft());
            messageInfo.setFromMe(message.isFromMe());
            messageInfo.setResend(message.isResend());
            messageInfo.setUnmodified(message.isUnmodified());
        } else if (post != null) {
            if (post.getFrom() != null && post.getFrom().getItem() != null) {
                messageInfo.setFrom(new MailAddress(post.getFrom().getItem().getEmailAddress(), post.getFrom().getItem().getName(), true));
            }

            messageInfo.setCC(toMailAddresses(CastHelper.cast(null, EmailAddressType[].class), post.getDisplayCc()));
            messageInfo.setTo(toMailAddresses(CastHelper.cast(null, EmailAddressType[].class), post.getDisplayTo()));
            messageInfo.setTimestamp(XmlDateConverter.fromXmlCalendar(post.getDateTimeSent()));
            messageInfo.setMessageId(post.getInternetMessageId());
            messageInfo.setRead(post.isRead());

            messageInfo.setSubmitted(post.isSubmitted());
            messageInfo.setDraft(post.isDraft());
            messageInfo.setFromMe(post.isFromMe());
            messageInfo.setResend(post.isResend());
            messageInfo.setUnmodified(post.isUnmodified());
        }

        if (item.getExtendedProperty() != null && item.getExtendedProperty().size() > 0) {
            for (ExtendedPropertyType extendedProperty : item.getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                Object val = parseValue(descriptor, extendedProperty.getItem(), timezoneId);
                messageInfo.getPropertyValues().addItem(descriptor, val);
            }
        }

        if (item.getAttachments() != null && item.getAttachments().size() > 0) {
            for (AttachmentType attachement : item.getAttachments().getItemAttachmentOrFileAttachment()) {
                ExchangeAttachmentInfo[] attachmentArg = {null};
                if (parseAttachment(attachement, attachmentArg))
                    messageInfo.getAttachments().addItem(attachmentArg[0]);
            }
        }

        return messageInfo;
    }

    private static boolean parseAttachment(AttachmentType attachement, ExchangeAttachmentInfo[] attachmentInfo) {
        if (attachement == null) {
            attachmentInfo[0] = null;
            return false;
        }

        attachmentInfo[0] = new ExchangeAttachmentInfo();
        attachmentInfo[0].attachmentUri = attachement.getAttachmentId().getId();
        attachmentInfo[0].name = attachement.getName();

        if (attachement.getSizeSpecified()) {
            attachmentInfo[0].size = attachement.getSize();
        }
        return true;
    }

    /**
     * Gets the type of an Exchange server.
     *
     * @return The server type.
     */
    public int getExchangeType() {
        ServerVersionInfo info = getServerVersion2();
        RequestServerVersion version = toRequestServerVersion(info);

        switch (version.getVersion()) {
            case EXCHANGE_2007:
                return 0;
            case EXCHANGE_2007_SP_1:
                return 1;
            case EXCHANGE_2010:
                return 2;
            case EXCHANGE_2010_SP_1:
                return 3;
            case EXCHANGE_2010_SP_2:
                return 4;
            case EXCHANGE_2013:
                return 5;
            default:
                throw new AsposeException(zblv.a(new byte[]{}));
        }
    }

    /**
     * Gets the type of an Exchange server.
     *
     * @return The server type.
     */
    public int getServerVersion() {
        return getExchangeType();
    }

    /**
     * Gets the Exchange version information.
     *
     * @return The version information.
     */
    public String getVersionInfo() {
        if (getServerVersion2() == null) {
            this.getMailboxInfo();
        }
        return buildVersionString(getServerVersion2());
    }

    /**
     * Gets, sets the number of attempts to reconnect.
     *
     * @return The number of attempts to reconnect.
     */
    public int getReconnectCount() {
        return connectionLimit;
    }

    /**
     * Gets, sets the number of attempts to reconnect.
     *
     * @param value The number of attempts to reconnect.
     */
    public void setReconnectCount(int value) {
        connectionLimit = Math.max(1, value);
    }

    // Pairs a message with the EWS item it was built from.
    private static class MessageItemPair {
        private MailMessage message;
        private ItemType item;

        public final MailMessage getMessage() {
            return message;
        }

        private void setMessage(MailMessage value) {
            message = value;
        }

        public final ItemType getItem() {
            return item;
        }

        private void setItem(ItemType value) {
            item = value;
        }

        public MessageItemPair(MailMessage message, ItemType item) {
            this.setMessage(message);
            this.setItem(item);
        }
        public final ItemType getItem2()
        {
            return item;
        }
        private void setItem2(ItemType value)
        {
            item = value;
        }
    }

    /**
     * 
     * Produces human-friendly version information based
     * on the ServerVersionInfo that Exchange sent in some
     * of its responses.
     * 
     * @param versionInfo Information about the version of the Exchange server.
     * @return The version text, or an empty string when no major version is specified.
     */
    private String buildVersionString(ServerVersionInfo versionInfo)
    {
        String versionString = StringUtils.EMPTY;
        if (versionInfo.getMajorVersionSpecified())
        {
            if (!versionInfo.getMinorVersionSpecified())
            {
                versionString = GenderConverter.convert(versionInfo.getMajorVersion().intValue(),
                    CultureSettings.getFormatProvider());
            }
            else if (!versionInfo.getMajorBuildNumberSpecified())
            {
                versionString = (StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { CastHelper.toObject(versionInfo.getMajorVersion()), CastHelper.toObject(versionInfo.getMinorVersion()) }));
            }
            else if (!versionInfo.getMinorBuildNumberSpecified())
            {
                versionString = (StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { CastHelper.toObject(versionInfo.getMajorVersion()), CastHelper.toObject(versionInfo.getMinorVersion()), CastHelper.toObject(versionInfo.getMajorBuildNumber()) }));
            }
            else
            {
                versionString = (StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { CastHelper.toObject(versionInfo.getMajorVersion()), CastHelper.toObject(versionInfo.getMinorVersion()), CastHelper.toObject(versionInfo.getMajorBuildNumber()), CastHelper.toObject(versionInfo.getMinorBuildNumber()) }));
            }
        }

        return versionString;
    }

    /**
     * Saves the specified message to a stream.
     *
     * @param messageUri         The uri of the EWS message to save.
     * @param stream             The destination.
     */
    public void saveMessage(final String messageUri, OutputStream stream) {
        
        ActionRunner.execute(new StreamAction(stream) {

            @Override
            public void invoke(Stream outputStream) {
                saveMessageInternal(messageUri, outputStream);
            }
        });
    }

    /**
     * Saves the specified message to a stream.
     *
     * @param messageUri         The uri of the EWS message to save.
     * @param stream             The destination.
     */
    public void saveMessageInternal(final String messageUri, Stream stream) {
        if (StringUtils.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (stream == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        MailMessage message = fetchMessage(messageUri);
        if (message != null) {
            message.saveEml(stream);
        }
    }

    /**
     * Saves the specified message to a local file.
     *
     * @param messageUri         The uri of the EWS message to save.
     * @param path               The destination file name.
     */
    public void saveMessage(String messageUri, String path) {
        if (StringUtils.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(path)) {
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
        }

        FileStream file = new FileStream(path, 2, 2);
        try {
            saveMessageInternal(messageUri, file);
            if (LicenseManager.isValidated()) {
                Metered.reportConsumption(file);
            }
        } finally {
            if (file != null) {
                file.dispose();
            }
        }
    }

    /**
     * Fetches items with Id shape type.
     *
     * @param itemIds            The items IDs.
     * @return ItemType[]
     */
    private ItemType[] fetchItemsById(Iterable<ItemIdType> itemIds) {
        return fetchItemsWithShape(itemIds, DefaultShapeNamesType.ID_ONLY);
    }

    /**
     * Fetches items with specified shape type.
     *
     * @param itemIds            The items IDs.
     * @param shapeType          Shape.
     * @return ItemType[]
     */
    private ItemType[] fetchItemsWithShape(Iterable<ItemIdType> itemIds, DefaultShapeNamesType shapeType) {
        if (itemIds == null) {
            return new ItemType[0];
        }
        com.aspose.email.system.collections.generic.List<BaseItemIdType> itemIdList = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();
        // Change keys are cleared before the items are requested.
        for (ItemIdType id : itemIds) {
            id.setChangeKey(null);
            itemIdList.addItem(id);
        }

        if (itemIdList.size() == 0) {
            return new ItemType[0];
        }

        // Build the request.
        GetItemType request = new GetItemType();
        request.setItemIds(itemIdList.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(shapeType);

        // Make the request.
        GetItemResponseType response = createServiceBinding().getItem(request);

        com.aspose.email.system.collections.generic.List<ItemType> result = new com.aspose.email.system.collections.generic.List<ItemType>();
        TextBuilder tb = new TextBuilder();

        for (ItemInfoResponseMessageType item : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
            if (item.getResponseClass() == ResponseClassType.ERROR) {
                if (tb.getLength() > 0) {
                    tb.appendLine();
                }
                tb.appendFormat("Object(s) retrieving failed. Response code: {0}, Message text: {1}", new Object[] { CastHelper.toObject(item.getResponseCode()), item.getMessageText() });
            } else {
                result.addItem(item.getItems().getItems()[0]);
            }
        }

        if (tb.getLength() > 0) {
            throw new ExchangeException(tb.toString());
        }

        return result.toArray(new ItemType[0]);
    }

    /**
     * Sets read flag to true.
     *
     * @param messageUri         Message's URI.
     */
    public void setReadFlag(String messageUri) {
        setReadFlag(messageUri, true);
    }

    /**
     * Sets specified read flag.
     *
     * @param messageUri         Message's URI.
     * @param isRead             Read flag.
     */
    public void setReadFlag(String messageUri, boolean isRead) {
        if (StringUtils.isNullOrEmpty(messageUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringDecoder.decode(new byte[]{}));
        }

        ItemType item = fetchItemsById(Array.toGenericList(new ItemIdType[]{parseItemIdOrThrow(messageUri)}))[0];
        ItemIdType itemId = item.getItemId();

        SetItemFieldType setItemField = new SetItemFieldType();
        PathToUnindexedFieldType pathToField = new PathToUnindexedFieldType();
        MessageType replaceField = new MessageType();

        replaceField.setRead(isRead);
        setItemField.setItem1(replaceField);

        pathToField.setFieldURI(UnindexedFieldURIType.MESSAGE_IS_READ);
        setItemField.setItem(pathToField);

        ItemChangeType itemChange = new ItemChangeType();
        itemChange.setUpdates(new ItemChangeDescriptionType[1]);
        itemChange.getUpdates().add(setItemField);
        itemChange.setItem(new ItemIdType());
        itemChange.getItem().setId(itemId.getId());
        itemChange.getItem().setChangeKey(itemId.getChangeKey());

        UpdateItemType request = new UpdateItemType();
        request.setItemChanges(new ItemChangeType[]{itemChange});
        request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        UpdateItemResponseType response = createServiceBinding().updateItem(request);

        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] { CastHelper.toObject(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
    }

    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions options) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions options) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Gets information about the availability of individual mailboxes
     * and their automatic reply messages.
     *
     * @param options Specifies the fields to use to retrieve the mail tips information.
     * @return The mail tips.
     */
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public void createUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Updates a user configuration object.
     *
     * @param userConfiguration The user configuration object to be updated on the server.
     */
    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Retrieves user configuration data.
     *
     * @param userConfigurationName Name of the configuration to retrieve.
     * @return The retrieved user configuration.
     */
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Deletes a user configuration object.
     *
     * @param userConfigurationName Name of the configuration to delete.
     */
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Create a new Inbox rule.
     *
     * @param rule               Inbox rule to add.
     */
    public void createInboxRule(InboxRule rule) {
        createInboxRule(rule, null);
    }

    /**
     * Create a new Inbox rule.
     *
     * @param rule               Inbox rule to add.
     * @param mailbox            A String  that represents email address in the same domain but different from the current authenticated caller.
     */
    public void createInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Update inbox rule on the server.
     *
     * @param rule               Inbox rule to update.
     */
    public void updateInboxRule(InboxRule rule) {
        updateInboxRule(rule, null);
    }

    /**
     * Update inbox rule on the server.
     *
     * @param rule               Inbox rule to update.
     * @param mailbox            A String  that represents email address in the same domain but different from the current authenticated caller.
     */
    public void updateInboxRule(InboxRule rule, String mailbox) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    protected EmailAddressType toEmailAddressType(MailAddress address) {
        EmailAddressType emailAddressType = new EmailAddressType();
        if (StringUtils.isNullOrEmpty(address.getId().getEWSId())) {
            emailAddressType.setEmailAddress(address.getAddress());
            emailAddressType.setName(address.getDisplayName());
        } else {
            // An address with an EWS id is referenced as a private distribution list
            emailAddressType.setMailboxType(MailboxTypeType.PRIVATE_DL);
            ItemIdType emailItemId = new ItemIdType();
            emailItemId.setId(address.getId().getEWSId());
            emailAddressType.setItemId(emailItemId);
        }

        return emailAddressType;
    }

    /**
     * Delete inbox rule from the server
     *
     * @param ruleId             Id of the rule to remove.
     */
    public void deleteInboxRule(String ruleId) {
        deleteInboxRule(ruleId, null);
    }

    /**
     * Delete inbox rule from the server
     *
     * @param ruleId             Id of the rule to remove.
     * @param mailbox            A String  that represents email address in the same domain but different from the current authenticated caller.
     */
    public void deleteInboxRule(String ruleId, String mailbox) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Get the list of inbox rules.
     *
     * @return The list of inbox rules.
     */
    public InboxRule[] getInboxRules() {
        return getInboxRules(null);
    }

    /**
     * Get the list of inbox rules.
     *
     * @param mailbox            A String  that represents email address in the same domain but different from the current authenticated caller.
     * @return The list of inbox rules.
     */
    public InboxRule[] getInboxRules(String mailbox) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    // #region Items
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }
    // #endregion

    // #region Conversations

    /**
     * Finds conversations in the folder specified.
     *
     * @param folderId           Id of the folder to search.
     * @return The conversations found.
     */
    public ExchangeConversation[] findConversations(String folderId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Deletes the items belonging to certain conversation
     *
     * @param conversationId     Id of the conversation to delete items from.
     */
    public void deleteConversationItems(String conversationId) {
        deleteConversationItems(conversationId, null);
    }

    /**
     * Deletes the items belonging to certain conversation
     *
     * @param conversationId     Id of the conversation to delete items from.
     * @param contextFolderId    Id of the folder containing the conversation. If it is not provided, then null should be passed.
     */
    public void deleteConversationItems(String conversationId, String contextFolderId)
    {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Fetches the messages of a conversation.
     *
     * @param conversationId     Id of the conversation to fetch messages from.
     */
    public MailMessageCollection fetchConversationMessages(String conversationId)
    {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }
    
    /**
     * Moves the items belonging to certain conversation
     *
     * @param conversationId     Id of the conversation to move items from.
     * @param destinationFolderId The Id of the folder to move conversation items to.
     */
    public void moveConversationItems(String conversationId, String destinationFolderId) {
        moveConversationItems(conversationId, null, destinationFolderId);
    }

    /**
     * Moves conversation items from the folder specified.
     *
     * @param conversationId     Id of the conversation to move items from.
     * @param contextFolderId    Id of the folder containing the conversation. If it is not provided, then null should be passed.
     * @param destinationFolderId The Id of the folder to move conversation items to.
     */
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Copies the items belonging to certain conversation
     *
     * @param conversationId     Id of the conversation to copy items from.
     * @param destinationFolderId The Id of the folder to copy conversation items to.
     */
    public void copyConversationItems(String conversationId, String destinationFolderId) {
        copyConversationItems(conversationId, null, destinationFolderId);
    }

    /**
     * Copies conversation items from the folder specified.
     *
     * @param conversationId     Id of the conversation to copy items from.
     * @param contextFolderId    Id of the folder containing the conversation. If it is not provided, then null should be passed.
     * @param destinationFolderId The Id of the folder to copy conversation items to.
     */
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Sets the Read state of items belonging to certain conversation
     *
     * @param conversationId     Id of the conversation to set read state to.
     * @param isRead             Read state to set.
     */
    public void setConversationReadState(String conversationId, boolean isRead) {
        setConversationReadState(conversationId, null, isRead);
    }

    /**
     * Sets the Read state of items belonging to certain conversation
     * @param conversationId     Id of the conversation to set read state to.
     * @param contextFolderId    Id of the folder containing the conversation. If it is not provided, then null should be passed.
     * @param isRead             Read state to set.
     */
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
    }
    // #endregion

    /**
     * Copies an item to the given destination folder.
     *
     * @param itemUri            The URI of the item to be copied.
     * @param destinationFolderUri      The URI of the destination folder.
     * @return The new URI created for the copied item.
     */
    public String copyItem(String itemUri, String destinationFolderUri) {
        if (StringUtils.isNullOrEmpty(itemUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(destinationFolderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", ByteStringDecoder.decode(new byte[]{}));
        }

        ItemIdType itemId = new ItemIdType();
        itemId.setId(itemUri);
        ItemIdType[] itemIds = new ItemIdType[]{itemId};

        CopyItemType copyItemRequest = new CopyItemType();
        copyItemRequest.setItemIds(itemIds);
        copyItemRequest.setToFolderId(new TargetFolderIdType());
        copyItemRequest.getToFolderId().setItem(toFolderId(destinationFolderUri));

        List responseItems = createServiceBinding().copyItem(copyItemRequest).getResponseMessages().getItems();

        MessageType item = null;

        for (ItemInfoResponseMessageType responseItem : (List<ItemInfoResponseMessageType>) responseItems) {
            if (responseItem.getResponseClass() == ResponseClassType.ERROR
                    || responseItem.getItems() == null
                    || responseItem.getItems().getItems() == null
                    || responseItem.getItems().getItems().length < 1) {
                throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
            } else {
                item = CastHelper.asType(responseItem.getItems().getItems()[0], MessageType.class);
            }
        }

        if (item == null) {
            throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
        }

        return item.getItemId().getId();
    }

    /**
     * Empties the folder specified.
     *
     * @param folderUri          The URI of the folder to be emptied.
     */
    public void emptyFolder(String folderUri) {
        emptyFolder(folderUri, 0);
    }

    /**
     * Empties the folder specified with the given options.
     *
     * @param folderUri          The URI of the folder to be emptied.
     * @param options            The empty options.
     */
    public void emptyFolder(String folderUri, int options) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    // Attachments

    /**
     * Fetches an attachment, including its content.
     *
     * @param attachmentUri      The URI of the attachment.
     * @return The attachment with its content, or null if none was returned.
     */
    public Attachment fetchAttachment(final String attachmentUri) {
        AttachmentCollection attachments = fetchAttachments(Array.toGenericList(new String[]{attachmentUri}), true);
        return attachments.size() > 0 ? attachments.get_Item(0) : null;
    }

    /**
     * Returns some or all attachment details for the attachment identifiers specified.
     *
     * @param ids Identifiers of the attachments whose details are to be returned.
     * @param includeContent If true, attachment content is included in the result.
     */
    public AttachmentCollection fetchAttachments(Iterable<String> ids, boolean includeContent) {
        if (ids == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> attachmentIdTypes = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();
        for (String attachmentId : ids) {
            RequestAttachmentIdType id = new RequestAttachmentIdType();
            id.setId(attachmentId);
            attachmentIdTypes.addItem(id);
        }

        RequestAttachmentIdType[] arrayAttachmentIds = attachmentIdTypes.toArray(new RequestAttachmentIdType[0]);
        if (arrayAttachmentIds.length < 1) {
            return new AttachmentCollection();
        }

        return fetchAttachmentsByIds(arrayAttachmentIds, includeContent);
    }

    protected AttachmentCollection fetchAttachmentsByIds(RequestAttachmentIdType[] ids, boolean includeContent) {
        AttachmentCollection attachments = new AttachmentCollection();

        Iterator<KeyValuePair<String, Attachment>> iterator = fetchAttachmentDictionary(ids, includeContent).iterator();
        while (iterator.hasNext()) {
            attachments.addItem(iterator.next().getValue());
        }

        return attachments;
    }

    private Dictionary<String, com.aspose.email.Attachment> fetchAttachmentDictionary(RequestAttachmentIdType[]
                                                                                          attachmentIds, boolean
                                                                                          skipContactPhotos) {
        if (attachmentIds == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (attachmentIds.length < 1) {
            return new Dictionary<String, com.aspose.email.Attachment>();
        }

        GetAttachmentType request = new GetAttachmentType();
        request.setAttachmentIds(attachmentIds);

        request.setAttachmentShape(new AttachmentResponseShapeType());
        request.getAttachmentShape().setIncludeMimeContent(true);

        GetAttachmentResponseType response = createServiceBinding().getAttachment(request);

        Dictionary<String, com.aspose.email.Attachment> attachmentsById = new Dictionary<String, com.aspose.email.Attachment>();
        for (ResponseMessageType responseMessage : response.getResponseMessages().getItems()) {
            if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                continue;
            }

            if (!(CastHelper.isInstance(responseMessage, AttachmentInfoResponseMessageType.class))) {
                continue;
            }

            for (AttachmentType attachmentInfo : ((AttachmentInfoResponseMessageType) responseMessage).getAttachments().getItemAttachmentOrFileAttachment()) {
                if (attachmentInfo == null) {
                    continue;
                }

                com.aspose.email.Attachment newAttachment = createAttachment(attachmentInfo, skipContactPhotos);
                if ((newAttachment != null) && (!attachmentsById.containsKey(newAttachment.getObjectIdentifier().getEWSId()))) {
                    attachmentsById.addItem(newAttachment.getObjectIdentifier().getEWSId(), newAttachment);
                }
            }
        }

        return attachmentsById;
    }

    private static com.aspose.email.Attachment createAttachment(AttachmentType attachmentType, boolean
            skipContactPhotos) {
        if (attachmentType == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

		MemoryStream stream = new MemoryStream();
        ContentType contentType = StringUtils.isNullOrEmpty(attachmentType.getContentType()) ? null : new ContentType(attachmentType.getContentType());

        FileAttachmentType fileAttachmentType = CastHelper.tryCast(attachmentType, FileAttachmentType.class);

        if (fileAttachmentType != null) {
            if (fileAttachmentType.isContactPhotoSpecified()
                    && ((fileAttachmentType.isContactPhoto()) && (skipContactPhotos))) {
                return null;
            }
            if (fileAttachmentType.getContent() != null) {
                stream = new MemoryStream(fileAttachmentType.getContent());
            }
		} else if (CastHelper.isInstance(attachmentType, ItemAttachmentType.class)) {
            ItemType item = ((ItemAttachmentType) attachmentType).getItem();
            if (item.getMimeContent() != null) {
                stream = new MemoryStream(ContentHelper.toBytes(item.getMimeContent().getValue()));
            }
             
            if (CastHelper.isInstance(item, MessageType.class)) {
                contentType = new ContentType(StringDecoder.decode(new byte[]{}));
                if (item.getMimeContent() != null && ! StringUtils.isNullOrEmpty(item.getMimeContent().getCharacterSet())) {
                    contentType.setCharSet(item.getMimeContent().getCharacterSet());
                }
                if (!StringUtils.isNullOrEmpty(item.getSubject())) {
                    contentType.setName(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtils.trim(item.getSubject(), new char[]{})}));
                }
            }
		}

		com.aspose.email.Attachment newAttachment = new com.aspose.email.Attachment(stream, contentType, attachmentType.getName(), attachmentType.getContentLocation(), attachmentType.getContentId());
        newAttachment.getObjectIdentifier().setEWSId(attachmentType.getAttachmentId().getId());
		return newAttachment;
    }

    public void loadContactPhotos(Iterable<ContactPhoto> photos, Iterable<Attachment> attachments) {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();

        for (ContactPhoto photo : photos) {
            if (photo == null) {
                continue;
            }

            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(photo.getId().getEWSId());
            ids.addItem(attachmentId);
        }

        for (Attachment attachment : attachments) {
            if (attachment == null) {
                continue;
            }

            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(attachment.getObjectIdentifier().getEWSId());
            ids.addItem(attachmentId);
        }

        RequestAttachmentIdType[] idsArray = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);
        if (idsArray.length < 1) {
            return;
        }

        for (KeyValuePair<String, Attachment> info : fetchAttachmentDictionary(idsArray, false)) {
            for (ContactPhoto photo : photos) {
                if (photo != null && StringUtils.areEqual(info.getKey(), photo.getId().getEWSId())) {
					photo.setData(((MemoryStream) info.getValue().getStream()).toArray());
                }
            }

            for (Attachment attachment : attachments) {
                if (attachment != null && StringUtils.areEqual(info.getKey(), attachment.getObjectIdentifier().getEWSId())) {
					attachment.setStream(info.getValue().getStream());
                }
            }
        }
    }

    public void loadMapiContactPhotos(Iterable<ContactPhoto> photos, Iterable<MapiAttachment> attachments) {
        com.aspose.email.system.collections.generic.List<RequestAttachmentIdType> ids = new com.aspose.email.system.collections.generic.List<RequestAttachmentIdType>();

        for (ContactPhoto photo : photos) {
            if (photo == null) {
                continue;
            }

            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(photo.getId().getEWSId());
            ids.addItem(attachmentId);
        }

        for (MapiAttachment attachment : attachments) {
            if (attachment == null) {
                continue;
            }

            RequestAttachmentIdType attachmentId = new RequestAttachmentIdType();
            attachmentId.setId(attachment.getItemId());
            ids.addItem(attachmentId);
        }

        RequestAttachmentIdType[] idsArray = (RequestAttachmentIdType[]) ids.toArray(new RequestAttachmentIdType[0]);
        if (idsArray.length < 1) {
            return;
        }

        for (KeyValuePair<String, Attachment> info : fetchAttachmentDictionary(idsArray, false)) {
            for (ContactPhoto photo : photos) {
                if (photo != null && StringUtils.areEqual(info.getKey(), photo.getId().getEWSId())) {
					photo.setData(((MemoryStream) info.getValue().getStream()).toArray());
                }
            }

            for (MapiAttachment attachment : attachments) {
                if (attachment != null && StringUtils.areEqual(info.getKey(), attachment.getItemId())) {
                    byte[] array = getByteArrayPool().rent(1048576);
                    try {
                        MemoryStream ms = new MemoryStream();
						int bytesRead = 0;
						for (; (bytesRead = info.getValue().getStream().read(array, 0, array.length)) > 0;) {
                            ms.write(array, 0, bytesRead);
                        }

                        attachment.setBinaryData((ms).toArray());
                    }
                    finally {
                        getByteArrayPool().return_(array);
                    }
                }
            }
        }
    }

    /**
     * Mail enables a public folder.
     * 
     * @param uri Folder URI.
     */
    public void mailEnablePublicFolder(String uri) {
        setFolderMailEnabled(uri, true);
    }

    /**
     * Mail disables a public folder.
     * 
     * @param uri Folder URI.
     */
    public void mailDisablePublicFolder(String uri) {
        setFolderMailEnabled(uri, false);
    }

    private void setFolderMailEnabled(String uri, boolean enabled) {
        if (StringUtils.isNullOrEmpty(uri)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        PathToExtendedFieldType pathToMailEnabled = new PathToExtendedFieldType();
        pathToMailEnabled.setPropertyTag(StringDecoder.decode(new byte[]{}));
        pathToMailEnabled.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType extendedProperty = new ExtendedPropertyType();
        extendedProperty.setExtendedFieldURI(pathToMailEnabled);
        extendedProperty.setItem(enabled ? "1" : "0");

        FolderType folder = new FolderType();
        folder.setExtendedProperty(new ExtendedPropertyType[] { extendedProperty });

        SetFolderFieldType update = new SetFolderFieldType();
        update.setItem(pathToMailEnabled);
        update.setItem1(folder);

        PathToExtendedFieldType pathToHidden = new PathToExtendedFieldType();
        pathToHidden.setPropertyTag(StringDecoder.decode(new byte[]{}));
        pathToHidden.setPropertyType(MapiPropertyTypeType.BOOLEAN);

        ExtendedPropertyType hiddenProperty = new ExtendedPropertyType();
        hiddenProperty.setExtendedFieldURI(pathToHidden);
        hiddenProperty.setItem(enabled ? "1" : "0");

        FolderType hiddenFolder = new FolderType();
        hiddenFolder.setExtendedProperty(new ExtendedPropertyType[] { hiddenProperty });

        SetFolderFieldType hiddenUpdate = new SetFolderFieldType();
        hiddenUpdate.setItem(pathToHidden);
        hiddenUpdate.setItem1(hiddenFolder);

        FolderChangeType change = new FolderChangeType();
        change.setItem(toFolderId(uri));
        change.setUpdates(new FolderChangeDescriptionType[] { hiddenUpdate, update });

        UpdateFolderType request = new UpdateFolderType();
        request.setFolderChanges(new FolderChangeType[] { change });

        UpdateFolderResponseType response = createServiceBinding().updateFolder(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { CastHelper.nameOf(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }
    }

   /**
    * Retrieves information about folder.
    * 
    * @param folder Uri or path to the specified folder.
    * @return Information about folder.
    */
    public ExchangeFolderInfo getFolderInfo(String folder) {
        if (StringUtils.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        
        GetFolderType request = new GetFolderType();

		BaseFolderIdType[] folderIdArray = { null };
		if (!tryResolveFolder(folder, folderIdArray))
		{
			ExchangeFolderInfoCollection folderInfoCollection = listFoldersIn(getMailboxInfo().getRootUri(), folder);
			if (folderInfoCollection.size() == 0) {
				throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
			} else {
				return folderInfoCollection.get_Item(0);
			}
		}

        request.setFolderIds(folderIdArray);

        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        request.getFolderShape().setAdditionalProperties(new BasePathToElementType[0]);
        request.getFolderShape().getAdditionalProperties().add(toPathToExtendedField(KnownPropertyList.MESSAGE_SIZE));

        GetFolderResponseType response = createServiceBinding().getFolder(request);
        if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { CastHelper.nameOf(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()), ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText() }));
        }

        return toExchangeFolderInfo(((FolderInfoResponseMessageType) response.getResponseMessages().getItems().get(0)).getFoldersArray()[0]);
    }

    /**
     * Impersonate a user.
     * 
     * @param type The impersonation type.
     * @param identifier The impersonation identifier. The value of this parameter depends on the <paramref name="type" />.
     * @exception AsposeException The value of <paramref name="type" /> is not supported.
     */
    public void impersonateUser(int type, String identifier) {
        ExchangeImpersonationType impersonationType = new ExchangeImpersonationType();
        impersonationType.setConnectingSID(new ConnectingSIDType());
        switch (type) {
            case 0:
                impersonationType.getConnectingSID().setPrimarySmtpAddress(identifier);
                break;
            case 1:
                impersonationType.getConnectingSID().setPrincipalName(identifier);
                break;
            case 2:
                impersonationType.getConnectingSID().setSID(identifier);
                break;
            case 3:
                impersonationType.getConnectingSID().setSmtpAddress(identifier);
                break;
            default:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
        }
        setImpersonation(impersonationType);
    }

    /**
     * Reset impersonation for a user.
     */
    public void resetImpersonation() {
        setImpersonation((ExchangeImpersonationType) null);
    }


    /**
     * Delegates access to user's mailbox.
     * 
     * @param address SMTP address of the delegate.
     * @param permissionLevel Permission level that should be given to the delegate.
     * @param mailboxAddress Mailbox or distribution list address.
     */
    public void delegateAccess(String address, int permissionLevel, String mailboxAddress) {
        if (StringUtils.isNullOrEmpty(address)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        delegateAccess(new ExchangeDelegateUser(address, permissionLevel), mailboxAddress);
    }

    /**
     * Delegates access to user's mailbox.
     * 
     * @param delegateUser Delegate user.
     * @param mailboxAddress Mailbox or distribution list address.
     */
    public void delegateAccess(ExchangeDelegateUser delegateUser, String mailboxAddress) {
        if (delegateUser == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);

        delegateAccess(delegateUsers, mailboxAddress);
    }
     
    /**
     * Delegates access to user's mailbox.
     * 
     * @param delegateUsers List of delegate users.
     * @param mailboxAddress Mailbox or distribution list address.
     */
    public void delegateAccess(ExchangeDelegateUserCollection delegateUsers, String mailboxAddress) {
        if (delegateUsers == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(mailboxAddress)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (delegateUsers.size() == 0) {
            return;
        }
        
        if (createServiceBinding().getRequestServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }
        
        AddDelegateType request = new AddDelegateType();
        if (!StringUtils.isNullOrEmpty(mailboxAddress)) {
			EmailAddressType emailAddress = new EmailAddressType();
			request.setMailbox(emailAddress);
			emailAddress.setEmailAddress(mailboxAddress);
        }

        request.setDelegateUsers(new DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            request.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }

        AddDelegateResponseMessageType response = createServiceBinding().addDelegate(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[] { CastHelper.nameOf(response.getResponseCode()), response.getMessageText() }));
        }

        throwIfDelegateErrors(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    /**
     * Gets the list of delegates of the specified mailbox, including their folder permissions.
     *
     * @param mailbox Mailbox address.
     * @return List of delegates.
     */
    public ExchangeDelegateUserCollection listDelegates(String mailbox) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(zblv.a(new byte[]{}));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateType();
        request.setIncludePermissions(true);

        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetDelegateResponseMessageType response = createServiceBinding().getDelegate(request);

        if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS) {
            throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(response.getResponseCode()), response.getMessageText()}));
        }

        ExchangeDelegateUserCollection delegates = new ExchangeDelegateUserCollection();

        if (response.getResponseMessages() != null && response.getResponseMessages().size() >= 0) {
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType responseMessage : response.getResponseMessagesArray()) {
                if (responseMessage.getDelegateUser() != null) {
                    delegates.addItem(convertDelegateUser(responseMessage.getDelegateUser()));
                }
            }
        }

        return delegates;
    }

    private ExchangeDelegateUser convertDelegateUser(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType delegateUser) {
        if (delegateUser == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        ExchangeDelegateUser result = new ExchangeDelegateUser();
        if (delegateUser.getUserId() != null) {
            result.setUserInfo(toExchangeFolderUserInfo(delegateUser.getUserId()));
        }

        if (delegateUser.getDelegatePermissions() != null) {
            result.setFolderPermissions(convertDelegatePermissions(delegateUser.getDelegatePermissions()));
        }

        // Option bit 1: receive copies of meeting messages; bit 2: view private items.
        if (delegateUser.getReceiveCopiesOfMeetingMessagesSpecified() && delegateUser.getReceiveCopiesOfMeetingMessages()) {
            result.setOptions(result.getOptions() | 1);
        }

        if (delegateUser.getViewPrivateItemsSpecified() && delegateUser.getViewPrivateItems()) {
            result.setOptions(result.getOptions() | 2);
        }
        return result;
    }

    private ExchangeDelegatePermissions convertDelegatePermissions(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType delegatePermissions) {
        if (delegatePermissions == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        ExchangeDelegatePermissions result = new ExchangeDelegatePermissions();

        if (delegatePermissions.getCalendarFolderPermissionLevelSpecified()) {
            result.setCalendarFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getCalendarFolderPermissionLevel()));
        }

        if (delegatePermissions.getContactsFolderPermissionLevelSpecified()) {
            result.setContactsFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getContactsFolderPermissionLevel()));
        }

        if (delegatePermissions.getInboxFolderPermissionLevelSpecified()) {
            result.setInboxFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getInboxFolderPermissionLevel()));
        }

        if (delegatePermissions.getJournalFolderPermissionLevelSpecified()) {
            result.setJournalFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getJournalFolderPermissionLevel()));
        }

        if (delegatePermissions.getNotesFolderPermissionLevelSpecified()) {
            result.setNotesFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getNotesFolderPermissionLevel()));
        }

        if (delegatePermissions.getTasksFolderPermissionLevelSpecified()) {
            result.setTasksFolderPermissionLevel(toPermissionLevelValue(delegatePermissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    // Permission level codes: 0 none, 1 reviewer, 2 author, 3 editor, 4 custom.
    private int toPermissionLevelValue(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType
                                               permissionLevel) {
        switch (permissionLevel) {
            case AUTHOR:
                return 2;

            case CUSTOM:
                return 4;

            case EDITOR:
                return 3;

            case NONE:
                return 0;

            case REVIEWER:
                return 1;

            default:
                throw new AsposeException(com.aspose.email.internal.util.StringUtils.format(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(permissionLevel)}));
        }
    }

    /**
     * Provides a way to set or update the access that a delegate has to a mailbox.
     *
     * @param delegateUser Delegate user
     * @param mailbox      Mailbox address.
     */
    public void updateDelegate(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);

        updateDelegates(delegateUsers, mailbox);
    }

    /**
     * Provides a way to set or update the access that delegates have to a mailbox.
     *
     * @param delegateUsers List of the delegates to update.
     * @param mailbox       Mailbox address.
     */
    public void updateDelegates(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        if (delegateUsers.size() == 0) {
            return;
        }

        if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(zblv.a(new byte[]{}));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateType();
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setDelegateUsers(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            request.getDelegateUsers().add(toDelegateUserType(delegateUsers.get_Item(i)));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateDelegateResponseMessageType response = createServiceBinding().updateDelegate(request);

        if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS) {
            throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(response.getResponseCode()), response.getMessageText()}));
        }

        throwIfDelegateErrors(response.getResponseMessagesArray(), request.getDelegateUsersArray());
    }

    private void throwIfDelegateErrors(com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType[] responseMessages, com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType[] delegateUsers) {
        com.aspose.email.internal.formula.TextBuilder errors = new com.aspose.email.internal.formula.TextBuilder();
        if (responseMessages != null && responseMessages.length > 0) {
            for (int i = 0; i < responseMessages.length; i++) {
                com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DelegateUserResponseMessageType responseMessage = responseMessages[i];
                if (responseMessage.getResponseClass() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.ERROR) {
                    // DelegateUser property might not be returned by the server
                    com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType delegateUser = responseMessage.getDelegateUser();
                    if (delegateUser == null) {
                        delegateUser = delegateUsers[i];
                    }
                    String displayValue;
                    if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(delegateUser.getUserId().getPrimarySmtpAddress())) {
                        displayValue = delegateUser.getUserId().getPrimarySmtpAddress();
                    } else if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(delegateUser.getUserId().getDisplayName())) {
                        displayValue = delegateUser.getUserId().getDisplayName();
                    } else if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(delegateUser.getUserId().getSID())) {
                        displayValue = delegateUser.getUserId().getSID();
                    } else if (delegateUser.getUserId().getDistinguishedUserSpecified()) {
                        displayValue = delegateUser.getUserId().getDistinguishedUser().value();
                    } else {
                        displayValue = com.aspose.email.internal.util.StringUtils.EMPTY;
                    }
                    errors.appendFormat(zblv.a(new byte[]{}), new Object[]{displayValue, com.aspose.email.internal.reflect.CastHelper.box(i)});
                    errors.appendFormat(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(responseMessage.getResponseCode()), responseMessage.getMessageText()});
                }
            }
        }
        if (errors.getLength() > 0) {
            throw new ExchangeException(errors.toString());
        }
    }

    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType toDelegateUserType(ExchangeDelegateUser
                                                                                                                         delegateUser) {
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType result = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateUserType();
        result.setUserId(delegateUser.getUserInfo() == null ? null : toUserIdType(delegateUser.getUserInfo()));
        result.setDelegatePermissions(delegateUser.getFolderPermissions() == null ? null : toDelegatePermissionsType(delegateUser.getFolderPermissions()));

        result.setReceiveCopiesOfMeetingMessages((delegateUser.getOptions() & 1) == 1);
        result.setViewPrivateItems((delegateUser.getOptions() & 2) == 2);
        return result;
    }

    // A permission level of -1 means the level is not set.
    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType toDelegatePermissionsType(ExchangeDelegatePermissions
                                                                                                                                       permissions) {
        if (permissions.getCalendarFolderPermissionLevel() == -1 &&
                permissions.getContactsFolderPermissionLevel() == -1 &&
                permissions.getInboxFolderPermissionLevel() == -1 &&
                permissions.getJournalFolderPermissionLevel() == -1 &&
                permissions.getNotesFolderPermissionLevel() == -1 &&
                permissions.getTasksFolderPermissionLevel() == -1) {
            return null;
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType result = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegatePermissionsType();
        if (permissions.getCalendarFolderPermissionLevel() != -1) {
            result.setCalendarFolderPermissionLevel(toFolderPermissionLevelType(permissions.getCalendarFolderPermissionLevel()));
        }

        if (permissions.getContactsFolderPermissionLevel() != -1) {
            result.setContactsFolderPermissionLevel(toFolderPermissionLevelType(permissions.getContactsFolderPermissionLevel()));
        }

        if (permissions.getInboxFolderPermissionLevel() != -1) {
            result.setInboxFolderPermissionLevel(toFolderPermissionLevelType(permissions.getInboxFolderPermissionLevel()));
        }

        if (permissions.getJournalFolderPermissionLevel() != -1) {
            result.setJournalFolderPermissionLevel(toFolderPermissionLevelType(permissions.getJournalFolderPermissionLevel()));
        }

        if (permissions.getNotesFolderPermissionLevel() != -1) {
            result.setNotesFolderPermissionLevel(toFolderPermissionLevelType(permissions.getNotesFolderPermissionLevel()));
        }

        if (permissions.getTasksFolderPermissionLevel() != -1) {
            result.setTasksFolderPermissionLevel(toFolderPermissionLevelType(permissions.getTasksFolderPermissionLevel()));
        }

        return result;
    }

    private com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType
    toFolderPermissionLevelType(int permissionLevel) {
        switch (permissionLevel) {
            case -1:
            case 0:
                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.NONE;

            case 1:
                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.REVIEWER;

            case 2:
                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.AUTHOR;

            case 3:
                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.EDITOR;

            case 4:
                return com.aspose.email.microsoft.schemas.exchange.services._2006.types.DelegateFolderPermissionLevelType.CUSTOM;

            default:
                throw new AsposeException(com.aspose.email.internal.util.StringUtils.format(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(permissionLevel)}));
        }
    }

    /**
     * Removes access that the specified delegate has to the specified mailbox.
     *
     * @param delegateSmtpAddress Delegate's primary SMTP address.
     * @param mailbox             Mailbox address.
     */
    public void closeAccess(String delegateSmtpAddress, String mailbox) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(delegateSmtpAddress)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();
        userInfo.setPrimarySmtpAddress(delegateSmtpAddress);
        closeAccess(userInfo, mailbox);
    }

    /**
     * Removes access that the specified delegate has to the specified mailbox.
     *
     * @param userInfo The delegate user.
     * @param mailbox  Mailbox address.
     */
    public void closeAccess(ExchangeFolderUserInfo userInfo, String mailbox) {
        if (userInfo == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        ExchangeDelegateUser delegateUserInfo = new ExchangeDelegateUser();
        delegateUserInfo.setUserInfo(userInfo);

        closeAccess(delegateUserInfo, mailbox);
    }

    /**
     * Removes access that the specified delegate has to the specified mailbox.
     *
     * @param delegateUser The delegate user.
     * @param mailbox      Mailbox address.
     */
    public void closeAccess(ExchangeDelegateUser delegateUser, String mailbox) {
        if (delegateUser == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }
        ExchangeDelegateUserCollection delegateUsers = new ExchangeDelegateUserCollection();
        delegateUsers.addItem(delegateUser);

        closeAccess(delegateUsers, mailbox);
    }

    /**
     * Removes access that a list of delegates have to the specified mailbox.
     *
     * @param delegateUsers Delegates to remove access from.
     * @param mailbox       Mailbox address.
     */
    public void closeAccess(ExchangeDelegateUserCollection delegateUsers, String mailbox) {
        if (delegateUsers == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        if (delegateUsers.size() == 0) {
            return;
        }

        if (createServiceBinding().getRequestServerVersion().getVersion() == com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType.EXCHANGE_2007) {
            throw new ExchangeException(zblv.a(new byte[]{}));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateType();
        if (!com.aspose.email.internal.util.StringUtils.isNullOrEmpty(mailbox)) {
            request.setMailbox(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType());
            request.getMailbox().setEmailAddress(mailbox);
        }

        request.setUserIds(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType[delegateUsers.size()]);
        for (int i = 0; i < delegateUsers.size(); i++) {
            request.getUserIds().add(toUserIdType(delegateUsers.get_Item(i).getUserInfo()));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.RemoveDelegateResponseMessageType response = createServiceBinding().removeDelegate(request);

        if (response.getResponseClass() != com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType.SUCCESS) {
            throw new ExchangeException(com.aspose.email.internal.util.StringUtils.format(zblv.a(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(response.getResponseCode()), response.getMessageText()}));
        }
    }

    /**
     * Backs up specified mailbox folders to Personal Storage (PST) file specified by file path.
     *
     * @param folders  Folders to export.
     * @param fileName Path to the destination file.
     * @param options  Backup options.
     */
    public void backup(ExchangeFolderInfoCollection folders, String fileName, int options) {
        if (com.aspose.email.internal.util.StringUtils.isNullOrEmpty(fileName)) {
            throw new AsposeArgumentException(zblv.a(new byte[]{}));
        }

        PersonalStorage pstFile = PersonalStorage.create(fileName, 0);
        try {
            backupFolders(folders, pstFile, options);
        } finally {
            if (pstFile != null) {
                pstFile.dispose();
            }
        }
    }

    private void backupFolders(ExchangeFolderInfoCollection folders, PersonalStorage pstFile, int options) {
        if (folders == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        if (pstFile == null) {
            throw new AsposeArgumentNullException(zblv.a(new byte[]{}));
        }

        if (folders.size() == 0) {
            return;
        }

        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            exportFolderTree((ExchangeFolderInfo) iterator.next(), pstFile, null, options);
        }
    }

    /**
     * Backs up specified mailbox folders to Personal Storage (PST) stream.
     *
     * @param folders Folders to export.
     * @param stream  Destination stream.
     * @param options Backup options.
     */
    public void backup(final ExchangeFolderInfoCollection folders, OutputStream stream, final int
            options) {
        com.aspose.email.internal.streams.ActionRunner.run(new com.aspose.email.internal.streams.StreamAction(stream) {
            @Override
            public void execute(Stream s) {
                EwsMessageFetcher.this.exportFolders(folders, s, options);
            }
        });
    }

	public void exportFolders(ExchangeFolderInfoCollection folders, Stream stream, int options)
	{
        if (folders == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (stream == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite())
        {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        PersonalStorage storage = PersonalStorage.create(stream, 0);

        try
        {
            backupFolders(folders, storage, options);
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }

	}


	private void exportFolderTree(ExchangeFolderInfo source, PersonalStorage storage, FolderInfo target, int options)
	{
        if (source == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (storage == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        StringCollection parentNames = new StringCollection();

        FolderInfo targetFolder;

        if (target == null)
        {
            parentNames.addItem(source.getDisplayName());

            ExchangeFolderInfo parent = source;
            String mailboxRoot = this.getMailboxInfo().getRootUri();

            while (!StringUtils.isNullOrEmpty(parent.getParentUri()))
            {
                String oldParentId = parent.getParentUri();
                parent = this.getFolderInfo(parent.getParentUri());

                if (StringUtils.areEqual(mailboxRoot, parent.getUri()))
                {
                    break;
                }

                if (StringUtils.areEqual(parent.getUri(), parent.getParentUri()))
                {
                    break;
                }

                if (StringUtils.areEqual(oldParentId, parent.getParentUri()))
                {
                    break;
                }

                parentNames.addItem(parent.getDisplayName());
            }

            targetFolder = storage.getRootFolder();
            for (int i = parentNames.size() - 1; i >= 0; i--)
            {
                FolderInfo subfolder = targetFolder.getSubFolder(parentNames.get_Item(i));
                if (subfolder == null)
                {
                    subfolder = targetFolder.addSubFolder(parentNames.get_Item(i));
                }

                targetFolder = subfolder;
            }
        }
        else
        {
            FolderInfo sourceParent = target.getSubFolder(source.getDisplayName());
            if (sourceParent == null)
            {
                sourceParent = target.addSubFolder(source.getDisplayName());
            }

            targetFolder = sourceParent;
        }

        int pageSize = 100;
        int offset = 0;
        ExchangeMessagePageInfo page = this.listMessagesByPage(source.getUri(), pageSize);

        while (true)
        {
            if (page.getItems() != null && page.getItems().size() > 0)
            {
                for (MailMessage message : this.fetchMessages(page.getItems()))
                {
                    targetFolder.addMessage(MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat()));
                }
            }

            if (page.getLastPage())
            {
                break;
            }

            offset = page.getPageOffset() + 1;

            page = this.listMessagesByPage(source.getUri(), pageSize, offset);
        }

        // bit 1: include subfolders
        if ((options & 1) == 1)
        {
            for (ExchangeFolderInfo info : this.listSubFolders(source.getUri()))
            {
                this.exportFolderTree(info, storage, targetFolder, options);
            }
        }
	}

	public boolean folderExists(String parentFolderUri, String name, ExchangeFolderInfo[] folder)
	{
        if (StringUtils.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (StringUtils.isNullOrEmpty(name))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfoCollection folders = this.listFoldersIn(parentFolderUri, name);
        folder[0] = folders.size() == 0 ? null : folders.get_Item(0);
        return folders.size() > 0;
	}

	public void restore(PersonalStorage pst, RestoreSettings settings)
	{
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (settings == null)
        {
            settings = new RestoreSettings();
        }

        if (settings.getFolders() != null)
        {
            for (ExchangeFolderInfo folder : settings.getFolders())
            {
                this.restoreFolder(pst, folder, settings.getOptions(), settings.getBeforeItemCallback());
            }
        }
        else
        {
            for (FolderInfo folder : pst.getRootFolder().getSubFolders())
            {
                if (!StringUtils.areEqualWithComparison(folder.getDisplayName(), StringDecoder.decode(new byte[]{}), (short) 5))
                {
                    this.restoreToFolder(pst, folder, this.getMailboxInfo().getRootUri(), settings.getOptions(), settings.getBeforeItemCallback());
                }
            }
        }
	}

	private void restoreFolder(PersonalStorage pst, ExchangeFolderInfo exchangeFolder, int options, BeforeItemCallback callback)
	{
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        StringCollection parentNames = new StringCollection();
        parentNames.addItem(exchangeFolder.getDisplayName());

        ExchangeFolderInfo owaParent = exchangeFolder;
        String mailboxRoot = this.getMailboxInfo().getRootUri();

        while (!StringUtils.isNullOrEmpty(owaParent.getParentUri()))
        {
            owaParent = this.getFolderInfo(owaParent.getParentUri());
            if (StringUtils.areEqual(mailboxRoot, owaParent.getUri()))
                break;

            parentNames.addItem(owaParent.getDisplayName());
        }

        FolderInfo currentFolder = pst.getRootFolder();
        for (int i = parentNames.size() - 1; i >= 0; i--)
        {
            currentFolder = currentFolder.getSubFolder(parentNames.get_Item(i));
            if (currentFolder == null)
                return;
        }

        restoreFolderContents(pst, currentFolder, exchangeFolder, options, false, callback);
	}

	private void restoreToFolder(PersonalStorage pst, FolderInfo currentFolder, String exchangeFolderUri, int options, BeforeItemCallback callback)
	{
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (currentFolder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeFolderInfo[] exchangeFolderArray = { null };
        boolean exchangeFolderNotFound = !this.folderExists(exchangeFolderUri, currentFolder.getDisplayName(), exchangeFolderArray);
        ExchangeFolderInfo exchangeFolder = exchangeFolderArray[0];
        if (exchangeFolderNotFound)
        {
            this.createFolder(exchangeFolderUri, currentFolder.getDisplayName());
            exchangeFolderArray[0] = exchangeFolder;
            this.folderExists(exchangeFolderUri, currentFolder.getDisplayName(), exchangeFolderArray);
            exchangeFolder = exchangeFolderArray[0];
        }
        this.restoreFolderContents(pst, currentFolder, exchangeFolder, options, true, callback);
	}

	private void restoreFolderContents(PersonalStorage pst, FolderInfo currentFolder, ExchangeFolderInfo exchangeFolder, int options, boolean isChild, BeforeItemCallback callback)
	{
        if (pst == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (currentFolder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (callback != null)
        {
            callback.invoke(new ItemCallbackArgs(currentFolder));
        }

        FolderInfoCollection subfolders = currentFolder.getSubFolders();

        // bit 2: remove server folders that are missing in the storage
        if ((options & 2) == 2)
        {
            this.deleteMissingFolders(subfolders, this.listSubFolders(exchangeFolder.getUri()));
        }

        // bit 1: include subfolders
        if (isChild || (options & 1) == 1)
        {
            for (FolderInfo child : subfolders)
            {
                this.restoreToFolder(pst, child, exchangeFolder.getUri(), options, callback);
            }
        }

        Iterable<MessageInfo> messages = currentFolder.getContents();
        Iterable<ExchangeMessageInfo> exchangeMessages = this.listMessages(exchangeFolder.getUri());
        for (MessageInfo minfo : messages)
        {
            boolean found = false;
            MapiMessage msg = pst.extractMessage(minfo);
            for (ExchangeMessageInfo emsg : exchangeMessages)
            {
                found =
                    StringUtils.areEqual(emsg.getSubject(), msg.getSubject())
                    &&
                    (
                        DateTime.op_Equality(emsg.getTimestamp().toUniversalTime(), msg.getMessageDate().toUniversalTime()) ||
                        DateTime.op_Equality(emsg.getTimestamp(), DateTime.MinValue)
                    );
                if (found)
                {
                    break;
                }
            }
            MailConversionOptions mcOptions = new MailConversionOptions();
            mcOptions.setConvertAsTnef(true);
            if (!found)
            {
                MailMessage mailMessage = msg.toMailMessage(mcOptions);
                if (callback != null)
                {
                    callback.invoke(new ItemCallbackArgs(mailMessage));
                }
                this.appendMessage(exchangeFolder.getUri(), mailMessage);
            }
        }

        // bit 4: remove server messages that are missing in the storage
        if ((options & 4) == 4)
        {
            com.aspose.email.system.collections.generic.List<String> idsToDelete = new com.aspose.email.system.collections.generic.List<String>();
            for (ExchangeMessageInfo emsg : exchangeMessages)
            {
                boolean found = false;
                for (MessageInfo minfo : messages)
                {
                    MapiMessage msg = pst.extractMessage(minfo);
                    if (
                            StringUtils.areEqual(emsg.getSubject(), msg.getSubject())
                            &&
                            (
                                DateTime.op_Equality(emsg.getTimestamp().toUniversalTime(), msg.getMessageDate().toUniversalTime()) ||
                                DateTime.op_Equality(emsg.getTimestamp(), DateTime.MinValue)
                            )
                        )
                    {
                        found = true;
                        break;
                    }
                }

                if (!found)
                {
                    idsToDelete.addItem(emsg.getUniqueUri());
                }
            }
            this.deleteItems(idsToDelete, DeletionOptions.getDefault());
        }
	}

	private void deleteMissingFolders(FolderInfoCollection pstSubfolders, ExchangeFolderInfoCollection folders)
	{
        ExchangeFolderInfoCollection foldersToDelete = new ExchangeFolderInfoCollection();

        for (ExchangeFolderInfo ewsFolder : folders)
        {
            boolean found = false;

            for (FolderInfo folder : pstSubfolders)
            {
                if (StringUtils.areEqual(ewsFolder.getDisplayName(), folder.getDisplayName()))
                {
                    found = true;
                    break;
                }
            }

            if (!found)
            {
                foldersToDelete.addItem(ewsFolder);
            }
        }

        this.deleteFolders(foldersToDelete, true);
	}

	public ExchangeUserAvailability checkUserAvailability(String user, DateRange timeWindow)
	{
        if (StringUtils.isNullOrEmpty(user))
        {
            throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
        }

        StringCollection users = new StringCollection();
        users.addItem(user);
        return this.checkUserAvailability(users, timeWindow).get_Item(0);
	}


	public ExchangeUserAvailabilityCollection checkUserAvailability(StringCollection users, DateRange timeWindow)
	{
        if (users == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (timeWindow == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (users.size() == 0)
        {
            return new ExchangeUserAvailabilityCollection();
        }

        GetUserAvailabilityRequestType request = new GetUserAvailabilityRequestType();
        request.setMailboxDataArray(new MailboxData[users.size()]);
        int i = 0;

        while (i < users.size())
        {
            MailboxData data = new MailboxData();
            request.getMailboxDataArray().add(data);
            data.setEmail(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddress());
            data.getEmail().setAddress(users.get_Item(i));
            data.getEmail().setRoutingType(StringDecoder.decode(new byte[]{}));
            data.setAttendeeType(MeetingAttendeeType.ORGANIZER);
            i++;
        }

        request.setTimeZone(new SerializableTimeZone());
        request.getTimeZone().setDaylightTime(new SerializableTimeZoneTime());
        request.getTimeZone().getDaylightTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getDaylightTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.getTimeZone().setStandardTime(new SerializableTimeZoneTime());
        request.getTimeZone().getStandardTime().setTime(StringDecoder.decode(new byte[]{}));
        request.getTimeZone().getStandardTime().setDayOfWeek(DayOfWeekType.SUNDAY);
        request.setFreeBusyViewOptions(new FreeBusyViewOptionsType());
        request.getFreeBusyViewOptions().setTimeWindow(this.toDuration(timeWindow));
        request.getFreeBusyViewOptions().getRequestedView().add(StringDecoder.decode(new byte[]{}));

        GetUserAvailabilityResponseType response = this.createServiceBinding().getUserAvailability(request);

        if (response.getFreeBusyResponseArray() == null || response.getFreeBusyResponseArray().size() < 1)
        {
            throw new ExchangeException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeUserAvailabilityCollection availabilities = null;
        TextBuilder errors = null;

        availabilities = new ExchangeUserAvailabilityCollection();
        for (i = 0; i < response.getFreeBusyResponseArray().size(); i++)
        {
            FreeBusyResponseType busy = response.getFreeBusyResponseArray().getFreeBusyResponse().get(i);

            if (busy == null)
            {
                continue;
            }

            if (busy.getResponseMessage().getResponseClass() != ResponseClassType.SUCCESS)
            {
                if (errors == null)
                {
                    errors = new TextBuilder(StringDecoder.decode(new byte[]{}));
                }

                errors.appendFormat(StringDecoder.decode(new byte[]{}),
                    new Object[]{CastHelper.box(busy.getResponseMessage().getResponseCode()),
                    busy.getResponseMessage().getMessageText()});
                continue;
            }

            availabilities.addItem(this.createUserAvailability(users.get_Item(i), busy.getFreeBusyView()));
        }

        if (errors != null)
        {
            throw new ExchangeException(errors.toString());
        }

        return availabilities;
	}

	private ExchangeUserAvailability createUserAvailability(String user, FreeBusyView freeBusyView)
	{
	    ExchangeUserAvailability result = new ExchangeUserAvailability();

	    if (StringUtils.isNullOrEmpty(user))
	    {
	        throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
	    }

	    if (freeBusyView == null)
	    {
	        throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
	    }

	    result.setUser(user);

	    if (freeBusyView.getCalendarEventArray() != null)
	    {
	        for (CalendarEvent evt : freeBusyView.getCalendarEventArray().getCalendarEvent())
	        {
	            result.getCalendarAppointments().addItem(this.toCalendarEvent(evt));
	        }
	    }

	    if (freeBusyView.getWorkingHours() != null)
	    {
	        SerializableTimeZone serializableTimeZone = freeBusyView.getWorkingHours().getTimeZone();

	        result.setEndTransition(new TimeZoneTransitionRule(
	            serializableTimeZone.getStandardTime().getBias(),
	            serializableTimeZone.getStandardTime().getTime(),
	            serializableTimeZone.getStandardTime().getDayOrder(),
	            serializableTimeZone.getStandardTime().getMonth(),
	            serializableTimeZone.getStandardTime().getDayOfWeek().value(),
	            serializableTimeZone.getStandardTime().getYear()));

	        result.setStartTransition(new TimeZoneTransitionRule(
	            serializableTimeZone.getDaylightTime().getBias(),
	            serializableTimeZone.getDaylightTime().getTime(),
	            serializableTimeZone.getDaylightTime().getDayOrder(),
	            serializableTimeZone.getDaylightTime().getMonth(),
	            serializableTimeZone.getDaylightTime().getDayOfWeek().value(),
	            serializableTimeZone.getDaylightTime().getYear()));
	        result.setOffsetMinutes(serializableTimeZone.getBias());

	        for (WorkingPeriod workingPeriod : freeBusyView.getWorkingHours().getWorkingPeriodArray().getWorkingPeriod())
	        {
	            TimeSpan startTime = TimeSpan.fromMinutes(workingPeriod.getStartTimeInMinutes()).Clone();
	            TimeSpan endTime = TimeSpan.fromMinutes(workingPeriod.getEndTimeInMinutes()).Clone();

	            for (DayOfWeekType dayOfWeek : workingPeriod.getDayOfWeek())
	            {
	                switch (DEFAULT_SCHEMA.getIndex(StringUtils.toLower(dayOfWeek.value())))
	                {
	                    case 0:
	                        for (int dayN = 0; dayN <= 6; dayN++)
	                        {
	                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(dayN, startTime.Clone(), endTime.Clone()));
	                        }
	                        break;
	                    case 1:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(5, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 2:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(1, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 3:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 4:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 5:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(4, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 6:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(2, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 7:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(3, startTime.Clone(), endTime.Clone()));
	                        break;
	                    case 8:
	                        for (int dayN = 1; dayN < 6; dayN++)
	                        {
	                            result.getWorkingHours().addItem(new ExchangeUserWorkingHours(dayN, startTime.Clone(), endTime.Clone()));
	                        }
	                        break;
	                    case 9:
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(6, startTime.Clone(), endTime.Clone()));
	                        result.getWorkingHours().addItem(new ExchangeUserWorkingHours(0, startTime.Clone(), endTime.Clone()));
	                        break;
	                }
	            }
	        }
	    }

	    return result;
	}

	private ExchangeCalendarEvent toCalendarEvent(CalendarEvent schemaEvent)
	{
        if (schemaEvent == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        ExchangeCalendarEvent result = new ExchangeCalendarEvent();
        result.setDuration(new DateRange());
        result.getDuration().setStartDate(DateTime.specifyKind(XmlDateConverter.fromXmlCalendar(schemaEvent.getStartTime()), 1L).toLocalTime().Clone());
        result.getDuration().setEndDate(DateTime.specifyKind(XmlDateConverter.fromXmlCalendar(schemaEvent.getEndTime()), 1L).toLocalTime().Clone());
        result.setBusyness(toLegacyFreeBusyStatus(schemaEvent.getBusyType()));

        if (schemaEvent.getCalendarEventDetails() != null)
        {
            result.setSubject(schemaEvent.getCalendarEventDetails().getSubject());
            result.setLocation(schemaEvent.getCalendarEventDetails().getLocation());
        }

        return result;
    }


		

		protected AsyncOperation requestContext;

		public ExchangePermissionCollection getFolderPermissions(String folderUrl)
		{
			if (StringUtils.isNullOrEmpty(folderUrl))
			{
				throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
			}

			ExchangePermissionCollection collection = new ExchangePermissionCollection();

			GetFolderType getFolderType = new GetFolderType();
			getFolderType.setFolderIds(new BaseFolderIdType[] { toFolderId(folderUrl) });
			getFolderType.setFolderShape(new FolderResponseShapeType());
			getFolderType.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

			SoapMessageProcessor service = this.createServiceBinding();

			GetFolderResponseType getFolderResponse = service.getFolder(getFolderType);

			if (((ResponseMessageType)(getFolderResponse.getResponseMessages().getItems().get(0))).getResponseClass()
				!= ResponseClassType.SUCCESS)
			{
				throw new ExchangeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] {CastHelper.nameOf(((ResponseMessageType)getFolderResponse.getResponseMessages().getItems().get(0)).getResponseCode()),
					((ResponseMessageType)(getFolderResponse.getResponseMessages().getItems().get(0))).getMessageText()}));
			}

			FolderInfoResponseMessageType responseMessageType = (FolderInfoResponseMessageType)getFolderResponse.getResponseMessages().getItems().get(0);

			if (responseMessageType.getFolders() != null && responseMessageType.getFolders().size() != 0)
			{
			if (CastHelper.isInstance(responseMessageType.getFolders().get(0), FolderType.class)
			 || CastHelper.isInstance(responseMessageType.getFolders().get(0), ContactsFolderType.class))
			 {
			    	PermissionSetType permissionSet = null;
			    	if (CastHelper.isInstance(responseMessageType.getFolders().get(0), FolderType.class))
			    	{

				permissionSet = CastHelper.cast(responseMessageType.getFolders().get(0), FolderType.class).getPermissionSet();
			    	}
			    	if (permissionSet == null && CastHelper.isInstance(responseMessageType.getFolders().get(0),ContactsFolderType.class))
			    	{
				permissionSet = CastHelper.cast(responseMessageType.getFolders().get(0), ContactsFolderType.class).getPermissionSet();
			        }
			    	if (permissionSet != null && permissionSet.getPermissions() != null)
			    	{
				for (PermissionType permissionType : permissionSet.getPermissions().getPermission())
				{
					collection.addItem(toExchangeFolderPermission(permissionType));
				}
			    	}
			  }
			else if (CastHelper.isInstance(responseMessageType.getFolders().get(0), CalendarFolderType.class))
			  {
			    	CalendarPermissionSetType permissionSet = CastHelper.cast(responseMessageType.getFolders().get(0), CalendarFolderType.class).getPermissionSet();
			    	if (permissionSet != null && permissionSet.getCalendarPermissions() != null)
			    	{
				for (CalendarPermissionType cpt : permissionSet.getCalendarPermissions().getCalendarPermission())
				{
					collection.addItem(toExchangeCalendarPermission(cpt));
				}
			    	}
			   }
			}

			return collection;
		}
		
		private int toLegacyFreeBusyStatus(LegacyFreeBusyType legacyFreeBusyType)
		{
			switch (legacyFreeBusyType)
			{
				case BUSY:
					return 0;
				case FREE:
					return 1;
				case NO_DATA:
					return 2;
				case OOF:
					return 3;
				case TENTATIVE:
					return 4;
				case WORKING_ELSEWHERE:
					return 5;
				default:
					throw new AsposeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[] {CastHelper.nameOf(legacyFreeBusyType)}));
			}
		}
		private Duration toDuration(DateRange duration)
		{
			Duration targetDuration = new Duration();
			targetDuration.setStartTime(
				XmlDateConverter.toXmlCalendar(
					duration.getStartDate().toUniversalTime().Clone()));
			targetDuration.setEndTime(
				XmlDateConverter.toXmlCalendar(
					duration.getEndDate().toUniversalTime().Clone()));
			return targetDuration;
		}
		
		private int toCalendarPermissionLevelMask(CalendarPermissionLevelType permission) 
		{ 
		    switch (permission) 
		    { 
				// Roll-up permission masks. 
				case NONE: return 0; 
				case OWNER: return 983; 
				case PUBLISHING_EDITOR: return 215; 
				case EDITOR: return 87; 
				case PUBLISHING_AUTHOR: return 175; 
				case AUTHOR: return 47; 
				case NONEDITING_AUTHOR: return 15; 
				case REVIEWER: return 3; 
				case CONTRIBUTOR: return 5; 
				case FREE_BUSY_TIME_ONLY: return (1024); 
				case FREE_BUSY_TIME_AND_SUBJECT_AND_LOCATION: 
				{ 
					return 2048; 
				} 
				// custom permission mask
				default: return 1073741824; 
		    } 
		} 
		
		private ExchangeCalendarPermission toExchangeCalendarPermission(CalendarPermissionType ps)
		{
			if (ps == null)
			{
				return null;
			}

			ExchangeFolderUserInfo userInfo = ps.getUserId() != null ? toExchangeFolderUserInfo(ps.getUserId()) : new ExchangeFolderUserInfo();
			ExchangeCalendarPermission permission = new ExchangeCalendarPermission(userInfo);

			permission.setPermissionLevel(toCalendarPermissionLevelMask(ps.getCalendarPermissionLevel()));

			if (ps.canCreateItemsSpecified())
			{
				permission.canCreateItems(ps.canCreateItems());
			}
			if (ps.canCreateSubFoldersSpecified())
			{
				permission.canCreateSubFolders(ps.canCreateSubFolders());
			}
			if (ps.getDeleteItemsSpecified())
			{
				permission.setDeleteItems(toPermissionActionMask(ps.getDeleteItems()));
			}
			if (ps.getEditItemsSpecified())
			{
				permission.setEditItems(toPermissionActionMask(ps.getEditItems()));
			}
			if (ps.isFolderContactSpecified())
			{
				permission.setFolderContact(ps.isFolderContact());
			}
			if (ps.isFolderOwnerSpecified())
			{
				permission.setFolderOwner(ps.isFolderOwner());
			}			
			if (ps.isFolderVisibleSpecified())
			{
				permission.setFolderVisible(ps.isFolderVisible());
			}

			if (ps.getReadItemsSpecified())
			{
				permission.setReadItems(toCalendarReadAccessMask(ps.getReadItems()));
			}

			return permission;
		}
		
		private int toCalendarReadAccessMask(CalendarPermissionReadAccessType readAccess)
		{
			switch (readAccess)
			{
				case NONE:
					return 0;
				case TIME_ONLY:
					return 2;
				case TIME_AND_SUBJECT_AND_LOCATION:
					return 4;
				case FULL_DETAILS:
					return 1;
				default:
					throw new AsposeException(ByteStringDecoder.decode(new byte[]{}));
			}
		}

		@Override
		protected void dispose(boolean disposing)
		{
			releaseResources();

			notificationWaitHandle.close();
			super.dispose(disposing);

		}

		

		private int toPermissionReadAccessMask(PermissionReadAccessType readAccess) 
		{ 
		    switch (readAccess) 
		    { 
				case NONE: return 0; 
				case FULL_DETAILS: return 1; 
				default: 
				    throw new AsposeException(ByteStringDecoder.decode(new byte[]{})); 
		    } 
		} 
		private int toPermissionLevelMask(PermissionLevelType permissionType) 
		{ 
		    switch (permissionType) 
		    { 
				case NONE: return 0; 
				case OWNER: return 983; 
				case PUBLISHING_EDITOR: return 215; 
				case EDITOR: return 87; 
				case PUBLISHING_AUTHOR: return 175; 
				case AUTHOR: return 47; 
				case NONEDITING_AUTHOR: return 15; 
				case REVIEWER: return 3; 
				case CONTRIBUTOR: return 5; 
				// custom permission mask
				default: return 1073741824; 
		    }	 
		}
		
		public ExchangeFolderPermission toExchangeFolderPermission(PermissionType permission)
		{
			if (permission == null)
			{
				return null;
			}

			ExchangeFolderUserInfo userInfo = permission.getUserId() != null ? toExchangeFolderUserInfo(permission.getUserId()) : new ExchangeFolderUserInfo();

			ExchangeFolderPermission folderPermission = new ExchangeFolderPermission(userInfo);
			folderPermission.setPermissionLevel(toPermissionLevelMask(permission.getPermissionLevel()));

			if (permission.canCreateItemsSpecified())
			{
				folderPermission.canCreateItems(permission.canCreateItems());
			}
			if (permission.canCreateSubFoldersSpecified())
			{
				folderPermission.canCreateSubFolders(permission.canCreateSubFolders());
			}
			if (permission.getDeleteItemsSpecified())
			{
				folderPermission.setDeleteItems(toPermissionActionMask(permission.getDeleteItems()));
			}
			if (permission.getEditItemsSpecified())
			{
				folderPermission.setEditItems(toPermissionActionMask(permission.getEditItems()));
			}
			if (permission.isFolderContactSpecified())
			{
				folderPermission.setFolderContact(permission.isFolderContact());
			}
			if (permission.isFolderOwnerSpecified())
			{
				folderPermission.setFolderOwner(permission.isFolderOwner());
			}
			if (permission.isFolderVisibleSpecified())
			{
				folderPermission.setFolderVisible(permission.isFolderVisible());
			}

			if (permission.getReadItemsSpecified())
			{
				folderPermission.setReadItems(toPermissionReadAccessMask(permission.getReadItems()));
			}

			return folderPermission;
		}
		private int toPermissionActionMask(PermissionActionType permissionActionType) 
		{ 
		    switch (permissionActionType) 
		    { 
				case NONE: return 0; 
				case OWNED: return 1; 
				case ALL: return 2; 
		    	default: 
		    	    throw new AsposeException(ByteStringDecoder.decode(new byte[]{})); 
		    } 
		}
		
		protected PermissionType toPermissionType(ExchangeFolderPermission permission)
		{
			PermissionType permissionType = new PermissionType();
			permissionType.setUserId(toUserIdType(permission.getUserInfo()));

			switch (permission.getPermissionLevel())
			{
				case 0: 
					permissionType.setPermissionLevel(PermissionLevelType.NONE);
					break;
				case 983: 
					permissionType.setPermissionLevel(PermissionLevelType.OWNER);
					break;
				case 215: 
					permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_EDITOR);
					break;
				case 87: 
					permissionType.setPermissionLevel(PermissionLevelType.EDITOR);
					break;
				case 175: 
					permissionType.setPermissionLevel(PermissionLevelType.PUBLISHING_AUTHOR);
					break;
				case 47: 
					permissionType.setPermissionLevel(PermissionLevelType.AUTHOR);
					break;
				case 15: 
					permissionType.setPermissionLevel(PermissionLevelType.NONEDITING_AUTHOR);
					break;
				case 3: 
					permissionType.setPermissionLevel(PermissionLevelType.REVIEWER);
					break;
				case 5: 
					permissionType.setPermissionLevel(PermissionLevelType.CONTRIBUTOR);
					break;
				default:
					permissionType.setPermissionLevel(PermissionLevelType.CUSTOM);

					permissionType.setCanCreateItems(permission.canCreateItems());
					permissionType.setCanCreateSubFolders(permission.canCreateSubFolders());
					permissionType.setDeleteItems(toPermissionActionType(permission.getDeleteItems()));
					permissionType.setEditItems(toPermissionActionType(permission.getEditItems()));
					permissionType.setIsFolderContact(permission.isFolderContact());
					permissionType.setIsFolderOwner(permission.isFolderOwner());
					permissionType.setIsFolderVisible(permission.isFolderVisible());
					permissionType.setReadItems(toPermissionReadAccessType(permission.getReadItems()));
					break;
			}

			return permissionType;
		}
		
		private PermissionActionType toPermissionActionType(int permissionActionMask)
		{
			switch (permissionActionMask)
			{
				case 0:
					return PermissionActionType.NONE;
				case 2:
					return PermissionActionType.ALL;
				case 1:
					return PermissionActionType.OWNED;
				default:
					return PermissionActionType.NONE;
			}
		}
		private PermissionReadAccessType toPermissionReadAccessType(int readAccessMask)
		{
			switch (readAccessMask)
			{
				case 0:
					return PermissionReadAccessType.NONE;
				case 1:
					return PermissionReadAccessType.FULL_DETAILS;
				default:
					return PermissionReadAccessType.NONE;
			}
		}
		
		private ExchangeFolderUserInfo toExchangeFolderUserInfo(UserIdType userId)
		{
			if (userId == null)
			{
				throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
			}

			ExchangeFolderUserInfo userInfo = new ExchangeFolderUserInfo();

			if (userId.getDistinguishedUserSpecified())
			{
				userInfo.setUserAccountType(toUserAccountTypeValue(userId.getDistinguishedUser()));
			}
			userInfo.setSid(userId.getSID());
			userInfo.setPrimarySmtpAddress(userId.getPrimarySmtpAddress());
			userInfo.setDisplayName(userId.getDisplayName());

			return userInfo;
		}
		
		private int toUserAccountTypeValue(DistinguishedUserType distinguishedUserType)
		{
			switch (distinguishedUserType)
			{
				case ANONYMOUS:
					return 1;
				case DEFAULT:
					return 0;
				default:
					return 0;
			}
		}
		private DistinguishedUserType toDistinguishedUserType(int userAccountType)
		{
			switch (userAccountType)		
			{
				case 0:
					return DistinguishedUserType.DEFAULT;
				case 1:
					return DistinguishedUserType.ANONYMOUS;
				default:
					return DistinguishedUserType.DEFAULT;
			}
		}
		
		private UserIdType toUserIdType(ExchangeFolderUserInfo userInfo)
		{
			UserIdType userId = new UserIdType();

			switch (userInfo.getUserAccountType())
			{
				case 0:
				case 1:
					userId.setDistinguishedUser(toDistinguishedUserType(userInfo.getUserAccountType()));
					break;
			}

			if (!StringUtils.isNullOrEmpty(userInfo.getDisplayName()))
			{
				userId.setDisplayName(userInfo.getDisplayName());
			}
			if (!StringUtils.isNullOrEmpty(userInfo.getPrimarySmtpAddress()))
			{
				userId.setPrimarySmtpAddress(userInfo.getPrimarySmtpAddress());
			}
			if (!StringUtils.isNullOrEmpty(userInfo.getSid()))
			{
				userId.setSID(userInfo.getSid());
			}

			return userId;
		}

		protected ExchangeFolderInfo toExchangeFolderInfo(BaseFolderType baseFolder)
		{
			ExchangeFolderInfo folderInfo = new ExchangeFolderInfo();

			if (baseFolder == null)
			{
				throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
			}
			if (baseFolder.getFolderId() == null)
			{
				throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[]{}));
			}

			// The name of the folder.
			folderInfo.setDisplayName(baseFolder.getDisplayName());

			folderInfo.setFolderType(folderClassToFolderType(baseFolder.getFolderClass()));

			folderInfo.setFolderClass(baseFolder.getFolderClass());

			// The total number of child folders within this folder.
			folderInfo.setChildFolderCount(baseFolder.getChildFolderCountEx().intValue());

			// The total number of items contained by this folder.
			folderInfo.setTotalCount(baseFolder.getTotalCountEx().intValue());

			// The folder reference URI.
			folderInfo.setUri(formatFolderId(baseFolder.getFolderId()));

			// A reference to the parent folder of this folder.
			folderInfo.setParentUri(baseFolder.getParentFolderId() != null ? formatFolderId(baseFolder.getParentFolderId()) : "");

			// This type cast also accepts subtypes of FolderType.
			FolderType mailFolder = CastHelper.cast(baseFolder, FolderType.class);
			if (mailFolder != null)
			{
				// The number of unread items only applies to a FolderType.
				folderInfo.setUnreadCount(mailFolder.getUnreadCountSpecified() ? mailFolder.getUnreadCount().intValue() : -1);
			}

			// check extended properties for the hidden flag and the size
			if (baseFolder.getExtendedProperty() != null)
			{
				for (ExtendedPropertyType extendedProperty : baseFolder.getExtendedProperty())
				{
					PropertyDescriptor descriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
					Object value = parseValue(descriptor, extendedProperty.getItem(), this.timezoneId);

					
					if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.ATTRIBUTE_HIDDEN))
					{
						folderInfo.setHidden(ContentHelper.toBoolean(value));
					}
					if (PropertyDescriptor.op_Equality(descriptor, KnownPropertyList.MESSAGE_SIZE))
					{
						folderInfo.setSize(ContentHelper.toInt(value));
					}					
				}
			}

			return folderInfo;
		}
		
		public UnifiedMessagingConfiguration getUMConfiguration()
		{
			throw new ExchangeException(
				StringUtils.format(
					"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
					new Object[] { getVersionInfo() }));
		}

		public String playOnPhone(String messageId, String dialString)
		{
			throw new ExchangeException(
				StringUtils.format(
					"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
					new Object[] { getVersionInfo() }));
		}

		public void disconnectPhoneCall(String callId)
		{
			throw new ExchangeException(
				StringUtils.format(
					"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
					new Object[] { getVersionInfo() }));
		}

		public CallInformation getCallInfo(String callId)
		{
			throw new ExchangeException(
				StringUtils.format(
					"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
					new Object[] { getVersionInfo() }));
		}

		public String[] getServerTimeZoneIds()
		{
			throw new ExchangeException(StringUtils.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { getVersionInfo() }));
		}

		public String[] getServerTimeZoneIds(String... timeZoneIds)
		{
			throw new ExchangeException(StringUtils.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { getVersionInfo() }));
		}

		public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds)
		{
			throw new ExchangeException(StringUtils.format(
				"This operation was introduced in Exchange 2010 (build number 14). The server version is {0}",
				new Object[] { getVersionInfo() }));
		}

		public String[] markAsJunk(boolean isJunk, String... messageUriEn)		
    	{
		throw new ExchangeException(
			StringUtils.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
		}

		public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUriEn)
    	{
		throw new ExchangeException(
			StringUtils.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
		}

		public String[] markAsJunk(boolean isJunk, Iterable<String> messageUriEn)
    	{
		throw new ExchangeException(
			StringUtils.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
		}

		public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn)
    	{
		throw new ExchangeException(
			StringUtils.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
		}

		public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUriEn, String[][] movedMessageIds,
			String[][] failedMessageIds, String[][] errorMessages)
		{
			throw new ExchangeException(StringUtils.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}",
				new Object[] { getVersionInfo() }));
		}

		public void markAllItemsAsRead()
    	{
		throw new ExchangeException(
			StringUtils.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
		}

		public void markAllItemsAsUnread()
    	{
		throw new ExchangeException(
			StringUtils.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
		}

		public void markAllItemsAsRead(String... folderIds)
    	{
		throw new ExchangeException(
			StringUtils.format(
				"This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
		}

	public void markAllItemsAsUnread(String... folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void markAllItemsAsRead(Iterable<String> folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void markAllItemsAsUnread(Iterable<String> folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void markAllItems(boolean read, String... folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	// Saves the response as a draft, uploads the message attachments to it, then sends it and keeps a copy in Sent Items.
	private void sendSmartResponse(SmartResponseType response, MailMessage message, ExchangeMessageInfo referencedMessage, String errorFormat)
	{
		message.isDraft(false);
		SoapMessageProcessor service = createServiceBinding();
		ExchangeMessageDetails details = com.aspose.email.internal.reflect.CastHelper.as(referencedMessage, ExchangeMessageDetails.class);
		response.setReferenceItemId(new ItemIdType());
		response.getReferenceItemId().setId(details.getUniqueUri());
		response.getReferenceItemId().setChangeKey(details.getChangeKey());
		response.setNewBodyContent(new BodyType());
		response.getNewBodyContent().setBodyType(message.isBodyHtml() ? BodyTypeType.HTML : BodyTypeType.TEXT);
		response.getNewBodyContent().setValue(message.getBody());
		if (message.getDeliveryNotificationOptions() == 1)
		{
			response.setIsReadReceiptRequested(true);
			response.setIsDeliveryReceiptRequested(true);
		}
		com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
		for (String key : message.getHeaders().getAllKeys())
		{
			Object obj = message.getHeaders().get_Item(key);
			if (com.aspose.email.internal.reflect.CastHelper.is(obj, String.class))
			{
				PathToExtendedFieldType extendedType = new PathToExtendedFieldType();
				extendedType.setDistinguishedPropertySetId(DistinguishedPropertySetType.INTERNET_HEADERS);
				extendedType.setPropertyName(key);
				extendedType.setPropertyType(MapiPropertyTypeType.STRING);
				ExtendedPropertyType extProperty = new ExtendedPropertyType();
				extProperty.setExtendedFieldURI(extendedType);
				extProperty.setValue((String)obj);
				properties.addItem(extProperty);
			}
		}
		if (properties.size() > 0 && !com.aspose.email.internal.reflect.CastHelper.is(response, ForwardItemType.class) && !com.aspose.email.internal.reflect.CastHelper.is(response, ReplyToItemType.class) && !com.aspose.email.internal.reflect.CastHelper.is(response, ReplyAllToItemType.class))
		{
			response.setExtendedProperty(properties.toArray(new ExtendedPropertyType[0]));
		}
		CreateItemType createItem = new CreateItemType();
		createItem.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
		createItem.setItems(new NonEmptyArrayOfAllItemsType());
		createItem.getItems().setItems(new ItemType[]{response});
		ItemInfoResponseMessageType createResponse = (ItemInfoResponseMessageType)service.processMessage(createItem).getResponseMessages().getItems().get(0);
		if (createResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(errorFormat, new Object[]{com.aspose.email.internal.reflect.CastHelper.box(createResponse.getResponseCode()), createResponse.getMessageText()}));
		}
		ItemIdType idType = new ItemIdType();
		if(message.getAttachments() != null && message.getAttachments().size() > 0)
		{
			ArrayList fileAttachments = new ArrayList();
			for(Attachment attachment : message.getAttachments())
			{
				FileAttachmentType fileAttachment = new FileAttachmentType();
				MemoryStream ms = new MemoryStream();
				try
				{
					attachment.writeContent(ms);
					fileAttachment.setContent(ms.toArray());
				}
				finally
				{
					if(ms != null)
					{
							ms.dispose();
					}					
				}
				fileAttachment.setName(attachment.getName());
				fileAttachment.setContentType(attachment.getContentType().getMediaType());
				fileAttachments.addItem(fileAttachment);				
			}
			
			CreateAttachmentType createAttachment = new CreateAttachmentType();
			createAttachment.setAttachments(new NonEmptyArrayOfAttachmentsType());
			createAttachment.getAttachments().getItemAttachmentOrFileAttachment().addAll(fileAttachments);
			createAttachment.setParentItemId(createResponse.getItems().getItems()[0].getItemId());
			CreateAttachmentResponseType createAttachmentResponse = service.processMessage(createAttachment);
			for (AttachmentInfoResponseMessageType responseMessage : (List<AttachmentInfoResponseMessageType>)(List)createAttachmentResponse.getResponseMessages().getItems())
			{
				if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
				{
					throw new ExchangeException(StringUtils.format(errorFormat, new Object[]{com.aspose.email.internal.reflect.CastHelper.box(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
				}
			}
			// The id of the parent item changes with each attachment, so the last one carries the current id.
			AttachmentInfoResponseMessageType attachResponse  = (AttachmentInfoResponseMessageType)createAttachmentResponse.getResponseMessages().getItems().get(createAttachmentResponse.getResponseMessages().getItems().size() - 1);
			AttachmentType lastAttachment = (AttachmentType) attachResponse.getAttachments().getItemAttachmentOrFileAttachment().get(attachResponse.getAttachments().getItemAttachmentOrFileAttachment().size() - 1);
			idType.setChangeKey(lastAttachment.getAttachmentId().getRootItemChangeKey());
			idType.setId(lastAttachment.getAttachmentId().getRootItemId());
		}
		else
		{
			idType = createResponse.getItems().getItems()[0].getItemId();	
		}        
		DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
		distinguishedId.setId(DistinguishedFolderIdNameType.SENTITEMS);
		SendItemType sendItem = new SendItemType();
		sendItem.setSavedItemFolderId(new TargetFolderIdType());
		sendItem.getSavedItemFolderId().setItem(distinguishedId);
		sendItem.setSaveItemToFolder(true);

		sendItem.setItemIds(new BaseItemIdType[1]);
		sendItem.getItemIds().add(idType);
		ResponseMessageType sendResponse = (ResponseMessageType)service.processMessage(sendItem).getResponseMessages().getItems().get(0);
		if (sendResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(errorFormat, new Object[]{com.aspose.email.internal.reflect.CastHelper.box(sendResponse.getResponseCode()), sendResponse.getMessageText()}));
		}
	}

	public void reply(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendSmartResponse(new ReplyToItemType(), message, referencedMessage, StringDecoder.decode(new byte[]{}));
	}

	public void replyAll(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		sendSmartResponse(new ReplyAllToItemType(), message, referencedMessage, StringDecoder.decode(new byte[]{}));
	}

	public void forward(MailMessage message, ExchangeMessageInfo referencedMessage)
	{
		ForwardItemType forwardItem = new ForwardItemType();
		forwardItem.setSubject(message.getSubject());
		int i = 0;
		forwardItem.setToRecipients(new EmailAddressType[message.getTo().size()]);
		for (MailAddress address : message.getTo())
		{
			forwardItem.getToRecipients().add(toEmailAddressType(address));
			i++;
		}
		i = 0;
		forwardItem.setCcRecipients(new EmailAddressType[message.getCC().size()]);
		for (MailAddress address : message.getCC())
		{
			forwardItem.getCcRecipients().add(toEmailAddressType(address));
			i++;
		}
		i = 0;
		forwardItem.setBccRecipients(new EmailAddressType[message.getBcc().size()]);
		for (MailAddress address : message.getBcc())
		{
			forwardItem.getBccRecipients().add(toEmailAddressType(address));
			i++;
		}

		forwardItem.setFrom(new SingleRecipientType());
		forwardItem.getFrom().setItem(toEmailAddressType(message.getFrom()));
		sendSmartResponse(forwardItem, message, referencedMessage, StringDecoder.decode(new byte[]{}));
	}

	public com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> getHeaders()
	{
		synchronized (this.customHeaders){
			com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>> list = new com.aspose.email.system.collections.generic.List<KeyValuePair<String, String>>();
			for (KeyValuePair<String, String> pair : this.customHeaders)
			{
				list.addItem(pair.Clone());
			}
			return list;
		}
	}

	public void addHeader(String name, String value) {

		synchronized (this.customHeaders){
			if (this.customHeaders.containsKey(name))
			{
				this.customHeaders.removeItemByKey(name);
			}
			this.customHeaders.addItem(name, value);
		}

	}

	public void removeHeader(String name)
	{
		synchronized (this.customHeaders){
			if (this.customHeaders.containsKey(name))
			{
				this.customHeaders.removeItemByKey(name);
			}
		}

	}

	public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public ExchangeDistributionList[] listDistributionLists()
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public MailAddressCollection expandDistributionList(MailAddress mailAddress)
	{
		throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2010 (build number 14). The server version is {0}", new Object[]{getVersionInfo()}));
	}

	public MapiMessage createCalendarSharingInvitationMessage(String recipient)
	{
		MessageBuilder messageBuilder = new MessageBuilder();
		FolderIdType folderIdType = (FolderIdType)toFolderId(getMailboxInfo().getCalendarUri());
		EmailAddressType addressType = resolveCurrentUserAddress();
		messageBuilder.setAddressType(recipient);
		messageBuilder.setSender(new MailAddress(addressType.getEmailAddress(), addressType.getName(), true));
		messageBuilder.setLegacyId(getInboxEntryId());
		messageBuilder.setSmtpAddress(convertEwsIdToEntryId(folderIdType.getId(), addressType.getEmailAddress()));
		return messageBuilder.toMapiMessage();
	}

	private EmailAddressType resolveCurrentUserAddress()
	{
		ResolveNamesType resolveNames = new ResolveNamesType();
		resolveNames.setReturnFullContactData(true);
		resolveNames.setUnresolvedEntry(((NetworkCredential)getCredentials()).getUserName());
		ResolveNamesResponseMessageType resolveNamesResponse = (ResolveNamesResponseMessageType)createServiceBinding().processMessage(resolveNames).getResponseMessages().getItems().get(0);
		if (resolveNamesResponse.getResponseClass() == ResponseClassType.ERROR)
		{
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(resolveNamesResponse.getResponseCode()), resolveNamesResponse.getMessageText()}));
		}
		if (resolveNamesResponse.getResolutionSet() == null || resolveNamesResponse.getResolutionSet().getResolution() == null || resolveNamesResponse.getResolutionSet().getResolution().size() < 1)
		{
			throw new ExchangeException("Empty response was received");
		}
		for (ResolutionType resolution : resolveNamesResponse.getResolutionSet().getResolution())
		{
			if (resolution.getMailbox() != null && resolution.getMailbox().getMailboxType() == MailboxTypeType.MAILBOX)
			{
				return resolution.getMailbox();
			}
		}
		throw new ExchangeException("Empty response was received");
	}

	private String getInboxEntryId()
	{
		GetFolderType getFolder = new GetFolderType();
		DistinguishedFolderIdType distinguishedId = new DistinguishedFolderIdType();
		distinguishedId.setId(DistinguishedFolderIdNameType.INBOX);
		getFolder.setFolderIds(new BaseFolderIdType[]{distinguishedId});
		getFolder.setFolderShape(new FolderResponseShapeType());
		getFolder.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
		PathToExtendedFieldType pathToTag = new PathToExtendedFieldType();
		pathToTag.setPropertyTag(StringDecoder.decode(new byte[]{}));
		pathToTag.setPropertyType(MapiPropertyTypeType.BINARY);
		getFolder.getFolderShape().setAdditionalProperties(new BasePathToElementType[]{pathToTag});
		FolderInfoResponseMessageType getFolderResponse = (FolderInfoResponseMessageType)createServiceBinding().processMessage(getFolder).getResponseMessages().getItems().get(0);
		if (getFolderResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(getFolderResponse.getResponseCode()), getFolderResponse.getMessageText()}));
		}
		ExtendedPropertyType property = (ExtendedPropertyType)getFolderResponse.getFolders().get(0).getExtendedProperty().get(0);
		String value = property.getItem().toString();
		// Binary property value as a hex string without separators
		return StringUtils.replace(BitConverter.toString(ContentHelper.fromBase64String(value)), "-", "");
	}

	private String convertEwsIdToEntryId(String id, String principal)
	{
		ConvertIdType convertId = new ConvertIdType();
		convertId.setSourceIds(new AlternateIdBaseType[1]);
		AlternateIdType alternateId = new AlternateIdType();
		alternateId.setFormat(IdFormatType.EWS_ID);
		alternateId.setId(id);
		alternateId.setMailbox(principal);
		convertId.getSourceIds().add(alternateId);
		convertId.setDestinationFormat(IdFormatType.HEX_ENTRY_ID);
		ConvertIdResponseMessageType convertResponse = (ConvertIdResponseMessageType)createServiceBinding().processMessage(convertId).getResponseMessages().getItems().get(0);
		if (convertResponse.getResponseClass() != ResponseClassType.SUCCESS)
		{
			throw new ExchangeException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper.box(convertResponse.getResponseCode()), convertResponse.getMessageText()}));
		}
		return ((AlternateIdType)convertResponse.getAlternateId()).getId();
	}
    private static final PathToUnindexedFieldType internetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);

    public ExchangeFolderInfo createPublicFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
        if (StringUtils.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (permissions == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringUtils.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolderCore(this.toFolderId(parentFolderUri), name, permissions, null);
       
    }

    public ExchangeFolderInfo createFolder(String name) {
        if (StringUtils.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(getMailboxInfo().getRootUri(), name, (ExchangeFolderPermissionCollection)null);
    }

    public ExchangeFolderInfo createFolder(String name, int folderType) {
        if (StringUtils.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(getMailboxInfo().getRootUri(), name, null, folderTypeToFolderClass(folderType));
    }
    
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name) {
        if (StringUtils.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringUtils.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(parentFolderUri, name, null, null);

   }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, int folderType) {
        if (StringUtils.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringUtils.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolder(parentFolderUri, name, null, folderTypeToFolderClass(folderType));
    }
    
    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions) {
        if (StringUtils.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringUtils.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolderCore(this.toFolderId(parentFolderUri), name, permissions, null);
    }

    public ExchangeFolderInfo createFolder(String parentFolderUri, String name, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (StringUtils.isNullOrEmpty(parentFolderUri))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        if (StringUtils.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        return createFolderCore(this.toFolderId(parentFolderUri), name, permissions, folderClass);
    }

    // Creates the folder (and, with slash separators enabled, each nested sub folder in turn).
    ExchangeFolderInfo createFolderCore(BaseFolderIdType parentFolderId, String name, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null)
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        if (StringUtils.isNullOrEmpty(name))
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));

        ExchangeFolderInfo createdFolderInfo= null;
        com.aspose.email.system.collections.generic.List<ExtendedPropertyType> extendedPropertyType = null;

        int slashIndex = StringUtils.indexOf(name, "/", (short) 4);

        String extractPublicFolderName = getUseSlashAsFolderSeparator() && slashIndex > -1 ? StringUtils.substring(name, 0, slashIndex) : name;
        String extractPublicSubFolderName = getUseSlashAsFolderSeparator() && slashIndex > -1 ? StringUtils.substring(name, slashIndex + 1) : null;

        extendedPropertyType = new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>();
        extendedPropertyType.addRange(Array.toGenericList(new ExtendedPropertyType[0]));

        if (getUseSlashAsFolderSeparator() && !StringUtils.isNullOrEmpty(extractPublicSubFolderName))
        {
            ExchangeFolderInfoCollection publicSubFolderInfo = findFolders(parentFolderId, extractPublicFolderName);
            createdFolderInfo = publicSubFolderInfo.size() == 0 ? null : publicSubFolderInfo.get_Item(0);
        }

        if (createdFolderInfo == null)
        {
            FolderType folder = new FolderType();
            folder.setExtendedProperty(extendedPropertyType.size() > 0 ? (ExtendedPropertyType[]) extendedPropertyType.toArray(new ExtendedPropertyType[0]) : null);
            folder.setDisplayName(extractPublicFolderName);

            if (!StringUtils.isNullOrEmpty(folderClass))
            folder.setFolderClass(folderClass);

            if (permissions != null && permissions.size() > 0)
            {
                folder.setPermissionSet(new PermissionSetType());
                folder.getPermissionSet().setPermissions(new PermissionType[permissions.size()]);
                for (int i = 0; i < permissions.size(); i++)
                    folder.getPermissionSet().getPermissions().add(toPermissionType(permissions.get_Item(i)));
            }

            TargetFolderIdType parentId = new TargetFolderIdType();
            parentId.setItem(parentFolderId);

            CreateFolderType request = new CreateFolderType();
            request.setFolders(new FolderType[] { folder });
            request.setParentFolderId(parentId);

            SoapMessageProcessor proxy = this.createServiceBinding();
            CreateFolderResponseType response = proxy.invoke(request);
            if (proxy.getServerVersion()== null || proxy.getServerVersion().getVersion() == ExchangeVersionType.EXCHANGE_2007)
            {
                if (response.getResponseMessages() == null || response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1 ||
                        ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS)
                {
                    if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && (getServerVersionInfo().getMajorVersion().intValue() > 8 || (getServerVersionInfo().getMajorVersion().intValue() == 8 && getServerVersionInfo().getMinorVersion().intValue() > 0)))
                    {
                        // retry the request once on servers newer than the initial Exchange 2007 release
                        response = proxy.invoke(request);
                    }
                }
            }


            for (FolderInfoResponseMessageType responseMessage : (List<FolderInfoResponseMessageType>) (List) response.getResponseMessages().getItems() )
            {
                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
                {
                    throw new AsposeInvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{CastHelper.toText(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                }

                if (responseMessage.getFolders() != null && responseMessage.getFolders().size() > 0)
                {
                    createdFolderInfo = toExchangeFolderInfo(responseMessage.getFolders().get(0));
                }
            }
        }


        if (createdFolderInfo == null)
        {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
        }

        if (getUseSlashAsFolderSeparator() && !StringUtils.isNullOrEmpty(extractPublicSubFolderName))
        {
            return createFolderCore(toFolderId(createdFolderInfo.getUri()), extractPublicSubFolderName, permissions, folderClass);
        }

        return createdFolderInfo;
    }

    // Builds a property descriptor from an EWS extended field path.
    static PropertyDescriptor toPropertyDescriptor(PathToExtendedFieldType path) {
        int type = toMapiTypeCode(path.getPropertyType());
        PropertyDescriptor res = null;
        if (path.getPropertyIdSpecified()) {
            res = new PidLidPropertyDescriptor(path.getPropertyId().intValue(), type,
                    path.getDistinguishedPropertySetIdSpecified()
                            ? toPropertySet(path.getDistinguishedPropertySetId())
                            : new GuidGenerator(path.getPropertySetId()).toGuid());
        } else if (!StringUtils.isNullOrEmpty(path.getPropertyName())) {
            res = new PidNamePropertyDescriptor(path.getPropertyName(), type,
                    path.getDistinguishedPropertySetIdSpecified() ? toPropertySet(path.getDistinguishedPropertySetId())
                            : new GuidGenerator(path.getPropertySetId()).toGuid());
        } else {
            int id = GenderConverter.parseInt(StringUtils.replace(StringUtils.trim(path.getPropertyTag()), "", ""), 515);
            res = new PidTagPropertyDescriptor(id, type);
        }

        return knownProperties.findOrGetCurrent(res);
    }

    static GuidGenerator toPropertySet(DistinguishedPropertySetType distinguishedSet) {
        switch (distinguishedSet) {
        case ADDRESS:
            return KnownPropertySets.ADDRESS;
        case APPOINTMENT:
            return KnownPropertySets.APPOINTMENT;
        case CALENDAR_ASSISTANT:
            return KnownPropertySets.CALENDAR_ASSISTANT;
        case COMMON:
            return KnownPropertySets.COMMON;
        case INTERNET_HEADERS:
            return KnownPropertySets.INTERNET_HEADERS;
        case MEETING:
            return KnownPropertySets.MEETING;
        case PUBLIC_STRINGS:
            return KnownPropertySets.PUBLIC_STRINGS;
        case SHARING:
            return KnownPropertySets.SHARING;
        case TASK:
            return KnownPropertySets.TASK;
        case UNIFIED_MESSAGING:
            return KnownPropertySets.UNIFIED_MESSAGING;
        }
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                new Object[]{CastHelper.toText(distinguishedSet)});
    }

    // Builds an EWS extended field path from a property descriptor.
    static PathToExtendedFieldType toPathToExtendedField(PropertyDescriptor propertyDescriptor) {
        PathToExtendedFieldType result = new PathToExtendedFieldType();

        result.setPropertyType(toMapiPropertyType(propertyDescriptor.getDataType()));

        PidLidPropertyDescriptor pidLidPropertyDescriptor = CastHelper.as(propertyDescriptor,
                PidLidPropertyDescriptor.class);
        if (pidLidPropertyDescriptor != null) {
            result.setPropertyId(CastHelper.toInt32(Long.valueOf(pidLidPropertyDescriptor.getLongId()), 11));
            result.setPropertySetId(pidLidPropertyDescriptor.getPropertySetHolder().format(""));
        } else {
            PidNamePropertyDescriptor pidNamePropertyDescriptor = CastHelper.as(propertyDescriptor,
                    PidNamePropertyDescriptor.class);
            if (pidNamePropertyDescriptor != null) {
                result.setPropertyName(pidNamePropertyDescriptor.getName());
                result.setPropertySetId(pidNamePropertyDescriptor.getPropertySetHolder().format(""));
            } else {
                PidTagPropertyDescriptor pidTagPropertyDescriptor = CastHelper.as(propertyDescriptor,
                        PidTagPropertyDescriptor.class);
                if (pidTagPropertyDescriptor != null) {
                    result.setPropertyTag(StringUtils.concat(new String[]{"", GenderConverter.formatInt(pidTagPropertyDescriptor.getId(), "")}));
                } else {
                    throw new AsposeArgumentException("Value '{0}' do not supported.",
                            ObjectComparer.toArgs(propertyDescriptor));
                }
            }
        }
        return result;
    }

    static PathToUnindexedFieldType toUnindexedFieldPath(UnindexedFieldURIType fieldUri) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(fieldUri);

        return path;
    }

    // Finds the enum constant whose name, without underscores, matches ignoring case.
    static Enum<?> parseEnumByName(Class<?> clazz, String enumName) {
        Enum<?> value;
        for (Object type : clazz.getEnumConstants()) {
            value = (Enum<?>) type;
            if (value.name().replace("_", "").compareToIgnoreCase(enumName) == 0)
                return value;
        }
        throw new AsposeNotSupportedException(
                StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{enumName}));
    }
	private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
	
	static Object parseValue(PropertyDescriptor descriptor, Object value, String zoneName)
    {
        try
        {
            DefaultCharset charset = DefaultCharset.getCurrent();
            String stringValue = CastHelper.asType(value, String.class);
            NonEmptyArrayOfPropertyValuesType arrayValue = CastHelper.asType(value, NonEmptyArrayOfPropertyValuesType.class);
            String[] stringArray = arrayValue != null
                            ? (arrayValue.getItems() == null ? new String[0] : arrayValue.getItems().toArray(new String[0])) 
                            : null;
            if (KnownPropertyList.propertyTypes.containsKey(descriptor))
            {
                TypeInfo unmapCallback = KnownPropertyList.propertyTypes.get_Item(descriptor);
                if (stringValue != null)
                    try { value = parseEnumByName(unmapCallback.getJavaClass(), stringValue).ordinal(); } 
                    catch (RuntimeException e) {}
                else if (stringArray != null)
                {
                    com.aspose.email.system.collections.generic.List<Integer> mapped = new com.aspose.email.system.collections.generic.List<Integer>();
                    for (String s : stringArray)
                        try { mapped.addItem(parseEnumByName(unmapCallback.getJavaClass(), s).ordinal()); }
                        catch (RuntimeException e) {}
                    
                    if (mapped.size() > 0)
                        value = mapped.toArray(new Integer[0]);
                }
            }

            Object converted;
            switch (descriptor.getDataType())
            {
                case 0:
                case 1:
                case 13:
                case 251:
                case 253:
                case 254:
                    return stringValue;
                case 2:
                    return CastHelper.box(ContentHelper.toInt16(value));
                case 3:
                case 10:
                    return CastHelper.box(ContentHelper.toInt32(value));
                case 4:
                    return CastHelper.box(ContentHelper.parseSingle(StringUtils.replace(StringUtils.replace((String) value, ".",
                        charset.getNumberFormat().getDecimalSeparator()), ",", charset.getNumberFormat().getDecimalSeparator())));
                case 5:
                    return CastHelper.box(ContentHelper.parseDouble(StringUtils.replace(StringUtils.replace((String) value, ".",
                        charset.getNumberFormat().getDecimalSeparator()), ",", charset.getNumberFormat().getDecimalSeparator())));
                case 6:
                    // currency values are stored scaled by 10000
                    return CastHelper.box(Decimal.divide(ContentHelper.toDecimal(value),
                        CastHelper.convert(Integer.valueOf(10000), 9)));
                case 7:
                    return CastHelper.box(OleDateConverter.fromOleDate(ContentHelper.parseDouble(StringUtils.replace(StringUtils.replace(
                        (String) value, ".", charset.getNumberFormat().getDecimalSeparator()), ",",
                        charset.getNumberFormat().getDecimalSeparator()))));
                case 11:
                    if (CastHelper.isType(value, String.class))
                    {
                        boolean[] parsedValue = {false};
                        boolean parsed = BoolParser.tryParse(stringValue, parsedValue);
                        boolean boolValue = parsedValue[0];
                        if (parsed)
                            return CastHelper.box(boolValue);

                        return CastHelper.box(ContentHelper.toBoolean(Integer.valueOf(GenderConverter.parse(stringValue))));
                    }
                    return CastHelper.box(ContentHelper.toBoolean(value));
                case 20:
                    return CastHelper.box(ContentHelper.toInt64(value));
                case 30:
                case 31:
                    return stringValue;
                case 64:
                    converted = CastHelper.box(convertToTimeZone(DateTime.parse(stringValue).Clone(), zoneName));
                    break;
                case 72:
                    return CastHelper.box(new GuidGenerator((String) value));
                case 258:
                    return ContentHelper.fromBase64String((String) value);
                case 4098:
                {
                    com.aspose.email.system.collections.generic.List mvShortResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvShortResult.addItem(ContentHelper.toInt16(arrayItem));

                    return mvShortResult;
                }
                case 4099:
                {
                    com.aspose.email.system.collections.generic.List mvIntResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvIntResult.addItem(ContentHelper.toInt32(arrayItem));

                    return mvIntResult;
                }
                case 4100:
                {
                    com.aspose.email.system.collections.generic.List mvFloatResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvFloatResult.addItem(ContentHelper.parseSingle(StringUtils.replace(StringUtils.replace(arrayItem, ".",
                                charset.getNumberFormat().getDecimalSeparator()), ",", charset.getNumberFormat().getDecimalSeparator())));

                    return mvFloatResult;
                }
                case 4101:
                {
                    com.aspose.email.system.collections.generic.List mvDoubleResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvDoubleResult.addItem(ContentHelper.parseDouble(StringUtils.replace(StringUtils.replace(arrayItem, ".",
                                charset.getNumberFormat().getDecimalSeparator()), ",", charset.getNumberFormat().getDecimalSeparator())));

                    return mvDoubleResult;
                }
                case 4102:
                {
                    com.aspose.email.system.collections.generic.List mvCurrencyResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvCurrencyResult.addItem(Decimal.divide(ContentHelper.parseDecimal(arrayItem),
                                CastHelper.convert(Integer.valueOf(10000), 9)).copy());

                    return mvCurrencyResult;
                }
                case 4103:
                {
                    com.aspose.email.system.collections.generic.List mvDateTimeResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvDateTimeResult.addItem(OleDateConverter.fromOleDate(ContentHelper.parseDouble(StringUtils.replace(StringUtils.replace(
                                        arrayItem, ".", charset.getNumberFormat().getDecimalSeparator()), ",",
                                        charset.getNumberFormat().getDecimalSeparator()))).Clone());

                    return mvDateTimeResult;
                }
                case 4107:
                {
                    com.aspose.email.system.collections.generic.List mvBooleanResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvBooleanResult.addItem(ContentHelper.toBoolean(arrayItem));

                    return mvBooleanResult;
                }
                case 4116:
                {
                    com.aspose.email.system.collections.generic.List mvLongResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvLongResult.addItem(ContentHelper.parseInt64(arrayItem));

                    return mvLongResult;
                }
                case 4126:
                case 4127:
                    return stringArray;
                case 4160:
                {
                    com.aspose.email.system.collections.generic.List mvTimeResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvTimeResult.addItem(convertToTimeZone(DateTime.parse(arrayItem).Clone(), zoneName).Clone());

                    return mvTimeResult;
                }
                case 4168:
                {
                    com.aspose.email.system.collections.generic.List mvGuidResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvGuidResult.addItem(new GuidGenerator(arrayItem));

                    return mvGuidResult;
                }
                case 4354:
                {
                    com.aspose.email.system.collections.generic.List mvBinaryResult = new com.aspose.email.system.collections.generic.List<>();
                    if (stringArray != null)
                        for (String arrayItem : stringArray)
                            mvBinaryResult.addItem(ContentHelper.fromBase64String(arrayItem));

                    return mvBinaryResult;
                }
                default:
                    throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", 
                        CastHelper.box(descriptor.getDataType()).intValue());
            }
            return converted;
        }
        catch (FormatException fmExc)
        {
            throw new ExchangeException("MapiProperty [{0}] has invalid value: {1}", descriptor, value);
        }
    }

	static ExtendedPropertyType createExtendedProperty(PropertyDescriptor descriptor, Object value)
    {
        return buildExtendedProperty(descriptor, value, null);
    }

	static boolean isOfElementType(Object variable, Class<?> arrayType) 
    {
        if (variable.getClass().isArray())
            return variable.getClass().getComponentType() == arrayType;

        if (variable instanceof Iterable) {
            int counter = 0;
            for (Object o : (Iterable)variable) {
                if (o != null)
                    return arrayType.isInstance(o);
                counter++;
            }

            return counter == 0;
        }

        return false;
    }

    protected Iterable<BasePathToElementType> getPathElements(NonEmptyArrayOfPathsToElementType paths) 
    {
        com.aspose.email.system.collections.generic.List<BasePathToElementType> elements = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
        if (paths == null)
            return elements;

        for (JAXBElement path : paths.getPath())
            elements.add((BasePathToElementType)path.getValue());

        return elements;
    }

    @SuppressWarnings("unchecked")
    protected static Iterable<?> asIterable(Object variable)
    {
        if (variable.getClass().isArray())
            return PrimitiveIterables.toIterable(variable);

        return (Iterable<?>)variable;
    }
    
    static ExtendedPropertyType buildExtendedProperty(PropertyDescriptor descriptor,
        Object value, String zoneName)
    {
    	PathToExtendedFieldType extendedFieldPath = toPathToExtendedField(descriptor);
        ExtendedPropertyType property = new ExtendedPropertyType();
        com.aspose.email.system.collections.generic.List<String> valueList = new com.aspose.email.system.collections.generic.List<String>();
        property.setExtendedFieldURI(extendedFieldPath);
        int noType = 999999;
        new NonEmptyArrayOfPropertyValuesType();
        
        if (value == null)
            return property;

        switch (descriptor.getDataType())
        {
            case 0:
            case 1:
            case 13:
            case 251:
            case 253:
            case 254:
                property.setItem(value.toString());
                break;
            case 2:
            case 3:
            case 10:
            case 20:
                property.setItem(value.toString());
                break;
            case 4:
            case 5:
            {
                double float64Result = ContentHelper.toDouble(value);
                property.setItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                    new Object[] { CastHelper.box(float64Result) }), ',', '.'));
                break;
            }
            case 6:
                // currency values are stored scaled by 10000
                property.setItem(ValueFormatter.format(CastHelper.changeType(Decimal.multiply(ContentHelper.toDecimal(value)
                    .copy(), CastHelper.convert(Integer.valueOf(10000), 9)), 15)));
                break;
            case 7:
            {
                double d = 0.0;
                double oleDateValue;
                if (!CastHelper.isType(value, String.class)
                        && !CastHelper.isType(value, Float.class)
                        && !CastHelper.isType(value, Double.class)
                        && !CastHelper.isType(value, Decimal.class))
                {
                    if (!CastHelper.isType(value, DateTime.class))
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.typeOf(value));

                    oleDateValue = OleDateConverter.toOleDate(CastHelper.unbox(value, DateTime.class).Clone());
                }
                else
                    oleDateValue = ContentHelper.toDouble(value);

                property.setItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                    new Object[] { CastHelper.box(oleDateValue) }), ',', '.'));
                break;
            }
            case 11:
                property.setItem(ContentHelper.toBoolean(value) ? "1" : "0");
                break;
            case 30:
            case 31:
                property.setItem(decode(value.toString()));
                break;
            case 64:
            {
                DateTime calValue = new DateTime();
                if (CastHelper.isType(value, String.class))
                    DateTime.parse(CastHelper.asType(value, String.class)).CloneTo(calValue);
                else
                {
                    if (!CastHelper.isType(value, DateTime.class))
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.typeOf(value));

                    CastHelper.unbox(value, DateTime.class).CloneTo(calValue);
                }

                property.setItem(convertFromTimeZone(calValue.Clone(), zoneName).toString(StringDecoder.decode(new byte[] { })));
                break;
            }
            case 72:
            {
                GuidGenerator guidValue = new GuidGenerator();
                String strValue = CastHelper.asType(value, String.class);
                if (strValue != null)
                    guidValue = new GuidGenerator(strValue);
                else
                {
                    if (!CastHelper.isType(value, GuidGenerator.class))
                        throw new AsposeNotSupportedException("Unsupported value type: '{0}'", ObjectComparer.typeOf(value));

                    CastHelper.unbox(value, GuidGenerator.class).copyTo(guidValue);
                }

                property.setItem(guidValue.toString());
                break;
            }
            case 258:
                if (CastHelper.isType(value, String.class))
                {
                    property.setItem((String) value);
                    break;
                }
                if (CastHelper.isType(value, byte[].class))
                {
                    property.setItem(ContentHelper.toBase64String(CastHelper.cast(value, byte[].class)));
                    break;
                }
                if (isOfElementType(value, Byte.class))
                {
                    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    for (Byte b : (Iterable<Byte>) value)
                        byteStream.write(b.byteValue());

                    property.setItem(ContentHelper.toBase64String(byteStream.toByteArray()));
                    break;
                }
                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4098:
            case 4099:
            case 4116:
                if (CastHelper.isType(value, long[].class))
                {
                    for (long i8 : (long[]) value)
                    {
                        valueList.addItem(i8 + "");
                    }
                }
                else if (CastHelper.isType(value, int[].class))
                {
                    for (int i4 : (int[]) value)
                    {
                        valueList.addItem(i4 + "");
                    }
                }
                else if (CastHelper.isType(value, short[].class))
                {
                    for (short i2 : (short[]) value)
                    {
                        valueList.addItem(i2 + "");
                    }
                }
                else
                {
                    if (!isOfElementType(value, Long.class) && !isOfElementType(value, Integer.class) && !isOfElementType(value, Short.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));

                    for (Object item : asIterable(value))
                    {
                        valueList.addItem(item.toString());
                    }
                }

                return applyStringItems(valueList, property);
            case 4100:
                if (isOfElementType(value, float.class))
                {
                    for (Float f : (Iterable<Float>) (Iterable) asIterable(value))
                    {
                        float floatValue = f;
                        valueList.addItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                            new Object[] { CastHelper.box(floatValue) }), ',', '.'));
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4101:
                if (isOfElementType(value, double.class))
                {
                    for (Double d : (Iterable<Double>) (Iterable) asIterable(value))
                    {
                        double doubleValue = d;
                        valueList.addItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                            new Object[] { CastHelper.box(doubleValue) }), ',', '.'));
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4102:
                if (isOfElementType(value, Decimal.class))
                {
                    for (Decimal currency : (Iterable<Decimal>) (Iterable) asIterable(value))
                    {
                        valueList.addItem(ValueFormatter.format(CastHelper.changeType(Decimal.multiply(currency,
                            CastHelper.convert(Integer.valueOf(10000), 9)), 15)));
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4103:
                if (isOfElementType(value, DateTime.class))
                {
                    for (DateTime dateTime : (Iterable<DateTime>) (Iterable) asIterable(value))
                    {
                        double oleDateValue = OleDateConverter.toOleDate(dateTime.Clone());
                        valueList.addItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                            new Object[] { CastHelper.box(oleDateValue) }), ',', '.'));
                    }
                }
                else
                {
                    if (!isOfElementType(value, Double.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));

                    for (Double oleDate : (Iterable<Double>) (Iterable) asIterable(value))
                    {
                        double doubleValue = oleDate;
                        valueList.addItem(StringUtils.replace(StringUtils.format(StringDecoder.decode(new byte[] { }),
                            new Object[] { CastHelper.box(doubleValue) }), ',', '.'));
                    }
                }

                return applyStringItems(valueList, property);
            case 4107:
                if (isOfElementType(value, Boolean.class))
                {
                    for (Boolean b : (Iterable<Boolean>) (Iterable) asIterable(value))
                    {
                        valueList.addItem(b.booleanValue() ? "1" : "0");
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4126:
            case 4127:
                if (isOfElementType(value, String.class))
                {
                    for (String s : (Iterable<String>) (Iterable) asIterable(value))
                    {
                        valueList.add(decode(s));
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4160:
                if (isOfElementType(value, DateTime.class))
                {
                    for (DateTime dateTime : (Iterable<DateTime>) (Iterable) asIterable(value))
                    {
                        valueList.addItem(convertFromTimeZone(dateTime.Clone(), zoneName).toString(StringDecoder.decode(new byte[] { })));
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4168:
                if (isOfElementType(value, GuidGenerator.class))
                {
                    for (GuidGenerator guid : (Iterable<GuidGenerator>) (Iterable) asIterable(value))
                    {
                        valueList.addItem(guid.toString());
                    }

                    return applyStringItems(valueList, property);
                }

                throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));
            case 4354:
                if (isOfElementType(value, byte[].class))
                {
                    for (byte[] bytes : (Iterable<byte[]>) (Iterable) asIterable(value))
                    {
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        for (byte b : bytes)
                            byteStream.write(b);

                        valueList.addItem(ContentHelper.toBase64String(byteStream.toByteArray()));
                    }
                }
                else if (CastHelper.isType(value, byte[].class))
                    valueList.addItem(ContentHelper.toBase64String(CastHelper.asType(value, byte[].class)));
                else
                {
                    if (!CastHelper.isType(value, String.class))
                        throw new AsposeNotSupportedException("Value '{0}' does not supported", ObjectComparer.typeOf(value));

                    valueList.addItem(CastHelper.asType(value, String.class));
                }

                return applyStringItems(valueList, property);
            case 999999:
                return applyStringItems(valueList, property);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                    CastHelper.box(descriptor.getDataType()).intValue());
        }

        return property;
    }

    // a multi-valued property carries its values as the Values element
    private static ExtendedPropertyType applyStringItems(com.aspose.email.system.collections.generic.List<String> values, ExtendedPropertyType property)
    {
        NonEmptyArrayOfPropertyValuesType array = new NonEmptyArrayOfPropertyValuesType();
        array.setItems(values.toArray(new String[0]));
        property.setItem(array);
        return property;
    }

	private static String decode(String encoded) {

		return new TextSearcher(ByteStringDecoder.decode(new byte[] {})).replace(encoded, "");
	}

	private static ExtendedPropertyType setValues(com.aspose.email.system.collections.generic.List<String> data, ExtendedPropertyType property) {

		NonEmptyArrayOfPropertyValuesType value = new NonEmptyArrayOfPropertyValuesType();
		value.setItems(data.toArray(new String[0]));

		property.setItem(value);
		return property;

	}

	static MapiPropertyTypeType toMapiPropertyType(int mapiPropertyCode) {

		switch (mapiPropertyCode) {
		case 1:
			return MapiPropertyTypeType.NULL;
		case 2:
			return MapiPropertyTypeType.SHORT;
		case 3:
			return MapiPropertyTypeType.INTEGER;
		case 4:
			return MapiPropertyTypeType.FLOAT;
		case 5:
			return MapiPropertyTypeType.DOUBLE;
		case 6:
			return MapiPropertyTypeType.CURRENCY;
		case 7:
			return MapiPropertyTypeType.APPLICATION_TIME;
		case 10:
			return MapiPropertyTypeType.ERROR;
		case 11:
			return MapiPropertyTypeType.BOOLEAN;
		case 13:
			return MapiPropertyTypeType.OBJECT;
		case 20:
			return MapiPropertyTypeType.LONG;
		case 30:
			return MapiPropertyTypeType.STRING;
		case 31:
			return MapiPropertyTypeType.STRING;
		case 64:
			return MapiPropertyTypeType.SYSTEM_TIME;
		case 72:
			return MapiPropertyTypeType.CLSID;
		case 258:
			return MapiPropertyTypeType.BINARY;
		case 2 | 4096:
			return MapiPropertyTypeType.SHORT_ARRAY;
		case 3 | 4096:
			return MapiPropertyTypeType.INTEGER_ARRAY;
		case 4 | 4096:
			return MapiPropertyTypeType.FLOAT_ARRAY;
		case 5 | 4096:
			return MapiPropertyTypeType.DOUBLE_ARRAY;
		case 6 | 4096:
			return MapiPropertyTypeType.CURRENCY_ARRAY;
		case 7 | 4096:
			return MapiPropertyTypeType.APPLICATION_TIME_ARRAY;
		case 20 | 4096:
			return MapiPropertyTypeType.LONG_ARRAY;
		case 30 | 4096:
			return MapiPropertyTypeType.STRING_ARRAY;
		case 31 | 4096:
			return MapiPropertyTypeType.STRING_ARRAY;
		case 64 | 4096:
			return MapiPropertyTypeType.SYSTEM_TIME_ARRAY;
		case 72 | 4096:
			return MapiPropertyTypeType.CLSID_ARRAY;
		case 258 | 4096:
			return MapiPropertyTypeType.BINARY_ARRAY;
		case 0:
		case 251:
		case 253:
		case 254:
		case 4107:
			throw new AsposeArgumentException(
					"Value '{0}' do not supported.",
					CastHelper.boxInt(mapiPropertyCode));
		default:
			throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}",
					CastHelper.boxInt(mapiPropertyCode).intValue());
		}
	}

	static int toMapiTypeCode(MapiPropertyTypeType propertyType) {
		switch (propertyType) {
		case NULL:
			return 0x0001;
		case SHORT:
			return 0x0002;
		case INTEGER:
			return 0x0003;
		case FLOAT:
			return 0x0004;
		case DOUBLE:
			return 0x0005;
		case CURRENCY:
			return 0x0006;
		case APPLICATION_TIME:
			return 0x0007;
		case ERROR:
			return 0x000A;
		case BOOLEAN:
			return 0x000B;
		case LONG:
			return 0x0014;
		case STRING:
			return 0x001F;
		case SYSTEM_TIME:
			return 0x0040;
		case CLSID:
			return 0x0048;
		case BINARY:
			return 0x0102;
		case SHORT_ARRAY:
			return 0x1002;
		case INTEGER_ARRAY:
			return 0x1003;
		case FLOAT_ARRAY:
			return 0x1004;
		case DOUBLE_ARRAY:
			return 0x1005;
		case CURRENCY_ARRAY:
			return 0x1006;
		case APPLICATION_TIME_ARRAY:
			return 0x1007;
		case LONG_ARRAY:
			return 0x1014;
		case STRING_ARRAY:
			return 0x101F;
		case SYSTEM_TIME_ARRAY:
			return 0x1040;
		case CLSID_ARRAY:
			return 0x1048;
		case BINARY_ARRAY:
			return 0x1102;
		case OBJECT:
			return 0x000D;
		default:
			throw new AsposeArgumentOutOfRangeException(
					"Unexpected value is discovered: {0}",
					new Object[] { CastHelper.boxEnum(propertyType) });
		}
	}

	static BasePathToElementType[] toPathElements(
			Iterable<PropertyDescriptor> extendedProperties) {
		return toPathElements(extendedProperties, null, null);
	}

	static BasePathToElementType[] toPathElements(
			Iterable<BasePathToElementType> paths, Iterable<BasePathToElementType> extendedFieldProperties,
			int dummy) {
		return toPathElements(null, paths, extendedFieldProperties);
	}

	static BasePathToElementType[] toPathElements(
			Iterable<PropertyDescriptor> extendedProperties,
			Iterable<BasePathToElementType> paths) {
		return toPathElements(extendedProperties, paths, null);
	}

	static BasePathToElementType[] toPathElements(
			Iterable<PropertyDescriptor> extendedProperties,
			Iterable<BasePathToElementType> fields, Iterable<BasePathToElementType> extendedFields) {
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> processed = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		com.aspose.email.system.collections.generic.List<BasePathToElementType> result = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();
		if (fields != null) {
			for (BasePathToElementType pathToElement : fields) {
				PathToExtendedFieldType extendedPathToElement = CastHelper.tryCast(pathToElement,
						PathToExtendedFieldType.class);
				if (extendedPathToElement != null) {
					// If it is extended field path convert it to property
					// descriptor.
					PropertyDescriptor descriptor = toPropertyDescriptor(extendedPathToElement);
					if (processed.indexOf(descriptor) == -1) {
						// Add path to collection for request.
						result.addItem(extendedPathToElement);
						// Add already processed property.

						processed.addItem(descriptor);
					}
				} else {
					result.addItem(pathToElement);
				}
			}
		}
		if (extendedFields != null) {
			for (BasePathToElementType pathToElement : extendedFields) {
				PathToExtendedFieldType extendedPathToElement = CastHelper.tryCast(pathToElement,
						PathToExtendedFieldType.class);
				if (extendedPathToElement != null) {
					// If it is extended field path convert it to property
					// descriptor.
					PropertyDescriptor descriptor = toPropertyDescriptor(extendedPathToElement);
					if (processed.indexOf(descriptor) == -1) {
						// Add path to collection for request.
						result.addItem(extendedPathToElement);
						// Add already processed property.

						processed.addItem(descriptor);
					}
				} else {
					result.addItem(pathToElement);
				}
			}
		}
		if (extendedProperties != null) {
			for (PropertyDescriptor descriptor : extendedProperties) {
				if (processed.indexOf(descriptor) == -1) {
					result.addItem(toPathToExtendedField(descriptor));
					processed.addItem(descriptor);
				}
			}
		}
		return result.size() > 0 ? result
				.toArray(new BasePathToElementType[0]) : null;
	}

	/**
	 * Check that property is the named property.
	 */
	static boolean isNamedProperty(PidTagPropertyDescriptor propertyDescriptor) {

		if (propertyDescriptor.getId() >= 0x0001
				&& propertyDescriptor.getId() <= 0x0BFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x0C00
				&& propertyDescriptor.getId() <= 0x0DFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x0E00
				&& propertyDescriptor.getId() <= 0x0FFF) {
			return true;
		}

		if (propertyDescriptor.getId() >= 0x1000
				&& propertyDescriptor.getId() <= 0x2FFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3000
				&& propertyDescriptor.getId() <= 0x33FF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3400
				&& propertyDescriptor.getId() <= 0x35FF) {
			return true;
		}

		if (propertyDescriptor.getId() >= 0x3600
				&& propertyDescriptor.getId() <= 0x36FF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3700
				&& propertyDescriptor.getId() <= 0x38FF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3900
				&& propertyDescriptor.getId() <= 0x39FF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3A00
				&& propertyDescriptor.getId() <= 0x3BFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3C00
				&& propertyDescriptor.getId() <= 0x3CFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3D00
				&& propertyDescriptor.getId() <= 0x3DFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x3E00
				&& propertyDescriptor.getId() <= 0x3EFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x4000
				&& propertyDescriptor.getId() <= 0x57FF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x5800
				&& propertyDescriptor.getId() <= 0x5FFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x6000
				&& propertyDescriptor.getId() <= 0x65FF) {
			return true;
		}

		if (propertyDescriptor.getId() >= 0x6600
				&& propertyDescriptor.getId() <= 0x67FF) {
			return true;
		}

		if (propertyDescriptor.getId() >= 0x6800
				&& propertyDescriptor.getId() <= 0x7BFF) {
			return false;
		}

		if (propertyDescriptor.getId() >= 0x7C00
				&& propertyDescriptor.getId() <= 0x7FFF) {
			return true;
		}

		if (propertyDescriptor.getId() >= 0x8000
				&& propertyDescriptor.getId() <= 0xFFFF) {
			return true;
		}

		return false;
	}

	public MailMessage fetchMessage(String messageUri) {
		if (StringUtils.isNullOrEmpty(messageUri)) {
			throw new AsposeArgumentException(
					ByteStringDecoder.decode(new byte[] {}));
		}

		MailMessageCollection result = fetchMessages(Array.toGenericList(new String[] { messageUri }), null);
		return result.size() >= 1 ? result.get_Item(0) : null;
	}

	public MailMessage fetchMessage(String messageUri,
			Iterable<PropertyDescriptor> extendedProperties) {

		MailMessageCollection result = fetchMessages(
				Array.toGenericList(new String[] { messageUri }), extendedProperties);
		return result.size() >= 1 ? result.get_Item(0) : null;
	}

	public MailMessageCollection fetchMessages(
			ExchangeMessageInfoCollection infoCollection) {
		return fetchMessagesByInfo(infoCollection);
	}

	public MailMessageCollection fetchMessagesByInfo(Iterable<ExchangeMessageInfo> info) {
		if (info == null) {
			throw new AsposeArgumentNullException(
					ByteStringDecoder.decode(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();
		for (ExchangeMessageInfo info2 : info) {
			uris.addItem(info2.getUniqueUri());
		}
		if (uris.size() == 0) {
			return new MailMessageCollection();
		}
		return fetchMessages(uris);
	}

	public MailMessageCollection fetchMessages(StringCollection messageUris) {
		if (messageUris == null) {
			throw new AsposeArgumentNullException(
					ByteStringDecoder.decode(new byte[] {}));
		}
		if (messageUris.size() == 0) {
			return new MailMessageCollection();
		}
        com.aspose.email.system.collections.generic.List<String> lst = new com.aspose.email.system.collections.generic.List<String>();
        Iterator iterator = messageUris.iterator();
        while (iterator.hasNext()) {
            lst.addItem((String) iterator.next());

        }
        return fetchMessages(lst);
	}

	public MailMessageCollection fetchMessages(Iterable<String> uris) {
		return fetchMessages(uris, Array.toGenericList(new PropertyDescriptor[0]));
	}

	public MailMessageCollection fetchMessages(Iterable<String> uris,
			Iterable<PropertyDescriptor> extendedProperties) {
		Iterable<MessageItemPair> items = getItemsById(uris, extendedProperties);
		MailMessageCollection result = new MailMessageCollection();
		for (MessageItemPair pair : items) {
			result.addItem(pair.getMessage());
		}
		return result;
	}

	@Deprecated
	public MapiMessage fetchMapiMessage(String uri) {
		return fetchMapiMessage(uri, null);
	}

	@Deprecated
	public MapiMessage fetchMapiMessage(String uri,
			Iterable<PropertyDescriptor> extendedProperties) {
		MapiMessage[] messages = fetchMapiMessages(Array.toGenericList(new String[] { uri }),
				extendedProperties);
		return messages != null && messages.length != 0 ? messages[0] : null;
	}

	public MapiMessage[] fetchMapiMessages(Iterable<String> uris) {
		return fetchMapiMessages(uris, null);
	}

	/**
	 * Fetches the full messages from Exchange server. Request extended
	 * properties will be fetched too.
	 */
	public MapiMessage[] fetchMapiMessages(Iterable<String> uris,
			Iterable<PropertyDescriptor> extendedProperties) {
		com.aspose.email.system.collections.generic.List<PropertyDescriptor> descriptors = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
		if (extendedProperties != null) {
			for (PropertyDescriptor extendedProperty : extendedProperties) {
				descriptors.add(extendedProperty);
			}
		}
		// Add common known properties.
		descriptors.addRange(Array.toGenericList(KnownPropertyList
				.getValues().find(
						new GuidGenerator[] { KnownPropertySets.COMMON
								.getInternalGuid() })));

		com.aspose.email.system.collections.generic.List<MessageItemPair> items = getItemsById(uris, descriptors);
		com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<MapiMessage>(items.size());
		for (MessageItemPair item : items) {
			MapiMessage message = MapiMessage.fromMailMessage(item.getMessage());
			MessageConverter.applyItemProperties(item.getItem(), message);
			messages.addItem(message);
		}
		return messages.toArray(new MapiMessage[0]);
	}

	/**
	 * Fetches the message from Exchange server without extended properties.
	 */
	public MapiMessage fetchItem(String uri) {
		if (StringUtils.isNullOrEmpty(uri)) {
			throw new AsposeArgumentException(
					"Parameter '{0}' is not specified",
					ByteStringDecoder.decode(new byte[] {}));
		}

		GetItemType request = createGetItemRequest(uri,
				DefaultShapeNamesType.ID_ONLY, null);
		com.aspose.email.system.collections.generic.List<ItemType> items = getItemsFrom(request);
		// Convert to mapi message.
		return toMapiMessage((ItemType) items.get_Item(0), (Iterable<PropertyDescriptor>) null);
	}

	/**
	 * Fetches the full message from Exchange server. Request extended
	 * properties will be fetched too.
	 */
	public MapiMessage fetchItem(String uri,
			Iterable<PropertyDescriptor> extendedProperties) {
		if (StringUtils.isNullOrEmpty(uri)) {
			throw new AsposeArgumentException(
					"Parameter '{0}' is not specified",
					ByteStringDecoder.decode(new byte[] {}));
		}
		GetItemType request = createGetItemRequest(uri,
				DefaultShapeNamesType.ID_ONLY, null);
		com.aspose.email.system.collections.generic.List<ItemType> items = getItemsFrom(request);
		// Convert to mapi message.
		return toMapiMessage((ItemType) items.get_Item(0), extendedProperties);
	}

	/**
	 * Creates the get item request.
	 */
	private GetItemType createGetItemRequest(String uri,
			DefaultShapeNamesType defaultShapeName,
			BasePathToElementType[] extendedValue) {

		GetItemType request = new GetItemType();
		request.setItemShape(new ItemResponseShapeType());
		request.getItemShape().setBaseShape(defaultShapeName);
		if (extendedValue != null && extendedValue.length > 0) {
			request.getItemShape().setAdditionalProperties(extendedValue);
		}
		ItemIdType item = parseItemIdOrThrow(uri);
		// Set the change key to null.
		item.setChangeKey(null);
		request.setItemIds(new BaseItemIdType[] { item });
		return request;
	}

	/**
	 * Gets the items.
	 */
	private com.aspose.email.system.collections.generic.List<ItemType> getItemsFrom(GetItemType getItemRequest) {

		com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

		SoapMessageProcessor serviceBinding = createServiceBinding();

		List<ResponseMessageType> responseMessages = serviceBinding.getItem(getItemRequest)
				.getResponseMessages().getItems();
		if (responseMessages != null && responseMessages.size() != 0) {
			for (ResponseMessageType responseMessage : responseMessages) {
				if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
					ItemInfoResponseMessageType itemInfo = CastHelper.tryCast(
							responseMessage,
							ItemInfoResponseMessageType.class);
					if (itemInfo != null) {
						items.addRange(itemInfo.getItems().getItems());
					}
				} else {
					throw new ExchangeException(
									"Object(s) retrieving failed. Response code: {0}, Message text: {1}",
									responseMessage.getResponseCode() != null ? responseMessage
											.getResponseCode().toString()
											: "-",
									responseMessage.getMessageText());
				}
			}
		} else {
			throw new ExchangeException("Object(s) retrieving failed.");
		}

		return items;
	}

	/** Converts the Exchange item to Mapi message. **/
	private MapiMessage toMapiMessage(ItemType item,
			Iterable<PropertyDescriptor> extendedProperties) {

		String id = item.getItemId().getId();
		PropertyPathFilter filter = new PropertyPathFilter(item, extendedProperties);

		GetItemType request = createGetItemRequest(
				id,
				DefaultShapeNamesType.ALL_PROPERTIES,
				filter.getAdditionalProperties());

		com.aspose.email.system.collections.generic.List<ItemType> items = getItemsFrom(request);

		this.loadAttachments((ItemType) items.get(0));
		// Create mapi message.
		MapiMessage message = MessageConverter.createMapiMessage(
				(ItemType) items.get(0),
				this);

		return message;
	}

	/** Loads the attachments. **/
	private void loadAttachments(ItemType item) {
		if (item.getAttachments() == null
				|| (item.getAttachments() != null && item.getAttachments()
						.size() <= 0)) {
			return;// Return if there are no attachments
		}

		RequestAttachmentIdType[] ids = new RequestAttachmentIdType[item
				.getAttachments().size()];

		for (int i = 0; i < item.getAttachments().size(); i++) {
			AttachmentType attachment = (AttachmentType) item
					.getAttachmentsEx().get(i);
			RequestAttachmentIdType id = new RequestAttachmentIdType();
			id.setId(attachment.getAttachmentId().getId());
			ids[i] = id;
		}

		GetAttachmentType request = new GetAttachmentType();
		request.setAttachmentIds(ids);
		request.setAttachmentShape(new AttachmentResponseShapeType());

		SoapMessageProcessor bindingClient = createServiceBinding();

		List<ResponseMessageType> messages = bindingClient
				.getAttachment(request).getResponseMessages()
				.getItems();

		// Load attachment data.
		for (int i = 0; i < messages.size(); i++) {
			AttachmentInfoResponseMessageType message = CastHelper.tryCast(
					messages.get(i),
					AttachmentInfoResponseMessageType.class);
			if (message != null) {
				FileAttachmentType file = null;
				ItemAttachmentType itemAttachement = null;
				if (message.getAttachments().getItemAttachmentOrFileAttachment()
						.size() > 0) {
					file = CastHelper.tryCast(message.getAttachments().get(0),
							FileAttachmentType.class);
					if (file != null) {
						((FileAttachmentType) item.getAttachmentsEx()
								.get(i)).setContent(file.getContent());
					}
					itemAttachement = CastHelper.tryCast(
							message.getAttachments().get(0),
							ItemAttachmentType.class);
					if (itemAttachement != null) {
						((ItemAttachmentType) item.getAttachmentsEx()
								.get(i)).setItem(itemAttachement.getItem());
						loadAttachments(itemAttachement.getItem());
					}
				}
			}
		}
	}

	/**
	 * Creates the get item request.
	 */
	private static GetItemType createGetItemRequestForIds(BaseItemIdType[] ids) {
		GetItemType request = new GetItemType();
		request.setItemIds(ids);
		request.setItemShape(createDefaultItemShape());
		return request;
	}

	/**
	 * Creates the default item shape.
	 */
	protected static ItemResponseShapeType createDefaultItemShape() {
		ItemResponseShapeType itemShape = new ItemResponseShapeType();
		itemShape.setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
		itemShape.setIncludeMimeContent(true);
		return itemShape;
	}

    private com.aspose.email.system.collections.generic.List<MessageItemPair> getItemsById(Iterable<String> messageIds, Iterable<PropertyDescriptor> properties) {
        if (messageIds == null) {
            throw new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<BaseItemIdType> requestIds = new com.aspose.email.system.collections.generic.List<BaseItemIdType>();

        for (String id : messageIds) {
            ItemIdType itemId = new ItemIdType();
            itemId.setId(id);
            requestIds.addItem(itemId);
        }

        if (requestIds.size() == 0) {
            return new com.aspose.email.system.collections.generic.List<MessageItemPair>();
        }

        GetItemType requestItem = createGetItemRequestForIds(requestIds.toArray(new BaseItemIdType[0]));

        requestItem.getItemShape().setAdditionalProperties(getAdditionalPropertyPaths(getPathElements(requestItem.getItemShape().getAdditionalProperties()),
                properties));

        GetItemResponseType getItemResponse = createServiceBinding().getItem(requestItem);
        com.aspose.email.system.collections.generic.List<MessageItemPair> messages = new com.aspose.email.system.collections.generic.List<MessageItemPair>();

        for (ItemInfoResponseMessageType getItemResponseMessage : (List<ItemInfoResponseMessageType>) (List) getItemResponse.getResponseMessages().getItems()) {
            if (getItemResponseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringUtils.format(ByteStringDecoder.decode(new byte[]{}), new Object[]{com.aspose.email.internal.reflect.CastHelper
                        .toObject(getItemResponseMessage.getResponseCode()), getItemResponseMessage.getMessageText()}));
            }

            if (getItemResponseMessage.getItems().getItems() != null) {
                messages.addRange(buildMessageEntries(getItemResponseMessage.getItems().getItems(), properties));
            }
        }

        return messages;
    }

    private com.aspose.email.system.collections.generic.List<MessageItemPair> buildMessageEntries(ItemType[] messageItems, Iterable<PropertyDescriptor> properties) {
        com.aspose.email.system.collections.generic.List<MessageItemPair> messages = new com.aspose.email.system.collections.generic.List<MessageItemPair>();

        for (ItemType item : messageItems) {
            MessageType typedItem = com.aspose.email.internal.reflect.CastHelper.tryCast(item, MessageType.class);
            PostItemType typedPostItem = com.aspose.email.internal.reflect.CastHelper.tryCast(item, PostItemType.class);
            MailAddressCollection msgTo = new MailAddressCollection();
            msgTo.setEncoding(EncodingProvider.getDefaultEncoding());
            String oDisplayTo = null;
            String oVotingButtons = null;

            com.aspose.email.system.collections.generic.List<PropertyDescriptor> propertiesEnum = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
            if (properties != null) {
                for (PropertyDescriptor property : properties) {
                    propertiesEnum.add(property);
                }
            }

            Dictionary<PropertyDescriptor, Object> extendedProperties = new Dictionary<PropertyDescriptor, Object>();

            if (item.getExtendedProperty().size() > 0) {
                for (ExtendedPropertyType extendedProperty : item.getExtendedProperty()) {
                    PropertyDescriptor retrievedPropertyDescriptor = toPropertyDescriptor(extendedProperty.getExtendedFieldURI());
                    Object retrievedPropertyValue = parseValue(retrievedPropertyDescriptor, extendedProperty.getItem(), timezoneId);

                    if (propertiesEnum.indexOf(retrievedPropertyDescriptor) != -1) {
                        // Add retrieved property to dictionary.
                        extendedProperties.addItem(retrievedPropertyDescriptor, retrievedPropertyValue);
                    }

                    if (PropertyDescriptor.op_Equality(retrievedPropertyDescriptor, KnownPropertyList.TRANSPORT_MESSAGE_HEADERS)) {
                        byte[] binBytesInput = EncodingProvider.getDefaultEncoding().getBytes(retrievedPropertyValue.toString());

                        MemoryStream msBinData = new MemoryStream(binBytesInput);
                        MultipartEntity multipartEntity = new ContentDefaults(msBinData).parse();
                        MessageHeaders headers = new MessageHeaders(multipartEntity != null ? multipartEntity.getHeaders() : new HeaderCollection());

                        if (headers.getCc() != null) {
                            for (MailAddress toAdd : headers.getCc()) {
                                msgTo.addMailAddress(toAdd);
                            }
                        }
                    } else if (PropertyDescriptor.op_Equality(retrievedPropertyDescriptor, KnownPropertyList.ORIGINAL_DISPLAY_TO)) {
                        oDisplayTo = StringUtils.trim(extendedProperty.getItem().toString());
                    } else if (PropertyDescriptor.op_Equality(retrievedPropertyDescriptor, KnownPropertyList.VERB_STREAM)) {
                        byte[] buffer = (byte[]) retrievedPropertyValue;
                        FollowUpOptions opts = new FollowUpOptions();
                        opts.decodeVotingButtons(buffer);
                        oVotingButtons = opts.getVotingButtons();
                    }
                }
            }

            MimeContentType mimeContent = null;

            if (typedItem != null) {
                mimeContent = typedItem.getMimeContent();
            } else if (typedPostItem != null) {
                mimeContent = typedPostItem.getMimeContent();
            }

            if (mimeContent != null) {
                MailMessage message = null;

                try {
                    byte[] buf = ContentHelper.decodeBase64(mimeContent.getValue());
                    message = MailMessage.loadMessage(new MemoryStream(buf));
                } catch (OutOfMemoryError e) {
                    // fall back to decoding in blocks through a temporary file
                    message = loadMessageFromMime(mimeContent);
                }

                if (message != null) {
                    for (PropertyDescriptor local : extendedProperties.getKeys()) {
                        Object retrievedValue = extendedProperties.get_Item(local);
                        message.getPropertyValues().addItem(local, retrievedValue);
                    }

                    if (msgTo != null) {
                        if (message.getTo() == null || message.getTo().size() <= msgTo.size()) {
                            message.setTo(msgTo);
                        }
                    }

                    if (oVotingButtons != null) {
                        message.getHeaders().add(ByteStringDecoder.decode(new byte[]{}), oVotingButtons);
                    }

                    if (item.getInternetMessageHeaders() != null && item.getInternetMessageHeaders().size() > 0) {
                        for (InternetHeaderType header : item.getInternetMessageHeaders().getInternetMessageHeader()) {
                            if (header != null && !StringUtils.isNullOrEmpty(header.getHeaderName())
                                    && !message.getHeaders().contains(header.getHeaderName()))
                                message.getHeaders().set_Item(header.getHeaderName(), header.getValue());
                        }
                    }

                    if (!StringUtils.isNullOrEmpty(item.getItemClass())) {
                        message.getHeaders().add(HeaderTokenTable.getNameByIndex(39), item.getItemClass());
                    }

                    if (!StringUtils.isNullOrEmpty(oDisplayTo)) {
                        message.getHeaders().add(HeaderTokenTable.getNameByIndex(40), oDisplayTo);
                    }

                    if (typedItem != null) {
                        message.isDraft(typedItem.isDraftSpecified() && typedItem.isDraft());
                        message.setHeaderKeys(typedItem.getCategoriesArray());
                    }

                    if (item.getAttachments() != null && item.getAttachments().getItemAttachmentOrFileAttachment() != null
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() > 0
                            && item.getAttachments().getItemAttachmentOrFileAttachment().size() == message.getAttachments().size()) {
                        for (int i = 0; i < item.getAttachments().getItemAttachmentOrFileAttachment().size(); i++) {
                            if (StringUtils.isNullOrEmpty(message.getAttachments().get_Item(i).getName()))
                                message.getAttachments().get_Item(i)
                                        .setName(((AttachmentType) item.getAttachments().getItemAttachmentOrFileAttachment().get(i)).getName());
                        }
                    }

                    messages.addItem(new MessageItemPair(message, item));
                }
            }
        }

        return messages;
    }

    protected final MailMessageCollection getMessages(ItemType[] messageItems, Iterable<PropertyDescriptor> properties) {
        MailMessageCollection list = new MailMessageCollection();
        for (MessageItemPair entry : buildMessageEntries(messageItems, properties)) {
            list.addItem(entry.getMessage());
        }
        return list;
    }

    protected static BasePathToElementType[] getAdditionalPropertyPaths(Iterable<BasePathToElementType> existingAdditionalPropertyPaths,
            Iterable<PropertyDescriptor> properties) {
        BasePathToElementType[] pathsToAppend = new BasePathToElementType[2];
        pathsToAppend[0] = toUnindexedFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
        pathsToAppend[1] = toUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

        com.aspose.email.system.collections.generic.List<PropertyDescriptor> xproperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        if (properties != null) {
            for (PropertyDescriptor property : properties) {
                xproperties.add(property);
            }
        }

        xproperties.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS }));

        return toPathElements(xproperties, existingAdditionalPropertyPaths, Array.toGenericList(pathsToAppend));
    }

    // Decodes the base64 MIME content block by block into a temporary file and loads the message from it.
    private static MailMessage loadMessageFromMime(MimeContentType mimeContent) {
        String tempFilePath = FileNameUtils.getTempFileName();
        try {
            FileStream fs = FileUtils.create(tempFilePath);
            try {
                Base64DecodeTransform tr = new Base64DecodeTransform(0x0);
                byte[] buf = new byte[256];
                byte[] data = new byte[256];
                int i = 0;
                int count = 0;
                while (i + 0x100 < mimeContent.getValue().length()) {
                    int j;
                    for (j = 0; j < 0x100; j++) {
                        data[j] = ContentHelper.toByte(mimeContent.getValue().charAt(i++));
                    }

                    count = tr.transformBlock(data, 0, j, buf, 0x0);
                    fs.write(buf, 0, count);
                }

                count = 0;
                while (i < mimeContent.getValue().length() && count < 0x100) {
                    data[count++] = ContentHelper.toByte(mimeContent.getValue().charAt(i++));
                }

                buf = tr.transformFinalBlock(data, 0, count);
                fs.write(buf, 0, buf.length);
                tr.clear();
            } finally {
                if (fs != null)
                    fs.dispose();
            }
            fs = FileUtils.openRead(tempFilePath);
            try {
                MailMessage message = MailMessage.loadMessage(fs);
                message.setPreferredEncodingInternal(EncodingProvider.getDefaultEncoding());
                return message;
            } finally {
                if (fs != null)
                    fs.dispose();
            }
        } finally {
            FileUtils.delete(tempFilePath);
        }
    }

    public String[] listItems(String collectionUri) {
        return listItems((String) null, collectionUri, (MailQuery) null, false);
    }

    public String[] listItems(String mailbox, String collectionUri) {
        return listItems(mailbox, collectionUri, (MailQuery) null, false);
    }

    public String[] listItems(String collectionUri, MailQuery query) {
        return listItems((String) null, collectionUri, query, false);
    }

    public String[] listItems(String mailbox, String collectionUri, MailQuery query) {
        return listItems(mailbox, collectionUri, query, false);
    }

    public String[] listItems(String collectionUri, MailQuery query, boolean recursive) {
        return listItems((String) null, collectionUri, query, recursive);
    }

    public String[] listItems(String mailbox, String collectionUri, MailQuery query, boolean recursive) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();
        com.aspose.email.system.collections.generic.List<String> uris = new com.aspose.email.system.collections.generic.List<String>();

        collectItems(items, (PageInfo) null, mailbox, collectionUri, 0, query, recursive);

        for (ItemType item : items) {
            uris.addItem(com.aspose.email.internal.reflect.CastHelper.isOfType(item, TaskType.class) ? formatItemId(item.getItemId()) : item.getItemId()
                    .getId());
        }

        return uris.toArray(new String[0]);
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> listItemsPage(String collectionUri, int maxItems, MailQuery query, boolean flatSearch) {
        return listItemsInFolder((String) null, collectionUri, maxItems, query, flatSearch);
    }

    private com.aspose.email.system.collections.generic.List<ItemType> listItemsInFolder(String mailbox, String collectionUri, int maxItems, MailQuery query, boolean recursive) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItems(items, (PageInfo) null, mailbox, collectionUri, maxItems, query, recursive);

        return items;
    }

    protected com.aspose.email.system.collections.generic.List<ItemType> listItemsPaged(PageInfo pageInfo, MailQuery query, String collectionUri) {
        com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

        collectItems(items, pageInfo, (String) null, collectionUri, 0, query, false);

        return items;
    }

    protected void collectItems(com.aspose.email.system.collections.generic.List<ItemType> items, PageInfo pageInfo, String mailbox, String collectionUri, int maxItems,
            MailQuery query, boolean recursive) {
        if (pageInfo != null && recursive)
            throw new AsposeException(StringUtils.concat(new String[] { "Inadmissible combination of parameters. ",
                    ByteStringDecoder.decode(new byte[]{}) }));

        items.addRange(findItems(pageInfo, mailbox, collectionUri, maxItems, query));

        if (pageInfo == null && (maxItems <= 0 || items.size() < maxItems) && recursive) {
            ExchangeFolderInfoCollection subFolders = listSubFolders(mailbox, collectionUri);

            for (ExchangeFolderInfo subFolder : subFolders) {
                collectItems(items, (PageInfo) null, (String) null, subFolder.getUri(), maxItems - items.size(), query, true);

                if (maxItems > 0 && items.size() >= maxItems)
                    return;
            }
        }
    }

    private ItemType[] findItems(PageInfo pageInfo, String mailbox, String collectionUri, int maxItems, MailQuery query) {
        FindItemType requestSearch;
        FindItemParentType searchResults;
        if (pageInfo != null) {
            // paged item collection, manage page itself
            int itemsPerPage = pageInfo.getItemsPerPage();
            int firstItemIndex = pageInfo.getPageOffset() * pageInfo.getItemsPerPage();

            IndexedPageViewType iPageView = createIndexedPageView(itemsPerPage, firstItemIndex);
            BaseFolderIdType typedFolderId = parseFolderId(mailbox, collectionUri);

            requestSearch = createFindItemRequest(iPageView, typedFolderId, query);
            applyCalendarQuery(query, requestSearch);
            searchResults = executeFindItem(requestSearch);

            if (searchResults != null) {
                ItemType[] messageItems = getItemsArray(searchResults);
                if (searchResults.getIncludesLastItemInRangeSpecified()) {
                    pageInfo.setLastPage(searchResults.isIncludesLastItemInRange());
                }

                if (searchResults.getTotalItemsInViewSpecified()) {
                    pageInfo.setTotalCount(searchResults.getTotalItemsInView());
                    if (iPageView.getOffset() + messageItems.length >= pageInfo.getTotalCount()) {
                        pageInfo.setLastPage(true);
                    }
                }

                return messageItems;
            } else {
                return new ItemType[0];
            }
        } else {
            // no paging, request items until all of them are loaded
            int xmaxItems = (maxItems <= 0) ? Integer.MAX_VALUE : maxItems;
            int pageSize = xmaxItems;
            int offset = 0;

            FindItemParentType results = null;
            com.aspose.email.system.collections.generic.List<ItemType> items = new com.aspose.email.system.collections.generic.List<ItemType>();

            do {
                // set up the Indexed Page View search request
                IndexedPageViewType pageView = createIndexedPageView(pageSize, offset);
                BaseFolderIdType typedFolderId = parseFolderId(mailbox, collectionUri);

                requestSearch = createFindItemRequest(pageView, typedFolderId, query);
                boolean isCalendar = applyCalendarQuery(query, requestSearch);

                // process request to Exchange
                results = executeFindItem(requestSearch);

                if (results != null) {
                    // add new items to the list if we have not got all of them
                    if (items.size() < xmaxItems) {
                        ItemType[] messageItems = getItemsArray(results);
                        items.addRange(messageItems);

                        if (results.getIndexedPagingOffset() != null) {
                            offset = results.getIndexedPagingOffset().intValue();
                        }
                        pageSize = messageItems.length;
                    }

                    if (isCalendar || items.size() == xmaxItems
                            || results.getTotalItemsInViewSpecified()
                                    && items.size() == results.getTotalItemsInView().intValue()
                            || results.getIncludesLastItemInRangeSpecified() && results.isIncludesLastItemInRange()) {
                        break;
                    }
                }
            } while (true);

            return items.toArray(new ItemType[0]);
        }
    }

    private boolean applyCalendarQuery(MailQuery query, FindItemType requestSearch) {
        if (query != null && query.getOptions() != null && query.getOptions().containsKey(ByteStringDecoder.decode(new byte[]{}))) {
            requestSearch.setItem(null);
            requestSearch.setCalendarView(new CalendarViewType());
            int maxEntries = (Integer) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}));

            if (maxEntries > 0)
                requestSearch.getCalendarView().setMaxEntriesReturned(maxEntries);

            requestSearch.getCalendarView().setStartDate(
                    XmlDateConverter.toXmlCalendarViaJava((DateTime) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}))));
            requestSearch.getCalendarView().setEndDate(
                    XmlDateConverter.toXmlCalendarViaJava((DateTime) query.getOptions().get(ByteStringDecoder.decode(new byte[]{}))));
            return true;
        }

        return false;
    }

    private IndexedPageViewType createIndexedPageView(int itemsPerPage, int initialRow) {
        IndexedPageViewType iPageView = new IndexedPageViewType();
        iPageView.setMaxEntriesReturned(itemsPerPage);
        iPageView.setOffset(initialRow);
        iPageView.setBasePoint(IndexBasePointType.BEGINNING);
        return iPageView;
    }

    private FindItemType createFindItemRequest(IndexedPageViewType iPageView, BaseFolderIdType folderId, MailQuery query) {
        // create a new FindItem request
        FindItemType requestSearch = new FindItemType();

        // set traversal
        requestSearch.setTraversal(ItemQueryTraversalType.SHALLOW);

        // return only item ids
        requestSearch.setItemShape(new ItemResponseShapeType());
        requestSearch.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

        // set the folder to search
        requestSearch.setParentFolderIds(new BaseFolderIdType[] { folderId });

        // add Indexed Page Item View
        requestSearch.setItem(iPageView);

        if (query != null) {
            ExchangeAdvancedSyntaxMailQuery exchangeQuery = com.aspose.email.internal.reflect.CastHelper.tryCast(query, ExchangeAdvancedSyntaxMailQuery.class);
            if (exchangeQuery != null) {
                QueryStringType typedQuery = new QueryStringType();
                typedQuery.setResetCache(true);
                typedQuery.setValue(exchangeQuery.getQuery());
                requestSearch.setQueryString(typedQuery);
            } else {
                if (!StringUtils.isNullOrEmpty(query.getQuery())) {
                    requestSearch.setRestriction(buildRestriction(query));
                }
            }

            if (!StringUtils.isNullOrEmpty(query.getOrderByString())) {
                com.aspose.email.system.collections.generic.List<FieldOrderType> list = toSortOrders(query);

                requestSearch.setSortOrder(new NonEmptyArrayOfFieldOrdersType());
                for (FieldOrderType order : list) {
                    requestSearch.getSortOrder().getFieldOrder().add(order);
                }
            }
        }

        return requestSearch;
    }


    private FindItemParentType executeFindItem(FindItemType findItem) {
        FindItemResponseType response = createServiceBinding().findItem(findItem);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1)
            return null;

        FindItemResponseMessageType message = (FindItemResponseMessageType) response.getResponseMessages().getItems().get(0);

        // Check response code
        if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            String errorMessage = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getResponseCode(), message.getMessageText()});
            throw new ExchangeException(errorMessage);
        }

        if (message.getRootFolder() == null || message.getRootFolder().getItems() == null)
            return null;

        return message.getRootFolder();
    }

    private ItemType[] getItemsArray(FindItemParentType findItemParent) {
        ItemType[] items = findItemParent.getItems().getItems();
        return (items != null) ? items : new ItemType[0];
    }

    
    private com.aspose.email.system.collections.generic.List<FieldOrderType> toSortOrders(MailQuery query) {
        final String pathPattern = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{FilterTags.rootElement, FilterTags.conditionElement}); 

        MapiItem mapiItem = new MapiItem();
        MemoryStream ms = new MemoryStream();
        try {
            OlmWriter writer = OlmWriter.create(ms);
            writer.writeStartElement(FilterTags.rootElement);
            query.writeOrderBy(writer);
            writer.flush();
            writer.endDocument();
            ms.seek(0, 0);
            mapiItem.load(ms);
            writer.close();
        } finally {
            if (ms != null)
                ms.dispose();
        }

        OlmPropertyNode rootNode = mapiItem.getNode(pathPattern);
        return collectSortOrders(rootNode);
    }

    
    private com.aspose.email.system.collections.generic.List<FieldOrderType> collectSortOrders(OlmPropertyNode node) {
        if (node == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        com.aspose.email.system.collections.generic.List<FieldOrderType> sortOrders = new com.aspose.email.system.collections.generic.List<FieldOrderType>();
        if (node.getAttributes() != null) {
            if (node.getAttributes().get(FilterTags.groupAttribute) != null) {
                String value = node.getAttributes().get(FilterTags.groupAttribute).getValue();

                switch (DEFAULT_SCHEMA.indexOf(value)) {
                    case 10:
                    case 11:
                        Iterator iterator = node.getChildren().iterator();
                        while (iterator.hasNext())
                        {
                            sortOrders.addRange(collectSortOrders((OlmPropertyNode) iterator.next()));
                        }

                        break;
                }
            }
            else if (node.getAttributes().get(FilterTags.fieldAttribute) != null)
            {
                EwsClientBase.FieldCriteria criteria = parseFieldCriteria(node);

                if (StringUtils.equals(criteria.getOperator(), ComparisonOperators.orderBy))
                {
                    FieldOrderType fieldOrder = new FieldOrderType();
                    
                    if(StringUtils.equals(StringUtils.trim(criteria.getValue()),(StringDecoder.decode(new byte[]{})))){
                    	fieldOrder.setOrder(SortDirectionType.ASCENDING);
                    	
                    }else
                    	fieldOrder.setOrder(SortDirectionType.DESCENDING);
                    
                    PathToUnindexedFieldType unindexedField = new PathToUnindexedFieldType();

                    unindexedField.setFieldURI(fieldUriMap.get_Item(criteria.getFieldName()));
                    fieldOrder.setPath(ObjectFactory.getFactoryPath(unindexedField));
                    sortOrders.addItem(fieldOrder);
                    return sortOrders;
                }
            }
        }

        return sortOrders;
    }

    
    protected RestrictionType buildRestriction(MailQuery query) {
        final String pathPattern = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{FilterTags.rootElement, FilterTags.conditionElement}); 

        RestrictionType restriction = new RestrictionType();
        // Serialize the query to XML and load it back as a document
        MapiItem mapiItem = new MapiItem();
        MemoryStream ms = new MemoryStream();
        try {
            OlmWriter writer = OlmWriter.create(ms);
            writer.writeStartElement(FilterTags.rootElement); 

            query.writeXml(writer);
            writer.flush();
            writer.endDocument();

            ms.seek(0, 0);
            mapiItem.load(ms);
            writer.close();
        } finally {
            if (ms != null)
                ms.dispose();
        }

        OlmPropertyNode rootNode = mapiItem.getNode(pathPattern);
        SearchExpressionType searchExpression = buildSearchExpression(rootNode);
        restriction.setItem(searchExpression);
        return restriction;
    }

    private SearchExpressionType buildSearchExpression(OlmPropertyNode node) {
        if (node == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        SearchExpressionType expression = null;
        if (node.getAttributes() != null) {
            // A group node combines the expressions of its children
            if (node.getAttributes().get(FilterTags.groupAttribute) != null) {
                String tagValue = node.getAttributes().get(FilterTags.groupAttribute).getValue(); 
                com.aspose.email.system.collections.generic.List<SearchExpressionType> subExpressions =
                        new com.aspose.email.system.collections.generic.List<SearchExpressionType>();

                if (FilterTags.andGroup.equals(tagValue)) {
                    expression = new AndType(); 

                    Iterator iterator = node.getChildren().iterator();
                    while (iterator.hasNext()) {
                        SearchExpressionType subExpression = buildSearchExpression((OlmPropertyNode) iterator.next());
                        subExpressions.addItem(subExpression);
                    }
                    ((AndType) expression).setItems(

                            subExpressions.toArray(new SearchExpressionType[]{})
                    );
                }


                if ("".equals(tagValue)) { 
                    expression = new OrType(); 

                    Iterator iterator = node.getChildren().iterator();
                    while (iterator.hasNext()) {
                        SearchExpressionType subExpression = buildSearchExpression((OlmPropertyNode) iterator.next());
                        subExpressions.addItem(subExpression);
                    }

                    ((OrType) expression).setItems(
                            subExpressions.toArray(new SearchExpressionType[]{})
                    );
                }
            } else if (node.getAttributes().get(FilterTags.fieldAttribute) != null) {
                // A field node becomes a single condition
                expression = buildFieldExpression(node);
                if (expression == null) {
                    throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
                }
            }
        }
        return expression;
    }



    private Dictionary<String, UnindexedFieldURIType> fieldUriMap =
            createFieldUriMap();

    private Dictionary<String, UnindexedFieldURIType> createFieldUriMap() {
        Dictionary<String, UnindexedFieldURIType> map =
                new Dictionary<String, UnindexedFieldURIType>();

        
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_START_TIME_ZONE_ID);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END_TIME_ZONE_ID);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_LOCATION);

        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);

        map.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_TO);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_BODY);
        map.addItem("", UnindexedFieldURIType.ITEM_DISPLAY_CC);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SUBJECT);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_ITEM_CLASS);

        map.addItem(StringDecoder.decode(new byte[]{}),
                UnindexedFieldURIType.CALENDAR_START);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_ORIGINAL_START);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_END);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_SIZE);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_RECURRING);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_CANCELLED);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ORGANIZER);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_ALL_DAY_EVENT);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.CALENDAR_IS_MEETING);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.MESSAGE_IS_READ);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);

        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.ITEM_IS_SUBMITTED);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.TASK_STATUS);

        // Persona fields
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_DISPLAY_NAME);
        map.addItem(StringDecoder.decode(new byte[]{}), UnindexedFieldURIType.PERSONA_CREATION_TIME);

        
        return map;
    }
    private SearchExpressionType buildFieldExpression(OlmPropertyNode criteriaNode) {
        if (criteriaNode == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        EwsClientBase.FieldCriteria fieldCriteria = parseFieldCriteria(criteriaNode);

        if (fieldCriteria != null &&
                !StringUtils.isNullOrEmpty(fieldCriteria.getFieldName()) &&
                !StringUtils.isNullOrEmpty(fieldCriteria.getOperator())) {
            switch (DEFAULT_SCHEMA.indexOf(fieldCriteria.getFieldName())) {
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 52:
                {
                    PathToUnindexedFieldType unindexedField = new PathToUnindexedFieldType();
                    unindexedField.setFieldURI(fieldUriMap.get_Item(fieldCriteria.getFieldName()));
                    return buildContainsExpression(unindexedField, fieldCriteria);
                }
                case 23:
                {
                    // The sender matches either by display name or by e-mail address
                    SearchExpressionType[] expressions = new SearchExpressionType[2];
                    expressions[0] = buildContainsExpression(
                            toPathToExtendedField(KnownPropertyList.SENDER_NAME), fieldCriteria);
                    expressions[1] = buildContainsExpression(
                            toPathToExtendedField(KnownPropertyList.SENDER_EMAIL_ADDRESS), fieldCriteria);

                    OrType orCondition = new OrType();
                    orCondition.setItems(expressions);
                    return orCondition;
                    
                }
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 51:
                {
                	
                	PathToUnindexedFieldType unindexedField = new PathToUnindexedFieldType();
                    unindexedField.setFieldURI(fieldUriMap.get_Item(fieldCriteria.getFieldName()));
                    DateTime date = DateTime.parse(fieldCriteria.getValue(), CultureInfo.getInvariantCulture()).Clone();

                    int isTime = fieldCriteria.getValue().length() > 12 ? 1 : 0;
                    return buildDateExpression(unindexedField, fieldCriteria, date.Clone(), isTime);
                }
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 37:
                {
                    PathToUnindexedFieldType unindexedField = new PathToUnindexedFieldType();
                    unindexedField.setFieldURI(fieldUriMap.get_Item(fieldCriteria.getFieldName()));
                    return buildComparisonExpression(unindexedField, fieldCriteria);
                }
                case 38:
                {
                    PathToUnindexedFieldType unindexedField = new PathToUnindexedFieldType();
                    unindexedField.setFieldURI(fieldUriMap.get_Item(fieldCriteria.getFieldName()));
                    fieldCriteria.normalizeTaskStatus();
                    return buildComparisonExpression(unindexedField, fieldCriteria);
                }
                default: {
                    // Unknown field, try to map to an extended field
                    boolean[] tempOut_mapped = new boolean[1];
                    PropertyDescriptor[] tempOut_descriptor = new PropertyDescriptor[1];
                    tempOut_mapped[0] = fieldCriteria.tryGetPropertyDescriptor(tempOut_descriptor);
                    PropertyDescriptor descriptor = tempOut_descriptor[0];
                    boolean mapped = tempOut_mapped[0];
                    if (mapped) {
                        PathToExtendedFieldType extendedField = toPathToExtendedField(descriptor);

                        if (ComparisonOperators.fieldExists.equals(fieldCriteria.getOperator())) {
                            return buildExistsExpression(extendedField, fieldCriteria);
                        }

                        // Build the expression by the property's data type
                        switch (descriptor.getDataType()) {
                            case 2: 
                            case 3: 
                            case 4: 
                            case 5: 
                            case 11: 
                            case 20: 
                            case 258: 
                            {
                                return buildComparisonExpression(extendedField, fieldCriteria);
                            }
                            case 30: 
                            case 31: 
                            {
                                return buildContainsExpression(extendedField, fieldCriteria);
                            }
                            case 64: 
                            {
                            	DateTime date = DateTime.parse(fieldCriteria.getValue(), CultureInfo.getInvariantCulture()).Clone();

                                int isTime = fieldCriteria.getValue().length() > 12 ? 1 : 0;
                                
                                return buildDateExpression(extendedField, fieldCriteria, date.Clone(), isTime);
                            }
                            default: {
                                throw new AsposeNotSupportedException();
                            }
                        }
                    }
                    throw new InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{fieldCriteria.getFieldName()}));
                }
            }
        }
        return null;
    }

    private EwsClientBase.FieldCriteria parseFieldCriteria(OlmPropertyNode criteriaNode) {
        if (criteriaNode.getAttributes() != null) {
            String fieldName = StringUtils.EMPTY;
            String ope = StringUtils.EMPTY;
            String value = StringUtils.EMPTY;
            boolean caseSensitive = true;
            if (criteriaNode.getAttributes().get(FilterTags.caseSensitiveAttribute) != null) {
                boolean[] tempOut_caseSensitive = new boolean[]{caseSensitive};
                BoolParser.tryParse(criteriaNode.getAttributes().get(FilterTags.caseSensitiveAttribute).getValue(), tempOut_caseSensitive);
                caseSensitive = tempOut_caseSensitive[0];
            }
            if (criteriaNode.getAttributes().get(FilterTags.fieldAttribute) != null) {
                fieldName = criteriaNode.getAttributes().get(FilterTags.fieldAttribute).getValue();
            }
            if (criteriaNode.getAttributes().get(FilterTags.operatorAttribute) != null) {
                ope = criteriaNode.getAttributes().get(FilterTags.operatorAttribute).getValue();
            }
            if (criteriaNode.getAttributes().get(FilterTags.valueAttribute) != null) {
                value = criteriaNode.getAttributes().get(FilterTags.valueAttribute).getValue();
            }
            return new EwsClientBase.FieldCriteria(fieldName, ope, value, !caseSensitive);
        }
        return null;
    }

    private SearchExpressionType buildExistsExpression(BasePathToElementType field,
                                                       EwsClientBase.FieldCriteria fieldCriteria) {
        ExistsType exists = new ExistsType();
        exists.setItem(ObjectFactory.getFactoryPath(field));
        if (StringDecoder.decode(new byte[]{}).equals(fieldCriteria.getValue()))
            return exists;
        
        NotType not = new NotType();
        not.setItem(exists);
        return not;
    }

	/**
	 * Lists messages of the folder by page.
	 * 
	 * @param folder       The folder URI.
	 * @param itemsPerPage The size of the page.
	 * @param offset       The page offset.
	 */	
	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int offset)
	{
		ExchangeMessagePageInfo info = new ExchangeMessagePageInfo(itemsPerPage, offset);

		fillPage(info.getItems(), info, folder);

		return info;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage)
	{
		return listMessagesByPage(folder, itemsPerPage, 0);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, MailQuery query, int itemsPerPage, int offset)
	{
		ExchangeMessagePageInfo info = new ExchangeMessagePageInfo(itemsPerPage, offset);

		fillPageWithQuery(info.getItems(), query, info, folder);

		return info;
	}		

	public ExchangeMessagePageInfo listMessagesByPage(String folder, int itemsPerPage, int pageOffset, int options)
	{
		ExchangeMessagePageInfo info = new ExchangeMessagePageInfo(itemsPerPage, pageOffset);

		fillPage(info.getItems(), info, folder);

		return info;
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo)
	{
		return listMessagesByPage(folder, pageInfo, 0);
	}

	public ExchangeMessagePageInfo listMessagesByPage(String folder, PageInfo pageInfo, int options)
	{
		ExchangeMessagePageInfo info = com.aspose.email.internal.reflect.CastHelper.as(pageInfo, ExchangeMessagePageInfo.class);

		fillPage(info.getItems(), info, folder);

		return info;
	}	
    
    /**
     * Fetches the messages from folderUri matching query.
     * 
     * @param folderUri Folder URI.
     * @param offset Offset.
     * @param query Query.
     * @param getAllRecipients Passed on when listing the items.
     * @param additionalProperties Additional properties of the message
     * to be retrieved.
     * @return ExchangeMessageInfoCollection
     */
    ExchangeMessageInfoCollection fetchMessages(String folderUri, int offset,
            MailQuery query, boolean getAllRecipients, Iterable<PropertyDescriptor> additionalProperties)
    {
		return fetchMessagesInMailbox((String) null, folderUri, offset, query, getAllRecipients, additionalProperties);
	}

    /**
     * Fetches the messages from folderUri matching query.
     * 
     * @param mailboxUri Optional mailbox URI.
     * @param folderUri Folder URI.
     * @param offset Offset.
     * @param query Query.
     * @param getAllRecipients Passed on when listing the items.
     * @param additionalProperties Additional properties of the message
     * to be retrieved.
     * @return ExchangeMessageInfoCollection
     */
    ExchangeMessageInfoCollection fetchMessagesInMailbox(String mailboxUri, String folderUri,
            int offset, MailQuery query, boolean getAllRecipients,
            Iterable<PropertyDescriptor> additionalProperties)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }
        Iterable<ItemType> items = listItemsInFolder(mailboxUri, folderUri, offset, query, getAllRecipients);
        return getMessageInfos(items, additionalProperties);
    }

    /**
     * Fetches the messages from folderUri matching query.
     * 
     * @param folderUri Folder URI.
     * @param offset Offset.
     * @param query Query.
     * @param fetchOptions Fetch options; only the lowest bit is used.
     * @param additionalProperties Additional properties of the message
     * to be retrieved.
     * @return ExchangeMessageInfoCollection
     */
    ExchangeMessageInfoCollection fetchMessagesWithFlags(String folderUri, int offset,
            MailQuery query, int fetchOptions,
            Iterable<PropertyDescriptor> additionalProperties)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }
        Iterable<ItemType> items = listItemsPage(folderUri, offset, query, (fetchOptions & 1) == 1);
        return getMessageInfos(items, additionalProperties);
    }

	void fillPage(ExchangeMessageInfoCollection messageInfoCollection, PageInfo pageInfo, String folderUri)
	{
		fillPageWithQuery(messageInfoCollection, null, pageInfo, folderUri);
	}

	void fillPageWithQuery(ExchangeMessageInfoCollection messageInfoCollection, MailQuery query, PageInfo pageInfo, String folderUri)
	{
		Iterable<ItemType> items = listItemsPaged(pageInfo, query, folderUri);

		ExchangeMessageInfoCollection messageInfos = getMessageInfos(items, Array.toGenericList(new PropertyDescriptor[0]));

		Iterator iterator = messageInfos.iterator();
		while (iterator.hasNext())
		{
			messageInfoCollection.addItem((ExchangeMessageInfo) iterator.next());
		}
	}

    /**
     * Loads the given items with the additional properties from the server
     * and returns them as ExchangeMessageInfoCollection.
     * 
     * @param items Collection of items.
     * @param additionalPropTogs Additional properties to be loaded.
     * @return ExchangeMessageInfoCollection
     */
    ExchangeMessageInfoCollection getMessageInfos(Iterable<ItemType> items,
            Iterable<PropertyDescriptor> additionalPropTogs)
	{
		if (items == null)
        {
			return new ExchangeMessageInfoCollection();
		}

        //split into batches
        com.aspose.email.system.collections.generic.List< com.aspose.email.system.collections.generic.List<ItemType>> batches = batchItems(items);

        //nothing to fetch
        if (batches.size() == 0 || batches.get_Item(0).size() == 0)
        {
			return new ExchangeMessageInfoCollection();
		}

        //make into list
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalPropsToBeLoaded = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();

        if (additionalPropTogs != null)
        {
            for (PropertyDescriptor prop : additionalPropTogs)
            {
                additionalPropsToBeLoaded.add(prop);
            }
        }

        //be prepared to store the result
		com.aspose.email.system.collections.generic.List<ItemType> messagesFiltered = new com.aspose.email.system.collections.generic.List<ItemType>();

        //perform operation
        for (com.aspose.email.system.collections.generic.List<ItemType> items2 : batches)
        {
            //repeat until every item of the batch is loaded; transient server errors are retried
            while (items2.size() > 0)
            {
                //get new request
                GetItemType gmi = new GetItemType();

                //set items
                gmi.setItemIds(new BaseItemIdType[items2.size()]);

                // Add the ids
                for (ItemType item : items2)
                {
                    ItemIdType id = new ItemIdType();

                    id.setId(item.getItemId().getId());

                    gmi.getItemIds().add(id);
                }

                gmi.setItemShape(new ItemResponseShapeType());
                gmi.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);

                //add additional properties
                gmi.getItemShape().setAdditionalProperties(
                        toPathElements(additionalPropsToBeLoaded,
                                getItemPaths(ObjectComparer.getType(items2.get_Item(0)))));

                //call once per batch
                List<ItemInfoResponseMessageType> imrtl = (List<ItemInfoResponseMessageType>) (List) createServiceBinding().getItem(
                        gmi).getResponseMessages()
                        .getItems();

                for (ItemInfoResponseMessageType imrt : imrtl)
                {
                    if (imrt.getResponseClass() == ResponseClassType.SUCCESS)
                    {
                        ItemType imt = (ItemType) imrt.getItems().getItemOrMessageOrCalendarItem().get(0);
                        //add message
                        messagesFiltered.addItem(imt);

                        //remove original message
                        removeItemById(items2, imt.getItemId().getId());
                    }
                    else
                    {
                        if (imrt.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR)
                        {
                            throw new ExchangeException(
                                    StringUtils.format(StringDecoder.decode(new byte[]{}),
                                            new Object[]{imrt.getResponseCode(), imrt.getMessageText()}));
                        }
                    }
                }
            }
        }

        //fill message infos
        ExchangeMessageInfoCollection messageInfos = new ExchangeMessageInfoCollection();

        // Fill the collection
        for (ItemType messageType : messagesFiltered)
        {
            messageInfos.addItem(toItemInfo(messageType));
        }

        return messageInfos;
    }

	/**
	 * Splits the items into batches of at most 1000 items of the same type.
	 */
	private com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> batchItems(Iterable<ItemType> items)
	{
		int MaxItemsInRequest = 1000;

        com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>> resultsList =
                new com.aspose.email.system.collections.generic.List<com.aspose.email.system.collections.generic.List<ItemType>>();
        com.aspose.email.system.collections.generic.List<ItemType> currentList =
                new com.aspose.email.system.collections.generic.List<ItemType>();
        int count = 0;

        //get first element type
		java.util.Iterator<ItemType> it = items.iterator();
        TypeInfo curType = it.hasNext() ? ObjectComparer.getType(it.next()) : null;

        //put according to max allowed count
        for (ItemType item : items)
        {
            if (count >= MaxItemsInRequest || ObjectComparer.getType(item) != curType)
            {
                count = 0;
                //add new list
                resultsList.addItem(currentList);
                //create new
                currentList = new com.aspose.email.system.collections.generic.List<ItemType>();
            }

            //increase counter
            count++;

            //add to list
            currentList.addItem(item);

            //keep latest type
            curType = ObjectComparer.getType(item);
        }
        //add last one
        resultsList.addItem(currentList);

        return resultsList;
	}

	private com.aspose.email.system.collections.generic.List<BasePathToElementType> getItemPaths(TypeInfo resultingType)
	{
		com.aspose.email.system.collections.generic.List<BasePathToElementType> finalAdditionalPaths = new com.aspose.email.system.collections.generic.List<BasePathToElementType>();

        //attachments are always requested
		finalAdditionalPaths.addItem(attachmentsPath);

        if (com.aspose.email.internal.reflect.CastHelper.typeOf(MessageType.class).isAssignableFrom(resultingType))
        {
            finalAdditionalPaths.addRange(Array.toGenericList(new BasePathToElementType[] {
                    dateTimeCreatedPath,
                    dateTimeReceivedPath,
                    dateTimeSentPath,
                    isDraftPath,
                    isFromMePath,
                    hasAttachmentsPath,
                    isUnmodifiedPath,
                    itemClassPath,
                    isSubmittedPath,
                    isResendPath,
                    displayCcPath,
                    displayToPath,
                    attachmentsPath,
                    lastModifiedTimePath,
                    sizePath,
                    subjectPath,
                    internetMessageHeadersPath,
                    isReadPath,
                    internetMessageIdPath,
                    senderPath,
                    ccRecipientsPath,
                    toRecipientsPath,
                    bccRecipientsPath,
                    fromPath
            }));
        }
        else if (com.aspose.email.internal.reflect.CastHelper.typeOf(PostItemType.class).isAssignableFrom(resultingType))
        {
            finalAdditionalPaths
                    .addRange(Array
                            .toGenericList(new BasePathToElementType[] {
                                    dateTimeCreatedPath,
                                    dateTimeReceivedPath,
                                    dateTimeSentPath,
                                    isDraftPath,
                                    isFromMePath,
                                    hasAttachmentsPath,
                                    isUnmodifiedPath,
                                    itemClassPath,
                                    isSubmittedPath,
                                    isResendPath,
                                    displayCcPath,
                                    displayToPath,
                                    attachmentsPath,
                                    lastModifiedTimePath,
                                    sizePath,
                                    subjectPath,
                                    internetMessageHeadersPath,
                                    isReadPath,
                                    internetMessageIdPath,
                                    fromPath}));
        }
        else
        {
            finalAdditionalPaths
                    .addRange(Array
                            .toGenericList(new BasePathToElementType[] {
                                    dateTimeCreatedPath,
                                    dateTimeReceivedPath,
                                    dateTimeSentPath,
                                    isDraftPath,
                                    isFromMePath,
                                    hasAttachmentsPath,
                                    isUnmodifiedPath,
                                    itemClassPath,
                                    isSubmittedPath,
                                    isResendPath,
                                    displayCcPath,
                                    displayToPath,
                                    attachmentsPath,
                                    lastModifiedTimePath,
                                    sizePath,
                                    subjectPath,
                                    internetMessageHeadersPath}));
        }

        return finalAdditionalPaths;
	}

	private void removeItemById(com.aspose.email.system.collections.generic.List<ItemType> items, String id)
	{
		for (int i = 0; i < items.size(); i++)
        {
            if (StringUtils.areEqual(items.get_Item(i).getItemId().getId(), id))
            {
                items.removeAt(i);
                break;
            }
        }
	}
	
	private final static PathToUnindexedFieldType isReadPath = createFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
	private final static PathToUnindexedFieldType isFromMePath = createFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);
	private final static PathToUnindexedFieldType dateTimeCreatedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_CREATED);
	private final static PathToUnindexedFieldType dateTimeReceivedPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_RECEIVED);
	private final static PathToUnindexedFieldType dateTimeSentPath = createFieldPath(UnindexedFieldURIType.ITEM_DATE_TIME_SENT);
	private final static PathToUnindexedFieldType hasAttachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_HAS_ATTACHMENTS);
	private final static PathToUnindexedFieldType isUnmodifiedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_UNMODIFIED);
	private final static PathToUnindexedFieldType itemClassPath = createFieldPath(UnindexedFieldURIType.ITEM_ITEM_CLASS);
	private final static PathToUnindexedFieldType isSubmittedPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_SUBMITTED);
	private final static PathToUnindexedFieldType isResendPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_RESEND);
	private final static PathToUnindexedFieldType internetMessageIdPath = createFieldPath(UnindexedFieldURIType.MESSAGE_INTERNET_MESSAGE_ID);
	private final static PathToUnindexedFieldType ccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_CC_RECIPIENTS);
	private final static PathToUnindexedFieldType displayCcPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_CC);
	private final static PathToUnindexedFieldType toRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_TO_RECIPIENTS);
	private final static PathToUnindexedFieldType displayToPath = createFieldPath(UnindexedFieldURIType.ITEM_DISPLAY_TO);
	private final static PathToUnindexedFieldType bccRecipientsPath = createFieldPath(UnindexedFieldURIType.MESSAGE_BCC_RECIPIENTS);
	private final static PathToUnindexedFieldType fromPath = createFieldPath(UnindexedFieldURIType.MESSAGE_FROM);
	private final static PathToUnindexedFieldType lastModifiedTimePath = createFieldPath(UnindexedFieldURIType.ITEM_LAST_MODIFIED_TIME);
	private final static PathToUnindexedFieldType sizePath = createFieldPath(UnindexedFieldURIType.ITEM_SIZE);
	private final static PathToUnindexedFieldType subjectPath = createFieldPath(UnindexedFieldURIType.ITEM_SUBJECT);
	private final static PathToUnindexedFieldType senderPath = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);
	private final static PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

	private SoapMessageProcessor serviceClient;

	protected CancellationTokenSource abortChecker;
	
	static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType fieldName)
	{
		PathToUnindexedFieldType path = new PathToUnindexedFieldType();
		path.setFieldURI(fieldName);
		return path;
	}

    /**
     * Lists public Folders on the current Exchange server.
     *
     * @return     Public folders.
     */
    public ExchangeFolderInfoCollection listPublicFolders()
    {
        FindFolderType ft = new FindFolderType();
        ft.setFolderShape(new FolderResponseShapeType());
        ft.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        DistinguishedFolderIdType distinguishedFolderIdType = new DistinguishedFolderIdType();
        distinguishedFolderIdType.setId(DistinguishedFolderIdNameType.PUBLICFOLDERSROOT);
        ft.setParentFolderIds(new BaseFolderIdType[] { distinguishedFolderIdType });
        // Get some additional properties
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProps = new
                com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        additionalProps.addRange(Array.toGenericList(new PropertyDescriptor[] { KnownPropertyList.ATTRIBUTE_HIDDEN }));
        ft.getFolderShape().setAdditionalProperties(
                toPathElements(additionalProps, getPathElements(ft.getFolderShape().getAdditionalProperties())));
        ft.setTraversal(FolderQueryTraversalType.SHALLOW);

        FindFolderResponseMessageType frmt = com.aspose.email.internal.reflect.CastHelper.as(createServiceBinding().findFolder(ft)
                .getResponseMessages().getItems().get(0),
                FindFolderResponseMessageType.class);
        if (frmt == null || frmt.getResponseClass() != ResponseClassType.SUCCESS)
        {
            return new ExchangeFolderInfoCollection();
        }
        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
        // Fill the collection
        for (BaseFolderType baseFolderType : frmt.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
        {
            folders.addItem(toExchangeFolderInfo(baseFolderType));
        }

        return folders;
    }

    /**
     * List subfolders from parentFolderUri folder.
     * 
     * @param parentFolderUri The folder URI.
     * @return Sub folders collection.
     */
    public ExchangeFolderInfoCollection listSubFolders(String parentFolderUri)
    {
        return listSubFolders((String) null, parentFolderUri);
    }

    /**
     * List subfolders from parentFolderUri folder.
     * 
     * @param mailbox The mailbox URI.
     * @param parentFolderUri The folder URI.
     * @return Sub folders collection.
     */
    public ExchangeFolderInfoCollection listSubFolders(String mailbox, String parentFolderUri)
    {
        return listFolders(mailbox, parentFolderUri, null);
    }

    /**
     * Fetches folders from folderUri folder.
     * 
     * @param folderUri The folder URI.
     * @param folderName The folder name.
     * @return Sub folders collection.
     */
    private ExchangeFolderInfoCollection listFoldersIn(String folderUri, String folderName)
    {
        return listFolders((String) null, folderUri, folderName);
    }

    /**
     * Fetches folders from folderUri folder.
     * 
     * @param mailboxUri The mailbox URI.
     * @param folderUri The folder URI.
     * @param folderName The folder name. Specify null to return all subfolders.
     * @return Sub folders collection.
     */
    private ExchangeFolderInfoCollection listFolders(String mailboxUri, String folderUri,
            String folderName)
    {
        if (StringUtils.isNullOrEmpty(folderUri))
        {
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }

        BaseFolderIdType folderId = parseFolderId(mailboxUri, folderUri);
        return findFolders(folderId, folderName);
    }

    /**
     * Returns subfolders of the specified parent folder.
     * 
     * @param folderId id
     * @param folderName name
     * @return List
     */
    private ExchangeFolderInfoCollection findFolders(BaseFolderIdType folderId, String folderName)
    {
        if (folderId == null)
        {
            throw new AsposeArgumentException(
                    StringDecoder.decode(new byte[]{}));
        }

        // find all subfolders
        FindFolderType findFolderRequest = new FindFolderType();

        // set traversal mode
        findFolderRequest.setTraversal(FolderQueryTraversalType.SHALLOW);
        findFolderRequest.setParentFolderIds(new BaseFolderIdType[] { folderId });
        findFolderRequest.setFolderShape(new FolderResponseShapeType());
        findFolderRequest.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalPropsToLoad =
                new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        additionalPropsToLoad.addRange(Array.toGenericList(new PropertyDescriptor[] {
                KnownPropertyList.ATTRIBUTE_HIDDEN, KnownPropertyList.MESSAGE_SIZE }));
        findFolderRequest.getFolderShape().setAdditionalProperties(toPathElements(additionalPropsToLoad,
                getPathElements(findFolderRequest.getFolderShape().getAdditionalProperties())));

        String nextMaybeFolderName = null;
        String restOfTheName = null;

        //calculate next folder name
        if (folderName != null)
        {
            int slashIndex = StringUtils.indexOf(folderName, "/", (short)4);
            nextMaybeFolderName = (getUseSlashAsFolderSeparator() && slashIndex > -1) ? StringUtils.substring(folderName, 0, slashIndex) : folderName;
            restOfTheName = (getUseSlashAsFolderSeparator() && slashIndex > -1) ? StringUtils.substring(folderName, slashIndex + 1) : null;
        }

        // optional: specify a restriction
        if (!StringUtils.isNullOrEmpty(nextMaybeFolderName))
        {
            IsEqualToType restriction = new IsEqualToType();
            PathToUnindexedFieldType pathToPropertyDefinitionId = new PathToUnindexedFieldType();
            pathToPropertyDefinitionId
                    .setFieldURI(UnindexedFieldURIType.FOLDER_DISPLAY_NAME);
            restriction.setItem(pathToPropertyDefinitionId);
            restriction.setFieldURIOrConstant(new FieldURIOrConstantType());
            ConstantValueType cvt = new ConstantValueType();
            cvt.setValue(nextMaybeFolderName);
            restriction.getFieldURIOrConstant().setItem(cvt);
            findFolderRequest.setRestriction(new RestrictionType());
            findFolderRequest.getRestriction().setItem(restriction);
        }

        FindFolderResponseMessageType fimrt = (FindFolderResponseMessageType) createServiceBinding()
                .findFolder(findFolderRequest)
                .getResponseMessages().getItems().get(0);

        ExchangeFolderInfoCollection folders = new ExchangeFolderInfoCollection();
        if (fimrt.getResponseClass() == ResponseClassType.SUCCESS)
        {
            for (BaseFolderType ftype : fimrt.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder())
            {
                ExchangeFolderInfo folderInfo = toExchangeFolderInfo(ftype);
                folders.addItem(folderInfo);

                if (getUseSlashAsFolderSeparator() &&
                        !StringUtils.isNullOrEmpty(restOfTheName) && !StringUtils.isNullOrEmpty(nextMaybeFolderName))
                {
                    if (StringUtils.areEqual(StringUtils.normalize(folderInfo.getDisplayName()), StringUtils.normalize(nextMaybeFolderName)))
                    {
                       //recursion to get inner folders
                        return listFoldersIn(folderInfo.getUri(), restOfTheName);
                    }
                }
            }
        }

        return folders;
    }

    /**
     * Retrieves subfolder list of specified parent folder page by page.
     *
     * @param parentFolderUri URI of parent folder. E.g. mailbox://user\@domain/Inbox.
     * @param pageInfo Instance of ExchangeFolderPageInfo class that gives information about page size and number.
     * @return Page of ExchangeFolderInfo items.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, PageInfo pageInfo)
    {
        if (StringUtils.isNullOrEmpty(parentFolderUri))
        {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
        }

        ExchangeFolderPageInfo fpi = (ExchangeFolderPageInfo)pageInfo;

        BaseFolderIdType folderId = toFolderId(parentFolderUri);

        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned((fpi.getItemsPerPage() <= 0) ? 2147483647 : fpi.getItemsPerPage());
        pageView.setOffset(fpi.getItemsPerPage() * fpi.getPageOffset());
        pageView.setBasePoint(IndexBasePointType.BEGINNING);

        FindFolderType request = new FindFolderType();
        request.setTraversal(FolderQueryTraversalType.SHALLOW);
        request.setParentFolderIds(new BaseFolderIdType[]
            {
                folderId
            });
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        com.aspose.email.system.collections.generic.List<PropertyDescriptor> additionalProperties = new com.aspose.email.system.collections.generic.List<PropertyDescriptor>();
        additionalProperties.addRange(Array.toGenericList(new PropertyDescriptor[] {com.aspose.email.KnownPropertyList.ATTRIBUTE_HIDDEN}));
        request.getFolderShape().setAdditionalProperties(toPathElements(additionalProperties, getPathElements(request.getFolderShape().getAdditionalProperties())));
        if (fpi.getItemsPerPage() > 0)
        {
            request.setItem(pageView);
        }

        FindFolderResponseType response = createServiceBinding().executeFindFolder(request);
        if (response.getResponseMessages().getItems() == null || response.getResponseMessages().getItems().size() < 1)
        {
            return fpi;
        }
        FindFolderResponseMessageType responseMessage = (FindFolderResponseMessageType)response.getResponseMessages().getItems().get(0);

        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new com.aspose.email.system.exceptions.InvalidOperationException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[]
                {
                    CastHelper.valueToString(responseMessage.getResponseCode()), 
                    responseMessage.getMessageText()
                }));
        }

        Iterable folders = responseMessage.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder();
        if (responseMessage.getRootFolder().getTotalItemsInViewSpecified())
        {
            fpi.setTotalCount(responseMessage.getRootFolder().getTotalItemsInView());
        }
        if (responseMessage.getRootFolder().getIncludesLastItemInRangeSpecified())
        {
            fpi.setLastPage(responseMessage.getRootFolder().isIncludesLastItemInRange());
        }
        for (BaseFolderType folder : (Iterable<BaseFolderType>) folders)
        {
            fpi.getItems().addItem(toExchangeFolderInfo(folder));
        }
        return fpi;
    }

    /**
     * Retrieves subfolder list of specified parent folder page by page.
     *
     * @param parentFolderUri URI of parent folder. E.g. mailbox://user\@domain/Inbox.
     * @param itemsPerPage Page size.
     * @return Page of ExchangeFolderInfo items.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage)
    {
        return this.listSubFoldersByPage(parentFolderUri, (PageInfo)new ExchangeFolderPageInfo(itemsPerPage, 0));
    }

    /**
     * Retrieves subfolder list of specified parent folder page by page.
     *
     * @param parentFolderUri URI of parent folder. E.g. mailbox://user\@domain/Inbox.
     * @param itemsPerPage Page size.
     * @param pageNumber Page number.
     * @return Page of ExchangeFolderInfo items.
     */
    public ExchangeFolderPageInfo listSubFoldersByPage(String parentFolderUri, int itemsPerPage, int pageNumber)
    {
        return this.listSubFoldersByPage(parentFolderUri, (PageInfo)new ExchangeFolderPageInfo(itemsPerPage, pageNumber));
    }
    private final java.util.concurrent.atomic.AtomicBoolean stopRequested = new java.util.concurrent.atomic.AtomicBoolean(false);
    /**
     * Updates the subscription according to current callback settings.
     *
     * @throws ExchangeException if the server reports an error.
     */
    public void updateSubscription()
    {
        this.resetSubscription();
        this.serviceClient = this.createServiceBinding();
        if (this.attemptCounts == null)
        {
            this.attemptCounts = new com.aspose.email.system.collections.generic.Dictionary<String, Integer>();
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getRootUri())).getId(), Integer.valueOf(1));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getCalendarUri())).getId(), Integer.valueOf(2));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getContactsUri())).getId(), Integer.valueOf(3));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getDeletedItemsUri())).getId(), Integer.valueOf(4));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getDraftsUri())).getId(), Integer.valueOf(5));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getInboxUri())).getId(), Integer.valueOf(6));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getJournalUri())).getId(), Integer.valueOf(7));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getNotesUri())).getId(), Integer.valueOf(8));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getOutboxUri())).getId(), Integer.valueOf(9));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getSentItemsUri())).getId(), Integer.valueOf(10));
            this.attemptCounts.addItem(((FolderIdType) this.toFolderId(this.getMailboxInfo().getTasksUri())).getId(), Integer.valueOf(11));
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType request = this.buildSubscribeRequest();
        if (request == null)
        {
            return;
        }

        SubscribeResponseType response = this.serviceClient.executeSubscribe(request);

        SubscribeResponseMessageType responseMessage = CastHelper.<com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeResponseMessageType>cast(response.getResponseMessages().getItems().get(0), SubscribeResponseMessageType.class);
        if (responseMessage != null)
        {
            if (responseMessage.getResponseClass() == ResponseClassType.ERROR)
            {
                throw new com.aspose.email.ExchangeException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[]
                    {
                        CastHelper.valueToString(response.getResponseMessages().getItems().get(0).getResponseCode()), 
                        response.getResponseMessages().getItems().get(0).getMessageText()
                    }));
            }
            this.primaryText = responseMessage.getSubscriptionId();
            this.secondaryText = responseMessage.getWatermark();
        }

        synchronized(this.lock)
        {
            this.abortChecker = new CancellationTokenSource();
            this.requestContext = new AsyncOperation(new StateCallback<Object>()
            {
                @Override
                public void handle(Object state)
                {
                    EwsMessageFetcher.this.pollNotifications((Object) EwsMessageFetcher.this.attemptCounts);
                }
            }, this.abortChecker.getToken(), this.abortChecker.getToken(), 2);
            this.requestContext.start();
        }
    }

    /**
     * Builds the subscription body according to currently selected settings.
     *
     * @return SubscribeType object or null if no folder is selected.
     */
    private com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType buildSubscribeRequest()
    {
        com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType> folders = new com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType>();
        int requiredFilters = 0;
        if ((this.CalendarFolderServerNotificationsDelegate != null) && (this.getCalendarFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType calendarFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            calendarFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.CALENDAR);
            folders.addItem(calendarFolder);
            requiredFilters = requiredFilters | this.getCalendarFolderEventFilter();
        }

        if ((this.ContactsFolderServerNotificationsDelegate != null) && (this.getContactsFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType contactsFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            contactsFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.CONTACTS);
            folders.addItem(contactsFolder);
            requiredFilters = requiredFilters | this.getContactsFolderEventFilter();
        }

        if ((this.DeletedItemsFolderServerNotificationsDelegate != null) && (this.getDeletedItemsFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType deletedItemsFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            deletedItemsFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.DELETEDITEMS);
            folders.addItem(deletedItemsFolder);
            requiredFilters = requiredFilters | this.getDeletedItemsFolderEventFilter();
        }

        if ((this.DraftsFolderServerNotificationsDelegate != null) && (this.getDraftsFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType draftsFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            draftsFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.DRAFTS);
            folders.addItem(draftsFolder);
            requiredFilters = requiredFilters | this.getDraftsFolderEventFilter();
        }

        if ((this.InboxFolderServerNotificationsDelegate != null) && (this.getInboxFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType inboxFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            inboxFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.INBOX);
            folders.addItem(inboxFolder);
            requiredFilters = requiredFilters | this.getInboxFolderEventFilter();
        }

        if ((this.JournalFolderServerNotificationsDelegate != null) && (this.getJournalFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType journalFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            journalFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.JOURNAL);
            folders.addItem(journalFolder);
            requiredFilters = requiredFilters | this.getJournalFolderEventFilter();
        }

        if ((this.NotesFolderServerNotificationsDelegate != null) && (this.getNotesFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType notesFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            notesFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.NOTES);
            folders.addItem(notesFolder);
            requiredFilters = requiredFilters | this.getNotesFolderEventFilter();
        }

        if ((this.OutboxFolderServerNotificationsDelegate != null) && (this.getOutboxFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType outboxFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            outboxFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.OUTBOX);
            folders.addItem(outboxFolder);
            requiredFilters = requiredFilters | this.getOutboxFolderEventFilter();
        }

        if ((this.RootFolderServerNotificationsDelegate != null) && (this.getRootFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType rootFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            rootFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.MSGFOLDERROOT);
            folders.addItem(rootFolder);
            requiredFilters = requiredFilters | this.getRootFolderEventFilter();
        }

        if ((this.SentItemsFolderServerNotificationsDelegate != null) && (this.getSentItemsFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType sentItemsFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            sentItemsFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.SENTITEMS);
            folders.addItem(sentItemsFolder);
            requiredFilters = requiredFilters | this.getSentItemsFolderEventFilter();
        }

        if ((this.TasksFolderServerNotificationsDelegate != null) && (this.getTasksFolderEventFilter() != 0))
        {
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType tasksFolder = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType();
            tasksFolder.setId(com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType.TASKS);
            folders.addItem(tasksFolder);
            requiredFilters = requiredFilters | this.getTasksFolderEventFilter();
        }

        if (folders.size() == 0)
        {
            return null;
        }
        com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType[] folderIds = folders.toArray(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType[0]);

        com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType> eventTypesList = new com.aspose.email.system.collections.generic.List<com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType>();
        if ((requiredFilters & 1) == 1)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.COPIED_EVENT);
        }

        if ((requiredFilters & 2) == 2)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.CREATED_EVENT);
        }

        if ((requiredFilters & 4) == 4)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.DELETED_EVENT);
        }

        if ((requiredFilters & 8) == 8)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.FREE_BUSY_CHANGED_EVENT);
        }

        if ((requiredFilters & 16) == 16)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.MODIFIED_EVENT);
        }

        if ((requiredFilters & 32) == 32)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.MOVED_EVENT);
        }

        if ((requiredFilters & 64) == 64)
        {
            eventTypesList.addItem(com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType.NEW_MAIL_EVENT);
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType[] eventsTypes = eventTypesList.toArray(new com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotificationEventTypeType[0]);

        com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType subscribeRequest = new com.aspose.email.microsoft.schemas.exchange.services._2006.types.PullSubscriptionRequestType();
        subscribeRequest.setTimeout(this.getNotificationTimeout() / 60000);
        if (subscribeRequest.getTimeout() == 0)
        {
            subscribeRequest.setTimeout(1);
        }
        subscribeRequest.setFolderIds(folderIds);
        subscribeRequest.setEventTypes(eventsTypes);
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.SubscribeType();
        request.setItem(subscribeRequest);
        return request;
    }

    /**
     * Resets current subscription.
     */
    public void resetSubscription()
    {
        this.releaseRequest();
        if (this.primaryText == null)
        {
            return;
        }

        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType request = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UnsubscribeType();
        request.setSubscriptionId(this.primaryText);
        if (this.serviceClient != null)
        {
            UnsubscribeResponseType response = this.serviceClient.executeUnsubscribe(request);
            if (response.getResponseMessages().getItems().get(0).getResponseClass() == ResponseClassType.ERROR)
            {
                throw new com.aspose.email.ExchangeException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[]
                    {
                        CastHelper.valueToString(response.getResponseMessages().getItems().get(0).getResponseCode()), 
                        response.getResponseMessages().getItems().get(0).getMessageText()
                    }));
            }
        }
        this.serviceClient = null;
        this.primaryText = null;
    }

    /**
     * Stops the running notification request, if any.
     */
    private void releaseRequest()
    {
        synchronized(this.lock)
        {
            if (this.requestContext != null)
            {
                this.abortChecker.cancel();
                this.notificationWaitHandle.set();
                this.requestContext.resume();
                this.requestContext = null;
            }
        }
    }

    /**
     * Internal loop used for checking server notifications
     */
    private void pollNotifications(Object state)
    {
        Object responseCode;
        String messageText;
        Dictionary<Integer, ServerNotificationEventArgs> notifications;
        ServerNotificationEventArgs e;
        int eventTypes;
        int folderType;
        int eventType;
        BaseNotificationEventType notificationEvent;
        String methodName;
        Dictionary<String, Integer> foldersCollection = (Dictionary<String, Integer>) state;
        GetEventsResponseType response;
        GetEventsType request;
        JAXBElement notificationObject;
        String watermark = this.secondaryText;
        stopRequested.set(false);
        while (stopRequested.get() == false) {
            notificationWaitHandle.waitOne(getNotificationsCheckInterval());
            if (abortChecker.getCancelRequested()) {
                return;
            }
            notifications = new Dictionary<Integer, ServerNotificationEventArgs>();
            request = new GetEventsType();
            request.setSubscriptionId(primaryText);
            request.setWatermark(watermark);
            response = serviceClient.getEvents(request);
            if (XmlDateConverter.getResponseMessage(response, 0).getResponseClass() == ResponseClassType.ERROR) {
                responseCode =
                        CastHelper.box(XmlDateConverter.getResponseMessage(response, 0).getResponseCode());
                messageText = XmlDateConverter.getResponseMessage(response, 0).getMessageText();
                throw new ExchangeException(
                        StringUtils.format(StringDecoder.decode(new byte[]{}),
                                new Object[]{responseCode, messageText}));
            }
            GetEventsResponseMessageType gemMessage =
                    (GetEventsResponseMessageType) ((JAXBElement) response.getResponseMessages()
                            .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0))
                            .getValue();
            for (int j = 0; j < gemMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().size(); j++) {
                if (abortChecker.getCancelRequested()) {
                    return;
                }
                notificationObject =
                        (JAXBElement) gemMessage.getNotification().getCopiedEventOrCreatedEventOrDeletedEvent().get(j);
                methodName = notificationObject.getName().getLocalPart();
                methodName = methodName.replace(StringDecoder.decode(new byte[]{}), "");
                notificationEvent = (BaseNotificationEventType) notificationObject.getValue();
                watermark = notificationEvent.getWatermark();
                if (notificationEvent instanceof BaseObjectChangedEventType) {
                    eventType = (int) com.aspose.email.system.Enum.parse(EventTypes.class, methodName);
                    folderType = 0;
                    FolderIdType targetFolderId = ((BaseObjectChangedEventType) notificationEvent).getParentFolderId();
                    folderType = foldersCollection.containsKey(targetFolderId.getId())
                            ? foldersCollection.get_Item(targetFolderId.getId()) : 0;
                    if (folderType != 0) {
                        if (notifications.containsKey(folderType)) {
                            e = notifications.get_Item(folderType);
                            eventTypes = e.getEventTypes();
                            e.setEventTypes(eventTypes | eventType);
                        } else {
                            notifications.addItem(folderType, new ServerNotificationEventArgs(folderType, eventType));
                        }
                    }
                }
            }
            /**
             * Now process event notifications
             */
            for (Object key : notifications.getKeys()) {
                int targetFolder = (Integer) key;
                if (abortChecker.getCancelRequested()) {
                    return;
                }
                switch (targetFolder) {
                case (int) 1:
                    if (RootFolderServerNotificationsDelegate != null) {
                        ((EventHandler) RootFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 2:
                    if (CalendarFolderServerNotificationsDelegate != null) {
                        ((EventHandler) CalendarFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 3:
                    if (ContactsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) ContactsFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 4:
                    if (DeletedItemsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) DeletedItemsFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 5:
                    if (DraftsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) DraftsFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 6:
                    if (InboxFolderServerNotificationsDelegate != null) {
                        ((EventHandler) InboxFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 7:
                    if (JournalFolderServerNotificationsDelegate != null) {
                        ((EventHandler) JournalFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 8:
                    if (NotesFolderServerNotificationsDelegate != null) {
                        ((EventHandler) NotesFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 9:
                    if (OutboxFolderServerNotificationsDelegate != null) {
                        ((EventHandler) OutboxFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 10:
                    if (SentItemsFolderServerNotificationsDelegate != null) {
                        ((EventHandler) SentItemsFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                case (int) 11:
                    if (TasksFolderServerNotificationsDelegate != null) {
                        ((EventHandler) TasksFolderServerNotificationsDelegate)
                                .invoke(this, (EventArgs) notifications.get_Item(targetFolder));
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void send(String from, String to, String subject, String body) {
        if (from == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (to == null) {
            throw new AsposeArgumentNullException("");
        }
        if (from.length() == 0) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (to.length() == 0) {
            throw new AsposeArgumentException("");
        }
        send(new MailMessage(from, to, subject, body));
    }

    /**
     * Sends the message and saves a copy of it in the Sent Items folder.
     *
     * @param message The message to be sent.
     */
    public void send(MailMessage message) {
        sendMessage(message, new com.aspose.email.system.collections.generic.List<ExtendedPropertyType>());
    }

    public void send(MailMessage message, FollowUpOptions messageOptions) {
        if (messageOptions != null) {
            sendMessage(message, buildFollowUpProperties(messageOptions));
        } else {
            this.send(message);
        }
    }

    private void sendMessage(MailMessage message,
                             com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties) {
        sendMessageCore(message, properties, (String) null);
    }

    private void sendMessageCore(MailMessage message,
                                 com.aspose.email.system.collections.generic.List<ExtendedPropertyType> properties,
                                 String calendarFolderId) {
        if (message == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (message.getFrom() == null) {
            throw new AsposeArgumentNullException("A from address must be specified.");
        }
        if ((message.getTo() == null ? 0 : message.getTo().size()) + (message.getCC() == null ? 0 : message.getCC().size()) +
                (message.getBcc() == null ? 0 : message.getBcc().size()) == 0) {
            throw new AsposeArgumentException("A recipient must be specified.");
        }
        SoapMessageProcessor serviceC = createServiceBinding();
        if (message.getAlternateViews().size() != 0) {
            for (AlternateView av : message.getAlternateViews()) {
                if (av.tag != null) {
                    Appointment appointment = CastHelper.tryCast(av.tag, Appointment.class);
                    if (appointment != null) {
                        if (StringUtils.isNullOrEmpty(appointment.getSummary())) {
                            appointment.setSummary(message.getSubject());
                        }
                        if (StringUtils.isNullOrEmpty(appointment.getDescription())) {
                            if (!StringUtils.isNullOrEmpty(message.htmlBody)) {
                                if (!StringUtils.isNullOrEmpty(appointment.getDescription())) {
                                    appointment.setDescription(appointment.getDescription() +
                                            StringDecoder.decode(new byte[]{}));
                                }

                                appointment.setDescription(appointment.getDescription() + message.htmlBody);
                            } else if (!StringUtils.isNullOrEmpty(message.textBody)) {
                                if (!StringUtils.isNullOrEmpty(appointment.getDescription())) {
                                    appointment.setDescription(appointment.getDescription() + "\n");
                                }

                                appointment.setDescription(appointment.getDescription() + message.textBody);
                            }
                        }
                        if (appointment.getAttendees().size() == 0) {
                            appointment.setAttendees(message.getTo());
                        }
                        if (message.getAttachments() != null) {
                            appointment.getAttachments().clear();
                            for (Attachment att : message.getAttachments()) {
                                appointment.getAttachments().addItem(att);
                            }
                        }

                        appointment.setSummary(message.getSubject());
                        appointment.setDescription((message.isBodyHtml()) ? message.getHtmlBody() : message.getBody());
                        appointment.setDescriptionHtml(message.isBodyHtml());
                        switch (appointment.getSeqNumber()) {
                        case 0:
                            createAppointment(appointment, calendarFolderId);
                            break;
                        case 1:
                            updateAppointment(appointment, calendarFolderId);
                            break;
                        case 2:
                            processIdentifier(appointment.getObjectIdentifier(), calendarFolderId, message.getBody());
                            break;
                        default:
                            continue;
                        }

                        return;
                    }
                }
            }
        }
        DistinguishedFolderIdType sentFolder = new DistinguishedFolderIdType();
        sentFolder.setId(DistinguishedFolderIdNameType.SENTITEMS);
        TargetFolderIdType tfidt = new TargetFolderIdType();
        tfidt.setItem(sentFolder);
        ItemType savedItem = toItemType(message, true);
        if (properties != null && properties.size() != 0) {
            if (savedItem.getExtendedProperty() != null) {
                for (ExtendedPropertyType ep : savedItem.getExtendedProperty()) {
                    properties.addItem(ep);
                }
            }
            savedItem.setExtendedProperty(properties.toArray(new ExtendedPropertyType[0]));
        }
        CreateItemType cit = new CreateItemType();
        cit.setSavedItemFolderId(tfidt);
        cit.setMessageDisposition(MessageDispositionType.SEND_AND_SAVE_COPY);
        cit.setSendMeetingInvitations(CalendarItemCreateOrDeleteOperationType.SEND_TO_ALL_AND_SAVE_COPY);
        cit.setItems(new NonEmptyArrayOfAllItemsType());
        cit.getItems().setItems(new ItemType[]{savedItem});
        ResponseMessageType rmt = (ResponseMessageType) serviceC.createItem(cit).getResponseMessages().getItems().get(0);
        if (rmt.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringUtils.format(
                    StringDecoder.decode(new byte[]{}),
                    new Object[]{CastHelper.box(rmt.getResponseCode()), rmt.getMessageText()}));
        }
        message.isDraft(false);
    }

    /**
     * Synchronizes the content of a folder on the Exchange server.
     *
     * @param folderUri Uri of folder to synchronize.
     */
    public SyncFolderResult syncFolder(String folderUri) {
        return syncFolder(new SyncState(folderUri));
    }

    /**
     * Synchronizes folder content.
     *
     * @param folderUri Uri of folder to synchronize.
     * @param syncType  The kind of items to return with each synchronization request.
     */
    public SyncFolderResult syncFolder(String folderUri, int syncType) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setSyncType(syncType);
        return syncFolder(state);
    }

    /**
     * Synchronizes folder content.
     *
     * @param folderUri Uri of folder to synchronize.
     * @param syncState Synchronization state of the folder items.
     */
    public SyncFolderResult syncFolder(String folderUri, String syncState) {
        return syncFolder(folderUri, syncState, null);
    }

    /**
     * Synchronizes folder content.
     *
     * @param folderUri  Uri of folder to synchronize.
     * @param syncState  Synchronization state of the folder items.
     * @param ignoreList Items ignored during the synchronization process.
     */
    public SyncFolderResult syncFolder(String folderUri, String syncState, Iterable<String> ignoreList) {
        SyncState state = new SyncState();
        state.setFolderUri(folderUri);
        state.setItemsSyncState(syncState);
        if (ignoreList != null) {
            for (String s : ignoreList) {
                state.getIgnoredItems().add(s);
            }
        }
        state.setSyncType(1);
        return syncFolder(state);
    }


    /**
     * synchronizes folder with the server-side folder
     *
     * @param syncObject Sync state object
     * @return Sync result object
     */
    public SyncFolderResult syncFolder(SyncState syncObject) {
        BaseFolderIdType targetFolderId = toFolderId(syncObject.getFolderUri());

        SyncFolderResult result = new SyncFolderResult();

        result.setSyncObject(new SyncState());
        result.getSyncObject().setFolderUri(syncObject.getFolderUri());
        result.getSyncObject().getIgnoredItemList().addRange(syncObject.getIgnoredItemList());
        result.getSyncObject().setSyncType(syncObject.getSyncType());
        ExchangeMessageInfoCollection newMessages = new ExchangeMessageInfoCollection();
        ExchangeMessageInfoCollection changedMessages = new ExchangeMessageInfoCollection();
        Dictionary<String, Boolean> readMessages = new Dictionary<String, Boolean>();
        com.aspose.email.system.collections.generic.List<String> deletedMessages = new com.aspose.email.system.collections.generic.List<String>();
        ExchangeFolderInfoCollection newFolders = new ExchangeFolderInfoCollection();
        ExchangeFolderInfoCollection changedFolders = new ExchangeFolderInfoCollection();
        com.aspose.email.system.collections.generic.List<String> deletedFolders = new com.aspose.email.system.collections.generic.List<String>();

        SoapMessageProcessor processor = createServiceBinding();

        if ((syncObject.getSyncType() & 1) == 1) {
            // clean ignore list
            com.aspose.email.system.collections.generic.List<ItemIdType> ignoreList = new com.aspose.email.system.collections.generic.List<ItemIdType>();
            for (String uniqueId : syncObject.getIgnoredItemList()) {
                ItemIdType id = new ItemIdType();
                id.setId(uniqueId);
                ignoreList.addItem(id);
            }
            if (ignoreList.size() > 0) {
                GetItemType getItems = new GetItemType();
                // specify what fields to return
                getItems.setItemShape(new ItemResponseShapeType());
                getItems.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
                getItems.setItemIds(ignoreList.toArray(new ItemIdType[0]));

                // call
                GetItemResponseType response = processor.getItem(getItems);

                ignoreList.clear();
                // parse response
                for (ItemInfoResponseMessageType itemResp : (List<ItemInfoResponseMessageType>) (List) response.getResponseMessages().getItems()) {
                    if (itemResp.getResponseClass() == ResponseClassType.SUCCESS && itemResp.getItems() != null && itemResp.getItems().getItems() != null && itemResp.getItems().getItems().length > 0) {
                        ignoreList.addItem(itemResp.getItems().getItems()[0].getItemId());
                    }
                }
            }

            SyncFolderItemsType request = new SyncFolderItemsType();
            request.setItemShape(new ItemResponseShapeType());
            request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(targetFolderId);
            request.setMaxChangesReturned(512);
            if (ignoreList.size() > 0) {
                request.setIgnore(ignoreList.toArray(new ItemIdType[0]));
            }
            if (!StringUtils.isNullOrEmpty(syncObject.getItemsSyncState())) {
                request.setSyncState(syncObject.getItemsSyncState());
            }

            // request further pages until the server reports the last item in range
            boolean loop = true;
            while (loop) {
                SyncFolderItemsResponseType response = processor.syncFolderItems(request);
                SyncFolderItemsResponseMessageType respMsg = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (SyncFolderItemsResponseMessageType) response.getResponseMessages().getItems().get(0) : null;
                if (respMsg == null) {
                    throw new AsposeException(ByteStringDecoder.decode(new byte[] {}));
                } else if (respMsg.getResponseClass() != ResponseClassType.SUCCESS) {
                    if (respMsg.getResponseCodeSpecified()) {
                        throw new AsposeException(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.reflect.CastHelper.box(respMsg.getResponseCode()), respMsg.getMessageText() }));
                    } else {
                        throw new AsposeException(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { respMsg.getMessageText() }));
                    }
                }

                loop = !(respMsg.getIncludesLastItemInRangeSpecified() && respMsg.isIncludesLastItemInRange().booleanValue());
                if (respMsg.getChanges() != null && respMsg.getChanges().getItems() != null) {
                    for (int i = 0; i < respMsg.getChanges().getItems().size(); i++) {
                        String name = respMsg.getChanges().getItemsElementName(i);

                        if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                            deletedMessages.addItem(((SyncFolderItemsDeleteType) respMsg.getChanges().getItems(i)).getItemId().getId());
                        }
                        if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                            SyncFolderItemsReadFlagType changed = (SyncFolderItemsReadFlagType) respMsg.getChanges().getItems(i);
                            readMessages.addItem(changed.getItemId().getId(), changed.isIsRead());
                        }
                        if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                            newMessages.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType) respMsg.getChanges().getItems(i)).getItemEx()));
                        }
                        if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                            changedMessages.addItem(toItemInfo(((SyncFolderItemsCreateOrUpdateType) respMsg.getChanges().getItems(i)).getItemEx()));
                        }
                    }
                }

                if (!loop) {
                    result.getSyncObject().setItemsSyncState(respMsg.getSyncState());
                } else {
                    request.setSyncState(respMsg.getSyncState());
                }
            }
        }

        if ((syncObject.getSyncType() & 2) == 2) {
            SyncFolderHierarchyType request = new SyncFolderHierarchyType();
            request.setFolderShape(new FolderResponseShapeType());
            request.getFolderShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.setSyncFolderId(new TargetFolderIdType());
            request.getSyncFolderId().setItem(targetFolderId);
            if (!StringUtils.isNullOrEmpty(syncObject.getFoldersSyncState())) {
                request.setSyncState(syncObject.getFoldersSyncState());
            }

            SyncFolderHierarchyResponseType response = processor.syncFolderHierarchy(request);
            SyncFolderHierarchyResponseMessageType respMsg = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ? (SyncFolderHierarchyResponseMessageType) response.getResponseMessages().getItems().get(0) : null;
            if (respMsg == null) {
                throw new AsposeException(ByteStringDecoder.decode(new byte[] {}));
            } else if (respMsg.getResponseClass() != ResponseClassType.SUCCESS) {
                if (respMsg.getResponseCodeSpecified()) {
                    throw new AsposeException(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { com.aspose.email.internal.reflect.CastHelper.box(respMsg.getResponseCode()), respMsg.getMessageText() }));
                } else {
                    throw new AsposeException(StringUtils.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { respMsg.getMessageText() }));
                }
            }
            if (respMsg.getChanges() != null && respMsg.getChanges().getItems() != null) {
                for (int i = 0; i < respMsg.getChanges().getItems().size(); i++) {
                    String name = respMsg.getChanges().getItemsElementName(i);

                    if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                        deletedFolders.addItem(formatFolderId(((SyncFolderHierarchyDeleteType) respMsg.getChanges().getItems(i)).getFolderId()));
                    }
                    if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                        newFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) respMsg.getChanges().getItems(i)).getItem()));
                    }
                    if (name.equals(ByteStringDecoder.decode(new byte[] {}))) {
                        changedFolders.addItem(toExchangeFolderInfo(((SyncFolderHierarchyCreateOrUpdateType) respMsg.getChanges().getItems(i)).getItem()));
                    }
                }
            }
            result.getSyncObject().setFoldersSyncState(respMsg.getSyncState());
        }

        result.setNewFolders(newFolders);
        result.setChangedFolders(changedFolders);
        result.setDeletedFolders(deletedFolders.toArray(new String[0]));
        result.setNewItems(newMessages);
        result.setChangedItems(changedMessages);
        result.setReadFlagChanged(readMessages);
        result.setDeletedItems(deletedMessages.toArray(new String[0]));

        return result;
    }



    /**
     * Formats the item id.
     *
     * @param id the identifier.
     * @return the formatted id, or null if the id is missing.
     */
    static String formatItemId(ItemIdType id) {
        if (id == null || StringUtils.isNullOrEmpty(id.getId())) {
            return null;
        }
        return StringUtils.format(ByteStringDecoder.decode(new byte[] {}),
                new Object[] { com.aspose.email.internal.reflect.CastHelper.box(id.getId().length()), id.getId(),
                        id.getChangeKey() });
    }

    /**
     * Parses the item id.
     *
     * @param id the identifier.
     * @param item the item.
     * @return Returns <c>true</c> if parsing was successful.
     */
    static boolean parseItemId(String id, ItemIdType[] item) {
        item[0] = null;
        if (StringUtils.isNullOrEmpty(id)) {
            return false;
        }

        item[0] = new ItemIdType();
        int pos = StringUtils.indexOf(id, ':');
        if (pos < 0) {
            // no length prefix: the whole string is the id
            item[0].setId(id);
        } else {
            // the text before the first ':' is the id length; the id and change key may contain ':' characters
            int idlen[] = new int[] { 0 };
            boolean error = !com.aspose.email.internal.util.GenderConverter.tryParse(StringUtils.substring(id, 0, pos), idlen)
                    || idlen[0] < 0 || idlen[0] >= id.length();
            if (error) {
                return false;
            }

            item[0].setId(StringUtils.substring(id, pos + 1, idlen[0]));
            item[0].setChangeKey(StringUtils.substring(id, pos + 1 + idlen[0]));
        }

        return true;
    }

    /**
     * Parses the item id.
     *
     * @param id the item identifier.
     * @return ItemId
     */
    static ItemIdType parseItemIdOrThrow(String id) {
        if (StringUtils.isNullOrEmpty(id))
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));

        ItemIdType[] itemIdHolder = new ItemIdType[] { null };
        boolean valid = parseItemId(id, itemIdHolder);
        ItemIdType itemId = itemIdHolder[0];
        if (!valid)
            throw new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));

        return itemId;
    }

    /**
     * Converts a date to the given time zone.
     *
     * @param date the date.
     * @param sourceTimeZone the sourceTimeZone.
     * @return DateTime
     */
    static DateTime convertToTimeZone(DateTime date, String sourceTimeZone) {
        if (DateTime.op_Equality(date, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        DateTime dt = date.Clone();
        if (date.getKind() == 2L) {
            if (StringUtils.isNullOrEmpty(sourceTimeZone)) {
                return date;
            }
            CharsetLookup.getLocalTimeZone().toUtc(date.Clone()).CloneTo(dt);
        }

        DateTime utc;
        CharsetEntry tz;
        if (date.getKind() == 2L || date.getKind() == 1L) {
            if (StringUtils.isNullOrEmpty(sourceTimeZone)) {
                return date.toLocalTime();
            }
            tz = CharsetLookup.findZoneById(sourceTimeZone);
            if (tz == null) {
                tz = CharsetLookup.findZoneById(sourceTimeZone);
            }
            // force to utc
            utc = DateTime.specifyKind(dt, 1L);
            if (tz == null) {
                return date;
            }
            dt = tz.fromUtc(utc).Clone();
            return DateTime.specifyKind(dt, 0L);
        }
        return date;
    }

    /**
     * Converts the time zone to Utc.
     *
     * @param date the date.
     * @param sourceTimeZone the source time zone.
     * @return DateTime
     */
    static DateTime convertFromTimeZone(DateTime date, String sourceTimeZone) {
        if (DateTime.op_Equality(date, DateTime.MinValue)) {
            return DateTime.MinValue.Clone();
        }

        if (sourceTimeZone == null) {
            return date.toUniversalTime();
        }

        CharsetEntry tz = CharsetLookup.findZoneById(sourceTimeZone);
        if (tz == null) {
            tz = CharsetLookup.findZoneById(sourceTimeZone);
        }

        if (date.getKind() == 0L) {
            DateTime.specifyKind(date.Clone(), 2L).CloneTo(date);
        }

        return (tz != null) ? tz.toUtc(date.Clone()) : date.toUniversalTime();
    }

    /**
     * Archives the given item. Not available on this server version; always throws.
     * @param sourceFolderUri the source folder URI, where the item is located.
     * @param item the item to archive.
     */
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Archives the given appointment. Not available on this server version; always throws.
     * @param sourceFolderUri the source folder URI, where the item is located.
     * @param appointment the appointment to archive.
     */
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Archives the given task. Not available on this server version; always throws.
     * @param sourceFolderUri the source folder URI, where the task is located.
     * @param task the task to archive.
     */
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Archives an item identified by the given unique ID. Not available on this server version; always throws.
     * @param sourceFolderUri the source folder URI, where the item is located.
     * @param uniqueId the unique ID of the item to archive.
     */
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Finds the people whose name matches the given query. Not available on this server version; always throws.
     * @param queryString the value to match the name with.
     * @param maxNumberOfItems the maximum number of people to retrieve.
     * @return An array of matched people.
     */
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    /**
     * Finds the people in a specified folder that satisfy a specified query. Not available on this server version; always throws.
     * @param folderUri the folder URI.
     * @param query the query.
     * @param maxNumberOfItems the maximum number of people to retrieve.
     * @return An array of matched people.
     */
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        throw new ExchangeException(StringUtils.format("This operation was introduced in Exchange 2013 (build number 15.0). The server version is {0}", new Object[] { getVersionInfo() }));
    }

    final static com.aspose.email.internal.reflect.EnumIndexMap DEFAULT_SCHEMA = new com.aspose.email.internal.reflect.EnumIndexMap(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), "",
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), "", ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), "",
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), "<", "<=", ">", ">=", "=", "!=",
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}),
            ByteStringDecoder.decode(new byte[] {}));
}

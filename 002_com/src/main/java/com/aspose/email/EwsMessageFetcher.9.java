package com.aspose.email;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedPropertySetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeVersionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.List;

abstract class EwsMessageFetcher extends EWSClient {
    protected String serviceUri;
    protected boolean initialized;
    protected String mailboxAddress;
    protected ServerVersionInfo serverVersion;

    protected Dictionary<String, String> customHeaders = new Dictionary<>();
    static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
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
            result.setPropertyId(CastHelper.convertLong(Long.valueOf(pidLidPropertyDescriptor.getLongId()), 11));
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
    static <T extends Enum<?>> T parseEnumByName(Class<T> clazz, String enumName) {
        T value;
        for (T type : clazz.getEnumConstants()) {
            value = type;
            if (value.name().replace("_", "").compareToIgnoreCase(enumName) == 0)
                return value;
        }
        throw new AsposeNotSupportedException(
                StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{enumName}));
    }
}

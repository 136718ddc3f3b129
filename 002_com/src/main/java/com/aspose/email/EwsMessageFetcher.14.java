package com.aspose.email;
import com.aspose.email.internal.util.ObjectComparer;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.TypeInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PostItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import java.util.Iterator;
import java.util.List;

/**
 * Base class of the EWS clients. Server requests go through a
 * SoapMessageProcessor.
 */
abstract class EwsMessageFetcher extends EWSClient
{
    protected String serverUrl;
    protected boolean useSsl;

    protected String mailboxAddress;
    protected String secondaryMailboxAddress;
    String defaultMailbox;
	String currentCalendarFolderUri;

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();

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
    private ExchangeMessageInfoCollection fetchMessages(String folderUri, int offset,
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
    private ExchangeMessageInfoCollection fetchMessagesInMailbox(String mailboxUri, String folderUri,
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
    private ExchangeMessageInfoCollection fetchMessagesWithFlags(String folderUri, int offset,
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

	private void fillPage(ExchangeMessageInfoCollection messageInfoCollection, PageInfo pageInfo, String folderUri)
	{
		fillPageWithQuery(messageInfoCollection, null, pageInfo, folderUri);
	}

	private void fillPageWithQuery(ExchangeMessageInfoCollection messageInfoCollection, MailQuery query, PageInfo pageInfo, String folderUri)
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
    private ExchangeMessageInfoCollection getMessageInfos(Iterable<ItemType> items,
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
	private final static PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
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
	private final static PathToUnindexedFieldType internetMessageHeadersPath = createFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS);
	private final static PathToUnindexedFieldType senderPath = createFieldPath(UnindexedFieldURIType.MESSAGE_SENDER);
	private final static PathToUnindexedFieldType attachmentsPath = createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS);

	private SoapMessageProcessor serviceClient;

	protected CancellationTokenSource abortChecker;

    protected AsyncOperation requestContext;
	
	private static PathToUnindexedFieldType createFieldPath(UnindexedFieldURIType fieldName)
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

}

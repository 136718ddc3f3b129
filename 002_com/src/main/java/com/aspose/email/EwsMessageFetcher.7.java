package com.aspose.email;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.threading.ManualResetEvent;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CalendarPermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContactsFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedUserType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.Duration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.LegacyFreeBusyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionLevelType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionReadAccessType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;

	abstract class EwsMessageFetcher extends EWSClient
	{
		protected String serverUrl;
		protected String mailboxAddress;
		protected String mailboxAddress2;
		protected ServerVersionInfo serverVersion;

		String defaultMailbox;


		protected ManualResetEvent notificationWaitHandle = new ManualResetEvent(false);		

		protected AsyncOperation requestContext;

		protected Object lock = new Object();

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
					duration.getStart().toUniversalTime().Clone()));
			targetDuration.setEndTime(
				XmlDateConverter.toXmlCalendar(
					duration.getEnd().toUniversalTime().Clone()));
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
					Object value = parseValue(descriptor, extendedProperty.getItem(), this.defaultMailbox);

					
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
	}

package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** 
 Defines query, which can be used to retrieve messages, which can be in Personal Storage.
*/
public final class PersonalStorageQueryBuilder extends MailQueryBuilder
{
	
	
	/** 
	 Gets field, which allows to build query conditions on message class.
	*/
	private final StringComparisonField messageClass = new StringComparisonField(ByteStringDecoder.decode(new byte[] { }), this);

	public final StringComparisonField getMessageClass()
	{
		return messageClass;
	}

	/** 
	 Gets field, which allows to build query conditions on message size.
	*/
	private final IntComparisonField messageSize = new IntComparisonField(ByteStringDecoder.decode(new byte[] { }), this);

	public final IntComparisonField getMessageSize()
	{
		return messageSize;
	}

	/** 
	 Gets field, which allows to build query conditions on message importance level.
	*/
	private final IntComparisonField importance = new IntComparisonField(ByteStringDecoder.decode(new byte[] { }), this);

	public final IntComparisonField getImportance()
	{
		return importance;
	}

	/** 
	 Gets field, which allows to build query conditions on container class.
	*/
	private final StringComparisonField containerClass = new StringComparisonField(ByteStringDecoder.decode(new byte[] { }), this);

	public final StringComparisonField getContainerClass()
	{
		return containerClass;
	}

	/** 
	 Gets field, which allows to build query conditions on folder name.
	*/
	private final StringComparisonField folderName = new StringComparisonField(ByteStringDecoder.decode(new byte[] { }), this);

	public final StringComparisonField getFolderName()
	{
		return folderName;
	}

	/** 
	 Gets field, which allows to build query conditions on items count in folder.
	*/
	private final IntComparisonField contentsCount = new IntComparisonField(ByteStringDecoder.decode(new byte[] { }), this);

	public final IntComparisonField getContentsCount()
	{
		return contentsCount;
	}

	/** 
	 Gets field, which allows to build query conditions on unread items count in folder.
	*/
	private final IntComparisonField unreadContentsCount = new IntComparisonField(ByteStringDecoder.decode(new byte[] { }), this);

	public final IntComparisonField getUnreadContentsCount()
	{
		return unreadContentsCount;
	}

	/** 
	 Gets field, which allows to build query conditions on message id.
	*/
	private final StringComparisonField messageId = new StringComparisonField(ByteStringDecoder.decode(new byte[] { }), this);

	public final StringComparisonField getMessageId()
	{
		return messageId;
	}

	/** 
	 Gets field, which allows to build query conditions on whether folders, that are created by user, should be retrieved.
	*/
	private final BoolComparisonField onlyFoldersCreatedByUser = new BoolComparisonField(ByteStringDecoder.decode(new byte[] { }), this);

	public final BoolComparisonField getOnlyFoldersCreatedByUser()
	{
		return onlyFoldersCreatedByUser;
	}

	/** 
	 Looks for messages related to already retrieved message, i.e. messages, which belong to current thread.
	 @param relatedMessage Already retrieved message {@link MessageInfo}.
	 @return {@link MailQuery} instance, which can be used to retrieve messages in thread,
         or null if appropriate properties are not filled in {@link MessageInfo#getProperties}.
	*/
	public final MailQuery findConversationThread(MessageInfo relatedMessage)
	{
		Preconditions.requireNonNull(relatedMessage, ByteStringDecoder.decode(new byte[] { }));
		if (relatedMessage.getProperties().containsKey(7405826L) && (relatedMessage.getProperties().containsKey(7340063L) || relatedMessage.getProperties().containsKey(7340062L)))
		{
			String guid = relatedMessage.getProperties().containsKey(7340063L) ? relatedMessage.getProperties().get_Item(7340063L).getString() : relatedMessage.getProperties().get_Item(7340062L).getString();

			String cond1 = StringUtils.format(ByteStringDecoder.decode(new byte[] { }), new Object[] { ByteStringDecoder.decode(new byte[] { }), guid, ComparisonOperators.threadMatch });

			String parent = MapiPropertyUtils.getParentValue(relatedMessage.getProperties());
			String cond2 = StringUtils.format(ByteStringDecoder.decode(new byte[] { }), new Object[] { ByteStringDecoder.decode(new byte[] { }), parent, "=" });

			MailQuery query = new MailQuery(StringUtils.format(ByteStringDecoder.decode(new byte[] { }), new Object[] { cond1, "&", cond2 }), false);
			getQueryList().addItem(query);

			return query;
		}
		else
		{
			return null;
		}
	}

	/** 
	 Builds {@link MailQuery} instance that filters in messages that have all\any of the flags set (specified by the passed value).
	 @param flags Value specifying set bits.
	 @return Built {@link MailQuery}.
	*/
	public final MailQuery hasFlags(long flags)
	{
		return buildFlagsQuery(flags, true);
	}

	/** 
	 Builds {@link MailQuery} instance that filters in messages that don't have any of the flags set (specified by the passed value).
	 @param flags Value specifying set bits.
	 @return Built {@link MailQuery}.
	*/
	public final MailQuery hasNoFlags(long flags)
	{
		return buildFlagsQuery(flags, false);
	}

	/** 
	 Builds {@link MailQuery} instance that filters in folders that have direct subfolders.
	 @return {@link MailQuery} instance - query.
	*/
	public final MailQuery hasSubfolders()
	{
		MailQuery query = new MailQuery(StringUtils.format(ByteStringDecoder.decode(new byte[] { }), new Object[] { ByteStringDecoder.decode(new byte[] { }), true, "=" }), false);
		getQueryList().addItem(query);

		return query;
	}

	/** 
	 Builds {@link MailQuery} instance that filters in folders that don't have direct subfolders.
	 @return {@link MailQuery} instance - query.
	*/
	public final MailQuery hasNoSubfolders()
	{
		MailQuery query = new MailQuery(StringUtils.format(ByteStringDecoder.decode(new byte[] { }), new Object[] { ByteStringDecoder.decode(new byte[] { }), false, "=" }), false);
		getQueryList().addItem(query);

		return query;
	}

	private MailQuery buildFlagsQuery(long flags, boolean condition)
	{
		String query = StringUtils.EMPTY;
		int count = 0;
		for (long tmpFlag : (Iterable<Long>) com.aspose.email.system.Enum.getValues(CastHelper.toType(MapiMessageFlags.class)))
		{
			if ((flags & tmpFlag) != 0)
			{
				String propName = StringUtils.EMPTY;
				switch ((int)tmpFlag)
				{
					case 1:
					{
						propName = ByteStringDecoder.decode(new byte[] { });
						break;
					}
					case 2:
					{
						propName = ByteStringDecoder.decode(new byte[] { });
						break;
					}
					case 8:
					{
						propName = ByteStringDecoder.decode(new byte[] { });
						break;
					}
					case 16:
					{
						propName = ByteStringDecoder.decode(new byte[] { });
						break;
					}
					case 32:
					{
						propName = ByteStringDecoder.decode(new byte[] { });
						break;
					}
					case 64:
					{
						propName = ByteStringDecoder.decode(new byte[] { });
						break;
					}
					case 128:
					{
						propName = ByteStringDecoder.decode(new byte[] { });
						break;
					}
					case 256:
					{
						propName = ByteStringDecoder.decode(new byte[] { });
						break;
					}
					case 512:
					{
						propName = ByteStringDecoder.decode(new byte[] { });
						break;
					}
					case 1024:
					{
						propName = ByteStringDecoder.decode(new byte[] { });
						break;
					}
					default:
					{
						throw new ArgumentOutOfRangeException();
					}
				}

				String newTokenPart = StringUtils.format(ByteStringDecoder.decode(new byte[] { }), new Object[] { propName, condition, "=" });

				getQueryList().addItem(new MailQuery(newTokenPart, false));
				query = StringUtils.concat(query, StringUtils.isNullOrEmpty(query) ? newTokenPart : StringUtils.format(ByteStringDecoder.decode(new byte[] { }), new Object[] { "&", newTokenPart }));
				count++;
			}
		}

		return count == 1 ? new MailQuery(query, false) : new MailQuery(StringUtils.format(ByteStringDecoder.decode(new byte[] { }), new Object[] { query }), false);
	}
}

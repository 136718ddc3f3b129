package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentComparisonType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainmentModeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ContainsExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsGreaterThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanOrEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsLessThanType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsNotEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TwoOperandExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.NotSupportedException;

/**
 * Base implementation of the EWS client.
 */
abstract class EWSClientBase extends EWSClient
{
	protected String serverUrl;
	protected boolean useSsl;
	protected String mailboxAddress;
	protected String mailboxAddress2;
	private ExchangeMailboxInfo mailboxInfo;
	protected ServerVersionInfo serverVersion;
	private ExchangeImpersonationType impersonation;
	String defaultMailbox;

	static final KnownPropertyList knownProperties = KnownPropertyList.getValues();
	static private class MessageItemPair
	{
		private MailMessage message;
		private ItemType item;

		public final MailMessage getMessage()
		{
			return message;
		}

		private void setMessage(MailMessage value)
		{
			message = value;
		}

		public final ItemType getItem()
		{
			return item;
		}

		private void setItem(ItemType value)
		{
			item = value;
		}

		public MessageItemPair(MailMessage message1, ItemType item1)
		{
			setMessage(message1);
			setItem(item1);
		}
	}

	private static final PathToUnindexedFieldType isDraftPath = createFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);

	private SearchExpressionType buildDateExpression(BasePathToElementType path, FieldCriteria criteria, DateTime date, int precision)
	{
		Object searchExpression = null;

		switch (DEFAULT_SCHEMA.indexOf(criteria.getOperator()))
		{
			case 39:
				{
					ConstantValueType valueExpr = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
					exprWrapper.setItem(valueExpr);
					IsLessThanType lessThanExpr = new IsLessThanType();
					lessThanExpr.setItem(path);
					lessThanExpr.setFieldURIOrConstant(exprWrapper);
					searchExpression = lessThanExpr;
					break;
				}
			case 40:
				{
					ConstantValueType valueExpr = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
					exprWrapper.setItem(valueExpr);
					IsLessThanOrEqualToType lessThanOrEqualExpr = new IsLessThanOrEqualToType();
					lessThanOrEqualExpr.setItem(path);
					lessThanOrEqualExpr.setFieldURIOrConstant(exprWrapper);
					searchExpression = lessThanOrEqualExpr;
					break;
				}
			case 41:
				{
					ConstantValueType valueExpr = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
					exprWrapper.setItem(valueExpr);
					IsGreaterThanType greaterThanExpr = new IsGreaterThanType();
					greaterThanExpr.setItem(path);
					greaterThanExpr.setFieldURIOrConstant(exprWrapper);
					searchExpression = greaterThanExpr;
					break;
				}
			case 42:
				{
					ConstantValueType valueExpr = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
					exprWrapper.setItem(valueExpr);
					IsGreaterThanOrEqualToType greaterThanOrEqualExpr = new IsGreaterThanOrEqualToType();
					greaterThanOrEqualExpr.setItem(path);
					greaterThanOrEqualExpr.setFieldURIOrConstant(exprWrapper);
					searchExpression = greaterThanOrEqualExpr;
					break;
				}
			case 43:
			case 44:
				{
					ConstantValueType valueExpr = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					// Convert single day comparison to two date conditions
					FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
					exprWrapper.setConstant(valueExpr);
					IsGreaterThanOrEqualToType greaterThanOrEqualExpr = new IsGreaterThanOrEqualToType();
					greaterThanOrEqualExpr.setItem(path);
					greaterThanOrEqualExpr.setFieldURIOrConstant(exprWrapper);
					ConstantValueType valueExpr2 = new ConstantValueType();
					if (precision == 0)
					{
						valueExpr2.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()) }));
					}
					else
					{
						valueExpr2.setValue(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { CastHelper.box(date.getYear()), CastHelper.box(date.getMonth()),
							CastHelper.box(date.getDay()), CastHelper.box(date.getHour()), CastHelper.box(date.getMinute()) }));
					}
					FieldURIOrConstantType exprWrapper2 = new FieldURIOrConstantType();
					exprWrapper2.setConstant(valueExpr2);
					IsLessThanOrEqualToType lessThanOrEqualExpr = new IsLessThanOrEqualToType();
					lessThanOrEqualExpr.setItem(path);
					lessThanOrEqualExpr.setFieldURIOrConstant(exprWrapper2);
					AndType andExpr = new AndType();
					andExpr.getExistsOrExcludesOrIsEqualTo().add(greaterThanOrEqualExpr);
					andExpr.getExistsOrExcludesOrIsEqualTo().add(lessThanOrEqualExpr);
					if ("=".equals(criteria.getOperator()))
					{
						searchExpression = andExpr;
					}
					else
					{
						NotType notExpr = new NotType();
						notExpr.getExistsOrExcludesOrIsEqualTo().add(andExpr);
						searchExpression = notExpr;
					}
					break;
				}
			default:
				throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { criteria.getOperator() }));
		}

		return (SearchExpressionType) searchExpression;
	}

	private SearchExpressionType buildComparisonExpression(BasePathToElementType path, FieldCriteria criteria)
	{
		TwoOperandExpressionType searchExpression;
		switch (DEFAULT_SCHEMA.indexOf(criteria.getOperator()))
		{
			case 39:
				searchExpression = new IsLessThanType();
				break;

			case 40:
				searchExpression = new IsLessThanOrEqualToType();
				break;

			case 41:
				searchExpression = new IsGreaterThanType();
				break;

			case 42:
				searchExpression = new IsGreaterThanOrEqualToType();
				break;

			case 43:
				searchExpression = new IsEqualToType();
				break;

			case 44:
				searchExpression = new IsNotEqualToType();
				break;
			default:
				throw new AsposeNotSupportedException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { criteria.getOperator() }));

		}
		searchExpression.setItem(path);

		ConstantValueType valueExpr = new ConstantValueType();
		valueExpr.setValue(criteria.getValue());

		FieldURIOrConstantType exprWrapper = new FieldURIOrConstantType();
		exprWrapper.setItem(valueExpr);

		searchExpression.setFieldURIOrConstant(exprWrapper);
		return searchExpression;
	}

	private SearchExpressionType buildContainsExpression(BasePathToElementType path, FieldCriteria criteria)
	{
		ContainsExpressionType containsExpr = new ContainsExpressionType();
		containsExpr.setItem(ObjectFactory.getFactoryPath(path));

		containsExpr.setConstant(new ConstantValueType());
		containsExpr.getConstant().setValue(criteria.getValue());
		containsExpr.setContainmentComparison(criteria.isIgnoreCase() ? ContainmentComparisonType.IGNORE_CASE_AND_NON_SPACING_CHARACTERS : ContainmentComparisonType.EXACT);

		SearchExpressionType searchExpression;
		switch (DEFAULT_SCHEMA.indexOf(criteria.getOperator()))
		{
			case 43:
			case 47:
				containsExpr.setContainmentMode(ContainmentModeType.FULL_STRING);
				searchExpression = containsExpr;
				break;

			case 44:
			case 48:
				containsExpr.setContainmentMode(ContainmentModeType.FULL_STRING);
				NotType notExpr = new NotType();
				notExpr.setItem(containsExpr);
				searchExpression = notExpr;
				break;

			case 45:
				containsExpr.setContainmentMode(ContainmentModeType.SUBSTRING);
				searchExpression = containsExpr;
				break;

			case 46:
				containsExpr.setContainmentMode(ContainmentModeType.SUBSTRING);
				notExpr = new NotType();
				notExpr.setItem(containsExpr);
				searchExpression = notExpr;
				break;

			default:
				throw new NotSupportedException(StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { criteria.getOperator() }));
		}

		return searchExpression;
	}

	private static class FieldCriteria
	{
		private boolean ignoreCase;
		private String fieldName;
		private String operator;
		private String value;

		/** 
		 Creates new criteria.
		 
		 @param fieldName Name of the field
		 @param operator Operator
		 @param value Value
		 @param ignoreCase Ignores case.
		*/
		public FieldCriteria(String fieldName, String operator, String value, boolean ignoreCase)
		{
			setFieldName(fieldName);
			setOperator(operator);
			this.setIgnoreCase(ignoreCase);
			if ("=".equals(operator) || "!=".equals(operator))
			{
				switch (DEFAULT_SCHEMA.indexOf(value))
				{
					case 49:
						setValue("1");
						break;

					case 50:
						setValue("0");
						break;
					default:
						setValue(value);
						break;
				}
			}
			else
			{
				setValue(value);
			}
		}

		public final void normalizeTaskStatus()
		{
			int status = (int) com.aspose.email.system.Enum.parse(CastHelper.toObject(ExchangeTaskStatus.class), getValue());
			TaskStatusType converted = TaskConverter.toTaskStatus(status);

			// Assign EWS status code as string
			setValue("" + converted.ordinal());
		}

		public final boolean tryGetPropertyDescriptor(PropertyDescriptor[] propertyDescriptor)
		{
			propertyDescriptor[0] = null;
			if (!StringUtils.startsWith(getFieldName(), ExtendedPropertiesComparisonField.fieldPrefix))
				return false;

			String strVar = StringUtils.replace(getFieldName(), ExtendedPropertiesComparisonField.fieldPrefix, "");

			String strValue = EncodingProvider.getDefault().getString(ContentHelper.decodeBytes(ValueDecoder.decode(strVar)));
			propertyDescriptor[0] = PropertyDescriptor.parse(strValue);

			return true;
		}

		/** 
		 Ignora case in string comparison.
		 
		*/
		public final boolean isIgnoreCase()
		{
			return ignoreCase;
		}

		private void setIgnoreCase(boolean value)
		{
			ignoreCase = value;
		}

		/** 
		 Name of the field.
		 
		*/
		public final String getFieldName()
		{
			return fieldName;
		}

		private void setFieldName(String value)
		{
			fieldName = value;
		}

		/** 
		 Comparsion operator.
		 
		*/
		public final String getOperator()
		{
			return operator;
		}

		private void setOperator(String value)
		{
			operator = value;
		}

		/** 
		 Value to search against.
		 
		*/
		public final String getValue()
		{
			return value;
		}

		private void setValue(String value)
		{
			this.value = value;
		}
	}

	/** 
	 Retrieves information of all messages in the user's inbox.
	 
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages()
	{
		return fetchMessages(getMailboxInfo().getInboxUri(), 0, null, false, null);
	}

	/** 
	 Retrieves information of all messages in the folder.
	 
	 @param folder The folder
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folder)
	{
		return fetchMessages(folder, 0, null, false, null);
	}

	/** 
	 Retrieves information of all messages in the folder along with additional
	 properties specified using property descriptors.
	 
	 @param folder The folder
	 @param options The listing options
	 @param propertyDescriptors The property descriptors.
	 @return A collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessagesByPropertyDescriptor(String folder, int options, Iterable<PropertyDescriptor> propertyDescriptors)
	{
		return fetchMessagesWithFlags(folder, 0, null, options, propertyDescriptors);
	}

	/** 
	 Retrieves information of all messages of the IDs.
	 
	 @param mailIds Collection of IDs.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(Iterable<String> mailIds)
	{
		if (mailIds == null)
			throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));

		com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List<>();
		for (String mailId : mailIds)
		{
			ItemType item = new ItemType();
			item.setItemId(new ItemIdType());
			item.getItemId().setId(mailId);
			list.addItem(item);
		}

		return getMessageInfos(list, Array.toGenericList(new PropertyDescriptor[0]));
	}

	/** 
	 Retrieves information of all messages in the public folder.
	 
	 @param publicFolderUri URI of the public folder.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(String publicFolderUri)
	{
		return fetchMessages(publicFolderUri, 0, null, false, null);
	}

	/** 
	 Retrieves information of all messages in the public folder.
	 
	 @param publicFolder The public folder
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessagesFromPublicFolder(ExchangeFolderInfo publicFolder)
	{
		return fetchMessages(publicFolder.getUri(), 0, null, false, null);
	}

	/** 
	 Retrieves information of all messages in the folder with specified options.
	 
	 @param folderUri Folder URI.
	 @param traversal Listing options.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int traversal)
	{
		return fetchMessagesWithFlags(folderUri, 0, null, traversal, null);
	}

	/** 
	 Retrieves information of first N messages in the folder with specified options.
	 
	 @param folderUri Folder URI.
	 @param maxNumOfMessages The max number of messages to return.
	 @param traversal Listing options.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessagesByOption(String folderUri, int maxNumOfMessages, int traversal)
	{
		return fetchMessagesWithFlags(folderUri, maxNumOfMessages, null, traversal, null);
	}

	/** 
	 Retrieves information of all messages in the folder, optionally including the messages in its
	 subfolders.
	 
	 @param folderUri Folder URI.
	 @param isRecursive Whether or not include its subfolders.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folderUri, boolean isRecursive)
	{
		return fetchMessages(folderUri, 0, null, isRecursive, null);
	}

	/** 
	 Retrieves information of all messages in the folder in specified mailbox.
	 
	 @param mailboxAddress The mailbox that contains folder
	 @param folderUri Folder URI
	 @param isRecursive Whether or not include its subfolders.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String mailboxAddress, String folderUri, boolean isRecursive)
	{
		return fetchMessagesInMailbox(mailboxAddress, folderUri, 0, null, isRecursive, null);
	}

	/** 
	 Retrieves information of all messages in the folder with specified query.
	 
	 @param folderUri Folder URI.
	 @param query Specified query.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query)
	{
		return fetchMessages(folderUri, 0, query, false, null);
	}

	/** 
	 Retrieves information of all messages in the folder in the specified mailbox with
	 query.
	 
	 @param mailboxAddress The mailbox that contains folder
	 @param folderUri Folder URI.
	 @param query Specified query.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String mailboxAddress, String folderUri, MailQuery query)
	{
		return fetchMessagesInMailbox(mailboxAddress, folderUri, 0, query, false, null);
	}

	/** 
	 Retrieves information of all messages in the folder with specified query, optionally including
	 the messages in its subfolders.
	 
	 @param folderUri Folder URI.
	 @param query Specified query.
	 @param isRecursive Whether or not include its subfolders.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folderUri, MailQuery query, boolean isRecursive)
	{
		return fetchMessages(folderUri, 0, query, isRecursive, null);
	}

	/** 
	 Retrieves information of first N messages in the folder with specified query.
	 
	 @param folderUri Folder URI.
	 @param maxNumOfMessages Max number of messages to return.
	 @param query Specified query.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumOfMessages, MailQuery query)
	{
		return fetchMessages(folderUri, maxNumOfMessages, query, false, null);
	}

	/** 
	 Retrieves information of first N messages in the folder with specified query.
	 
	 @param folderUri Folder URI.
	 @param maxNumOfMessages Max number of messages to return.
	 @param query Specified query.
	 @param isRecursive Specifies whether contents of sub folders should be retrieved or not.
	 @return Collection of ExchangeMessageInfo.
	*/
	public ExchangeMessageInfoCollection listMessages(String folderUri, int maxNumOfMessages, MailQuery query, boolean isRecursive)
	{
		return fetchMessagesInMailbox(null, folderUri, maxNumOfMessages, query, isRecursive, null);
	}

	/** 
	 Retrieves information (the same as listMessages) of messages in the target folder with paging.
	 
	 @param folderUri The folder's URI.
	 @param itemPerPage Message numbers in each page.
	 @return The page of message information.
	*/
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, int itemPerPage)
	{
		ExchangeMessagePageInfo result = new ExchangeMessagePageInfo(itemPerPage);
		fillPage(result.getItems(), result, folderUri);
		return result;
	}

	/** 
	 Retrieves information (the same as listMessages) of messages in the target folder with paging and condition query.
	 
	 @param folderUri The folder's URI.
	 @param query Specified query.
	 @param itemPerPage Message numbers in each page.
	 @return The page of message information.
	*/
	public ExchangeMessagePageInfo listMessagesByPage(String folderUri, MailQuery query, int itemPerPage)
	{
		ExchangeMessagePageInfo result = new ExchangeMessagePageInfo(itemPerPage);
		fillPageWithQuery(result.getItems(), query, result, folderUri);
		return result;
	}

}

package com.aspose.email;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.util.BoolParser;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.xml.MapiItem;
import com.aspose.email.internal.xml.OlmPropertyNode;
import com.aspose.email.internal.xml.OlmWriter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AndType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExchangeImpersonationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExistsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldOrderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindItemParentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NotType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OrType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchExpressionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SortDirectionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import java.util.Iterator;

abstract class EwsMessageFetcher extends EWSClient {

    protected String serverUrl;
    protected boolean useSsl;
    protected String mailboxAddress;
    protected String alternateMailboxAddress;
    protected ServerVersionInfo serverVersion;

    private ExchangeImpersonationType impersonation;
    
    String defaultMailbox;

    String currentCalendarFolderUri;

    
    TimeZoneDefinitionType timeZone;

    protected Dictionary<String, String> customHeaders = new Dictionary<String, String>();
    protected Dictionary<String, Integer> attemptCounts;

    private static final PathToUnindexedFieldType IS_READ_PATH = createUnindexedFieldPath(UnindexedFieldURIType.MESSAGE_IS_READ);
    private static final PathToUnindexedFieldType IS_DRAFT_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT);
    private static final PathToUnindexedFieldType IS_FROM_ME_PATH = createUnindexedFieldPath(UnindexedFieldURIType.ITEM_IS_FROM_ME);
    protected ClientContext context;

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

    
    private List<FieldOrderType> toSortOrders(MailQuery query) {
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

    
    private List<FieldOrderType> collectSortOrders(OlmPropertyNode node) {
        if (node == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        List<FieldOrderType> sortOrders = new List<FieldOrderType>();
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
                FieldCriteria criteria = parseFieldCriteria(node);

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
                List<SearchExpressionType> subExpressions =
                        new List<SearchExpressionType>();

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

        FieldCriteria fieldCriteria = parseFieldCriteria(criteriaNode);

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

    private FieldCriteria parseFieldCriteria(OlmPropertyNode criteriaNode) {
        if (criteriaNode.getAttributes() != null) {
            String fieldName = StringUtils.EMPTY;
            String ope = StringUtils.EMPTY;
            String value = StringUtils.EMPTY;
            boolean caseSensitive = true;
            if (criteriaNode.getAttributes().get(FilterTags.caseSensitiveAttribute) != null) {
                boolean[] tempOut_caseSensitive = new boolean[]{caseSensitive};
                BoolParser.parse(criteriaNode.getAttributes().get(FilterTags.caseSensitiveAttribute).getValue(), tempOut_caseSensitive);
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
            return new FieldCriteria(fieldName, ope, value, caseSensitive);
        }
        return null;
    }

    private SearchExpressionType buildExistsExpression(BasePathToElementType field,
                                                       FieldCriteria fieldCriteria) {
        ExistsType exists = new ExistsType();
        exists.setItem(ObjectFactory.getFactoryPath(field));
        if (StringDecoder.decode(new byte[]{}).equals(fieldCriteria.getValue()))
            return exists;
        
        NotType not = new NotType();
        not.setItem(exists);
        return not;
    }


}

/*
 * Creates, fetches and updates note items over EWS, and builds the field and extended-property
 * change lists that updates send. Notes are converted to and from EWS MessageType by NoteConverter
 * with the client time zone id, and requests go through the SoapMessageProcessor from
 * getSoapProcessor. Each server item id in a reply becomes a URI stored in the note's OBJECT_URI
 * property. An update fetches the current server item first and diffs it against the new note into
 * set and delete entries for subject, body and non-protected extended properties. Creating a note
 * with attachments takes two requests, and the URI is rebuilt from the attachment reply.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BodyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

/**
 * The class for Exchange Web Services item clients.
 */
abstract class EwsItemClient extends EwsTransportClient {
    /**
     * Initializes a new instance.
     *
     * @param url The string that represents the full URL of the Web Services.
     * @param credentials The credential.
     * @param proxy The web proxy.
     */
    EwsItemClient(String url, ICredentials credentials, WebProxy proxy) {
        super(url, credentials, proxy);

    }

    /**
     * Creates a note item in the mailbox Notes folder.
     *
     * @param note The note item to create.
     * @return Returns the resource URI.
     */
    @Deprecated
    public String createNote(MapiNote note) {
        // Uses the mailbox notes folder; if that URI is null or empty, the overload below throws.
        return createNote(getMailboxInfo().getNotesUri(), note);
    }

    /**
     * Creates a note item in the specified folder.
     *
     * @param folder The parent folder URI.
     * @param note   The note item to create.
     * @return Returns the resource URI.
     */
    @Deprecated
    public String createNote(String folder, MapiNote note) {
        // Both arguments are checked before any request is built, so invalid input sends nothing
        // to the server.
        if (StringUtils.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
        }

        if (note == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // Builds a CreateItem request holding the note converted to a message with the client's
        // time zone id, saved into the folder that toFolderId maps from the URI.
        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        request.getItems().setItems(new ItemType[1]);
        request.getItems().getItems().add(new NoteConverter(note, getTimezoneId()).asMessage());
        request.setSavedItemFolderId(new TargetFolderIdType());
        request.getSavedItemFolderId().setItem(toFolderId(folder));
        // SAVE_ONLY stores the message in the folder without sending it.
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        SoapMessageProcessor soapProcessor = getSoapProcessor();
        CreateItemResponseType createResponse = soapProcessor.processMessage(request);
        // The first response message is used when the list exists and is non-empty; otherwise the
        // value is null, which throws below.
        ItemInfoResponseMessageType responseMessage = ((createResponse.getResponseMessages().getItems() != null)
                && (createResponse.getResponseMessages().getItems().size() > 0)) ?
                (ItemInfoResponseMessageType) createResponse.getResponseMessages().getItems().get(0) :
                null;

        if (responseMessage == null) {
            throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}");
        }

        // A class other than SUCCESS throws with the server's response code and message text.
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("Creation failed. Response code: {0}, Message text: {1}",
                    CastHelper.toText(responseMessage.getResponseCode()),
                    responseMessage.getMessageText());
        }

        // Get the item from the response:
        ItemType createdItem = responseMessage.getItems().getItems()[0];
        // The URI from the create reply is stored on the note at once, so the note keeps it even
        // if the attachment step below throws.
        String uri = this.toItemUri(createdItem.getItemId());
        // set resource URI:
        note.setProperty(KnownPropertyList.OBJECT_URI, uri);

        // process attachments if any:
        if (note.getAttachments().size() > 0) {
            // Attachments go in a second CreateAttachment request under the new item's id, with
            // one FileAttachment per note attachment, in the note's order.
            CreateAttachmentType attachmentRequest = new CreateAttachmentType();
            attachmentRequest.setParentItemId(createdItem.getItemId());
            attachmentRequest.setAttachments((AttachmentType[]) (new AttachmentType[note.getAttachments().size()]));

            for (int i = 0; i < note.getAttachments().size(); i++) {
                FileAttachmentType fileAttachmentType = new FileAttachmentType();

                // Each attachment's content is written into a memory stream, which is seeked to
                // offset 0 and copied out as a byte array; the finally block disposes the stream
                // even when writing fails.
                MemoryStream stream = new MemoryStream();
                try {
                    note.getAttachments().get_Item(i).writeContent(stream);
                    stream.seek(0L, 0);
                    fileAttachmentType.setContent(stream.toArray());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }

                // Only the content and the display name are carried over to the file attachment.
                fileAttachmentType.setName(note.getAttachments().get_Item(i).getDisplayName());
                attachmentRequest.getAttachments().add(fileAttachmentType);
            }

            //recieve responce:
            CreateAttachmentResponseType attachmentResponce = (CreateAttachmentResponseType) soapProcessor
                    .processMessage(attachmentRequest);
            AttachmentInfoResponseMessageType attachmentInfo = null;

            // check the message:
            for (ResponseMessageType message : attachmentResponce.getResponseMessages().getItems()) {
                // Every response message must succeed; the first failure throws, leaving the item
                // created on the server with its first URI already on the note.
                if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringUtils.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                            new Object[]{CastHelper.toText(message.getResponseCode()), message.getMessageText()}));
                }
            }

            // After the attachments are added, the URI is rebuilt from the root item id and change
            // key reported with the first attachment, then stored on the note again and returned,
            // so it reflects the item as it stands after the attachment step.
            attachmentInfo = (AttachmentInfoResponseMessageType) attachmentResponce.getResponseMessages().getItems()
                    .get(0);

            //set resource's uri as rootItemId and rootItemChangeKey:
            ItemIdType itemId = new ItemIdType();
            itemId.setId(attachmentInfo.getAttachments().get(0).getAttachmentId().getRootItemId());
            itemId.setChangeKey(attachmentInfo.getAttachments().get(0).getAttachmentId().getRootItemChangeKey());
            uri = this.toItemUri(itemId);
            note.setProperty(KnownPropertyList.OBJECT_URI, uri);
        }
        return uri;
    }

    /**
     * Retrieves the note item by URI.
     *
     * @param noteUri The note URI.
     * @return The note item.
     */
    @Deprecated
    public MapiNote fetchMapiNote(String noteUri) {
        // Null custom properties means that only the common and note property sets are requested.
        return fetchMapiNote(noteUri, null);
    }

    /**
     * Retrieves a note item by URI.
     *
     * @param noteUri          The note URI.
     * @param customProperties An enumeration of custom properties to retrieve.
     * @return The note item.
     */
    @Deprecated
    public MapiNote fetchMapiNote(String noteUri, Iterable<PropertyDescriptor> customProperties) {
        // Wraps the single URI in a one-element list and returns the first note. It returns null
        // when the list is empty, as when the only reply was a skipped transient server error.
        IGenericList<MapiNote> notes = fetchMapiNotes(Array.toGenericList(new String[]{noteUri}), customProperties);
        return (notes.size() > 0) ? notes.get_Item(0) : null;
    }

    /**
     * Retrieves a collection of note items.
     *
     * @param noteUris An enumeration of note URI values.
     * @return A collection of note items.
     */
    public IGenericList<MapiNote> fetchMapiNotes(Iterable<String> noteUris) {
        return fetchMapiNotes(noteUris, null);
    }

    /**
     * Retrieves a collection of note items.
     *
     * @param noteUris         An enumeration of note URI values.
     * @param customProperties An enumeration of custom properties to retrieve.
     * @return A collection of note items.
     */
    public IGenericList<MapiNote> fetchMapiNotes(Iterable<String> noteUris,
                                                 Iterable<PropertyDescriptor> customProperties) {
        // Only the URI sequence is null-checked; each URI becomes an item id in iteration order,
        // so the request lists ids in the caller's order.
        if (noteUris == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // generate item IDs given note IDs:
        List<BaseItemIdType> itemIds = new List<BaseItemIdType>();
        List<MapiNote> notes = new List<MapiNote>();

        for (String uri : noteUris) {
            itemIds.addItem(this.toBaseItemId(uri));
        }

        // attachments and body properties:
        BasePathToElementType[] pathElements = new BasePathToElementType[]
                {toPathElement(UnindexedFieldURIType.ITEM_ATTACHMENTS), toPathElement(UnindexedFieldURIType.ITEM_BODY)};

        // compose additional properties list:
        PropertyDescriptor[] propertyDescriptors = (KnownPropertyList.getValues().find(new GuidGenerator[]{KnownPropertySets.COMMON.getGuid(), KnownPropertySets.NOTE.getGuid()}));

        // process additional properties list if any:
        Iterable<PropertyDescriptor> additionalProperties = (customProperties != null) ? customProperties
                : Array.toGenericList(new PropertyDescriptor[0]);
        // A null customProperties becomes an empty list, so the loop adds nothing and propList
        // then holds only the known descriptors.
        List<PropertyDescriptor> propList = new List<PropertyDescriptor>();

        for (PropertyDescriptor property : additionalProperties) {
            propList.add(property);
        }

        // Caller properties come first, then every known descriptor of the common and note
        // property sets; this list does not drop duplicates.
        propList.addRange(Array.toGenericList(propertyDescriptors));
        {
            GetItemType request = new GetItemType();
            // The request shape is ALL_PROPERTIES, plus, as additional properties, the descriptors
            // in propList and the attachments and body field paths.
            request.setItemIds((BaseItemIdType[]) itemIds.toArray(new BaseItemIdType[]{}));
            request.setItemShape(new ItemResponseShapeType());
            request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
            request.getItemShape().setAdditionalProperties(this.toAdditionalProperties(propList, Array.toGenericList(pathElements)));

            SoapMessageProcessor soapProcessor = getSoapProcessor();
            {
                // extract the notes:
                for (ItemInfoResponseMessageType responseMessage : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) soapProcessor
                        .processMessage(request).getResponseMessages().getItems()) {
                    // Replies are handled in order, so successful notes come out in the order of
                    // their requests.
                    if (responseMessage.getResponseClass() == ResponseClassType.SUCCESS) {
                        // Only the first item of a successful reply is used; if it is not a
                        // MessageType, the cast gives null and the whole call throws.
                        MessageType message = CastHelper.cast(responseMessage.getItems().getItems()[0], MessageType.class);
                        if (message == null) {
                            throw new ExchangeException("Object(s) retrieving failed.");
                        }

                        // The message is converted back to a MapiNote, and the URI of its returned
                        // item id is stored on it, so the note can go straight to
                        // updateNote(note).
                        MapiNote note = new NoteConverter(message, getTimezoneId()).asNote();
                        // get the item's URI:
                        String uri = this.toItemUri(message.getItemId());
                        note.setProperty(KnownPropertyList.OBJECT_URI, uri);
                        notes.addItem(note);
                    } else if (responseMessage.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                        throw new ExchangeException(StringUtils.format("Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                                new Object[]{CastHelper.toText(responseMessage.getResponseCode()), responseMessage.getMessageText()}));
                    }
                }

                // The list is returned even when empty, for example when every reply was a
                // transient error.
                return notes;
            }
        }
    }

    /**
     * Updates a note item.
     *
     * @param note The note item.
     * @return The resource URI of the updated object.
     */
    public String updateNote(MapiNote note) {
        // The URI comes from the note's OBJECT_URI property, as createNote and fetchMapiNotes set
        // it; a note without it throws before any request.
        MapiProperty property = note.getProperty(KnownPropertyList.OBJECT_URI);
        String uri = (property != null) ? property.getString() : null;

        if (uri == null) {
            throw new AsposeArgumentException("Identifier is not defined");
        }

        return updateNote(uri, note, null);
    }

    /**
     * Updates a note.
     *
     * @param uri  The URI of the note item.
     * @param note The new note item properties.
     * @return The URI of the updated object.
     */
    public String updateNote(String uri, MapiNote note) {
        return updateNote(uri, note, null);
    }

    /**
     * Updates a note item by URI with the specified properties.
     *
     * @param uri                  The note URI.
     * @param note                 The updated note item object.
     * @param additionalProperties An enumeration of custom properties to update.
     * @return The URI of the updated object.
     */
    public String updateNote(String uri, MapiNote note, Iterable<PropertyDescriptor> additionalProperties) {
        {

            // Both checks run before the server is contacted.
            if (note == null) {
                throw new AsposeArgumentNullException("Parameter '{0}' can not be null", StringDecoder.decode(new byte[]{}));
            }

            if (StringUtils.isNullOrEmpty(uri)) {
                throw new AsposeArgumentException("Parameter '{0}' is not specified", StringDecoder.decode(new byte[]{}));
            }

            // retrieve older item content:
            MapiNote oldNoteItem = (MapiNote) this.fetchMapiNote(uri, additionalProperties);
            MessageType newMessage = (MessageType) new NoteConverter(note, getTimezoneId()).asMessage();
            MessageType oldMessage = (MessageType) new NoteConverter(oldNoteItem, getTimezoneId())
                    .asMessage();

            ItemChangeType change = new ItemChangeType();
            // The change is addressed by the item id read from the fetched note, not by the uri
            // argument itself.
            change.setItem(toBaseItemId(oldNoteItem.getItemId()));
            change.setUpdates(buildUpdates(newMessage, oldMessage));

            // compose request:
            UpdateItemType request = new UpdateItemType();
            // Conflicts are left to the server to resolve automatically, and SAVE_ONLY saves the
            // change without sending the item.
            request.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
            request.setItemChanges(new ItemChangeType[]{change});
            request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
            SoapMessageProcessor soapProcessor = getSoapProcessor();
            {
                // process request:
                UpdateItemResponseType response = soapProcessor.processMessage(request);
                // The first reply message is used when present; a missing one, or a class other
                // than SUCCESS, throws.
                UpdateItemResponseMessageType responseMessage = ((response.getResponseMessages().getItems() != null)
                        && (response.getResponseMessages().getItems().size() > 0)) ?
                        (UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0) :
                        null;

                if (responseMessage == null) {
                    throw new ExchangeException("Updating failed.");
                }

                if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException("Updating failed. Response code: {0}, Message text: {1}", CastHelper.toText(responseMessage.getResponseCode()), responseMessage.getMessageText());
                }

                // The reply carries the item's id after the update; its URI replaces the note's
                // OBJECT_URI and is returned, so a later updateNote(note) uses the current value.
                String updatedItemUri = this.toItemUri(responseMessage.getItems().getItems()[0].getItemId());
                note.setProperty(KnownPropertyList.OBJECT_URI, updatedItemUri);
                return updatedItemUri;
            }
        }
    }

    /**
     * Build item changes.
     *
     * @param updMessage The updated object.
     * @param oldMessage The old object.
     * @return ItemChangeDescriptionType[].
     */
    protected ItemChangeDescriptionType[] buildUpdates(MessageType updMessage, MessageType oldMessage) {
        // Subject and body are compared by presence only. A non-null new value always yields a set
        // entry, even if it equals the old one, and a value present only in the old message yields
        // a delete. Extended-property entries follow these two.
        List<ItemChangeDescriptionType> list = new List<ItemChangeDescriptionType>();
        this.addFieldChange(list, UnindexedFieldURIType.ITEM_SUBJECT, updMessage.getSubject(),
                updMessage.getSubject() != null, oldMessage.getSubject() != null);
        this.addFieldChange(list, UnindexedFieldURIType.ITEM_BODY, updMessage.getBody(),
                updMessage.getBody() != null, oldMessage.getBody() != null);
        this.addExtendedPropertyChanges(list, updMessage, oldMessage);
        // The entries come out in the order added: subject, body, then extended-property sets and
        // deletes.
        return (ItemChangeDescriptionType[]) list.toArray(new ItemChangeDescriptionType[]{});
    }


    /**
     * Add field changes to ItemChange collection.
     *
     * @param list         The ItemChange collection.
     * @param uriType      The unindex field URI type.
     * @param value        The value.
     * @param hasNewValue  Flag representing that new value received.
     * @param hasOldValue  Flag representing that old value received.
     */
    void addFieldChange(List<ItemChangeDescriptionType> list, UnindexedFieldURIType uriType, Object value,
                        boolean hasNewValue, boolean hasOldValue) {
        // Three cases: a new value gives a SetItemField with the one-field message from toMessage;
        // only an old value gives a DeleteItemField on the field path; neither adds nothing.
        PathToUnindexedFieldType unindexedFieldType = new PathToUnindexedFieldType();
        unindexedFieldType.setFieldURI(uriType);
        // toMessage runs before the branches, so an unsupported uriType throws even when both
        // flags are false and nothing would be added.
        MessageType msg = this.toMessage(uriType, value);

        if (!hasNewValue && hasOldValue) {
            DeleteItemFieldType deleteField = new DeleteItemFieldType();
            deleteField.setItem(unindexedFieldType);
            list.addItem(deleteField);
        } else if (hasNewValue) {
            SetItemFieldType setCahngeField = new SetItemFieldType();
            setCahngeField.setItem(unindexedFieldType);
            setCahngeField.setItem1(msg);
            list.addItem(setCahngeField);
        }
    }

    /**
     * Converts the unindex field URI to a <see
     * cref="com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageType" /> object.
     *
     * @param uriType The unindex field URI type.
     * @param value   The value.
     * @return The EWS message type.
     */
    protected MessageType toMessage(UnindexedFieldURIType uriType, Object value) {
        MessageType message = new MessageType();

        switch (uriType) {
            case ITEM_SUBJECT: {
                // A null subject becomes an empty string; in the delete case, addFieldChange
                // builds this message but does not add it.
                message.setSubject((value == null) ? "" : (String) value);
                break;
            }

            case ITEM_BODY: {
                // The value is cast without a type check, so it must be a BodyType or null;
                // anything else throws ClassCastException.
                message.setBody(((BodyType) value));
                break;
            }

            // Only subject and body are supported; any other field URI throws
            // AsposeArgumentOutOfRangeException.
            default: {
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{CastHelper.toText(uriType)});
            }
        }

        return message;
    }

    /**
     * Add extended property field changes to ItemChange collection.
     *
     * @param list          The ItemChange collection.
     * @param updatedPropSet The updated property set.
     * @param oldPropSet     The old property set.
     */
    protected void addExtendedPropertyChanges(List<ItemChangeDescriptionType> list, MessageType updatedPropSet,
                                              MessageType oldPropSet) {
        // Both messages' extended properties are indexed by descriptor. For each descriptor, only
        // the first occurrence is kept, and excluded PidTag properties are skipped entirely.
        Dictionary<PropertyDescriptor, ExtendedPropertyType> oldDic = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> newDic = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        if (oldPropSet.getExtendedProperty() != null) {
            for (ExtendedPropertyType prop : oldPropSet.getExtendedProperty()) {
                PropertyDescriptor pd = this.toPropertyDescriptor(prop.getExtendedFieldURI());

                // The exclusion test applies only to descriptors that are PidTagPropertyDescriptor
                // instances; the cast gives null for other descriptors, which are always kept.
                PidTagPropertyDescriptor tpd = CastHelper.cast(pd, PidTagPropertyDescriptor.class);
                if ((tpd != null) && this.isExcludedPidTag(tpd)) {
                    continue;
                }

                if (!oldDic.containsKey(pd)) {
                    oldDic.addItem(pd, prop);
                }
            }
        }

        if (updatedPropSet.getExtendedProperty() != null) {
            for (ExtendedPropertyType prop : updatedPropSet.getExtendedProperty()) {
                PropertyDescriptor pd = this.toPropertyDescriptor(prop.getExtendedFieldURI());

                PidTagPropertyDescriptor tpd = CastHelper.cast(pd, PidTagPropertyDescriptor.class);
                if ((tpd != null) && this.isExcludedPidTag(tpd)) {
                    continue;
                }

                if (!newDic.containsKey(pd)) {
                    newDic.addItem(pd, prop);
                }
            }
        }

        // Every non-protected property of the new message becomes a SetItemField, even when the
        // old message holds the same value, so unchanged properties are written again.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pd : newDic) {
            PropertyDescriptor newPD = pd.getKey();
            ExtendedPropertyType newProp = pd.getValue();

            if (this.isProtectedProperty(newPD)) {
                continue;
            }

            // Each entry carries a message holding just that one property, addressed by its
            // extended field URI.
            MessageType messageType = new MessageType();
            messageType.setExtendedProperty(
                    new ExtendedPropertyType[]{newProp});

            SetItemFieldType setllItemField = new SetItemFieldType();
            setllItemField.setItem(newProp.getExtendedFieldURI());
            setllItemField.setItem1(messageType);
            list.addItem(setllItemField);
        }

        // Non-protected properties found only in the old message are deleted. For example, old {A,
        // B} and new {B, C} give set entries for B and C and a delete for A.
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pd : oldDic) {
            PropertyDescriptor propDescriptor = pd.getKey();

            if (this.isProtectedProperty(propDescriptor)) {
                continue;
            }

            ExtendedPropertyType prop = pd.getValue();

            if (!newDic.containsKey(propDescriptor)) {
                DeleteItemFieldType deleteItemField = new DeleteItemFieldType();
                deleteItemField.setItem(prop.getExtendedFieldURI());
                list.addItem(deleteItemField);
            }
        }
    }

    /**
     * Checks that the property is protected.
     *
     * @param pd The property descriptor
     * @return Returns a Boolean flag indicating if this is a known/protected property or a custom property.
     */
    protected boolean isProtectedProperty(PropertyDescriptor pd) {
        // Message class, the subject tag and body count as protected, so they never become
        // extended-property entries; subject and body are handled as fields in buildUpdates
        // instead.
        return (PropertyDescriptor.op_Equality(pd, KnownPropertyList.MESSAGE_CLASS)) ||
                (PropertyDescriptor.op_Equality(pd, KnownPropertyList.TAG_SUBJECT)) ||
                (PropertyDescriptor.op_Equality(pd, KnownPropertyList.BODY));
    }
}

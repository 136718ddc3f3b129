/*
 * Exchange Web Services task client built on the generic item client, covering create, fetch, list
 * and update of tasks in either the MapiTask or the ExchangeTask form. Creation sends a CreateItem
 * request and, if the task has attachments, a follow-up CreateAttachment request whose reply
 * supplies the identifier that is returned. Reads send a GetItem request with the full property
 * shape plus recurrence, attachments, body and the common and task extended properties, then
 * convert the reply through TaskConverter. Updates first fetch the server copy, convert both
 * copies to TaskType, and send only the computed set and delete field changes with automatic
 * conflict resolution. The SOAP processor, mailbox info and time zone id all come from the base
 * client.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.AttachmentInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemResponseType;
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
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeDescriptionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskRecurrenceType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TaskType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Abstract task layer; every request goes through the SOAP processor that the base client
 * provides, and identifiers pass between item ids and URI strings via getItemUri and toItemId.
 */
abstract class TaskClientBase extends EwsItemClient {

    /**
     * Passes the service URL, credentials and proxy straight to the base item client; this class
     * keeps no extra state of its own.
     */
    TaskClientBase(String accessUrlAddress, ICredentials credentials, WebProxy proxy) {
        super(accessUrlAddress, credentials, proxy);
    }

    /**
     * Creates the task.
     *
     * @param task The task.
     * @return The ID of new task.
     */
    @Deprecated
    public String createTask(MapiTask task) {
        // Uses the Tasks folder URI from the mailbox info, so each call costs an extra mailbox
        // info lookup before the create request.
        return createTask(getMailboxInfo().getTasksUri(), task);
    }

    /**
     * Creates the task.
     *
     * @param task The task.
     * @return The ID of new task.
     */
    @Deprecated
    public String createTask(String folder, MapiTask task) {
        // A null or empty folder and a null task are rejected before any request is built, so
        // nothing reaches the server for bad input.
        if (StringUtils.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        if (task == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }


        // The CreateItem request carries exactly one TaskType converted from the MapiTask, and its
        // saved-item folder is the folder id resolved from the given URI.
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType createRequest = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType();
        createRequest.setItems(new NonEmptyArrayOfAllItemsType());
        createRequest.getItems().setItems(new ItemType[1]);
        createRequest.getItems().getItems().add(new TaskConverter(task).toTaskType());
        createRequest.setSavedItemFolderId(new TargetFolderIdType());
        createRequest.getSavedItemFolderId().setItem(getFolderId(folder));

        SoapMessageProcessor soapProcessor = getSoapProcessor();
        // One round trip creates the task item; attachments, if any, are sent in a second request
        // only after this one succeeds.
        CreateItemResponseType response = soapProcessor.createItem(createRequest);

        // Only the first response message is checked, because the request holds a single item; a
        // failure raises ExchangeException carrying the server's response code and message text.
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new com.aspose.email.ExchangeException(
                    StringUtils.format("Creation failed. Response code: {0}, Message text: {1}",
                            new Object[]{CastHelper.box(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                            ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
        }

        // Get task ID
        ItemType savedTask = ((ItemInfoResponseMessageType) response
                .getResponseMessages().getItems().get(0)).getItems()
                .getItems()[0];
        // The new item's id from the first reply item becomes the URI string that later update and
        // fetch calls accept.
        String taskId = getItemUri(savedTask
                .getItemId());
        // The URI is written back into the task's object URI property, so updateTask(MapiTask) can
        // later find the item without a separate identifier.
        task.setProperty(KnownPropertyList.OBJECT_URI, taskId);

        // If the task has attachments - create them
        if (task.getAttachments().size() > 0) {
            // Generate request for attachments creation
            com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType attachReq = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType();
            // Attachments are attached to the item just created, identified by the full item id
            // from the CreateItem reply.
            attachReq.setParentItemId(savedTask.getItemId());
            attachReq.setAttachments(new AttachmentType[task
                    .getAttachments().size()]);
            // Each attachment becomes a file attachment; its bytes are copied out of a memory
            // stream that is disposed in the finally block even if writing the content throws.
            for (int index = 0; index < task.getAttachments()
                    .size(); index++) {
                FileAttachmentType attach = new FileAttachmentType();
                 MemoryStream stream = new MemoryStream();
                try {
                task.getAttachments().get_Item(index)
                        .writeContent(stream);
                // The stream is rewound to the start before toArray so the full written content is
                // captured in the attachment.
                stream.seek(0L, 0);
                attach.setContent(stream.toArray());
                }
                finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
                // The display name of the MAPI attachment becomes the file attachment name on the
                // server.
                attach.setName(task.getAttachments()
                        .get_Item(index).getDisplayName());
                attachReq.getAttachments().add(attach);
            }

            // All attachments go in one CreateAttachment request, so a task with three attachments
            // adds exactly one extra round trip.
            CreateAttachmentResponseType atturesp = soapProcessor
                    .createAttachment(attachReq);

            // Every response message is checked; on any failure the task item already exists on
            // the server, and the exception text says so.
            for (ResponseMessageType rspm : atturesp
                    .getResponseMessages().getItems()) {
                if (rspm.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new com.aspose.email.ExchangeException(
                            StringUtils.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                                    new Object[]{CastHelper.box(rspm.getResponseCode()),
                                    rspm.getMessageText()}));
                }
            }

            // The first attachment's reply carries the root item id and change key after the
            // attachments were added, and these replace the identifier taken from the CreateItem
            // reply.
            AttachmentInfoResponseMessageType attachResp = (AttachmentInfoResponseMessageType) atturesp
                    .getResponseMessages().getItems().get(0);

            ItemIdType appIdType = new ItemIdType();
            appIdType.setId(attachResp.getAttachments().get(0)
                    .getAttachmentId().getRootItemId());
            appIdType.setChangeKey(attachResp.getAttachments().get(0)
                    .getAttachmentId().getRootItemChangeKey());
            // The URI is recomputed from that root id and change key and stored again in the
            // object URI property, so the returned value reflects the item after attachment
            // creation.
            taskId = getItemUri(appIdType);
            task.setProperty(KnownPropertyList.OBJECT_URI, taskId);
        }

        // Returns the URI from the CreateItem reply when there were no attachments, otherwise the
        // one rebuilt after attachment creation.
        return taskId;
    }

    /**
     * Creates the task.
     *
     * @param task The task.
     * @return UniqueId of new task.
     */
    public String createTask(ExchangeTask task) {
        // Same Tasks folder default as the MapiTask overload; the returned value is the task's
        // unique URI.
        return createTask(getMailboxInfo().getTasksUri(), task);
    }

    /**
     * Creates the task.
     *
     * @param task The task.
     * @return The ID of new task.
     */
    public String createTask(String folder, ExchangeTask task) {
        // Same argument checks as the MapiTask overload: a null or empty folder and a null task
        // both throw before any request.
        if (StringUtils.isNullOrEmpty(folder)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        if (task == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }


        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType createRequest = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType();
        createRequest.setItems(new NonEmptyArrayOfAllItemsType());
        createRequest.getItems().setItems(new ItemType[1]);
        // Unlike the MapiTask overload, the converter here receives the client's time zone id, so
        // date fields are built relative to that zone.
        createRequest.getItems().getItems()
                .add(new TaskConverter(task, getTimezoneId()).toTaskType());
        createRequest.setSavedItemFolderId(new TargetFolderIdType());
        createRequest.getSavedItemFolderId().setItem(getFolderId(folder));

        SoapMessageProcessor soapProcessor = getSoapProcessor();
        CreateItemResponseType response = soapProcessor.createItem(createRequest);

        // Only the first response message is inspected, since the request holds one item; a
        // failure throws with the server's response code and message text.
        if (response.getResponseMessages().getItems().get(0)
                .getResponseClass() != ResponseClassType.SUCCESS) {
            throw new com.aspose.email.ExchangeException(
                    StringUtils
                            .format(EncodedStrings.decode(new byte[]{}),
                                    new Object[]{CastHelper.box(((ResponseMessageType) response
                                            .getResponseMessages().getItems()
                                            .get(0)).getResponseCode()),
                                    ((ResponseMessageType) response
                                            .getResponseMessages().getItems()
                                            .get(0)).getMessageText()}));
        }

        // Get task ID
        ItemType savedTask = ((ItemInfoResponseMessageType) response
                .getResponseMessages().getItems().get(0)).getItems()
                .getItems()[0];
        // The unique URI is stored on the task object itself rather than in a MAPI property.
        task.setUniqueUri(getItemUri(savedTask
                .getItemId()));

        // If the task has attachments - create them
        if (task.getAttachments().size() > 0) {
            // Generate request for attachments creation
            com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType attachReq = new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType();
            // The attachment request targets the item id from the CreateItem reply, including its
            // change key.
            attachReq.setParentItemId(savedTask.getItemId());
            attachReq.setAttachments(new AttachmentType[task
                    .getAttachments().size()]);
            for (int index = 0; index < task.getAttachments()
                    .size(); index++) {
                FileAttachmentType attach = new FileAttachmentType();
                 MemoryStream stream = new MemoryStream();
                try {
                task.getAttachments().get_Item(index)
                        .writeContent(stream);
                stream.seek(0L, 0);
                attach.setContent(stream.toArray());
                }
                finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
                // Uses the attachment's getName value as the file attachment name, where the
                // MapiTask path uses the display name.
                attach.setName(task.getAttachments()
                        .get_Item(index).getName());
                attachReq.getAttachments().add(attach);
            }

            CreateAttachmentResponseType atturesp = soapProcessor
                    .createAttachment(attachReq);

            // Any failed attachment message throws, leaving the already created task item on the
            // server.
            for (ResponseMessageType rspm : atturesp
                    .getResponseMessages().getItems()) {
                if (rspm.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new com.aspose.email.ExchangeException(
                            StringUtils.format("Object was created but created but attachments creation has been failed. Response code: {0}, Message text: {1}",
                                    new Object[]{CastHelper.box(rspm.getResponseCode()),
                                    rspm.getMessageText()}));
                }
            }

            // Root item id and change key from the first attachment reply identify the task after
            // the attachments were added.
            AttachmentInfoResponseMessageType attachResp = (AttachmentInfoResponseMessageType) atturesp
                    .getResponseMessages().getItems().get(0);

            ItemIdType appIdType = new ItemIdType();
            appIdType.setId(attachResp.getAttachments().get(0)
                    .getAttachmentId().getRootItemId());
            appIdType.setChangeKey(attachResp.getAttachments().get(0)
                    .getAttachmentId().getRootItemChangeKey());
            // Overwrites the unique URI set after CreateItem, so callers see the identifier from
            // after the attachment step.
            task.setUniqueUri(getItemUri(appIdType));
        }

        // The return value is read back from the task, so it is whichever of the two URIs was set
        // last.
        return task.getUniqueUri();

    }

    /**
     * Fetches the task by its identifier.
     *
     * @param taskUri The task's identifier.
     * @return The task retrieved.
     */
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri) {
        // Passing null means only the common and task known properties are requested, with no
        // caller-specific extras.
        return fetchMapiTask(taskUri, null);
    }

    /**
     * Fetches the task by its identifier.
     *
     * @param taskUri          The task's identifier.
     * @param propertyNameList The custom properties to fetch
     * @return The task retrieved.
     */
    @Deprecated
    public MapiTask fetchMapiTask(String taskUri,
                            Iterable<PropertyDescriptor> propertyNameList) {
        // Wraps the single URI in a one-element list and reuses the batch fetch, so the same
        // response handling applies.
        IGenericList<MapiTask> tasks = fetchMapiTasks(Array.toGenericList(new String[]{taskUri}), propertyNameList);
        // Returns null when the batch yields nothing, which happens when the server answered with
        // a transient internal error, since the batch fetch skips those responses.
        return (tasks.size() > 0) ? tasks.get_Item(0) : null;
    }

    /**
     * Gets multiple MapiTask objects.
     *
     * @param taskUris Identifiers of required MapiTask objects.
     * @return Received MapiTask objects.
     */
    public IGenericList<MapiTask> fetchMapiTasks(
            Iterable<String> taskUris) {
        // Fetches with only the built-in property set; no custom extended properties are added.
        return fetchMapiTasks(taskUris, null);
    }

    /**
     * Gets multiple MapiTask objects.
     *
     * @param taskUris         Identifiers of required MapiTask objects.
     * @param propertyNameList The custom properties to fetch
     * @return Received MapiTask objects.
     */
    public IGenericList<MapiTask> fetchMapiTasks(
            Iterable<String> taskUris,
            Iterable<PropertyDescriptor> propertyNameList) {
        // A null URI sequence throws; an empty sequence still produces a GetItem request with no
        // ids.
        if (taskUris == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        List<BaseItemIdType> idChunk = new List<BaseItemIdType>();
        List<MapiTask> result = new List<MapiTask>();

        // Each URI is turned back into an EWS item id through toItemId, keeping the input order.
        for (String uri : taskUris) {
            idChunk.addItem(toItemId(uri));
        }

        // Recurrence, attachments and body are requested explicitly in addition to the base shape.
        BasePathToElementType[] additionalProperties = new BasePathToElementType[]{
                createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                createFieldPath(UnindexedFieldURIType.ITEM_BODY)};

        // The known property list is filtered down to descriptors whose property set is the common
        // or the task set.
        PropertyDescriptor[] propertyNames = KnownPropertyList.getValues().find(
                new GuidGenerator[]{KnownPropertySets.COMMON.toInternalGuid(), KnownPropertySets.TASK.toInternalGuid()});
        Iterable<PropertyDescriptor> propList;
        // A null caller list is treated as empty, so the loop below can always iterate.
        if (propertyNameList != null) {
            propList = propertyNameList;
        } else {
            propList = Array.toGenericList(new PropertyDescriptor[0]);
        }

        // Caller properties come first and the known ones are appended after them; no
        // deduplication is done here.
        List<PropertyDescriptor> propListExtended = new List<PropertyDescriptor>();
        for (PropertyDescriptor prop : propList) {
            propListExtended.add(prop);
        }
        // The combined descriptor list and the three field paths are merged into the shape's
        // additional properties by buildAdditionalProperties.
        propListExtended.addRange(Array.toGenericList(propertyNames));

        GetItemType message = new GetItemType();
        message.setItemIds(idChunk.toArray(new BaseItemIdType[0]));
        message.setItemShape(new ItemResponseShapeType());
        // The base shape asks for all properties; the additional list adds the extended and field
        // properties that base shape leaves out.
        message.getItemShape().setBaseShape(
                DefaultShapeNamesType.ALL_PROPERTIES);
        message.getItemShape().setAdditionalProperties(
                buildAdditionalProperties(propListExtended, Array.toGenericList(additionalProperties)));

        // Send the request
        GetItemResponseType resp = getSoapProcessor().getItem(message);
        // Response messages of a GetItem call are item info messages, so the list is reinterpreted
        // through raw casts to read their items.
        for (ItemInfoResponseMessageType itemRespond : (java.util.List<ItemInfoResponseMessageType>) (java.util.List) resp
                .getResponseMessages().getItems()) {
            // On success the first item in the message is taken, since each message answers one
            // requested id.
            if (itemRespond.getResponseClass() == ResponseClassType.SUCCESS) {
                TaskType _task = CastHelper.tryCast(
                        itemRespond.getItems().getItems()[0],
                        TaskType.class);
                // A successful message whose item is not a TaskType, for example when the id
                // points at a mail message, aborts the whole batch.
                if (_task == null) {
                    throw new com.aspose.email.ExchangeException(
                            "Object(s) retrieving failed.");
                }

                // The converter uses the client time zone id when building the MapiTask from the
                // server TaskType.
                MapiTask fetchedTask = new TaskConverter(_task, getTimezoneId()).toMapiTask();
                String taskUri = getItemUri(_task.getItemId());
                // The object URI property is filled from the item id, so the returned task can be
                // passed straight to updateTask(MapiTask).
                fetchedTask.setProperty(KnownPropertyList.OBJECT_URI, taskUri);
                result.addItem(fetchedTask);
            } else if (itemRespond.getResponseCode() != ResponseCodeType.ERROR_INTERNAL_SERVER_TRANSIENT_ERROR) {
                // Any failure other than a transient internal server error throws; transient
                // errors are skipped silently, so the result can hold fewer tasks than URIs
                // requested.
                throw new com.aspose.email.ExchangeException(
                        StringUtils
                                .format(
                                        "Object(s) retrieving failed. Response code: {0}, Message text: {1}",
                                        new Object[]{CastHelper.box(itemRespond.getResponseCode()),
                                        itemRespond.getMessageText()}));
            }
        }

        // Tasks appear in the order of the response messages, minus the skipped ones.
        return result;
    }

    /**
     * Fetches the task by its identifier.
     *
     * @param taskUri The task's identifier.
     * @return The task retrieved.
     */
    public ExchangeTask fetchTask(String taskUri) {
        // A null or empty URI throws before any request is made.
        if (StringUtils.isNullOrEmpty(taskUri)) {
            throw new AsposeArgumentException(
                    EncodedStrings.decode(new byte[]{}));
        }

        // Selects the known descriptors that belong to the common and task property sets, as in
        // the batch fetch.
        PropertyDescriptor[] mainProps = KnownPropertyList.getValues().find(
                new GuidGenerator[]{KnownPropertySets.COMMON, KnownPropertySets.TASK});

        // Known descriptors plus recurrence, attachments and body paths become the additional
        // properties of the shape.
        BasePathToElementType[] additionalProperties = buildAdditionalProperties(
                Array.toGenericList(mainProps),
                Array.toGenericList(new BasePathToElementType[]{
                        createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                        createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                        createFieldPath(UnindexedFieldURIType.ITEM_BODY)}));

        GetItemType message = new GetItemType();

        // Only the Id part of the parsed URI is copied into a fresh ItemIdType; any change key is
        // left out of the request.
        ItemIdType itemId = new ItemIdType();
        // toItemId parses the URI produced earlier by getItemUri back into an item id.
        itemId.setId(toItemId(taskUri).getId());
        message.setItemIds(new BaseItemIdType[1]);
        message.getItemIds().add(itemId);
        message.setItemShape(new ItemResponseShapeType());
        message.getItemShape().setBaseShape(
                DefaultShapeNamesType.ALL_PROPERTIES);
        message.getItemShape().setAdditionalProperties(additionalProperties);

        // Send the request to the server
        GetItemResponseType response = getSoapProcessor().getItem(message);

        // The single response message must be a success; otherwise the server's response code and
        // message text are reported.
        if (response.getResponseMessages().getItems().get(0)
                .getResponseClass() != ResponseClassType.SUCCESS) {
            throw new com.aspose.email.ExchangeException(
                    StringUtils
                            .format(EncodedStrings.decode(new byte[]{}),
                                    new Object[]{CastHelper.box(((ResponseMessageType) response
                                            .getResponseMessages().getItems()
                                            .get(0)).getResponseCode()),
                                    ((ResponseMessageType) response
                                            .getResponseMessages().getItems()
                                            .get(0)).getMessageText()}));
        }

        // The first item of the first message is the requested task; a missing item throws.
        ItemType item = ((ItemInfoResponseMessageType) response
                .getResponseMessages().getItems().get(0)).getItems()
                .getItems()[0];
        if (item == null) {
            throw new com.aspose.email.ExchangeException(
                    EncodedStrings.decode(new byte[]{}));
        }

        // An item of another type, such as a message, is rejected rather than converted.
        TaskType task = CastHelper.tryCast(item, TaskType.class);
        if (task == null) {
            throw new com.aspose.email.ExchangeException(
                    StringUtils.concat(new String[]{}));
        }
        // The ExchangeTask is built with the client time zone id, matching the zone used when
        // creating tasks.
        ExchangeTask result = new TaskConverter(task,
                getTimezoneId()).toExchangeTask();

        // Attachments
        if (item.hasAttachments() && item.hasAttachmentsSpecified()
                && item.getAttachments() != null
                && item.getAttachments().size() > 0) {
            // Attachment ids are gathered only when the item reports attachments, the flag is
            // present and the list is non-empty, so tasks without attachments cost no second
            // request.
            List<RequestAttachmentIdType> ids = new List<RequestAttachmentIdType>();
            for (AttachmentType at : item.getAttachments()
                    .getItemAttachmentOrFileAttachment()) {
                // Null entries in the attachment list are skipped; each remaining attachment
                // contributes only its id to the second request.
                if (at != null) {
                    RequestAttachmentIdType id = new RequestAttachmentIdType();
                    id.setId(at.getAttachmentId().getId());
                    ids.addItem(id);
                }
            }
            // Attachments are fetched in one extra request by their ids and replace the task's
            // attachment collection.
            result.setAttachments(fetchAttachmentsByIds(ids.toArray(new RequestAttachmentIdType[0]),true));
        }

        // The returned task carries the converted fields plus any fetched attachments.
        return result;
    }

    /**
     * Lists the tasks, stored in the default Tasks folder.
     *
     * @return The collection of tasks.
     */
    public TaskCollection listTasks() {
        // Uses the mailbox's Tasks folder, a zero item count, no query and no recursion.
        return listTasks(getMailboxInfo().getTasksUri(), 0, null, false);
    }

    /**
     * Gets specified task items from specified folder. You can use this method
     * to get task items that meet specified criteria.
     *
     * @param folderUri The task folder URI. To get well-known folder URI use
     *                  methods <code>GetMailboxInfo</code>.
     * @return The items from specified folder.
     */
    public TaskCollection listTasks(String folderUri) {
        // Same defaults as the parameterless overload but for the given folder.
        return listTasks(folderUri, 0, null, false);
    }

    /**
     * Gets specified task items from specified folder. You can use this method
     * to get task items that meet specified criteria.
     *
     * @param folderUri The task folder URI. To get well-known folder URI use
     *                  methods <code>GetMailboxInfo</code> .
     * @param query     The mail query that is used as criteria for returned task
     *                  collection.
     * @return The items from specified folder.
     */
    public TaskCollection listTasks(String folderUri, MailQuery query) {
        // Applies the query with a zero item count and no recursion.
        return listTasks(folderUri, 0, query, false);
    }

    /**
     * Gets specified task items from specified folder. You can use this method
     * to get task items that meet specified criteria.
     *
     * @param folderUri     The task folder URI. To get well-known folder URI use
     *                      methods <code>GetMailboxInfo</code> .
     * @param maxItemCount  The maximum number of items to enumerate.
     * @return The items from specified folder.
     */
    public TaskCollection listTasks(String folderUri, int maxItemCount) {
        // Limits the count with no query and no recursion.
        return listTasks(folderUri, maxItemCount, null, false);
    }

    /**
     * Gets specified task items from specified folder. You can use this method
     * to get task items that meet specified criteria.
     *
     * @param folderUri     The task folder URI. To get well-known folder URI use
     *                      methods <code>GetMailboxInfo</code> .
     * @param maxItemCount  The maximum number of items to enumerate.
     * @param query         The mail query that is used as criteria for returned
     *                      task collection.
     * @return The items from specified folder.
     */
    public TaskCollection listTasks(String folderUri, int maxItemCount,
                                    MailQuery query) {
        // Non-recursive form of the full overload.
        return listTasks(folderUri, maxItemCount, query, false);
    }

    /**
     * Gets specified task items from specified folder. You can use this method
     * to get task items that meet specified criteria.
     *
     * @param folderUri     The task folder URI. To get well-known folder URI use
     *                      methods <code>GetMailboxInfo</code>.
     * @param maxItemCount  The maximum number of items to enumerate.
     * @param query         The mail query that is used as criteria for returned
     *                      task collection.
     * @param recursive     Whether subfolders are searched too.
     * @return The items from specified folder.
     */
    public TaskCollection listTasks(String folderUri, int maxItemCount, MailQuery query, boolean recursive) {
        // Two phases: listItemsPage returns item headers for one page, and toTaskCollection
        // fetches each listed item in full.
        return toTaskCollection(listItemsPage(folderUri, maxItemCount, query, recursive));
    }

    /**
     * Turns listed item headers into fully populated ExchangeTask objects with a single batched
     * GetItem request.
     */
    private TaskCollection toTaskCollection(
            Iterable<ItemType> items) {
        TaskCollection results = new TaskCollection();

        // A null item sequence yields an empty collection and no request.
        if (items == null) {
            return results;
        }

        // convert to EwsID
        List<ItemIdType> ewsIDs = new List<ItemIdType>();
        // Only the Id of each listed item is kept; change keys are dropped, so the batch fetch
        // reads the current version of each item.
        for (ItemType item : items) {
            ItemIdType ewsID = new ItemIdType();
            ewsID.setId(item.getItemId().getId());
            ewsIDs.addItem(ewsID);
        }

        // An empty folder page returns an empty collection without contacting the server.
        if (ewsIDs.size() == 0) {
            return results;
        }

        // Recurrence, attachments and body are requested here just as in the single-task fetch.
        BasePathToElementType[] additionalProperties = new BasePathToElementType[]{
                createFieldPath(UnindexedFieldURIType.TASK_RECURRENCE),
                createFieldPath(UnindexedFieldURIType.ITEM_ATTACHMENTS),
                createFieldPath(UnindexedFieldURIType.ITEM_BODY)};

        // Send the request.
        GetItemType request = new GetItemType();
        // All ids go in one request, so listing N tasks costs one GetItem call after the list
        // call.
        request.setItemIds(ewsIDs.toArray(new BaseItemIdType[0]));
        request.setItemShape(new ItemResponseShapeType());
        // The base shape is all properties; the extras are set right after.
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);

        // Descriptors taken from the shape's current additional properties are merged with the
        // three field paths into the final additional property list.
        PropertyDescriptor[] customPropertiesFull = toPropertyDescriptors(request.getItemShape().getAdditionalProperties());
        BasePathToElementType[] commonTypes = mergeAdditionalProperties(customPropertiesFull, Array.toGenericList(additionalProperties),1);
        request.getItemShape().setAdditionalProperties(commonTypes);
        // One response message is expected per requested id.
        GetItemResponseType responseMessages = getSoapProcessor().getItem(request);
        for (ResponseMessageType message : responseMessages.getResponseMessages().getItems()) {
            // Here every non-success response throws, including transient ones, unlike
            // fetchMapiTasks which skips transient errors.
            if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new com.aspose.email.ExchangeException(
                        StringUtils.format(EncodedStrings.decode(new byte[]{}),
                                new Object[]{CastHelper.box(message.getResponseCode()), message.getMessageText()}));
            }

            // The first item of each message is the task for that id; a null item throws.
            ItemType item = ((ItemInfoResponseMessageType) message).getItems()
                    .getItems()[0];
            if (item == null) {
                throw new com.aspose.email.ExchangeException(EncodedStrings.decode(new byte[]{}));
            }

            // Any item that is not a TaskType aborts the whole listing.
            TaskType task = CastHelper.tryCast(item, TaskType.class);
            if (task == null) {
                throw new com.aspose.email.ExchangeException(
                        StringUtils.concat(new String[]{}));
            }

            // Each task is converted with the client time zone id, as in fetchTask; attachments
            // are not fetched here.
            results.addItem(new TaskConverter(task, getTimezoneId()).toExchangeTask());
        }
        // Tasks are returned in the order of the response messages.
        return results;
    }

    /**
     * Updates the task.
     *
     * @param task The task.
     * @return The task id.
     */
    public String updateTask(MapiTask task) {

        // The identifier is read from the object URI property that create and fetch store on
        // MapiTask objects.
        MapiProperty uniqueUriProp = task
                .getProperty(KnownPropertyList.OBJECT_URI);
        String uniqueUri = uniqueUriProp != null ? uniqueUriProp.getString()
                : null;

        // A task that was never created or fetched has no URI and is rejected.
        if (uniqueUri == null) {
            throw new AsposeArgumentException(
                    "Identifier is not defined");
        }

        // Delegates with no extra properties to read, so only the built-in set takes part in the
        // comparison.
        return updateTask(uniqueUri, task, null);
    }

    /**
     * Updates the task for specified identifier.
     *
     * @param taskId The task identifier.
     * @param task   The task.
     * @return The task id.
     */
    public String updateTask(String taskId, MapiTask task) {
        // Same as the three-argument overload with only the known property set read from the
        // server.
        return updateTask(taskId, task, null);
    }

    /**
     * Updates the task for specified identifier.
     *
     * @param uniqueUri        The task identifier.
     * @param task             The task.
     * @param propertyNameList The custom properties to fetch
     * @return The task id.
     */
    public String updateTask(String uniqueUri, MapiTask task,
                             Iterable<PropertyDescriptor> propertyNameList) {
        // Null task and empty identifier are checked before the server copy is fetched.
        if (task == null) {
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null",
                    EncodedStrings.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(uniqueUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    EncodedStrings.decode(new byte[]{}));
        }

        // The current server copy is fetched first, because the update sends only the differences
        // between it and the given task.
        MapiTask oldTask = fetchMapiTask(uniqueUri, propertyNameList);
        // Both copies go through the same converter so their TaskType fields are directly
        // comparable; this converter is built without a time zone id.
        TaskType newProp = new TaskConverter(task)
                .toTaskType();
        TaskType oldProp = new TaskConverter(oldTask).toTaskType();
        ItemChangeType itemChange = new ItemChangeType();
        // The change targets the item id from the fetched server copy, not the URI passed in.
        itemChange.setItem(toItemId(oldTask.getItemId()));
        // buildUpdates yields set changes for fields present on the new task and delete changes
        // for fields only the server copy has.
        itemChange.setUpdates(buildUpdates(newProp, oldProp));

        UpdateItemType updateItemRequest = new UpdateItemType();
        // Automatic conflict resolution lets the server apply the change even if the stored change
        // key differs.
        updateItemRequest.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateItemRequest.setItemChanges(new ItemChangeType[]{itemChange});

        // The whole update is one UpdateItem request holding one item change.
        UpdateItemResponseType response = getSoapProcessor().updateItem(updateItemRequest);

        // A missing or empty response list is treated as failure instead of indexing into it.
        UpdateItemResponseMessageType itemUpdateResponse = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ?
                ((UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0))
                : null;

        // Throws when no response message came back for the single change.
        if (itemUpdateResponse == null) {
            throw new com.aspose.email.ExchangeException("Updating failed.");
        }

        // A failed update raises ExchangeException with the response code and message text.
        if (itemUpdateResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new com.aspose.email.ExchangeException(
                    "Updating failed. Response code: {0}, Message text: {1}",
                    CastHelper.box(itemUpdateResponse.getResponseCode()),
                    itemUpdateResponse.getMessageText());
        }

        // The updated item's id from the reply is turned back into a URI, replacing the identifier
        // the caller passed.
        String uri = getItemUri(itemUpdateResponse.getItems()
                .getItems()[0].getItemId());
        // Storing the new URI on the task lets the next update on the same object use it directly.
        task.setProperty(KnownPropertyList.OBJECT_URI, uri);
        return uri;
    }

    /**
     * Compares the new TaskType with the server's TaskType field by field; the list order is the
     * order the changes are sent, typed fields first, then extended properties.
     */
    protected ItemChangeDescriptionType[] buildUpdates(TaskType newTask,
                                                       TaskType task) {
        List<ItemChangeDescriptionType> list = new List<ItemChangeDescriptionType>();

        // Reference-type fields such as subject, billing, body, recurrence and mileage count as
        // set when non-null.
        addFieldChange2(list, UnindexedFieldURIType.ITEM_SUBJECT, newTask
                        .getSubject(), newTask.getSubject() != null,
                task.getSubject() != null);
        addFieldChange2(list,
                UnindexedFieldURIType.TASK_BILLING_INFORMATION,
                newTask.getBillingInformation(),
                newTask.getBillingInformation() != null,
                task.getBillingInformation() != null);
        addFieldChange2(list, UnindexedFieldURIType.ITEM_BODY, newTask
                        .getBody(), newTask.getBody() != null,
                task.getBody() != null);
        addFieldChange2(list, UnindexedFieldURIType.TASK_RECURRENCE, newTask
                        .getRecurrence(), newTask.getRecurrence() != null,
                task.getRecurrence() != null);
        addFieldChange2(list, UnindexedFieldURIType.TASK_MILEAGE, newTask
                .getMileage(), newTask.getMileage() != null, task
                .getMileage() != null);
        // Companies and all value-type fields rely on their Specified flags, since a primitive
        // cannot be null.
        addFieldChange2(list, UnindexedFieldURIType.TASK_COMPANIES, newTask
                        .getCompaniesArray(),
                newTask.getCompaniesSpecified(),
                task.getCompaniesSpecified());
        // Value types are boxed so addFieldChange2 can take every field through one Object
        // parameter.
        addFieldChange2(list, UnindexedFieldURIType.TASK_DUE_DATE, CastHelper
                        .box(newTask.getDueDate()),
                newTask.getDueDateSpecified(),
                task.getDueDateSpecified());
        addFieldChange2(list, UnindexedFieldURIType.TASK_START_DATE,
                CastHelper.box(newTask.getStartDate()),
                newTask.getStartDateSpecified(),
                task.getStartDateSpecified());
        addFieldChange2(list, UnindexedFieldURIType.TASK_PERCENT_COMPLETE,
                CastHelper.box(newTask.getPercentComplete()),
                newTask.getPercentCompleteSpecified(),
                task.getPercentCompleteSpecified());
        addFieldChange2(list, UnindexedFieldURIType.ITEM_IMPORTANCE,
                CastHelper.box(newTask.getImportance()),
                newTask.getImportanceSpecified(),
                task.getImportanceSpecified());
        addFieldChange2(list, UnindexedFieldURIType.TASK_ACTUAL_WORK,
                CastHelper.box(newTask.getActualWork()),
                newTask.getActualWorkSpecified(),
                task.getActualWorkSpecified());
        addFieldChange2(list, UnindexedFieldURIType.TASK_TOTAL_WORK,
                CastHelper.box(newTask.getTotalWork()),
                newTask.getTotalWorkSpecified(),
                task.getTotalWorkSpecified());
        addFieldChange2(list,
                UnindexedFieldURIType.ITEM_REMINDER_DUE_BY,
                CastHelper.box(newTask.getReminderDueBy()),
                newTask.getReminderDueBySpecified(),
                task.getReminderDueBySpecified());
        addFieldChange2(list, UnindexedFieldURIType.ITEM_REMINDER_IS_SET,
                CastHelper.box(newTask.isReminderIsSet()),
                newTask.getReminderIsSetSpecified(),
                task.getReminderIsSetSpecified());
        addFieldChange2(list, UnindexedFieldURIType.TASK_STATUS, CastHelper
                        .box(newTask.getStatus()),
                newTask.getStatusSpecified(), task.getStatusSpecified());
        addFieldChange2(list, UnindexedFieldURIType.TASK_COMPLETE_DATE,
                CastHelper.box(newTask.getCompleteDate()),
                newTask.getCompleteDateSpecified(),
                task.getCompleteDateSpecified());

        // Extended properties are diffed separately after the sixteen typed fields.
        addExtendedPropertyChanges(list, newTask, task);

        // An empty array results when neither copy has any typed field set and both lack extended
        // properties.
        return list
                .toArray(new ItemChangeDescriptionType[0]);
    }

    /**
     * Adds at most one change per field: delete when the field was set on the server but not on
     * the new task, set whenever the new task has it, and nothing when neither has it; for example
     * subject null in the new copy but set on the server gives a delete for the subject field.
     */
    void addFieldChange2(List<ItemChangeDescriptionType> list,
                         UnindexedFieldURIType uri, Object value,
                         boolean valueIsSet, boolean preValueIsSet) {
        PathToUnindexedFieldType path = new PathToUnindexedFieldType();
        path.setFieldURI(uri);
        // The single-field TaskType is built before the decision, so a URI not handled by
        // buildTaskField throws even when no change would be added.
        TaskType object = buildTaskField(uri, value);

        // Delete is chosen only when the old value existed; a field absent on both sides produces
        // no change.
        if (!valueIsSet && preValueIsSet) {
            // Generate an Item Change Description of "delete" type
            DeleteItemFieldType delete = new DeleteItemFieldType();
            delete.setItem(path);
            list.addItem(delete);
        } else if (valueIsSet) {
            // A set change carries the field path and a TaskType holding just that field's new
            // value.
            SetItemFieldType set = new SetItemFieldType();
            set.setItem(path);
            set.setItem1(object);
            list.addItem(set);
        }
    }

    /**
     * Builds a TaskType in which only the field named by the URI is filled, as the set payload for
     * that field.
     */
    protected TaskType buildTaskField(UnindexedFieldURIType uri,
                                      Object value) {
        TaskType result = new TaskType();

        // Each case casts the value to the type that TaskType expects for that field.
        switch (uri) {
            case ITEM_SUBJECT:
                String strValue = (String) value;
                // Null strings become empty strings so the set payload always carries a value.
                if (strValue == null) strValue = "";
                result.setSubject(strValue);
                break;
            case TASK_BILLING_INFORMATION:
                strValue = (String) value;
                if (strValue == null) strValue = "";
                result.setBillingInformation(strValue);
                break;
            case ITEM_BODY:
                result.setBody((BodyType) value);
                break;
            case TASK_RECURRENCE:
                result
                        .setRecurrence((TaskRecurrenceType) value);
                break;
            case TASK_MILEAGE:
                strValue = (String) value;
                if (strValue == null) strValue = "";
                result.setMileage(strValue);
                break;
            case TASK_COMPANIES:
                // A null companies value becomes an empty array.
                String[] strArrValue = CastHelper.castArray(value, String[].class);
                if (strArrValue == null) strArrValue = new String[]{};
                result.setCompanies(strArrValue);
                break;
            case TASK_DUE_DATE:
                // Dates are converted to Java time, shifted into the client's time zone id, then
                // turned back into an XML calendar; a null date leaves the field unset.
                if (value != null) {
                    result.setDueDate(XmlDateConverter
                            .toXmlCalendarViaJava(EwsClient.convertToTimeZone(XmlDateConverter
                                            .fromXmlCalendar((XMLGregorianCalendar) value),
                                    timezoneId)));
                }
                break;
            case TASK_START_DATE:
                if (value != null) {
                    result.setStartDate(XmlDateConverter
                            .toXmlCalendarViaJava(EwsClient.convertToTimeZone(XmlDateConverter
                                            .fromXmlCalendar((XMLGregorianCalendar) value),
                                    timezoneId)));
                }
                break;
            case TASK_PERCENT_COMPLETE:
                // Percent complete and both work values are unboxed to their primitive setters.
                result.setPercentComplete(CastHelper.unbox(value, double.class));
                break;
            case ITEM_IMPORTANCE:
                result.setImportance((ImportanceChoicesType) value);
                break;
            case TASK_ACTUAL_WORK:
                result.setActualWork(CastHelper.unbox(value, int.class));
                break;
            case TASK_TOTAL_WORK:
                result.setTotalWork(CastHelper.unbox(value, int.class));
                break;
            case ITEM_REMINDER_DUE_BY:
                if (value != null) {
                    result.setReminderDueBy(XmlDateConverter
                            .toXmlCalendarViaJava(EwsClient.convertToTimeZone(XmlDateConverter
                                            .fromXmlCalendar((XMLGregorianCalendar) value),
                                    timezoneId)));
                }
                break;
            case ITEM_REMINDER_IS_SET:
                result.setReminderIsSet(true);
                break;
            case TASK_STATUS:
                result.setStatus((TaskStatusType) value);
                break;
            case TASK_COMPLETE_DATE:
                if (value != null) {
                    result.setCompleteDate(XmlDateConverter
                            .toXmlCalendarViaJava(EwsClient.convertToTimeZone(XmlDateConverter
                                            .fromXmlCalendar((XMLGregorianCalendar) value),
                                    timezoneId)));
                }
                break;
            // Any URI outside these sixteen fields throws an out-of-range exception naming the
            // URI.
            default:
                throw new AsposeArgumentOutOfRangeException(
                        "Unexpected value is discovered: {0}",
                        new Object[]{CastHelper.box(uri)});
        }

        return result;
    }

    /**
     * Diffs extended properties: every new property that may be updated is sent as a set, and
     * every old one missing from the new copy is deleted; for old {A, B} and new {B, C} the result
     * is set B, set C, delete A.
     */
    protected void addExtendedPropertyChanges(
            List<ItemChangeDescriptionType> list, TaskType newTask, TaskType task) {
        // Both maps are keyed by property descriptor, so two extended properties with the same
        // field URI map to one entry.
        Dictionary<PropertyDescriptor, ExtendedPropertyType> dictOldProp = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();
        Dictionary<PropertyDescriptor, ExtendedPropertyType> dictNewProp = new Dictionary<PropertyDescriptor, ExtendedPropertyType>();

        // fill in old prop list
        if (task.getExtendedProperty() != null) {
            for (ExtendedPropertyType prop : task
                    .getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(prop
                        .getExtendedFieldURI());

                PidTagPropertyDescriptor pidDescriptor = CastHelper.tryCast(descriptor, PidTagPropertyDescriptor.class);
                // Ignored PidTag descriptors never enter the map, and a repeated descriptor keeps
                // its first occurrence.
                if ((pidDescriptor != null && isIgnoredTag(pidDescriptor)) ||
                        dictOldProp.containsKey(descriptor)) {
                    continue;
                }
                // The old map holds the server copy's extended properties.
                dictOldProp.addItem(descriptor, prop);
            }
        }

        // fill in new prop list
        if (newTask.getExtendedProperty() != null) {
            for (ExtendedPropertyType prop : newTask
                    .getExtendedProperty()) {
                PropertyDescriptor descriptor = toPropertyDescriptor(prop
                        .getExtendedFieldURI());

                PidTagPropertyDescriptor pidDescriptor = CastHelper.tryCast(descriptor, PidTagPropertyDescriptor.class);
                if ((pidDescriptor != null && isIgnoredTag(pidDescriptor)) || dictNewProp.containsKey(descriptor)) {
                    continue;
                }
                dictNewProp.addItem(descriptor, prop);
            }
        }

        //Modify existing or Create property
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : dictNewProp) {
            // Each new property is set regardless of whether its value differs from the server
            // copy, since values are not compared.
            PropertyDescriptor descriptor = pair.getKey();
            ExtendedPropertyType prop = pair.getValue();

            //not updateble property (like message class recurrent pattern..)
            if (isNonUpdatableProperty(descriptor)) {
                continue;
            }

            //Set property
            TaskType taskPropValue = new TaskType();
            // The set payload is a TaskType that holds only this one extended property.
            taskPropValue
                    .setExtendedProperty(new ExtendedPropertyType[]{prop});

            // Generate an Item Change Description of "set" type
            SetItemFieldType set = new SetItemFieldType();
            // The extended field URI is the path of the set change.
            set.setItem(prop.getExtendedFieldURI());
            set.setItem1(taskPropValue);
            list.addItem(set);
        }

        // Delete property
        // Find Difference between old prop list and new prop list
        for (KeyValuePair<PropertyDescriptor, ExtendedPropertyType> pair : dictOldProp) {
            // Deletes run after all sets, and only for descriptors present on the server copy but
            // absent from the new one.
            PropertyDescriptor descriptor = pair.getKey();

            //not updateble property (like message class recurrent pattern..)
            if (isNonUpdatableProperty(descriptor)) {
                continue;
            }

            ExtendedPropertyType prop = pair.getValue();
            // Properties present in the new copy were already handled by a set, so no delete is
            // added for them.
            if (dictNewProp.containsKey(descriptor)) {
                continue;
            }

            // Generate an Item Change Description of "delete" type
            DeleteItemFieldType delete = new DeleteItemFieldType();
            // The delete change removes the property by its extended field URI.
            delete.setItem(prop.getExtendedFieldURI());
            list.addItem(delete);
        }
    }

    /**
     * Lists sixteen known properties whose extended values are never sent; most mirror the typed
     * fields buildUpdates writes, so those reach the server only through their typed field
     * changes.
     */
    protected boolean isNonUpdatableProperty(PropertyDescriptor descriptor) {
        return PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.MESSAGE_CLASS) ||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.TAG_SUBJECT) ||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.RECURRENCE_PATTERN) ||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.BODY) ||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.BILLING)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.COMPANIES)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.MILEAGE)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.TASK_DUE_DATE)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.TASK_START_DATE)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.PERCENT_COMPLETE)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.IMPORTANCE)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.TASK_ACTUAL_EFFORT)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.TASK_ESTIMATED_EFFORT)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.REMINDER_SET)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.TASK_STATUS)||
                PropertyDescriptor.op_Equality( descriptor, KnownPropertyList.TASK_DATE_COMPLETED);
    }

    /**
     * Updates the task for specified identifier.
     *
     * @param task The task with origin Mailbox uri which need to be updated.
     */
    public void updateTask(ExchangeTask task) {
        // Updates with option value 0.
        updateTask(task, 0);
    }

    /**
     * Updates the task for specified identifier.
     *
     * @param task The task with origin Mailbox uri which need to be updated.
     */
    public void updateTask(ExchangeTask task, int options) {
        // A null task and a task without a unique URI are rejected before any request.
        if (task == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (StringUtils.isNullOrEmpty(task.getUniqueUri())) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        MapiTask oldTask = fetchMapiTask(task.getUniqueUri());//create a MapiTask based on the server task
        TaskType newProp = new TaskConverter(task).toTaskType();//create a TaskType based on the given task
        TaskType oldProp = new TaskConverter(oldTask).toTaskType();//create a TaskType based on MapiTask which fetches from server above
        ItemChangeType itemChange = new ItemChangeType();
        // Unlike the MapiTask path, the change targets the id parsed from the task's own unique
        // URI.
        itemChange.setItem(toItemId(task.getUniqueUri()));
        // Differences are computed exactly as for MapiTask updates, against the server copy
        // fetched just above.
        itemChange.setUpdates(buildUpdates(newProp, oldProp));

        UpdateItemType updateItemRequest = new UpdateItemType();
        // Automatic conflict resolution, as in the MapiTask update.
        updateItemRequest.setConflictResolution(ConflictResolutionType.AUTO_RESOLVE);
        updateItemRequest.setItemChanges(new ItemChangeType[]{itemChange});

        // One UpdateItem request with a single item change.
        UpdateItemResponseType response = getSoapProcessor().updateItem(updateItemRequest);
        // A missing or empty response list is treated as failure instead of indexing into it.
        UpdateItemResponseMessageType itemUpdateResponse = (response.getResponseMessages().getItems() != null && response.getResponseMessages().getItems().size() > 0) ?
                ((UpdateItemResponseMessageType) response.getResponseMessages().getItems().get(0))
                : null;

        if (itemUpdateResponse == null) {
            throw new com.aspose.email.ExchangeException("Updating failed.");
        }

        // A failed response throws with the server's code and message text.
        if (itemUpdateResponse.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new com.aspose.email.ExchangeException("Updating failed. Response code: {0}, Message text: {1}",
                    CastHelper.box(itemUpdateResponse.getResponseCode()), itemUpdateResponse.getMessageText());
        }

        // The id in the reply becomes the task's new unique URI, which the next update call reads.
        String uri = getItemUri(itemUpdateResponse.getItems().getItems()[0].getItemId());
        task.setUniqueUri(uri);

    }
}

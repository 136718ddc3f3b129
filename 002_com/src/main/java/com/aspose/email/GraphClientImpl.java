/*
 * Carries out each client operation by building one request object bound to this client and
 * calling its execute, which sends it and returns the parsed result. Most methods make a single
 * request, but fetchMessage, createMessage and updateMessage chain several: they handle the
 * message first, then list, delete or create its attachments one at a time, using the item id the
 * server returned. The list operations get the library's own list type, and the public overloads
 * convert it to java.util.List. The notebook and OneNote operations return null without sending
 * anything.
 */
package com.aspose.email;

import java.util.List;

//GraphClient implementation
class GraphClientImpl extends GraphClient implements IGraphClient {

    public GraphClientImpl(IMultipleServicesTokenProvider tokenProvider, String resourceId) {
        super(tokenProvider, resourceId);
    }

    public GraphClientImpl(ITokenProvider tokenProvider, String resourceId) {
        super(tokenProvider, resourceId);
    }

    @Override
    public void delete(String collectionId) {
        // The request's result is dropped, so the caller learns of a failure only from an
        // exception thrown by execute.
        new SpecialFolderSource(this, collectionId).execute();
    }

    /** 
     Retrieves all the collections of the current user.
    
     @return The collection of folder information.
    */
    @Override
    public GraphFolderInfoCollection listFolders() {
        // Same request type as the overload below, with a null parent id.
        return new FolderCollectionSource(this, (String)null).execute();
    }

    @Override
    public GraphFolderInfoCollection listFolders(String parentId) {
        return new FolderCollectionSource(this, parentId).execute();
    }


    @Override
    public GraphFolderInfo getFolder(String collectionId) {
        return new FolderSource(this, collectionId).execute();
    }

    @Override
    public GraphFolderInfo createFolder(String parentFolderId, String folderName)
    {
        // Both createFolder overloads use one request type, and the one without a parent passes
        // null as the parent id.
        return new GraphFolderInfoSource(this, parentFolderId, folderName).execute();
    }
    @Override
    public GraphFolderInfo createFolder(String folderName)
    {
        return new GraphFolderInfoSource(this, null, folderName).execute();

    }
    @Override
    public GraphFolderInfo updateFolder(GraphFolderInfo folder)
    {
        // The folder object passed in is handed to the request, and the folder info that execute
        // returns is what the caller gets.
        return new GraphFolderInfoLoader(this, folder).execute();
    }

    @Override
    public GraphFolderInfo copyFolder(String destinationParentId, String sourceFolderId)
    {
        // Copy and move use different request types; the copy returns folder info built from the
        // copy reply.
        return new CopyFolderRequest(this, destinationParentId, sourceFolderId).execute();
    }
    @Override
    public GraphFolderInfo moveFolder(String destinationParentId, String folderId)
    {
        return new GraphFolderPathLoader(this, destinationParentId, folderId).execute();
    }

    @Override
    public GraphMessageInfoCollection listMessages(String folderPath)
    {
        // The folder path goes to the request unchanged, and one request yields the whole
        // collection.
        return new GraphMessageInfoCollectionLoader(this, folderPath).execute();
    }

    @Override
    public MapiAttachment createAttachment(String messageId, MapiAttachment messageObject)
    {
        // The four attachment operations each make one request; this one creates the given
        // attachment on the message with the given id.
        return new AttachmentSource(this, messageId, messageObject).execute();
    }
    @Override
    public MapiAttachment fetchAttachment(String pathId)
    {
        return new AttachmentLinkSource(this, pathId).execute();
    }
    @Override
    public void deleteAttachment(String pathId)
    {
        new AttachmentPathSource(this, pathId).execute();
    }
    @Override
    public MapiAttachmentCollection listAttachments(String messageId)
    {
        return new AttachmentCollectionSource(this, messageId).execute();
    }
    /** 
     Retrieve a message's content plus any attachments associated with that message.
    
     @param id The messages id.
     @return The fetched message.
    */
    @Override
    public MapiMessage fetchMessage(String id) {
        // Get the message contents
        MapiMessage message = new MessageContentSource(this, id).execute();
        
        // Analyze the "[@PR_HAS_ATTACHMENTS]" property
        // There are more attachments! Need to fetch them!
        MapiProperty property = message.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        // Attachments are fetched separately only when the property is present and true and the
        // message holds none yet, so any attachments the content already carried are not added a
        // second time.
        if (property != null && property.getBoolean() 
            && message.getAttachments().size() == 0) {
            for (MapiAttachment attachment : new AttachmentCollectionSource(this, id).execute()) {
                message.getAttachments().addMapiAttachment(attachment);
            }
        }
        return message;
    }

    /** 
     Create a message.
    
     @param folderId The folder id.
     @param message The message.
     @return The created message.
    */
    @Override
    public MapiMessage createMessage(String folderId, MapiMessage message) {
        // The message is created first so that its server item id is known, and each attachment is
        // then posted to that id in order. The collection of returned attachments replaces the new
        // message's own; with none to send, an empty collection is set.
        MapiMessage newMessage = new MessageInfoSource(this, folderId, message).execute();
        MapiAttachmentCollection attachments = new MapiAttachmentCollection();
        if (message.getAttachments() != null) {
            for (MapiAttachment attachment : message.getAttachments()) {
                // Reassigning the loop variable only holds the returned attachment; the caller's
                // collection is left unchanged.
                attachment = new AttachmentSource(this
                    , newMessage.getItemId(), attachment).execute();
                attachments.addMapiAttachment(attachment);
            }
        }
        newMessage.setAttachmentsInternal(attachments);
        return newMessage;
    }

    @Override
    public MapiMessage updateMessage(MapiMessage message) {
        // A null settings value takes the branch that replaces the attachments.
        return updateMessage(message, null);
    }

    @Override
    public MapiMessage updateMessage(MapiMessage message, UpdateSettings settings) {
        // Update the message
        MapiMessage item = new MapiMessageItemLoader(this, message).execute();
        // Check if we must update the attachments
        MapiProperty property = item.getProperty(KnownPropertyList.HAS_ATTACHMENTS);
        // With skipAttachments set, the item's current attachments are read back from the server
        // and kept, and the attachments on the passed message are ignored; if the flag is absent
        // or false, the item keeps whatever the update returned.
        if (settings != null && settings.getSkipAttachments()) {
            if (property != null && property.getBoolean()) {
                MapiAttachmentCollection oldAttachments = new AttachmentCollectionSource(this, item.getItemId()).execute();
                item.setAttachmentsInternal(oldAttachments);
            }
        } else {
            // Update the attachments
            MapiAttachmentCollection attachments = null;
            // Otherwise every attachment the server holds is deleted one by one, and then each
            // attachment of the passed message is created again, so the result lists only the new
            // ones; when the flag is absent or false, nothing is deleted.
            if (property != null && property.getBoolean()) {
                attachments = new AttachmentCollectionSource(this, item.getItemId()).execute();
            }
            if (attachments != null) {
                for (MapiAttachment attachment : attachments) {
                    new AttachmentPathSource(this, attachment).execute();
                }
            }
            MapiAttachmentCollection newAttachments = new MapiAttachmentCollection();
            if (message.getAttachments() != null) {
                for (MapiAttachment attachment : message.getAttachments()) {
                    attachment = new AttachmentSource(this
                        , item.getItemId(), attachment).execute();
                    newAttachments.addMapiAttachment(attachment);
                }
            }
            item.setAttachmentsInternal(newAttachments);
        }
        return item;
    }

    @Override
    public void send(String messageId) {
        // Sending by id and sending a message object use different request types; the one-argument
        // send of a message passes true for addToFolder.
        new MapiMessageLoader(this, messageId).execute();
    }

    @Override
    public void send(MapiMessage message) {
        new MapiMessageSerializer(this, message, true).execute();
    }

    @Override
    public void send(MapiMessage message, boolean addToFolder) {
        new MapiMessageSerializer(this, message, addToFolder).execute();
    }

    @Override
    public MapiMessage copyMessage(String destinationParentId, String sourceMessageId) {
        // Copy and move use different request types, and both return a MapiMessage built from the
        // server reply.
        return new CopyMessageRequest(this, destinationParentId, sourceMessageId).execute();
    }

    @Override
    public MapiMessage moveMessage(String destinationParentId, String messageId) {
        return new GraphFolderPathWithFlagLoader(this, destinationParentId, messageId).execute();
    }

    /** 
     Retrieves all the categories that have been defined for the user.
    
     @return OutlookCategory collection.
    
    */
    @Override
    public List<OutlookCategory> listCategories() {
        // The three public list methods convert the internal list, whose overload casts the
        // request result to the library list type without a check.
        return com.aspose.email.system.collections.generic.List.toJava(listCategoriesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal() {
        return (com.aspose.email.system.collections.generic.List) new CategoryListSource(this).execute();
    }

    /** 
     Create a new category.
    
     @param displayName Category display name.
     @param color Category color.
     @return The newly created category.
    */
    @Override
    public OutlookCategory createCategory(String displayName, int color) {
        // A new category is built from the name and color, and the server's copy is returned.
        return new CategorySource(this, new OutlookCategory(displayName, color)).execute();
    }

    @Override
    public OutlookCategory updateCategory(OutlookCategory category) {
        // Update and fetch of a category each make one request and return what execute yields.
        return new OutlookCategoryLoader(this, category).execute();
    }

    @Override
    public OutlookCategory fetchCategory(String categoryId) {
        return new CategoryPathSource(this, categoryId).execute();
    }

    /** 
     Creates the override rule or overwrites the existing
    
     if there is older one.
    
     @param sender The message sender.
     @param classifyAs The classification.
     @return The newly created rule.
    */
    @Override
    public ClassificationOverride createOrUpdateOverride(MailAddress sender
        , int classifyAs) {
        // Both createOrUpdateOverride overloads and updateOverride send the same request type, so
        // in this class creating and updating an override do the same thing.
        return new ClassificationOverrideSource(this, new ClassificationOverride(sender, classifyAs)).execute();
    }

    @Override
    public ClassificationOverride createOrUpdateOverride(ClassificationOverride classificationOverride) {
        return new ClassificationOverrideSource(this, classificationOverride).execute();
    }

    @Override
    public ClassificationOverride updateOverride(ClassificationOverride clsfOverride) {
        return new ClassificationOverrideSource(this, clsfOverride).execute();
    }

    /** 
     Retrieves all Focused Inbox override rules.
    
     @return The list of overrides.
    */
    @Override
    public List<ClassificationOverride> listOverrides() {
        return com.aspose.email.system.collections.generic.List.toJava(listOverridesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal() {
        return (com.aspose.email.system.collections.generic.List) new ClassificationOverrideListLoader(this).execute();
    }

    /** 
     Creates a new inbox rule.
    
     @param rule The rule.
     @return The newly created rule.
    */
    @Override
    public InboxRule createRule(InboxRule rule) {
        // Creating, fetching and updating a rule each make one request, each of a different type.
        return new InboxRuleSource(this, rule).execute();
    }

    /** 
     Retrieves all Inbox rules.
    
     @return The list of rules.
    */
    @Override
    public List<InboxRule> listRules() {
        return com.aspose.email.system.collections.generic.List.toJava(listRulesInternal());
    }

    @Override
    public com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal() {
        return (com.aspose.email.system.collections.generic.List) new InboxRuleListLoader(this).execute();
    }

    /** 
     Retrieves a single rule.
    
     @param ruleId The rule id.
     @return The fetched rule.
    */
    @Override
    public InboxRule fetchRule(String ruleId) {
        return new InboxRulePathSource(this, ruleId).execute();
    }

    /** 
     Updates an existing Inbox rule.
    
     @param rule The rule.
     @return The updated rule.
    */
    @Override
    public InboxRule updateRule(InboxRule rule) {
        return new InboxRuleItemLoader(this, rule).execute();
    }

    @Override
    public Notebook fetchNotebook(String notebookId) {
        // Notebook and OneNote operations make no request and return null here.
        return null;
    }

    @Override
    public Notebook createNotebook(Notebook notebook) {
        return null;
    }

    @Override
    public NotebookCollection listNotebooks() {
        return null;
    }

    @Override
    public String copyNotebook(String notebookId, String groupId, String notebookName) {
        return null;
    }

    @Override
    public OnenoteOperation getOneNoteOperationStatus(String operationId) {
        return null;
    }

}

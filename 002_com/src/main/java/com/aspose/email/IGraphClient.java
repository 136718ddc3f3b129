package com.aspose.email;

import com.aspose.email.system.IDisposable;

import java.util.List;

/**
 * The client of the Microsoft Graph mail service.
 */
public interface IGraphClient extends IDisposable
{
	ITokenProvider getTokenProvider();

	IMultipleServicesTokenProvider getMultipleServicesTokenProvider();

	int getTimeout();

	int getResource();

	String getResourceId();

	void delete(String collectionId);

	GraphFolderInfoCollection listFolders();

	GraphFolderInfoCollection listFolders(String parentId);

	GraphFolderInfo getFolder(String collectionId);

	GraphFolderInfo createFolder(String parentFolderId, String folderName);

	GraphFolderInfo createFolder(String folderName);

	GraphFolderInfo updateFolder(GraphFolderInfo folder);

	GraphFolderInfo copyFolder(String destinationParentId, String sourceFolderId);

	GraphFolderInfo moveFolder(String destinationParentId, String folderId);

	GraphMessageInfoCollection listMessages(String folderPath);

	MapiAttachment createAttachment(String messageId, MapiAttachment messageObject);

	MapiAttachment fetchAttachment(String pathId);

	void deleteAttachment(String pathId);

	MapiAttachmentCollection listAttachments(String messageId);

	MapiMessage fetchMessage(String id);

	MapiMessage createMessage(String folderId, MapiMessage message);

	MapiMessage updateMessage(MapiMessage message);

	MapiMessage updateMessage(MapiMessage message, UpdateSettings settings);

	void send(String messageId);

	void send(MapiMessage message);

	void send(MapiMessage message, boolean addToFolder);

	MapiMessage copyMessage(String destinationParentId, String sourceMessageId);

	MapiMessage moveMessage(String destinationParentId, String messageId);

	List<OutlookCategory> listCategories();

	com.aspose.email.system.collections.generic.List<OutlookCategory> listCategoriesInternal();

	OutlookCategory createCategory(String displayName, int color);

	OutlookCategory updateCategory(OutlookCategory category);

	OutlookCategory fetchCategory(String categoryId);

	ClassificationOverride createOrUpdateOverride(MailAddress sender, int classifyAs);

	ClassificationOverride createOrUpdateOverride(ClassificationOverride classificationOverride);

	ClassificationOverride updateOverride(ClassificationOverride clsfOverride);

	List<ClassificationOverride> listOverrides();

	com.aspose.email.system.collections.generic.List<ClassificationOverride> listOverridesInternal();

	InboxRule createRule(InboxRule rule);

	List<InboxRule> listRules();

	com.aspose.email.system.collections.generic.List<InboxRule> listRulesInternal();

	InboxRule fetchRule(String ruleId);

	InboxRule updateRule(InboxRule rule);

	Notebook fetchNotebook(String notebookId);

	Notebook createNotebook(Notebook notebook);

	NotebookCollection listNotebooks();

	String copyNotebook(String notebookId, String groupId, String notebookName);

	OnenoteOperation getOneNoteOperationStatus(String operationId);
}

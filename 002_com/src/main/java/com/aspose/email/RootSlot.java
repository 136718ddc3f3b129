package com.aspose.email;

/**
 * The node types of a PST file whose next node index the file header keeps (one slot each).
 */
final class RootSlot extends com.aspose.email.system.Enum
{
	private RootSlot()
	{
	}

	static final long Hid = 0x00L;
	static final long Internal = 0x01L;
	static final long NormalFolder = 0x02L;
	static final long SearchFolder = 0x03L;
	static final long NormalMessage = 0x04L;
	static final long Attachment = 0x05L;
	static final long SearchUpdateQueue = 0x06L;
	static final long SearchCriteriaObject = 0x07L;
	static final long AssociatedMessage = 0x08L;
	static final long ContentsTableIndex = 0x0AL;
	static final long ReceiveFolderTable = 0x0BL;
	static final long OutgoingQueueTable = 0x0CL;
	static final long HierarchyTable = 0x0DL;
	static final long ContentsTable = 0x0EL;
	static final long AssociatedContentsTable = 0x0FL;
	static final long SearchContentsTable = 0x10L;
	static final long AttachmentTable = 0x11L;
	static final long RecipientTable = 0x12L;
	static final long SearchTableIndex = 0x13L;
	static final long Ltp = 0x1FL;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(RootSlot.class, Long.class) {
			{
				addConstant("Hid", Hid);
				addConstant("Internal", Internal);
				addConstant("NormalFolder", NormalFolder);
				addConstant("SearchFolder", SearchFolder);
				addConstant("NormalMessage", NormalMessage);
				addConstant("Attachment", Attachment);
				addConstant("SearchUpdateQueue", SearchUpdateQueue);
				addConstant("SearchCriteriaObject", SearchCriteriaObject);
				addConstant("AssociatedMessage", AssociatedMessage);
				addConstant("ContentsTableIndex", ContentsTableIndex);
				addConstant("ReceiveFolderTable", ReceiveFolderTable);
				addConstant("OutgoingQueueTable", OutgoingQueueTable);
				addConstant("HierarchyTable", HierarchyTable);
				addConstant("ContentsTable", ContentsTable);
				addConstant("AssociatedContentsTable", AssociatedContentsTable);
				addConstant("SearchContentsTable", SearchContentsTable);
				addConstant("AttachmentTable", AttachmentTable);
				addConstant("RecipientTable", RecipientTable);
				addConstant("SearchTableIndex", SearchTableIndex);
				addConstant("Ltp", Ltp);
			}
		});
	}
}

/*
 * An IMAP task that targets messages in one folder. The messages can be given as one unique id, a
 * unique-id range, a unique-id list, one sequence number, a number range or a number list, and the
 * constructor records which one in mode. run chooses between two paths based on the server's MOVE
 * capability. With it, a single command built for the mode runs and its parsed value becomes the
 * result. Without it, a FolderListingTask runs and its result is stored, and then a
 * SetDeletedFlagTask runs with the same selection and useFlag.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;

class MessageQuery extends ImapTask {
	private final String folder;
	/**
	 * Fields that the chosen mode does not use keep their defaults, because run reads only the
	 * fields that match mode.
	 */
	private int index;
	private int rangeFrom;
	private int rangeTo;
	private String singleValue;
	private String startKey;
	private String endKey;
	private Iterable<String> keys;
	private Iterable<Integer> indexes;
	private final boolean useFlag;
	/**
	 * The constructor fixes this to one of the six mode constants below, and run dispatches on it
	 * in both paths.
	 */
	private final int mode;

	/** Search Mode */
	private static final int SINGLE_MODE = 1;
	/**Search Mode */
	private static final int RANGE_MODE = 2;
	/**Search Mode */
	private static final int MULTIPLE_MODE = 3;
	/**Search Mode */
	private static final int SINGLE_INDEX_MODE = 4;
	/**Search Mode */
	private static final int RANGE_INDECES_MODE = 5;
	/**Search Mode */
	private static final int MULTIPLE_INDECES_MODE = 6;

	public MessageQuery(IConnection connection, String folderName, String uniqueId, boolean flag) {
		super(ByteStringDecoder.decode(new byte[]{}), connection);
		mode = SINGLE_MODE;
			
		folder = folderName;
		singleValue = uniqueId;
		useFlag = flag;
	}

	public MessageQuery(EmailClient parent, String folderName, String uniqueId, boolean flag) {
		super(ByteStringDecoder.decode(new byte[]{}), parent);
		mode = SINGLE_MODE;
            
		folder = folderName;
		singleValue = uniqueId;
		useFlag = flag;
	}

	public MessageQuery(IConnection connection, String folderName, String startId, String endId, boolean flag) {
		super(ByteStringDecoder.decode(new byte[]{}), connection);
		mode = RANGE_MODE;
		
		folder = folderName;
		startKey = startId;
		endKey = endId;
		useFlag = flag;
	}

	public MessageQuery(EmailClient parent, String folderName, String startId, String endId, boolean flag) {
		super(ByteStringDecoder.decode(new byte[]{}), parent);
		mode = RANGE_MODE;
		
		folder = folderName;
		startKey = startId;
		endKey = endId;
		useFlag = flag;
	}

	/**
	 * The boolean fifth parameter separates this list overload from the sequence-number list
	 * overloads, whose fifth parameter is an int.
	 */
	public MessageQuery(IConnection connection, String folderName, Iterable<String> uniqueIds, boolean flag, boolean checkDroplist) {
		super(ByteStringDecoder.decode(new byte[]{}), connection);
		mode = MULTIPLE_MODE;
		
		folder = folderName;
		keys = uniqueIds;
		useFlag = flag;
	}

	public MessageQuery(EmailClient parent, String folderName, Iterable<String> uniqueIds, boolean flag, boolean checkDroplist) {
		super(ByteStringDecoder.decode(new byte[]{}), parent);
		mode = MULTIPLE_MODE;
		
		folder = folderName;
		keys = uniqueIds;
		useFlag = flag;
	}

	public MessageQuery(ImapContext context, String folderName, Iterable<String> uniqueIds, boolean flag, boolean checkDroplist) {
		super(ByteStringDecoder.decode(new byte[]{}), context);
		mode = MULTIPLE_MODE;
		
		folder = folderName;
		keys = uniqueIds;
		useFlag = flag;
	}

	/**
	 * These are the sequence-number overloads; index, rangeFrom and rangeTo, and indexes are later
	 * handed to FetchSequence or to the fallback tasks.
	 */
	public MessageQuery(IConnection connection, String folderName, int index, boolean flag) {
		super(ByteStringDecoder.decode(new byte[]{}), connection);
		mode = SINGLE_INDEX_MODE;
		
		folder = folderName;
		this.index = index;
		useFlag = flag;
	}

	public MessageQuery(EmailClient parent, String folderName, int index, boolean flag) {
		super(ByteStringDecoder.decode(new byte[]{}), parent);
		mode = SINGLE_INDEX_MODE;
            
            folder = folderName;
            this.index = index;
            useFlag = flag;
        }

        public MessageQuery(IConnection connection, String folderName, int startIndex, int endIndex, boolean flag) {
            super(ByteStringDecoder.decode(new byte[]{}), connection);
            mode = RANGE_INDECES_MODE;
            
            folder = folderName;
            rangeFrom = startIndex;
            rangeTo = endIndex;
            useFlag = flag;
        }

        public MessageQuery(EmailClient parent, String folderName, int startIndex, int endIndex, boolean flag) {
            super(ByteStringDecoder.decode(new byte[]{}), parent);
            mode = RANGE_INDECES_MODE;
            
            folder = folderName;
            rangeFrom = startIndex;
            rangeTo = endIndex;
            useFlag = flag;
        }

        public MessageQuery(IConnection connection, String folderName, Iterable<Integer> indexes, boolean flag, int checkDroplist) {
            super(ByteStringDecoder.decode(new byte[]{}), connection);
            mode = MULTIPLE_INDECES_MODE;
            
            folder = folderName;
            this.indexes = indexes;
            useFlag = flag;
        }

        public MessageQuery(EmailClient parent, String folderName, Iterable<Integer> indexes, boolean flag, int context) {
            super(ByteStringDecoder.decode(new byte[]{}), parent);
            mode = MULTIPLE_INDECES_MODE;
            
            folder = folderName;
            this.indexes = indexes;
            useFlag = flag;
        }

	@Override
	void run() {
		// hasCapability returns a Boolean that may be null. The null check comes first so unboxing
		// cannot throw, and an unknown capability takes the fallback path.
		if (getContext().hasCapability(ImapExtensionNames.MOVE) != null && getContext().hasCapability(ImapExtensionNames.MOVE)) {
			ImapCommand command = null;
			
			switch (mode) {
				case SINGLE_MODE:
					// The unique-id modes use ParsedStringOperation, and the sequence-number modes
					// use FetchSequence with the folder as its item name.
					command = new ParsedStringOperation(this, singleValue, folder);
					break;
				case RANGE_MODE:
					command = new ParsedStringOperation(this, startKey, endKey, folder);
					break;
				case MULTIPLE_MODE:
					command = new ParsedStringOperation(this, keys, folder);
					break;
				case SINGLE_INDEX_MODE:
					command = new FetchSequence(this, index, folder);
					break;
				case RANGE_INDECES_MODE:
					command = new FetchSequence(this, rangeFrom, rangeTo, folder);
					break;
				case MULTIPLE_INDECES_MODE:
					command = new FetchSequence(this, indexes, folder);
					break;
				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
			}

			command.run();

			// CastHelper.as yields null for a command that is not a FetchSequence, and such a
			// command is always a ParsedStringOperation here, so the cast in the other branch
			// holds for every mode.
			FetchSequence fetchIndexCmd = CastHelper.as(command, FetchSequence.class);
			setResult(fetchIndexCmd != null ? fetchIndexCmd.getParsedValue() : ((ParsedStringOperation) command)
					.getResult());
		} else {
			// Both fallback tasks are typed as ImapContext and are built with this task as their
			// parent.
			ImapContext task1, task2;

			switch (mode) {
			case SINGLE_MODE:
				task1 = new FolderListingTask(this, folder, singleValue);
				task2 = new SetDeletedFlagTask(this, singleValue, 0, useFlag);
				break;
			case RANGE_MODE:
				task1 = new FolderListingTask(this, folder, startKey, endKey);
				task2 = new SetDeletedFlagTask(this, startKey, endKey, 0, useFlag);
				break;
			case MULTIPLE_MODE:
				task1 = new FolderListingTask(this, folder, keys, true);
				task2 = new SetDeletedFlagTask(this, keys, 0, useFlag, true);
				break;
			case SINGLE_INDEX_MODE:
				task1 = new FolderListingTask(this, folder, index);
				task2 = new SetDeletedFlagTask(this, index, 0, useFlag);
				break;
			case RANGE_INDECES_MODE:
				task1 = new FolderListingTask(this, folder, rangeFrom, rangeTo);
				task2 = new SetDeletedFlagTask(this, rangeFrom, rangeTo, 0, useFlag);
				break;
			case MULTIPLE_INDECES_MODE:
				task1 = new FolderListingTask(this, folder, indexes, 1);
				task2 = new SetDeletedFlagTask(this, indexes, 0, useFlag, 1);
				break;
			default:
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
			}

			// The listing runs and its result is stored before the flag task runs, so the result
			// is already set even if the flag task then throws.
			task1.run();

			setResult(task1.getResult());

			task2.run();
		}
	}
}

/*
 * Runs one of six IMAP commands against a mailbox, chosen by the constructor that built the task.
 * Each argument shape has three constructors, taking an IConnection, an EmailClient or an
 * ImapContext. Each constructor records a fixed mode number and fills only the fields that mode
 * uses. run turns the mode into a MultiValueOption or a SequenceSetCommand, runs it with the task
 * as context, and stores the command's result as the task's result.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;

class FolderListingTask extends ClientTask
{
	/**
	 * Set once by the constructor to a number from 1 to 6; run uses it to pick the command.
	 */
	private final int mode;
	private final String name;
	/**
	 * value serves mode 1, value2 and value3 serve mode 2, and values serves mode 3; in the other
	 * modes they stay null.
	 */
	private String value;
	private String value2;
	private String value3;
	private Iterable<String> values;
	/**
	 * number serves mode 4, start and end serve mode 5, and numbers serves mode 6; otherwise the
	 * ints stay 0.
	 */
	private int number;
	private int start;
	private int end;
	private Iterable<Integer> numbers;
	
	/**
	 * Mode 1: a mailbox plus a reference string, stored in value.
	 */
	public FolderListingTask(IConnection connection, String mailbox, String reference) {
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 1;
		name = mailbox;
		value = reference;
	}
	
	public FolderListingTask(EmailClient client, String mailbox, String reference) {
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 1;
		name = mailbox;
		value = reference;
	}
	
	public FolderListingTask(ImapContext context, String mailbox, String reference) {
		super(StringDecoder.decode(new byte[]{}), context);
		mode = 1;
		name = mailbox;
		value = reference;
	}

	/**
	 * Mode 2: a mailbox, a reference and a filter, stored in value2 and value3.
	 */
	public FolderListingTask(IConnection connection, String mailbox, String reference,
		String filter) {
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 2;
		name = mailbox;
		value2 = reference;
		value3 = filter;
	}
	public FolderListingTask(EmailClient client, String mailbox, String reference,
		String filter) {
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 2;
		name = mailbox;
		value2 = reference;
		value3 = filter;
	}
	public FolderListingTask(ImapContext context, String mailbox, String reference,
		String filter) {
		super(StringDecoder.decode(new byte[]{}), context);
		mode = 2;
		name = mailbox;
		value2 = reference;
		value3 = filter;
	}

	/**
	 * Mode 3: a mailbox and a sequence of flags.
	 */
	public FolderListingTask(IConnection connection, String mailbox, Iterable<String> flags,
		boolean state) {
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 3;
		name = mailbox;
		values = flags;
	}
	public FolderListingTask(EmailClient client, String mailbox, Iterable<String> flags,
		boolean state) {
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 3;
		name = mailbox;
		values = flags;
	}
	public FolderListingTask(ImapContext context, String mailbox, Iterable<String> flags,
		boolean state) {
		super(StringDecoder.decode(new byte[]{}), context);
		mode = 3;
		name = mailbox;
		values = flags;
	}

	/**
	 * Mode 4: a mailbox and a single threshold number.
	 */
	public FolderListingTask(IConnection connection, String mailbox, int threshold) {
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 4;
		name = mailbox;
		number = threshold;
	}
	public FolderListingTask(EmailClient client, String mailbox, int threshold) {
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 4;
		name = mailbox;
		number = threshold;
	}
	public FolderListingTask(ImapContext context, String mailbox, int threshold) {
		super(StringDecoder.decode(new byte[]{}), context);
		mode = 4;
		name = mailbox;
		number = threshold;
	}

	/**
	 * Mode 5: a mailbox with a start and an end number.
	 */
	public FolderListingTask(IConnection connection, String mailbox, int start, int end) {
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 5;
		name = mailbox;
		this.start = start;
		this.end = end;
	}
	public FolderListingTask(EmailClient client, String mailbox, int start, int end) {
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 5;
		name = mailbox;
		this.start = start;
		this.end = end;
	}
	public FolderListingTask(ImapContext context, String mailbox, int start, int end) {
		super(StringDecoder.decode(new byte[]{}), context);
		mode = 5;
		name = mailbox;
		this.start = start;
		this.end = end;
	}

	/**
	 * Mode 6: a mailbox and a sequence of uids.
	 */
	public FolderListingTask(IConnection connection, String mailbox, Iterable<Integer> uids,
		int max)
	{
		super(StringDecoder.decode(new byte[]{}), connection);
		mode = 6;
		name = mailbox;
		numbers = uids;
	}
	public FolderListingTask(EmailClient client, String mailbox, Iterable<Integer> uids,
		int max)
	{
		super(StringDecoder.decode(new byte[]{}), client);
		mode = 6;
		name = mailbox;
		numbers = uids;
	}
	public FolderListingTask(ImapContext context, String mailbox, Iterable<Integer> uids,
		int max)
	{
		super(StringDecoder.decode(new byte[]{}), context);
		mode = 6;
		name = mailbox;
		numbers = uids;
	}

	@Override
	void run()
	{
		ImapCommand command  = null;

		switch (mode)
		{
			// Modes 1 to 3 build a MultiValueOption and modes 4 to 6 a SequenceSetCommand. For
			// example, a task built from (context, mailbox, 1, 10) has mode 5 and runs
			// SequenceSetCommand(this, 1, 10, mailbox).
			case 1:
				command = new MultiValueOption(this, value, name);
				break;
			case 2:
				command = new MultiValueOption(this, value2, value3, name);
				break;
			case 3:
				command = new MultiValueOption(this, values, name);
				break;
			case 4:
				command = new SequenceSetCommand(this, number, name);
				break;
			case 5:
				command = new SequenceSetCommand(this, start, end, name);
				break;
			case 6:
				command = new SequenceSetCommand(this, numbers, name);
				break;
			// No constructor sets a mode outside 1 to 6, so no instance built here reaches this
			// branch.
			default:
        throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", mode);
        
		}

		command.run();
		// tryCast yields null when the command is a SequenceSetCommand, which is then cast
		// directly. The two types expose getResult separately, so the branch reads the result from
		// the right type.
		MultiValueOption li = CastHelper.tryCast(command, MultiValueOption.class);
		setResult(li != null ? li.getResult() : ((SequenceSetCommand)(command)).getResult());
	}
}

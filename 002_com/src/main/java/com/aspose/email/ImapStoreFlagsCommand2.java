/*
 * Deferred IMAP store operation. Each constructor records the flags, sequence number, uid and one
 * of six argument shapes, tagging the shape in variant, and execute later builds the matching
 * ImapStoreFlagsCommand or ImapStoreCommand with this operation as its owner and runs it. Each
 * shape has three constructors that differ only in whether the base receives an IConnection, an
 * EmailClient or an ImapContext. Fields not used by the chosen shape keep their defaults.
 */
package com.aspose.email;

class ImapStoreFlagsCommand2 extends ImapClientOperation
{
	/**
	 * Shared by all six shapes and passed unchanged to the built command.
	 */
	private final ImapMessageFlags flags;
	private final int sequence;
	private final long uid;

	/**
	 * Selects the branch in execute: 1 single text, 2 two texts, 3 text sequence, 4 single number,
	 * 5 number pair, 6 number sequence.
	 */
	private final int variant;

	/**
	 * Set only by the shape 1 constructors.
	 */
	private String text;

	/**
	 * Constructors only record their arguments; nothing is built or sent until execute.
	 */
	public ImapStoreFlagsCommand2(IConnection connection, ImapMessageFlags flags, int sequence, long uid, String query)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.text = query;
		this.variant = 1;
	}

	public ImapStoreFlagsCommand2(EmailClient client, ImapMessageFlags flags, int sequence, long uid, String query)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.text = query;
		this.variant = 1;
	}

	public ImapStoreFlagsCommand2(ImapContext context, ImapMessageFlags flags, int sequence, long uid, String query)
	{
		super(StringDecoder.decode(new byte[] {}), context);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.text = query;
		this.variant = 1;
	}

	/**
	 * Set only by the shape 2 constructors and passed to the command in the same order.
	 */
	private String firstText;
	private String secondText;

	public ImapStoreFlagsCommand2(IConnection connection, ImapMessageFlags flags, int sequence, long uid, String query1, String query2)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.firstText = query1;
		this.secondText = query2;
		this.variant = 2;
	}

	public ImapStoreFlagsCommand2(EmailClient client, ImapMessageFlags flags, int sequence, long uid, String query1, String query2)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.firstText = query1;
		this.secondText = query2;
		this.variant = 2;
	}

	public ImapStoreFlagsCommand2(ImapContext context, ImapMessageFlags flags, int sequence, long uid, String query1, String query2)
	{
		super(StringDecoder.decode(new byte[] {}), context);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.firstText = query1;
		this.secondText = query2;
		this.variant = 2;
	}

	/**
	 * Shape 3 argument, stored without copying; the built command receives the same Iterable.
	 */
	private Iterable<String> stringValues;

	public ImapStoreFlagsCommand2(IConnection connection, ImapMessageFlags flags, int sequence, long uid, Iterable<String> query, boolean succeeding)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.stringValues = query;
		this.variant = 3;
	}

	public ImapStoreFlagsCommand2(EmailClient client, ImapMessageFlags flags, int sequence, long uid, Iterable<String> query, boolean succeeding)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.stringValues = query;
		this.variant = 3;
	}

	public ImapStoreFlagsCommand2(ImapContext context, ImapMessageFlags flags, int sequence, long uid, Iterable<String> query, boolean succeeding)
	{
		super(StringDecoder.decode(new byte[] {}), context);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.stringValues = query;
		this.variant = 3;
	}

	/**
	 * Shape 4 argument.
	 */
	private int intValue;

	public ImapStoreFlagsCommand2(IConnection connection, ImapMessageFlags flags, int sequence, long uid, int query)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.intValue = query;
		this.variant = 4;
	}

	public ImapStoreFlagsCommand2(EmailClient client, ImapMessageFlags flags, int sequence, long uid, int query)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.intValue = query;
		this.variant = 4;
	}

	public ImapStoreFlagsCommand2(ImapContext context, ImapMessageFlags flags, int sequence, long uid, int query)
	{
		super(StringDecoder.decode(new byte[] {}), context);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.intValue = query;
		this.variant = 4;
	}

	/**
	 * Shape 5 pair, passed to ImapStoreCommand as start then end.
	 */
	private int start;
	private int end;

	public ImapStoreFlagsCommand2(IConnection connection, ImapMessageFlags flags, int sequence, long uid, int query1, int query2)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.start = query1;
		this.end = query2;
		this.variant = 5;
	}

	public ImapStoreFlagsCommand2(EmailClient client, ImapMessageFlags flags, int sequence, long uid, int query1, int query2)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.start = query1;
		this.end = query2;
		this.variant = 5;
	}

	public ImapStoreFlagsCommand2(ImapContext context, ImapMessageFlags flags, int sequence, long uid, int query1, int query2)
	{
		super(StringDecoder.decode(new byte[] {}), context);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.start = query1;
		this.end = query2;
		this.variant = 5;
	}

	/**
	 * Shape 6 argument, stored without copying like stringValues.
	 */
	private Iterable<Integer> intValues;

	public ImapStoreFlagsCommand2(IConnection connection, ImapMessageFlags flags, int sequence, long uid, Iterable<Integer> query, int variable)
	{
		super(StringDecoder.decode(new byte[] {}), connection);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.intValues = query;
		this.variant = 6;
	}

	public ImapStoreFlagsCommand2(EmailClient client, ImapMessageFlags flags, int sequence, long uid, Iterable<Integer> query, int variable)
	{
		super(StringDecoder.decode(new byte[] {}), client);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.intValues = query;
		this.variant = 6;
	}

	public ImapStoreFlagsCommand2(ImapContext context, ImapMessageFlags flags, int sequence, long uid, Iterable<Integer> query, int variable)
	{
		super(StringDecoder.decode(new byte[] {}), context);

		this.flags = flags;
		this.sequence = sequence;
		this.uid = uid;
		this.intValues = query;
		this.variant = 6;
	}

	@Override
	void execute()
	{
		ImapCommand command;

		// Shapes 1 to 3 carry text and build ImapStoreFlagsCommand; shapes 4 to 6 carry numbers
		// and build ImapStoreCommand; every branch passes sequence, flags and uid after the shape
		// arguments.
		switch (variant)
		{
			case 1:
			{
				command = new ImapStoreFlagsCommand(this, text, sequence, flags, uid);
				break;
			}
			case 2:
			{
				command = new ImapStoreFlagsCommand(this, firstText, secondText, sequence, flags, uid);
				break;
			}
			case 3:
			{
				command = new ImapStoreFlagsCommand(this, stringValues, sequence, flags, uid);
				break;
			}
			case 4:
			{
				command = new ImapStoreCommand(this, intValue, sequence, flags, uid);
				break;
			}
			case 5:
			{
				command = new ImapStoreCommand(this, start, end, sequence, flags, uid);
				break;
			}
			case 6:
			{
				command = new ImapStoreCommand(this, intValues, sequence, flags, uid);
				break;
			}
			default:
			{
				// Every constructor sets variant to a value from 1 to 6, so this branch only
				// guards against an unknown shape.
				throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", variant);
			}
		}

		// When sequence is zero and op_Equality reports flags equal to getDeleted(), the context
		// records that messages were marked deleted; this happens before run, so the mark is set
		// even if run then throws.
		if (sequence == 0 && ImapMessageFlags.op_Equality(flags, ImapMessageFlags.getDeleted()))
		{
			getContext().setMessagesMarkedDeleted(true);
		}

		// Runs the built command only after the deleted mark, if any, has been recorded.
		command.run();
	}	
}

/*
 * Holds the arguments of one IMAP query in one of four modes chosen by the constructor. Mode 0
 * keeps an option value, mode 1 a single string, mode 2 a start and end pair, and mode 3 a set of
 * item names. execute needs a selected folder, then sends modes 1 to 3 through ImapFetchRequest
 * when the UIDPLUS capability is reported and otherwise falls back to executeBasic.
 */
package com.aspose.email;

class ImapQueryCommand extends ImapClientOperation 
{
	/**
	 * Fixed per constructor: 0 option, 1 single value, 2 range, 3 item list; execute switches on
	 * it.
	 */
	private final int mode;
	private String folderName;
	private String firstArg;
	private String secondArg;
	private Iterable<String> itemNames;
	private int option;
    
	/**
	 * Same as passing option 0.
	 */
	public ImapQueryCommand(ImapContext context)
	{
		this(context, 0);
	}

	public ImapQueryCommand(IConnection connection, int option)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.mode = 0;
			this.option = option;
	}

	public ImapQueryCommand(EmailClient client, int option)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.mode = 0;
			this.option = option;
	}

	public ImapQueryCommand(ImapContext context, int option)
	{
		super(StringDecoder.decode(new byte[] {}), context);
		this.mode = 0;
			this.option = option;
	}

	public ImapQueryCommand(IConnection connection, String uidOrNumber)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.mode = 1;
			// The single value is kept in folderName whatever it holds.
			this.folderName = uidOrNumber;
	}

	public ImapQueryCommand(EmailClient client, String uidOrNumber)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.mode = 1;
			this.folderName = uidOrNumber;
	}

	public ImapQueryCommand(ImapContext context, String uidOrNumber)
	{
		super(StringDecoder.decode(new byte[] {}), context);
		this.mode = 1;
			this.folderName = uidOrNumber;
	}

	public ImapQueryCommand(IConnection connection, String start, String end)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.mode = 2;
			this.firstArg = start;
			this.secondArg = end;
	}

	public ImapQueryCommand(EmailClient client, String start, String end)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.mode = 2;
			this.firstArg = start;
			this.secondArg = end;
	}

	public ImapQueryCommand(ImapContext context, String start, String end)
	{
		super(StringDecoder.decode(new byte[] {}), context);
		this.mode = 2;
			this.firstArg = start;
			this.secondArg = end;
	}

	public ImapQueryCommand(IConnection connection, Iterable<String> items)
	{
		super(StringDecoder.decode(new byte[] {}), connection);
		this.mode = 3;
			this.itemNames = items;
	}

	public ImapQueryCommand(EmailClient client, Iterable<String> items)
	{
		super(StringDecoder.decode(new byte[] {}), client);
		this.mode = 3;
			this.itemNames = items;
	}

	public ImapQueryCommand(ImapContext context, Iterable<String> items)
	{
		super(StringDecoder.decode(new byte[] {}), context);
		this.mode = 3;
			this.itemNames = items;
	}

	/** 
	 * Implement execution for send command
	*/
	@Override
	void execute()
	{
		// Throws before any request is built when no folder is selected.
		if (getContext().getSelectedFolder() == null)
		{
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
		 
		switch (mode)
		{
			case 1:
				// hasCapability is checked for null first, so an unknown capability counts as
				// absent.
				if (getContext().hasCapability(ImapExtensionNames.UIDPLUS) != null &&
						getContext().hasCapability(ImapExtensionNames.UIDPLUS))
				{
						new ImapFetchRequest(this, folderName).run();
				}
				else
				{
					executeBasic();
				}
				break;
			case 2:
				if (getContext().hasCapability(ImapExtensionNames.UIDPLUS) != null &&
						getContext().hasCapability(ImapExtensionNames.UIDPLUS))
				{
					new ImapFetchRequest(this, firstArg, secondArg).run();
				}
				else
				{
					executeBasic();
				}
				break;
			case 3:
				if (getContext().hasCapability(ImapExtensionNames.UIDPLUS) != null &&
						getContext().hasCapability(ImapExtensionNames.UIDPLUS))
				{
					new ImapFetchRequest(this, itemNames).run();
				}
				else
				{
					executeBasic();
				}
				break;
			default:
			{
				// Mode 0 always takes the basic path.
				executeBasic();
			}
		}
	}
	
	/** 
	 * Executes the basic command, used where the extended request
	 * is not available
	*/
	public final void executeBasic()
	{
		// In modes 1 to 3 option keeps its default of 0, so the fallback runs with option 0.
		new DelayedAsyncTask(this, option).run();
	}
}

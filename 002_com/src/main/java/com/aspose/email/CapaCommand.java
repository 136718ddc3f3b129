/*
 * Parses a capability listing. When the first line has type 1 and more lines follow, the remaining
 * lines are stored on the connection and turned into session settings. Each line's first word is
 * looked up in capabilityKeywords, and its position decides what changes: it may turn on
 * pipelining or the secure-connection flag, or OR bits into the capability flags. ConnectCommand
 * later masks those flags to choose how to log in.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringHelper;

class CapaCommand extends Pop3Command
{
	public CapaCommand(ImapContext imapContext)
	{
		super(zblv.a(new byte[]{}), imapContext);
	}

	@Override
	public void readResponse()
	{
		// A reply with no lines at all is an error; a reply whose first line is not type 1, or
		// that has no lines after it, leaves capabilities untouched.
		if (getResponses() == null || getResponses().length < 1)
		{
			throw new Pop3Exception("The server returned an invalid response to the CAPA command.");
		}

		if (getResponses()[0].getType() == 1 && getResponses().length > 1)
		{
			String[] dataResponse = new String[getResponses().length - 1];
			for (int i = 1; i < getResponses().length; i++)
			{
				dataResponse[i - 1] = getResponses()[i].getText();
			}

			getConnection().setCapabilities(dataResponse);
			applyCapabilities(dataResponse);
		}
	}

	private void applyCapabilities(String[] capabilities)
	{
		if (capabilities == null)
		{
			return;
		}

		// Built up from zero and written once at the end, so the new flags replace the session's
		// previous ones rather than adding to them.
		long flags = 0;
		((Pop3ServerInfo)getConnection().getSession()).setPipeliningSupported(false);

		for (String line : capabilities)
		{
			if (line == null)
			{
				// Null lines are treated as empty and match no keyword.
				line = "";
			}

			line = StringHelper.trimStart(line);
			String[] parts = StringHelper.split(line, new char[] {  }, (short)1);

			if (parts.length > 0)
			{
				switch (capabilityKeywords.indexOf(StringHelper.trim(parts[0])))
				{
					case 5:
						((Pop3ServerInfo)getConnection().getSession()).setPipeliningSupported(true);
						break;
					case 6:
						((Pop3ServerInfo)getConnection().getSession()).setSecureConnection(true);
						break;
					case 7:
						// Same value as AuthMethod.PLAIN, which ConnectCommand.tryApop tests for.
						flags |= 0x200000000L;
						break;
					case 8:
						// Same value as AuthMethod.LOGIN, which ConnectCommand.tryUserPass tests
						// for.
						flags |= 0x100000000L;
						break;
					case 9:
						// Every word after the keyword is looked up by name among the registered
						// ImapEnumBase values; unknown names are skipped.
						if (parts.length > 1)
						{
							ImapEnumBase enumValue;
							for (int i = 1; i < parts.length; i++)
							{
								enumValue = ImapEnumBase.findByName(StringHelper.trim(parts[i]));
								if (enumValue != null)
								{
									flags |= (long)(int)enumValue.getValue();
								}
							}
						}
						break;
					default:
						break;
				}
			}
		}

		((Pop3ServerInfo)getConnection().getSession()).setCapabilityFlags(flags);
	}

	/**
	 * Only the position of each entry matters to the switch in applyCapabilities; entries 0 to 4
	 * reach the default branch and are ignored.
	 */
	private static final EnumIndexMap capabilityKeywords =
			new EnumIndexMap(zblv.a(new byte[]{}), zblv.a(new byte[]{}),
					zblv.a(new byte[]{}),
					zblv.a(new byte[]{}),
					zblv.a(new byte[]{}),
					zblv.a(new byte[]{}), zblv.a(new byte[]{}),
					zblv.a(new byte[]{}), zblv.a(new byte[]{}),
					zblv.a(new byte[]{}));
}

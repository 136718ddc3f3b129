/*
 * Runs one IMAP command and turns its response lines into settings. readResponse requires the
 * final response to have sequence number 1, then passes the text of every earlier response to
 * applyFlags. applyFlags first puts every setting it touches back to a default. It then splits
 * each line into tokens, looks up each token's first part in flagLookup and switches the matching
 * setting on. Some tokens carry arguments that feed the folder flags, the flags bitmask or an
 * argument list. Finally every token, known or not, is stored on the connection as its
 * capabilities.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class ImapFlagsCommand extends ImapCommand
{
	/**
	 * Set only after the final response has passed the check.
	 */
	private volatile String[] responseLines;
	
	public ImapFlagsCommand(ImapContext context) 
	{
		super(StringDecoder.decode(new byte[]{}), context);
	}
	
	@Override
	public void readResponse() 
	{
		ImapResponse lastResponse;

		if (getResponses() == null || !(getResponses().length >= 1))
			throw new ImapException("Empty response was received");
		
		lastResponse = getResponses()[getResponses().length - 1];

		// Sequence number 1 is the only accepted outcome. Any other value raises an exception
		// carrying that number and the response text.
		if (lastResponse.getSequenceNumber() != 1)
		{
				throw new ImapException(lastResponse.getSequenceNumber(), lastResponse.getResponse());
		}
		// The final response is left out, so N responses give N-1 lines. A single response gives
		// an empty array, and applyFlags then only resets settings, stores 0x10000000 and sets no
		// capabilities.
		String[] responseLines = new String[getResponses().length - 1];
		for (int i = 0; i < getResponses().length - 1; i++)
		{
			responseLines[i] = getResponses()[i].getResponse();
		}

		this.responseLines = responseLines;
		this.applyFlags(this.responseLines);
	}	
	
	private void applyFlags(String[] lines)
	{
		if (lines == null)
			return;

		List<String> actualFlags = new List<String>();
		// Resetting first means a flag missing from this response ends up off instead of keeping
		// an earlier value. Only the default flag starts on.
		getSettings().setFolderFlags(0);
		getSettings().clearFlagArguments();
		getSettings().setFlagsLoaded(false);
		getSettings().setFlag0(Boolean.valueOf(false));
		getSettings().setFlag1(Boolean.valueOf(false));
		getSettings().setFlag2(Boolean.valueOf(false));
		getSettings().setFlag3(Boolean.valueOf(false));
		getSettings().setFlag4(Boolean.valueOf(false));
		getSettings().setFlag5(Boolean.valueOf(false));
		getSettings().setFlag6(Boolean.valueOf(false));
		getSettings().setFlag7(Boolean.valueOf(false));
		getSettings().setFlag8(Boolean.valueOf(false));
		getSettings().setFlag9(Boolean.valueOf(false));
		getSettings().setFlag10(Boolean.valueOf(false));
		getSettings().setFlag11(Boolean.valueOf(false));
		getSettings().setFlag12(Boolean.valueOf(false));
		getSettings().setFlag13(Boolean.valueOf(false));
		getSettings().setFolderFlagsEnabled(Boolean.valueOf(false));
		getSettings().setFlag16(Boolean.valueOf(false));
		getSettings().setFlagArgumentsEnabled(Boolean.valueOf(false));
		getSettings().setFlag19(Boolean.valueOf(false));
		getSettings().setFlag20(Boolean.valueOf(false));
		getSettings().setDefaultFlag(Boolean.valueOf(true));
		// Starts with the default bit set. Index 14 clears it and index 17 ORs in a named enum's
		// value. For example, a value of 0x4 with no index-14 token gives 0x10000004.
		long flagsVal = 0x10000000L;
		for (String line: lines)
		{
			String flagsString = StringExtensions.trimWhitespace(line);
			// When the line begins with the prefix, compared ignoring case, the prefix is cut off
			// and the rest trimmed before splitting.
			if (StringExtensions.startsWithIgnoreCase(line, StringDecoder.decode(new byte[]{}), true, DefaultCharset.getDefault()))
				flagsString = StringExtensions.trim(StringExtensions.trimWhitespace(StringExtensions.substringFrom(line, StringDecoder.decode(new byte[]{}).length())));

			String[] segments = StringExtensions.splitChars(flagsString, new char[] {}, (short)1);

			// Every token goes into the capability list, whether or not flagLookup knows it.
			actualFlags.addRange(Array.toGenericList(segments));
			for (String segment: segments)
			{
				String[] subsegments = StringExtensions.splitChars(segment, new char[] {}, (short) 1);
				// The first sub-part names the flag; any further sub-parts are its arguments.
				String flag = subsegments[0];

				// An index that matches no case leaves the settings untouched.
				switch (ImapFlagsCommand.flagLookup.indexOf(StringExtensions.trim(flag)))
				{
					case 0:
						getSettings().setFlag0(Boolean.valueOf(true));
						break;
					case 1:
						getSettings().setFlag1(Boolean.valueOf(true));
						break;
					case 2:
						getSettings().setFlag2(Boolean.valueOf(true));
						break;
					case 3:
						getSettings().setFlag3(Boolean.valueOf(true));
						break;
					case 4:
						getSettings().setFlag4(Boolean.valueOf(true));
						break;
					case 5:
						getSettings().setFlag5(Boolean.valueOf(true));
						break;
					case 6:
						getSettings().setFlag6(Boolean.valueOf(true));
						break;
					case 7:
						getSettings().setFlag7(Boolean.valueOf(true));
						break;
					case 8:
						getSettings().setFlag8(Boolean.valueOf(true));
						break;
					case 9:
						getSettings().setFlag9(Boolean.valueOf(true));
						break;
					case 10:
						getSettings().setFlag10(Boolean.valueOf(true));
						break;
					case 11:
						getSettings().setFlag11(Boolean.valueOf(true));
						break;
					case 12:
						getSettings().setFlag12(Boolean.valueOf(true));
						break;
					case 13:
						getSettings().setFlag13(Boolean.valueOf(true));
						break;
					case 14:
						getSettings().setDefaultFlag(Boolean.valueOf(false));
						flagsVal &= ~0x10000000L;
						break;
					case 15:
						getSettings().setFolderFlagsEnabled(Boolean.valueOf(true));
						// Folder flags restart from 0 each time this token appears. An argument at
						// lookup index 21 then sets bit 1 and mode 1; other arguments are ignored.
						getSettings().setFolderFlags(0);
						for (int argIndex = 1; argIndex < subsegments.length; argIndex++)
						{
							String arg = StringExtensions.trim(subsegments[argIndex]);
							switch (ImapFlagsCommand.flagLookup.indexOf(arg))
							{
								case 21:
									getSettings().setFolderFlags(getSettings().getFolderFlags() | 1);
									getSettings().setFolderFlagsMode(1);
									break;
							}
						}
						break;
					case 16:
						getSettings().setFlag16(Boolean.valueOf(true));
						break;
					case 17:
					{
						// subsegments[1] is read directly, so this token must carry an argument. A
						// name ImapEnumBase cannot find leaves flagsVal unchanged.
						ImapEnumBase enumValue = ImapEnumBase.findByName(StringExtensions.trim(subsegments[1]));
						if (enumValue != null)
							flagsVal = flagsVal | (long) (int) enumValue.getValue();
						break;
					}
					case 18:
						getSettings().setFlagArgumentsEnabled(Boolean.valueOf(true));
						// Arguments add up across all lines, because the list is cleared only at
						// the start of applyFlags.
						for (int argIndex = 1; argIndex < subsegments.length; argIndex++)
						{
							String arg = StringExtensions.trim(subsegments[argIndex]);
							getSettings().addFlagArgument(arg);
						}
						break;
					case 19:
						getSettings().setFlag19(Boolean.valueOf(true));
						break;
					case 20:
						getSettings().setFlag20(Boolean.valueOf(true));
						break;
				}
			}
		}

		// Written once after all lines, so the settings get the combined bitmask.
		getSettings().setFlagsValue(flagsVal);
		getConnection().setCapabilities(actualFlags.toArray(new String[0]));
	}	
	
	/**
	 * Maps token text to its position in this list. The switch cases above depend on this order,
	 * so inserting or moving an entry shifts every case after it.
	 */
	private static final EnumIndexMap flagLookup = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), "",
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));

}

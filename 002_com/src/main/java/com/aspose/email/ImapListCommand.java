/*
 * Builds and sends an IMAP listing request, then parses the untagged replies into ImapFolderInfo
 * items. sendCommand writes the tag, the command name, optional options in parentheses, the
 * encoded reference and pattern from getArguments, and optional trailing options; the options go
 * out only when the server reports the LIST_EXTENDED capability. readResponse refills folderInfos
 * on each call and may store the server's delimiter in the shared settings. For a root "*" or "%"
 * listing it also records the special folders as ImapMailboxInfo in the settings.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.af.SearchResult;
import com.aspose.email.internal.regex.TextSearcher;

class ImapListCommand extends ImapCommand
{
	private final String reference;
	private final String pattern;
	/**
	 * Bits 4, 2 and 1 each add one option word in the parenthesized group written after the
	 * command name.
	 */
	private int flags;
	/**
	 * Bits 2 and 1 each add one option word in the group written after the arguments.
	 */
	private int extendedFlags;

	/**
	 * The same collection is reused: readResponse clears it first, so callers holding it see its
	 * contents replaced.
	 */
	private final ImapFolderInfoCollection folderInfos = new ImapFolderInfoCollection();
	/**
	 * When a wildcard has to be appended to the pattern, selects "*" (any depth) instead of "%"
	 * (one level).
	 */
	private boolean recursive;

	public ImapListCommand(ImapContext commandExecutionState, String reference, String pattern, boolean recursive)
	{
		this(commandExecutionState, reference, pattern, recursive, 0, 0);
	}

	public ImapListCommand(ImapContext commandExecutionState, String reference, String pattern, boolean recursive, int flags, int extendedFlags)
	{
		super(zblv.a(new byte[]{}), commandExecutionState);

		this.reference = reference;
		this.pattern = pattern;
		this.flags = flags;
		this.extendedFlags = extendedFlags;
		this.recursive = recursive;
	}

	public final int getFlags()
	{
		return flags;
	}

	public final int getExtendedFlags()
	{
		return extendedFlags;
	}

	public final ImapFolderInfoCollection getFolderInfos()
	{
		return folderInfos;
	}

	@Override
	public void sendCommand()
	{
		try
		{
			ByteWriter writer = new ByteWriter();
			writer.writeString(getTag());
			writer.writeChar(' ');
			writer.writeString(getCommandName());

			// Options are written only if some flag bit is set and the capability lookup is both
			// non-null and true; otherwise the flags are dropped without notice.
			if (getFlags() != 0 && getFolder().hasCapability(ImapExtensionNames.LIST_EXTENDED) != null && getFolder().hasCapability(ImapExtensionNames.LIST_EXTENDED))
			{
				writer.writeChar(' ');
				writer.writeChar('(');

				int count = 0;

				// Bits are tested in the fixed order 4, 2, 1, and count puts exactly one space
				// between words; for example flags 5 writes the bit-4 word, a space, then the
				// bit-1 word.
				if ((getFlags() & 4) == 4)
				{
					++count;
					writer.writeString(zblv.a(new byte[]{}));
				}

				if ((getFlags() & 2) == 2)
				{
					if (count > 0)
					{
						writer.writeChar(' ');
					}

					++count;
					writer.writeString(zblv.a(new byte[]{}));
				}

				if ((getFlags() & 1) == 1)
				{
					if (count > 0)
					{
						writer.writeChar(' ');
					}

					writer.writeString(zblv.a(new byte[]{}));
				}

				writer.writeChar(')');
			}

			writer.writeChar(' ');
			writer.writeString(getArguments());

			// Uses the same capability test as above; the prefix string opens the group, and the
			// closing parenthesis below ends it.
			if (getExtendedFlags() != 0 && getFolder().hasCapability(ImapExtensionNames.LIST_EXTENDED) != null && getFolder().hasCapability(ImapExtensionNames.LIST_EXTENDED))
			{
				writer.writeString(zblv.a(new byte[]{}));

				int count = 0;

				if ((getExtendedFlags() & 2) == 2)
				{
					++count;
					writer.writeString(zblv.a(new byte[]{}));
				}

				if ((getExtendedFlags() & 1) == 1)
				{
					if (count > 0)
					{
						writer.writeChar(' ');
					}

					writer.writeString(zblv.a(new byte[]{}));
				}

				writer.writeChar(')');
			}

			// The whole request, line ending included, is passed to the connection in a single
			// write.
			writer.writeBytes(lineEnding);
			getConnection().write(writer.toByteArray());
		}
		catch (RuntimeException e)
		{
			// Runtime failures are wrapped so callers get an ImapException with the original cause
			// attached.
			throw new ImapException("An error has arisen while command is sent.", e);
		}
		finally
		{
			// The command is marked sent even when writing failed.
			setSent(true);
		}
	}

	/**
	 * Encodes the reference and the pattern as mailbox names. A pattern that is null, empty or
	 * already ends in a wildcard is kept as is; otherwise the delimiter (if missing) and a
	 * wildcard are appended.
	 */
	@Override
	public String getArguments()
	{
		String enRef = ImapQuoteHelper.encodeMailboxName(reference);
		Object enPatt = null;

		// A null pattern becomes "" here only so the endsWith checks do not fail.
		String temp = this.pattern;

		if (temp == null)
		{
			temp = "";
		}

		if (StringUtils.isNullOrEmpty(this.pattern) || StringUtils.endsWith(temp, "%") || StringUtils.endsWith(temp, "*"))
		{
			enPatt = ImapQuoteHelper.encodeMailboxName(this.pattern);
		}
		else
		{
			if (StringUtils.endsWith(this.pattern, getSettings().getDelimiter()))
			{
				enPatt = recursive
					? ImapQuoteHelper.encodeMailboxName(
						StringUtils.concat(new String[] { this.pattern, "*" }))
					: ImapQuoteHelper.encodeMailboxName(
						StringUtils.concat(new String[] { this.pattern, "%" }));
			}
			else
			{
				enPatt = recursive
						? ImapQuoteHelper.encodeMailboxName(
							StringUtils.concat(new String[] { this.pattern, getSettings().getDelimiter(), "*" }))
						: ImapQuoteHelper.encodeMailboxName(
							StringUtils.concat(new String[] { this.pattern, getSettings().getDelimiter(), "%" }));
			}
		}

		return StringUtils.format(zblv.a(new byte[]{}), new Object[] { enRef, enPatt });
	}

	@Override
	public void readResponse()
	{
		// The base read collects the responses; only the untagged ones are parsed here.
		super.readResponse();

		folderInfos.clear();

		for (int i = 0; i < getUntaggedResponses().length; i++)
		{
			ImapResponse untaggedResponse = getUntaggedResponses()[i];

			switch (untaggedResponse.getSize())
			{
				case 1:
				{
					ImapTokenEnumerator tokens = untaggedResponse.tokenize();

					// The first advance steps over the leading token, and the second reaches the
					// token that must match the command name, ignoring case, so unrelated untagged
					// lines are skipped.
					tokens.hasNext();

					if (tokens.hasNext() && StringUtils.compare(tokens.getToken(), getCommandName(), true) == 0)
					{
						ImapFolderInfo item = new ImapFolderInfo("");

						// Each attribute word is looked up by its position in attributeMap; words
						// that match no case fall to default and are ignored.
						if (tokens.nextParenthesizedList() && !tokens.isNil())
						{
							ImapTokenEnumerator flags = new ImapTokenEnumerator(tokens.getToken());

							while (flags.hasNext())
							{
								if (!flags.isNil())
								{
									switch (attributeMap.indexOf(flags.getToken()))
									{
										case 0:
											item.setNoInferiors(true);
											break;

										case 1:
											item.setExists(false);
											break;

										case 2:
											item.setMarked(true);
											break;

										case 3:
											item.setMarked(false);
											break;

										// Indexes 4 to 11 map to folder types 1 to 8 in order,
										// which the special-folder scan below relies on.
										case 4:
											item.setFolderType(1);
											break;

										case 5:
											item.setFolderType(2);
											break;

										case 6:
											item.setFolderType(3);
											break;

										case 7:
											item.setFolderType(4);
											break;

										case 8:
											item.setFolderType(5);
											break;

										case 9:
											item.setFolderType(6);
											break;

										case 10:
											item.setFolderType(7);
											break;

										case 11:
											item.setFolderType(8);
											break;

										case 12:
											item.setSelectable(false);
											break;

										case 13:
											item.setSelectable(true);
											break;

										case 14:
											item.setHasNoChildren(true);
											break;

										case 15:
											item.setHasChildren(true);
											break;

										case 16:
											item.setSubscribed(true);
											break;

										default:
											break;
									}
								}
							}
						}

						tokens.hasNext();
						// A delimiter already in the settings wins over the one the server sent.
						String delimiter = getSettings().getDelimiter();

						if (delimiter == null)
						{
							delimiter = tokens.getToken();
						}

						item.setDelimiter(delimiter);

						tokens.hasNext();

						// When the name token matches this search, the name comes from the
						// response's first raw part, decoded as UTF-8 (empty bytes if there is no
						// part). Otherwise the token itself is used, and either way the result is
						// then mailbox-decoded.
						SearchResult token = new TextSearcher(zblv.a(new byte[]{}), 0)
							.search(tokens.getToken());

						byte[] nameBytes = untaggedResponse.getParts().size() > 0
							? (byte[])untaggedResponse.getParts().get_Item(0)
							: new byte[] { };

						item.setName(
							ImapQuoteHelper.decodeMailboxName(
								(token.isSuccess())
									? EncodingProvider.getUtf8().
										getString(nameBytes)
									: tokens.getToken()));

						folderInfos.add(item);
					}
				}
				break;

				case 2:
					// An untagged response of size 2 with sequence number 4 stops parsing with an
					// ImapException that carries that response.
					if (untaggedResponse.getSequenceNumber() == 4)
					{
						throw new ImapException(getUntaggedResponses()[i].getSequenceNumber(), getUntaggedResponses()[i].getResponse());
					}
					break;

				default:
					break;
			}
		}

		String temp = this.reference;

		if (temp == null)
		{
			temp = "";
		}

		String temp2 = this.pattern;

		if (temp2 == null)
		{
			temp2 = "";
		}

		// Only a listing with both reference and pattern empty stores a delimiter in the settings,
		// taken from the first folder.
		if ("".equals(StringUtils.trim(temp)) && "".equals(StringUtils.trim(temp2)) && folderInfos.size() > 0)
		{
			getSettings().setDelimiter(folderInfos.get_Item(0).getDelimiter());
		}

		// The settings' mailbox info is replaced only by a listing of the root with "*" or "%" as
		// the whole pattern.
		if ("".equals(StringUtils.trim(temp))
				&& ("*".equals(this.pattern)
				|| "%".equals(this.pattern)))
		{
			ImapFolderInfo allMailFolder = null;
			ImapFolderInfo archiveFolder = null;
			ImapFolderInfo draftsFolder = null;
			ImapFolderInfo flagFolder = null;
			ImapFolderInfo junkFolder = null;
			ImapFolderInfo sentFolder = null;
			ImapFolderInfo trashFolder = null;
			ImapFolderInfo importantFolder = null;
			ImapFolderInfo inboxFolder = null;

			// When several folders share a type, the last one listed wins. The inbox is found by a
			// name comparison, and only among folders with none of types 1 to 8.
			for (ImapFolderInfo folder : this.folderInfos)
			{
				switch (folder.getFolderType())
				{
					case 1:
						allMailFolder = folder;
						break;

					case 2:
						archiveFolder = folder;
						break;

					case 3:
						draftsFolder = folder;
						break;

					case 4:
						flagFolder = folder;
						break;

					case 5:
						junkFolder = folder;
						break;

					case 6:
						sentFolder = folder;
						break;

					case 7:
						trashFolder = folder;
						break;

					case 8:
						importantFolder = folder;
						break;

					default:
						if (StringUtils.equals(ImapFolderInfo.IN_BOX, folder.getName(), (short)3))
						{
							inboxFolder = folder;
						}
						break;
				}
			}

			getSettings().setMailboxInfo(
				new ImapMailboxInfo(
					allMailFolder, archiveFolder,
					draftsFolder, flagFolder,
					junkFolder, sentFolder,
					trashFolder, importantFolder,
					inboxFolder));
		}
	}

	/**
	 * Entry positions must match the case numbers in readResponse: 17 entries for cases 0 to 16.
	 */
	private static final EnumIndexMap attributeMap =
		new EnumIndexMap(
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}),
			zblv.a(new byte[]{}));
}

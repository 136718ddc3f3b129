/*
 * Chooses the handler for a stored entry from the entry's name. createFromString first asks
 * ContentUtils for a charset id and, when one is found, returns a stream writer for it. Otherwise
 * it splits the name at dots and matches the first part against known prefixes. It picks a prefix
 * by the part's third character before comparing the whole part. Names that match nothing fall
 * back to BinaryPropertyHandler. The factory keeps no per-call state and is shared through
 * getInstance.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Int64Parser;
import com.aspose.email.internal.util.StringUtils;

class PropertyFactory
{
    protected PropertyFactory()
    {
    }

    public static PropertyFactory getInstance()
    {
        return instance;
    }

    /**
     * Created when the class loads; the protected constructor still allows subclasses.
     */
    private static final PropertyFactory instance = new PropertyFactory();

    public EntryHandler createStringValue()
    {
        return new PropertyStreamReader();
    }

    public EntryHandler createRecipientValue()
    {
        return new RecipientPropertyWriter();
    }

    public EntryHandler createBinaryValue()
    {
        return new AttachmentNaming();
    }

    public EntryHandler createNumericValue()
    {
        return new NumericPropertyHandler();
    }

    private final char[] separators = new char[] { '.' };

    public EntryHandler createFromString(String name)
    {
        Preconditions.requireNonNull(name, ByteStringDecoder.decode(new byte[] {}));

        String[] partsList = StringUtils.split(name, separators);
        final long charsetId = ContentUtils.getCharsetId(name);

        // A charset id of -1 means the name carries none and must be matched by prefix.
        if (charsetId == -1)
        {
            if (partsList.length > 1)
            {
                // The name needs at least two dot-separated parts and a first part longer than
                // three characters before the third character is read.
                if (partsList[0] != null && partsList[0].length() > 3)
                {
                    // The third character, in either case, narrows the choice to one prefix, which
                    // is then compared against the whole first part.
                    switch (partsList[0].charAt(2))
                    {
                    case 'p':
                    case 'P':
                        if (StringUtils.compare(partsList[0], ByteStringDecoder.decode(new byte[] {}), (short) 5) == 0)
                        {
                            return createStringValue();
                        }
                        break;
                    case 'r':
                    case 'R':
                        if (StringUtils.compare(partsList[0], ByteStringDecoder.decode(new byte[] {}), (short) 5) == 0)
                        {
                            return createRecipientValue();
                        }
                        break;
                    case 'a':
                    case 'A':
                        if (StringUtils.compare(partsList[0], ByteStringDecoder.decode(new byte[] {}), (short) 5) == 0)
                        {
                            return createBinaryValue();
                        }
                        break;
                    case 's':
                    case 'S':
                        if (StringUtils.compare(partsList[0], ByteStringDecoder.decode(new byte[] {}), (short) 5) == 0)
                        {
                            long value;
                            try
                            {
                                // The id is read from the second part after its first two
                                // characters, and at most eight are kept.
                                String idStr = StringUtils.substringFrom(partsList[1], 2);
                                if (idStr.length() > 8)
                                {
                                    idStr = StringUtils.substringRange(idStr, 0, 8);
                                }
                                // parsed as a hexadecimal number
                                value = Int64Parser.parse(idStr, 515);
                                // Mask 29 keeps bits 0, 2, 3 and 4; the flag writer is chosen when
                                // bits 0, 2 and 3 are set and bit 4 is clear, so 0x0D or 0x0F
                                // qualify, while 0x1D gives a stream writer.
                                if ((value & 29) == 13)
                                {
                                    return new FlagPropertyWriter(value);
                                }

                                return new StreamBinaryPropertyWriter(value);

                            }
                            catch (RuntimeException ignore)
                            {
                                // If reading or parsing the id throws, the generic binary handler
                                // is used.
                                return new BinaryPropertyHandler();
                            }
                        }
                        break;
                    case 'n':
                    case 'N':
                        if (StringUtils.compare(partsList[0], ByteStringDecoder.decode(new byte[] {}), (short) 5) == 0)
                        {
                            return createNumericValue();
                        }
                        break;
                    }
                }
            }
            // Reached for names with one part, a short first part, or no prefix match.
            return new BinaryPropertyHandler();
        }

        return new StreamBinaryPropertyWriter(charsetId);
    }

}

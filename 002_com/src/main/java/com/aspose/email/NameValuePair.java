/*
 * Holds one name and value read from XML, and NameValueList calls read once for each pair element
 * it meets.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;

final class NameValuePair
{
    private NameValuePair()
    {
    }

    NameValuePair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    private String name;
    private String value;

    /**
     * Reads nodes until isNode(10, PAIR_ELEMENT) holds, so the list reader goes on after this
     * pair. For each element, TOKEN_TABLE maps the local name to an index: 0 sets the name, 1 sets
     * the value and any other index is skipped. A repeated element overwrites the earlier content,
     * and a missing one leaves its field null.
     */
    static NameValuePair read(XmlReader reader)
    {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[] {}));
        final NameValuePair result = new NameValuePair();

        do
        {
            reader.read();
            if (reader.getNodeType() == 1)
            {
                switch (TOKEN_TABLE.indexOf(reader.getLocalName()))
                {
                    case 0:
                        result.setName(reader.readContentAs(String.class));
                        break;
                    case 1:
                        result.setValue(reader.readContentAs(String.class));
                        break;
                    default:
                        break;
                }
            }
        }
        while (!reader.isNode(10, AutodiscoverElements.PAIR_ELEMENT));

        return result;
    }

    final void setName(String value)
    {
        name = value;
    }

    final void setValue(String value)
    {
        this.value = value;
    }

    private static final EnumIndexMap TOKEN_TABLE =
        new EnumIndexMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
}

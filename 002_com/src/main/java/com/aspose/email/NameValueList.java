/*
 * Collects name-value pairs read from an XML list element, in the order they appear.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

final class NameValueList
{
    private final List<NameValuePair> items;

    NameValueList()
    {
        items = new List<NameValuePair>();
    }

    /**
     * Moves the reader one node at a time and hands each element named PAIR_ELEMENT to
     * NameValuePair.read, ignoring all other nodes. It stops once isNode(10, PAIR_LIST_ELEMENT)
     * holds, and a null reader is rejected before any read.
     */
    static NameValueList read(XmlReader reader)
    {
        Preconditions.requireNonNull(reader, StringDecoder.decode(new byte[] {}));
        final NameValueList result = new NameValueList();

        do
        {
            reader.read();
            if (reader.getNodeType() == 1)
            {
                if (AutodiscoverElements.PAIR_ELEMENT.equals(reader.getLocalName()))
                {
                    result.getItems().addItem(NameValuePair.read(reader));
                }
            }
        }
        while (!reader.isNode(10, AutodiscoverElements.PAIR_LIST_ELEMENT));

        return result;
    }

    final List<NameValuePair> getItems()
    {
        return items;
    }
}

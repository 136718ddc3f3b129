/*
 * Writes vCard properties to a stream using two tests on each name: a prefix check and membership
 * of the normalized name in a fixed list. Names that pass the prefix check are written only when
 * the save options allow extensions. Listed names that fail it are always written. The property's
 * toString text is encoded by the property's own encoder.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * This class helps to write vCard property to a stream.
 */
class VCardPropertyFilterWriter implements VCardPropertyWriter
{
    private VCardPropertyFilterWriter()
    {
    }

    /**
     * Names are compared after StringUtils.normalizeCase, so list entries only match if they are
     * in that normalized form.
     */
    public VCardPropertyFilterWriter(VCardSaveOptions saveOptions)
    {
        this.saveOptions = saveOptions;
        allowedNames = new List<String>();
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem("");
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem("");
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem("");
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public final void writeTo(Stream stream, VCardPropertyList properties)
    {
        // Null and nameless properties are skipped, and the rest are handled in list order.
        for (VCardProperty property : properties)
        {
            if (property != null && property.getName() != null)
            {
                // A name that passes the prefix check gets through this test even when it isn't
                // listed, and is then held by the next test.
                if (StringUtils.startsWith(property.getName(), "", (short) 5) ||
                    allowedNames.containsItem(StringUtils.normalizeCase(property.getName())))
                {
                    // This gate only blocks names that passed the prefix check. Listed names that
                    // failed it are written whatever getUseExtensions returns.
                    if (saveOptions.getUseExtensions() || !StringUtils.startsWith(property.getName(), "", (short) 5))
                    {
                        byte[] encoded = property.getEncoder().encode(property.toString());
                        stream.write(encoded, 0, encoded.length);
                    }
                }
            }
        }
    }

    private List<String> allowedNames;
    private VCardSaveOptions saveOptions;
}

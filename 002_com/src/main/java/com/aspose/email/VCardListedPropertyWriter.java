/*
 * Writes vCard properties to a stream. Unless the save options allow extensions, it keeps only
 * properties whose name, after StringUtils.normalizeCase, is in a fixed list. Each written
 * property goes through toLocatedProperty, is turned into text and is encoded to bytes by its own
 * encoder.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * This class helps to write vCard property to a stream.
 */
class VCardListedPropertyWriter implements VCardPropertyWriter
{
    private VCardListedPropertyWriter()
    {
    }

    /**
     * The list is fixed at construction, and writeTo compares it to names after
     * StringUtils.normalizeCase, so entries only match if they are in that normalized form.
     */
    public VCardListedPropertyWriter(VCardSaveOptions saveOptions)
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
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
        allowedNames.addItem(StringDecoder.decode(new byte[] {}));
    }

    @Override
    public final void writeTo(Stream stream, VCardPropertyList properties)
    {
        // Properties are written in list order, and null or nameless properties are skipped even
        // when extensions are allowed.
        for (VCardProperty vCardProperty : properties)
        {
            if (vCardProperty == null || vCardProperty.getName() == null)
            {
                continue;
            }
            // When getUseExtensions is on, the list is not consulted and every named property is
            // written; otherwise only listed names pass.
            if (saveOptions.getUseExtensions() || allowedNames.containsItem(
                StringUtils.normalizeCase(vCardProperty.getName())))
            {
                // The text comes from toLocatedProperty rather than from the property itself, and
                // the whole encoded array is written.
                byte[] encoded = vCardProperty.getEncoder().encode(vCardProperty.toLocatedProperty().toString());
                stream.write(encoded, 0, encoded.length);
            }
        }
    }

    private List<String> allowedNames;
    private VCardSaveOptions saveOptions;
}

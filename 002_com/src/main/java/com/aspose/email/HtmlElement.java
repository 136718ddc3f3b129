package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.ai.TokenReader;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.globalization.InvariantCulture;
import com.aspose.email.internal.io.StringReader2;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/// <summary>
/// Describes an Html-element 
/// </summary>
class HtmlElement {


    private String name;
    public final String getName() {
        return name;
    }
    public final void setName(String value) {
        name = value;
    }

    private Dictionary<String, String> attributes;
    public final Dictionary<String, String> getAttributes() {
        return attributes;
    }
    public final void setAttributes(Dictionary<String, String> value) {
        attributes = value;
    }

    private boolean closed;
    public final void setClosed(boolean value) {
        closed = value;
    }


    /// <summary>
    /// Gets the list of children of an Html-element 
    /// </summary>
    private List<HtmlElement> children = new List<HtmlElement>();
    public final List<HtmlElement> getChildren() {
        return children;
    }


    /// <summary>
    /// Start of html tag
    /// </summary>

    public int start = 0;

    /// <summary>
    /// End of html tag
    /// </summary>

    public int end = 0;

    /// <summary>
    /// Retrieves text from the current <see cref="HtmlElement"/>
    /// </summary>
    /// <param name="data">Data to extract text from</param>
    /// <returns>Text between the start and end positions</returns>
    public final String getText(byte[] data)
    {
        byte[] buf = new byte[this.end - this.start];
        com.aspose.email.internal.util.ArrayCopier.copy(Array.boxing(data), this.start, Array.boxing(buf), 0, buf.length);
        return EncodingProvider.getDefault().getString(buf);
    }

    /// <summary>
    /// Reads integer value from <see cref="HtmlElement"/>
    /// </summary>
    /// <param name="data">Data to read integer from</param>
    /// <returns>Parsed Integer, or 0 if the text is not a number</returns>
    public final int getIntValue(byte[] data)

    {
        String nval = this.getText(data);
        int[] out = {
            0
        };
        int i = (GenderConverter.tryParse(nval, out)) ? out[0] : 0;
        return i;
    }

    /// <summary>
    /// Decodes base64 data to byte array.
    /// </summary>
    /// <param name="data">Data to decode</param>
    /// <returns>Decoded data</returns>
    public final byte[] decodeBase64(byte[] data)
    {


        byte[] returnValue = null;

        String nval = this.getText(data);
        if (!StringUtils.isNullOrEmpty(nval))
        {
            returnValue = ContentHelper.decodeBase64(nval);
        }

        return returnValue;
    }



    /// <summary>
    /// Lookup table used to map element text to a known value index.
    /// </summary>
    private static final EnumIndexMap valueLookup = new EnumIndexMap(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), "1", "0", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));


    /// <summary>
    /// Determines whether the current <see cref="HtmlElement"/> is set to true by looking
    /// its text up in the value table.
    /// </summary>
    /// <param name="data">Data to read the enabled flag from.</param>
    /// <returns>true if the text maps to an enabled value (such as "1"), otherwise false.</returns>
    public final boolean isEnabled(byte[] data)
    {
        String enabledSetting = getText(data);
        switch (valueLookup.indexOf(enabledSetting))
        {
            case 0:
            case 2:
                return true;
            case 1:
            case 3:
                return false;
        }
        return false;
    }

    /// <summary>
    /// Determines whether the current <see cref="HtmlElement"/> is set to true by looking
    /// its normalized text up in the value table.
    /// </summary>
    /// <param name="data">Data to read the flag from.</param>
    /// <returns>true if the text maps to a set value (such as "1"), otherwise false.</returns>
    public final boolean isFlagSet(byte[] data)
    {
        String flag = getText(data);
        switch (valueLookup.indexOf(StringUtils.normalize(flag)))
        {
            case 2:
            case 4:
                return true;
            case 3:
            case 5:
                return false;
        }
        return false;
    }

    /// <summary>
    /// Parses an <see cref="HtmlElement"/> into a <see cref="DateTime"/> struct.
    /// </summary>
    /// <param name="data">Data to parse date for.</param>
    /// <returns><see cref="DateTime"/> in universal time, or <c>DateTime.MinValue</c> for empty text</returns>
    public final DateTime parseDate(byte[] data)
    {
        String dateStr = getText(data);

        if (StringUtils.isNullOrEmpty(dateStr))
        {
            return DateTime.MinValue;
        }

        return DateTime.parseExact(dateStr, new String[] {}, InvariantCulture.getInstance(), 0).toUniversalTime();
    }

    /// <summary>
    /// Returns the direct child with name <paramref name="s"/>
    /// </summary>
    /// <param name="s">Name of child to return</param>
    /// <returns>HtmlElement with name s, otherwise <c>null</c></returns>
    public final HtmlElement findChild(String s)
    {
        Iterator<HtmlElement> enumerator = getChildren().iterator();
        while (enumerator.hasNext())
        {
            HtmlElement i = enumerator.next();
            if (StringUtils.areEqual(i.getName(), s))
            {
                return i;
            }
        }

        return null;
    }

    /// <summary>
    /// Parses <see cref="MapiElectronicAddress"/> entries from the element text
    /// </summary>
    final List<MapiElectronicAddress> parseAddresses(byte[] data)
    {
        String addressString = this.getText(data);
        List<MapiElectronicAddress> addresses = new List<MapiElectronicAddress>();
        addressString = StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] {addressString});
        TokenReader tReader = TokenReader.create(new StringReader2(addressString));

        while (tReader.read())
        {
            if (tReader.getNodeType() != 1 || tReader.getAttributeCount() <= 0)
            {
                continue;
            }

            String type, entry, display;
            type = entry = display = null;


            if (tReader.moveToAttribute(StringDecoder.decode(new byte[] {})))
            {
                switch (valueLookup.indexOf(tReader.getValue()))
                {
                    case 3:
                        type = StringDecoder.decode(new byte[] {});
                        break;
                    default:
                        type = "";
                        break;
                }
            }


            if (tReader.moveToAttribute(StringDecoder.decode(new byte[] {})))
            {
                entry = tReader.getValue();
            }


            if (tReader.moveToAttribute(StringDecoder.decode(new byte[] {})))
            {
                display = tReader.getValue();
            }

            if (display == null)
            {
                display = entry;
            }

            addresses.addItem(new MapiElectronicAddress(entry, type, display));
        }

        return addresses;
    }

    @Override
    public String toString() {
        return getName();
    }

}

/*
 * Translates property and operator names into their target forms by lookup in two static
 * dictionaries filled once when the class loads; names without an entry map to an empty string
 * instead of null.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

/**
Mappings of property and operator names.
 */
class RestrictionMappings
{

    /**
     * @param propertyName Property name to map.
     * @return The mapped name.
     */
    public static String mapPropertyName(String propertyName)
    {
        // Checks containsKey first so an unknown name returns StringUtils.EMPTY rather than
        // reaching get_Item with a missing key.
        return propertyNames.containsKey(propertyName) ? propertyNames.get_Item(propertyName) : StringUtils.EMPTY;
    }

    /**
     * @param operatorName Operator to map.
     * @return The mapped operator.
     */
    public static String mapOperator(String operatorName)
    {
        // Same lookup against the operator table; for example "!=" returns "<>" and "<=" returns
        // "<=", while an unlisted operator returns StringUtils.EMPTY.
        return operatorNames.containsKey(operatorName) ? operatorNames.get_Item(operatorName) : StringUtils.EMPTY;
    }

    /**
     * Both tables are static and final, shared by every caller and built only in the static block
     * below.
     */
    private static final IGenericDictionary<String, String> propertyNames;
    private static final IGenericDictionary<String, String> operatorNames;

    /**
     * Runs once at class initialization, before either map method can be used, so the tables are
     * complete whenever they are read.
     */
    static
    {
        propertyNames = new Dictionary<String, String>();
        propertyNames.addItem("", StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem("", StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        propertyNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        operatorNames = new Dictionary<String, String>();
        operatorNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        operatorNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        operatorNames.addItem("|", "");
        operatorNames.addItem("&", StringDecoder.decode(new byte[]{}));
        // Comparison operators map to themselves, except "!=" which becomes "<>".
        operatorNames.addItem("=", "=");
        operatorNames.addItem("<", "<");
        operatorNames.addItem(">", ">");
        operatorNames.addItem("<=", "<=");
        operatorNames.addItem(">=", ">=");
        operatorNames.addItem("!=", "<>");
        operatorNames.addItem(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
}

/*
 * Date-category parameter value that holds its text unquoted; the seven static constants are the
 * shared instances DateTypeFactory returns when a parsed value matches one of them.
 */
package com.aspose.email;

class ValueType extends NamedValue3
{
    public static final ValueType FIRST = new ValueType(StringDecoder.decode(new byte[] { }));

    public static final ValueType SECOND = new ValueType(StringDecoder.decode(new byte[] { }));

    public static final ValueType THIRD = new ValueType(StringDecoder.decode(new byte[] { }));

    public static final ValueType FOURTH = new ValueType(StringDecoder.decode(new byte[] { }));

    public static final ValueType FIFTH = new ValueType(StringDecoder.decode(new byte[] { }));

    public static final ValueType SIXTH = new ValueType(StringDecoder.decode(new byte[] { }));

    public static final ValueType SEVENTH = new ValueType(StringDecoder.decode(new byte[] { }));

    private final String value;

    /// <summary>
    /// Конструктор класса
    /// </summary>
    /// <param name="value">Строковое значение того или иного параметра</param>
    public ValueType(final String value)
    {
        // DATE_KEY ties this type to the key under which DateTypeFactory is registered.
        super(DATE_KEY);
        // Unquoting happens once here, so getValue returns the unquoted text, and the constants
        // above are built through the same unquoting path.
        this.value = CsvText.unquote(value);
    }

    /// <summary>
    /// Свойство для доступа к значению типа
    /// </summary>
    @Override
    protected String getValue()
    {
        return value;
    }
}

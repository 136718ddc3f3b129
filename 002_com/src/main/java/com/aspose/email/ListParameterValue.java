package com.aspose.email;

class ListParameterValue extends NamedValue3
{
    public static final ListParameterValue FIRST = new ListParameterValue(StringDecoder.decode(new byte[] { }));

    public static final ListParameterValue SECOND = new ListParameterValue(StringDecoder.decode(new byte[] { }));

    public static final ListParameterValue THIRD = new ListParameterValue(StringDecoder.decode(new byte[] { }));

    public static final ListParameterValue FOURTH = new ListParameterValue(StringDecoder.decode(new byte[] { }));

    private final String value;

    /// <summary>
    /// Конструктор класса
    /// </summary>
    /// <param name="value">Строковое значение того или иного параметра</param>
    public ListParameterValue(final String value)
    {
        super(LIST_KEY);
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

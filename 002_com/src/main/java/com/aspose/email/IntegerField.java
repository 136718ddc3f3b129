package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.GenderConverter;

class IntegerField extends HeaderField
{
    private int value;

	/**
	 * Gets the integer value of the field.
	 */
    public int getValue2()
    {
        return value;
    }

    public IntegerField()
    {
        super(INTEGER_KEY);
    }

    /// <summary>
    /// Конструктор класса.
    /// </summary>
    public IntegerField(final ParameterList type, final String value)
    {
        super(INTEGER_KEY, type);
        this.setValue(value);
    }

    /// <summary>
    /// Конструктор класса.
    /// </summary>
    public IntegerField(int intValue)
    {
        super(INTEGER_KEY);
        this.value = intValue;
    }

    /// <summary>
    /// Метод установки значения поля.
    /// </summary>
    @Override
    protected void setValue(final String value)
    {
        this.value = GenderConverter.parse(value);
    }

    /// <summary>
    /// Метод возврата значения в строковом виде.
    /// </summary>
    @Override
    protected String getValue()
    {
        return ContentHelper.toText(getValue2());
    }
}

/*
 * Wraps a string with the inherited prefix and a separator sequence, putting the prefix after or
 * before the value according to the inherited position field.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.Environment;

/// <summary>
/// Форматер кодов для строк
/// </summary>
class AffixedStringFormatter extends SequenceGenerator
{
    @Override
    protected String nextToken()
    {
        // The separator token is the platform line break, so the decorated text differs between
        // operating systems.
        return Environment.newLine();
    }

    /// <summary>
    /// Метод форматирования строки 
    /// </summary>
    /// <param name="value">Строка для обработки</param>
    /// <returns>Обработанная строка</returns>
    @Override
    public String decorate(final String value)
    {
        // With no prefix the value comes back unchanged; position 0 gives value, emitted text,
        // prefix; position 1 gives prefix, emitted text, value; any other position leaves the
        // builder empty and yields an empty string.
        if (StringUtils.isNullOrEmpty(prefix))
        {
            return value;
        }

        final TextBuilder sb = new TextBuilder();
        switch (position)
        {
            case 0:
                sb.append(value);
                emitTo(sb);
                sb.append(prefix);
                break;
            case 1:
                sb.append(prefix);
                emitTo(sb);
                sb.append(value);
                break;
        }

        return sb.toString();
    }
}

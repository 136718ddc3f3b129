package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;

/// <summary>
/// Вспомогательные функции для работы со строками
/// </summary>
class ParameterTextUtils
{
    /// <summary>
    /// Удаляет из строки заданные последовательности и пробелы, затем подставляет переносы строк
    /// </summary>
    /// <param name="value">Строка для обработки</param>
    /// <returns>Обработанная строка</returns>
    static String normalize(final String value)
    {
        if (value == null)
        {
            return null;
        }

        return StringUtils.replace(
	StringUtils.replace(
	StringUtils.replace(
	StringUtils.replace(value, StringDecoder.decode(new byte[] { }), ""),
        StringDecoder.decode(new byte[] { }), ""),
        " ", ""),
        StringDecoder.decode(new byte[] { }), "\n"
        );
    }

    /// <summary>
    /// Заменяет переносы строк заданной последовательностью
    /// </summary>
    /// <param name="value">Строка для обработки</param>
    /// <returns>Обработанная строка</returns>
    static String escapeNewLines(final String value)
    {
        return value == null
            ? null
            : StringUtils.replace(
			value
			, "\n"
                	, StringDecoder.decode(new byte[] { }));
    }

    /// <summary>
    /// Метод поиска значения параметра в массиве параметров
    /// </summary>
    /// <param name="parameters">Массив параметров</param>
    /// <param name="name">Искомое имя значения</param>
    /// <returns>Строка со значением</returns>
    static String findValue(final String[] parameters, final String name)
    {
        for (int i = 0; i < parameters.length; ++i)
        {
            final String[] nv = StringUtils.split(parameters[i], '=');
            if (StringUtils.compare(nv[0], name, true) == 0)
            {
                return nv[1];
            }
        }

        return null;
    }

    /// <summary>
    /// Метод конвертации строки вида "YYYYMMDDHHMMSS" в дату
    /// </summary>
    /// <param name="value">Входное значение</param>
    /// <returns>Дата-время</returns>
    static DateTime parseDateTime(final String value)
    {
        Preconditions.requireNonNull(value, StringDecoder.decode(new byte[] { }));

        long plus0 = (StringUtils.endsWith(value, "") ? 1 : 0);
        String sanitizedSummer = StringUtils.replace(value, "", "");
        
        if (StringUtils.indexOf(sanitizedSummer, "", (short)4) == -1)
        {
            sanitizedSummer = StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { });
        }
        final String TStr = StringUtils.replace(sanitizedSummer, "", "");
        
        try
        {
            return DateTime.specifyKind(DateTime.parse(
                StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[]
                {
                    StringUtils.insert(StringUtils.substring(TStr, 4, 4), 2, "-"), "-",
                    StringUtils.substring(TStr, 0, 4), " ",
                    StringUtils.insert(StringUtils.insert(StringUtils.substring(TStr, 8, 6), 4, ":"), 
                    2, ":")
                }), DefaultCharset.getInvariant()
                ), plus0);
        }
        catch (FormatException fex)
        {
            throw new AsposeException(StringUtils.format(StringDecoder.decode(new byte[] { }), new Object[] { sanitizedSummer }));
        }
    }
}

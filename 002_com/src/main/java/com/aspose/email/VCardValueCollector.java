/*
 * Gathers a property's listed values into one list: the comma-split type parameters first, then
 * each extra parameter's comma-split text, in order.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

class VCardValueCollector
{
	static List<String> collectValues(VCardProperty property)
	{
		List<String> result = new List<String>();
		if (!StringUtils.isNullOrEmpty(property.getTypeParameters()))
		{
			result.addRange(Array
					.<String>toGenericList(StringUtils.split(property.getTypeParameters(), ',')));
		}
		if (property.getParameters() != null)
		{
			for (String parameter : property.getParameters())
			{
				// Parameters with this prefix contribute only the text after their first '=', so
				// one with no '=' past position 0 adds nothing; any other parameter is split
				// whole, so "home,work" yields "home" and "work".
				if (StringUtils.startsWith(parameter, zblv.a(new byte[]{}), (short) 5))
				{
					if (StringUtils.indexOf(parameter, '=') > 0)
					{
						String[] values = StringUtils.split(
								StringUtils.substring(parameter, StringUtils.indexOf(parameter, '=') + 1),
								',');
						for (String value : values)
						{
							result.addItem(value);
						}
					}
				}
				else
				{
					result.addRange(Array.<String>toGenericList(StringUtils.split(parameter, ',')));
				}
			}
		}
		return result;
	}
}

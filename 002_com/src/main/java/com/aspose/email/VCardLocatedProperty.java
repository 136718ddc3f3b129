/*
 * Serializes a property as one text record: the name, type parameters, a value-location marker,
 * each non-empty extra parameter, an encoding marker, the charset name, a colon and the raw stored
 * value, then a closing string unless the name matches a fixed one. Unlike the base toString it
 * writes the location, keeps commas in type parameters, marks only encoding types 0 and 1, and
 * never appends the platform line separator.
 */
package com.aspose.email;

import com.aspose.email.internal.text.NullEncoding;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.system.EnumExtensions;

/// <summary>
/// Represents vCard located property record.
/// </summary>
class VCardLocatedProperty extends VCardProperty
{
	/**
	 Returns a that represents this instance.
	 
	 @return 
	 *
	 
	 A that represents this instance.
*/
	@Override
	public String toString()
	{
		TextBuilder result = new TextBuilder(getName());
	
		if (!StringUtils.isNullOrEmpty(getTypeParameters()))
		{
			result.appendFormat(zblv.a(new byte[]{}), new Object[] { getTypeParameters() });
		}
	
		// Location 0 writes nothing, and the isDefined test also covers values copied straight
		// into the field by toLocatedProperty, which skips the setter's check.
		if (com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(VCardValueLocation.class), getValueLocation()) && getValueLocation() != 0)
		{
			result.appendFormat(zblv.a(new byte[]{}), new Object[] { EnumExtensions.toString(VCardValueLocation.class, getValueLocation()) });
		}
	
		if (getParameters() != null)
		{
			for (String param : getParameters())
			{
				if (!StringUtils.isNullOrEmpty(param))
				{
					result.appendFormat(zblv.a(new byte[]{}), new Object[] { param });
				}
			}
		}
	
		switch (getEncodingType())
		{
			case 0:
				result.append(zblv.a(new byte[]{}));
				break;
	
			case 1:
				result.append(zblv.a(new byte[]{}));
				break;
		}
	
		// getEncoder falls back to Unicode, so a property with no encoder still gets a charset
		// entry unless it holds a NullEncoding.
		if (getEncoder() != null && !(CastHelper.isInstance(getEncoder(), NullEncoding.class)))
		{
			result.appendFormat(zblv.a(new byte[]{}), new Object[] { getEncoder().getName() });
		}
	
		result.append(":");
		result.append(getValue());
	
		String nm = getName();
		if (nm == null)
		{
			nm = "";
		}
		if (!StringUtils.equalsIgnoreCase(nm, zblv.a(new byte[]{}), (short) 5))
		{
			result.append(zblv.a(new byte[]{}));
		}
	
		return result.toString();
	}
}

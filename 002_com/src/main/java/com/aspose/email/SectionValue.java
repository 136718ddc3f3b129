/*
 * Wraps a section's body as any object and renders it for AMP or HTML output. An AmpComponent
 * renders itself and its output is trimmed; any other object goes through its toString() into a
 * format template, so the data must be non-null.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.StringUtils;

public class SectionValue
{
	private Object data;

	public SectionValue(Object data)
	{
		this.setData(data);
	}

	public final Object getData()
	{
		return this.data;
	}

	public final void setData(Object value)
	{
		this.data = value;
	}

	public final String toAmpHtml()
	{
		AmpComponent component = CastHelper.as(this.getData(), AmpComponent.class);
		if (component != null)
		{
			return StringUtils.trim(component.toAmpHtml(), new char[0]);
		}

		return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getData().toString()});
	}

	public final String toHtml()
	{
		AmpComponent component = CastHelper.as(this.getData(), AmpComponent.class);
		if (component != null)
		{
			return StringUtils.trim(component.toHtml(), new char[0]);
		}

		return StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{this.getData().toString()});
	}
}

package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Represents a MIME Content-Type header value: the media type and its parameters.
 */
public class ContentType
{
	private static final String BOUNDARY = "boundary";
	private static final String CHARSET = "charset";
	private static final String NAME = "name";

	private String mediaType;
	private TrackingStringDictionary parameters;
	private boolean dirty;
	private boolean defaultType;
	private String serialized;

	/**
	 * Initializes a new instance of the ContentType class with the media type application/octet-stream.
	 */
	public ContentType()
	{
		this("application/octet-stream");
	}

	/**
	 * Initializes a new instance of the ContentType class from a header value such as
	 * <code>text/plain; charset=utf-8</code>.
	 */
	public ContentType(String contentType)
	{
		if (contentType == null)
		{
			throw new ArgumentNullException("contentType");
		}
		if (StringUtils.isNullOrEmpty(contentType.trim()))
		{
			throw new ArgumentException("The content type is empty.", "contentType");
		}
		this.serialized = contentType;
		this.parseValue();
	}

	/**
	 * Initializes a new instance from a header value; isDefault marks a type the message did not name itself.
	 */
	ContentType(String contentType, boolean isDefault)
	{
		this(contentType);
		this.defaultType = isDefault;
	}

	/**
	 * Gets whether this is the type given by default, not read from the message.
	 */
	final boolean isDefaultType()
	{
		return this.defaultType;
	}

	final ContentType copy()
	{
		ContentType result = new ContentType(this.mediaType);
		for (String k : this.getParameters().getKeys())
		{
			result.getParameters().set_Item(k, this.parameters.get_Item(k));
		}
		result.serialized = this.serialized;
		result.dirty = this.dirty;
		return result;
	}

	/**
	 * Gets the media type, such as text/html.
	 */
	public final String getMediaType()
	{
		return this.mediaType;
	}

	public final void setMediaType(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}
		int slash = value.indexOf('/');
		if (slash <= 0 || slash == value.length() - 1 || value.indexOf(';') >= 0)
		{
			throw new FormatException("The media type is not of the form type/subtype: " + value);
		}
		this.mediaType = value.trim();
		this.dirty = true;
	}

	/**
	 * Gets the parameters of the header value.
	 */
	public final TrackingStringDictionary getParameters()
	{
		if (this.parameters == null)
		{
			this.parameters = new TrackingStringDictionary();
		}
		return this.parameters;
	}

	/**
	 * Gets the boundary parameter of a multipart type, or null.
	 */
	public final String getBoundary()
	{
		return this.getParameters().get_Item(BOUNDARY);
	}

	public final void setBoundary(String value)
	{
		setParameter(BOUNDARY, value);
	}

	/**
	 * Gets the charset parameter, or null.
	 */
	public final String getCharSet()
	{
		return this.getParameters().get_Item(CHARSET);
	}

	public final void setCharSet(String value)
	{
		setParameter(CHARSET, value);
	}

	/**
	 * Gets the name parameter, decoded when it holds encoded words, or null.
	 */
	public final String getName()
	{
		String v = this.getParameters().get_Item(NAME);
		if (v != null && MailAddressParser.hasEncodedWords(v))
		{
			return MailAddressParser.decodeHeaderValue(v);
		}
		return v;
	}

	public final void setName(String value)
	{
		setParameter(NAME, value);
	}

	private void setParameter(String key, String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			this.getParameters().remove(key);
		}
		else
		{
			this.getParameters().set_Item(key, value);
		}
	}

	/**
	 * Gets the header value as it is written.
	 */
	final String getValue()
	{
		return this.toString();
	}

	@Override
	public String toString()
	{
		if (this.serialized == null || this.dirty || this.parameters != null && this.parameters.isChanged())
		{
			TextBuilder sb = new TextBuilder();
			sb.append(this.mediaType);
			for (String k : this.getParameters().getKeys())
			{
				sb.append("; ");
				sb.append(k);
				sb.append('=');
				String v = this.parameters.get_Item(k);
				sb.append(needsQuotes(v) ? quote(v) : v);
			}
			this.serialized = sb.toString();
			this.dirty = false;
			this.getParameters().setChanged(false);
		}
		return this.serialized;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		return this.toString().equalsIgnoreCase(obj.toString());
	}

	@Override
	public int hashCode()
	{
		return this.toString().toLowerCase().hashCode();
	}

	private static boolean needsQuotes(String v)
	{
		if (v == null || v.length() == 0)
		{
			return true;
		}
		for (int i = 0; i < v.length(); i++)
		{
			char c = v.charAt(i);
			if (c <= ' ' || c >= 127 || "()<>@,;:\\\"/[]?=".indexOf(c) >= 0)
			{
				return true;
			}
		}
		return false;
	}

	private static String quote(String v)
	{
		StringBuilder sb = new StringBuilder("\"");
		if (v != null)
		{
			for (int i = 0; i < v.length(); i++)
			{
				char c = v.charAt(i);
				if (c == '"' || c == '\\')
				{
					sb.append('\\');
				}
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}

	private void parseValue()
	{
		String value = this.serialized;
		int semi = value.indexOf(';');
		String type = (semi < 0 ? value : value.substring(0, semi)).trim();
		int slash = type.indexOf('/');
		if (slash <= 0 || slash == type.length() - 1)
		{
			throw new FormatException("The media type is not of the form type/subtype: " + type);
		}
		this.mediaType = type;
		this.parameters = new TrackingStringDictionary();
		if (semi >= 0)
		{
			this.parameters.parseHeaderParameters(value, semi);
		}
		this.parameters.setChanged(false);
		this.dirty = false;
	}
}

package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.text.NullEncoding;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringHelper;
import com.aspose.email.internal.lang.LineSeparator;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Represents vCard Property record.
/// </summary>
class VCardProperty
{
	/**
	 Initializes a new instance of the class.
	 
	*/
	public VCardProperty()
	{
		setEncodingType(-1);
	}
	
	String name;
	/**
	 Gets or sets the name.
	 
	 Value is the name. >
	*/
	public final String getName()
	{
		return name;
	}
	public final void setName(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			throw new ArgumentException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}
	
		name = value;
	}
	
	private String value;
	/**
	 Gets or sets the value.
	 
	 Value is the value. >
	*/
	public final String getValue()
	{
		return value;
	}
	public final void setValue(String value)
	{
		this.value = value;
	}
	
	private int encodingType;
	/**
	 Gets or sets the type of the encoding for .
	 
	 Value is the type of the encoding. >
	*/
	public final int getEncodingType()
	{
		return encodingType;
	}
	public final void setEncodingType(int value)
	{
		encodingType = value;
	}
	
	EncodingProvider encoder;
	/**
	 Gets or sets the encoder used for .
	 
	 Value is the encoder. >
	*/
	public final EncodingProvider getEncoder()
	{
		EncodingProvider result = encoder;
		if (result == null)
		{
			result = EncodingProvider.getUnicode();
		}
		return result;
	}
	public final void setEncoder(EncodingProvider value)
	{
		encoder = value;
	}
	
	final List<String> parameters = new List<String>();
	/**
	 Gets the collection of parameters.
	 
	 Value is the list of parameters. >
	*/
	public final List<String> getParameters()
	{
		return parameters;
	}
	
	public final String getFormattedValue()
	{
		String v = decodeValue();
		v = StringUtils.replace(v, zblv.a(new byte[]{}), LineSeparator.get());
		v = StringUtils.replace(v, zblv.a(new byte[]{}), ",");
		return v;
	}
	
	public final String getDecodedValue()
	{
		return decodeValue();
	}
	public final void setDecodedValue(String value)
	{
		encodeValue(value);
	}
	
	int valueLocation;
	/**
	 Gets or sets the location of the property value.
	 
	 Value is the value location. >
	*/
	public final int getValueLocation()
	{
		return valueLocation;
	}
	public final void setValueLocation(int value)
	{
		if (!com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(VCardValueLocation.class), value))
		{
			throw new ArgumentException(zblv.a(new byte[]{}));
		}
	
		valueLocation = value;
	}
	
	private String typeParameters;
	/**
	 Gets or sets the type parameters.
	 
	 Value is the type parameters. >
	*/
	public final String getTypeParameters()
	{
		return typeParameters;
	}
	public final void setTypeParameters(String value)
	{
		typeParameters = value;
	}
	
	public static VCardProperty copy(VCardProperty other)
	{
		if (other == null)
		{
			return null;
		}
	
		VCardProperty result = new VCardProperty();
		result.encoder = other.encoder;
		result.setValue(other.getValue());
		result.setEncodingType(other.getEncodingType());
		result.name = other.name;
		result.valueLocation = other.valueLocation;
		result.setTypeParameters(other.getTypeParameters());
		for (String parameter : other.getParameters())
		{
			result.getParameters().addItem(parameter);
		}
		return result;
	}
	
	public final VCardLocatedProperty toLocatedProperty()
	{
		VCardLocatedProperty result = new VCardLocatedProperty();
		result.encoder = encoder;
		result.setValue(getValue());
		result.setEncodingType(getEncodingType());
		result.name = name;
		result.valueLocation = valueLocation;
		result.setTypeParameters(getTypeParameters());
		for (String parameter : parameters)
		{
			result.getParameters().addItem(parameter);
		}
		return result;
	}
	
	public static VCardProperty parse(String line, EncodingProvider encoding)
	{
		if (line == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}
	
		// Colon separates names and values
		int colon = StringUtils.indexOf(line, ':');
	
		// No name before the colon, bad record
		if (colon <= 0)
		{
			return null;
		}
	
		// Get all the components of the name
		List<String> parts = new List<String>(
				Array.<String>toGenericList(VCardProperty.splitParts(StringUtils.substring(line, 0, colon))));
	
		// No parts in the name, bad record
		if (parts.size() <= 0)
		{
			throw new ArgumentException(zblv.a(new byte[]{}), zblv.a(new byte[]{}));
		}
	
		// Create a new property
		VCardProperty result = new VCardProperty();
	
		// Ensure we don't have an encoder
		result.encoder = null;
	
		// Set the name from the first part of the name
		result.setName(parts.get_Item(0));
	
		// Set the value from the remainder of the line occurring after the colon
		result.setValue((colon + 1 < line.length()) ? StringUtils.substring(line, colon + 1) : StringUtils.EMPTY);
	
		// Remove the name from the parts.
		parts.removeAt(0);
	
		// Detect known parameters and remove them as well
		List<String> knownParts = new List<String>();
		for (String part : parts)
		{
			if (StringUtils.startsWith(part, zblv.a(new byte[]{}), (short) 5))
			{
				switch (knownParameters.indexOf(StringUtils.toUpperInvariant(StringUtils.trim(
						StringUtils.substring(part, StringUtils.indexOf(part, '=') + 1)))))
				{
					case 0:
					case 1:
						result.setEncodingType(1);
						knownParts.addItem(part);
						break;
					case 2:
					case 3:
						result.setEncodingType(0);
						knownParts.addItem(part);
						break;
					case 4:
						result.setEncodingType(3);
						knownParts.addItem(part);
						break;
				}
			}
			else if (StringUtils.startsWith(part, zblv.a(new byte[]{}), (short) 5))
			{
				if (StringUtils.indexOf(part, '=') > 0)
				{
					result.setTypeParameters(StringUtils.trim(StringUtils.substring(part,
							StringUtils.indexOf(part, '=') + 1)));
				}
				knownParts.addItem(part);
			}
			else if (StringUtils.startsWith(part, zblv.a(new byte[]{}), (short) 5))
			{
				result.encoder = MailAddressParser.findEncodingByName(StringUtils.trim(
						StringUtils.substring(part, StringUtils.indexOf(part, '=') + 1)));
				knownParts.addItem(part);
			}
			else if (StringUtils.startsWith(part, zblv.a(new byte[]{}), (short) 5))
			{
				switch (knownParameters.indexOf(StringUtils.toUpperInvariant(StringUtils.trim(
						StringUtils.substring(part, StringUtils.indexOf(part, '=') + 1)))))
				{
					case 5:
						result.setValueLocation(1);
						knownParts.addItem(part);
						break;
					case 6:
						result.setValueLocation(3);
						knownParts.addItem(part);
						break;
					case 7:
					case 8:
						result.setValueLocation(2);
						knownParts.addItem(part);
						break;
				}
			}
		}
	
		// Remove the known parts from the parameters list, leaving the remaining
		// parts as the optional parameters.
		for (String p : knownParts)
		{
			parts.removeItem(p);
		}
	
		// If we have no encoding, try to determine it.
		if (result.encoder == null)
		{
			// If the value is not null
			if (result.getValue() != null)
			{
				// Look for any non-7-bit characters
				for (int i = 0; i < result.getValue().length(); i++)
				{
					// If we find one, use the supplied encoding
					if (result.getValue().charAt(i) > 127)
					{
						result.encoder = encoding;
						break;
					}
				}
	
				// If we didn't find any, use the default encoding
				if (result.encoder == null)
				{
					result.setEncoder(EncodingProvider.getDefault());
				}
			}
			// If the value is null
			else
			{
				// Just use the default encoding
				result.encoder = EncodingProvider.getDefault();
			}
		}
	
		// Add the remaining parts as parameters
		for (String part : parts)
		{
			result.parameters.addItem(part);
		}
	
		return result;
	}
	/**
	 Adds the parameter.
	 
	 @param parameter The parameter.
	*/
	public final void addParameter(String parameter)
	{
		parameters.addItem(parameter);
	}
	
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
			result.appendFormat(zblv.a(new byte[]{}), new Object[] { StringUtils.replace(getTypeParameters(), ',', ';') });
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
	
			case 3:
				result.append(zblv.a(new byte[]{}));
				break;
		}
	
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
			result.append(LineSeparator.get());
		}
	
		return result.toString();
	}
	/**
	 Tries to parse the date from the current decoded value.
	 
	 @param result The DateTime result.
	 @return true if the date was parsed, false otherwise.
	*/
	public final boolean tryParseDate(DateTime[] result)
	{
		if (DateTime.tryParse(getDecodedValue(), result))
		{
			return true;
		}
		else if (DateTime.tryParseExact(getDecodedValue(),
				zblv.a(new byte[]{}),
				null, 64, result))
		{
			return true;
		}
		else if (DateTime.tryParseExact(getDecodedValue(),
				zblv.a(new byte[]{}), null,
				0, result))
		{
			return true;
		}
		else if (DateTime.tryParseExact(getDecodedValue(), zblv.a(new byte[]{}), null, 0, result))
		{
			return true;
		}
	
		return false;
	}
	
	/**
	 Splits a string into its parts.
	 
	 @param source The string to split.
	 @return The list of parts.
	*/
	static String[] splitParts(String source)
	{
		if (StringUtils.isNullOrEmpty(source))
		{
			return new String[] {};
		}
	
		String[] split = StringHelper.split(source, zblv.a(new byte[]{}));
	
		for (int i = 0; i < split.length; i++)
		{
			split[i] = StringHelper.replace(split[i], zblv.a(new byte[]{}), ";");
		}
		return split;
	}
	
	static String[] splitValues(String source)
	{
		if (StringUtils.isNullOrEmpty(source))
		{
			return new String[] {};
		}
	
		String[] split = StringHelper.split(source, zblv.a(new byte[]{}));
	
		for (int i = 0; i < split.length; i++)
		{
			split[i] = StringHelper.replace(split[i], zblv.a(new byte[]{}), ",");
		}
		return split;
	}
	
	/**
	 Joins a list of strings into a semicolon-delimited string.
	 
	 @param parts The list of parts.
	 @return A semicolon-delimited string containing the parts.
	*/
	static String joinSemicolons(String[] parts)
	{
		if (parts == null || parts.length <= 0)
		{
			return StringUtils.EMPTY;
		}
	
		TextBuilder result = new TextBuilder();
	
		result.append((parts[0] != null) ? StringUtils.replace(parts[0], ";", zblv.a(new byte[]{})) : StringUtils.EMPTY);
	
		for (int i = 1; i < parts.length; i++)
		{
			result.append(";");
			result.append((parts[i] != null) ? StringUtils.replace(parts[i], ";", zblv.a(new byte[]{})) : StringUtils.EMPTY);
		}
	
		return StringHelper.replace(result.toString(), zblv.a(new byte[]{}), "");
	}
	
	final byte[] getBinaryValue()
	{
		byte[] bytes = null;
	
		if (StringUtils.isNullOrEmpty(getValue()))
		{
			return EncodingProvider.getDefault().getBytes(getValue());
		}
	
		Decoder decoder = TransferEncoderFactory.createEncoder(getEncodingType());
	
		if (decoder != null)
		{
			bytes = EncodingProvider.getDefault().getBytes(getValue());
			MemoryStream input = new MemoryStream(bytes);
			MemoryStream output = new MemoryStream();
			decoder.decode(input, output);
			return output.toArray();
		}
	
		return EncodingProvider.getDefault().getBytes(getValue());
	}
	
	final void setBinaryValue(byte[] value)
	{
		if (value == null)
		{
			setValue(StringUtils.EMPTY);
			return;
		}
	
		Decoder decoder = TransferEncoderFactory.createStreamEncoder(null, getEncodingType());
	
		if (decoder != null)
		{
			MemoryStream input = new MemoryStream(value);
			MemoryStream output = new MemoryStream();
			decoder.decode(input, output);
	
			switch (getEncodingType())
			{
				case 0:
					setValue(EncodingProvider.getDefault().getString(output.toArray()));
					setValue(StringHelper.replace(getValue(), zblv.a(new byte[]{}), zblv.a(new byte[]{})));
					break;
	
				case 1:
				case 5:
				case 6:
					setValue(StringUtils.replace(EncodingProvider.getDefault().getString(output.toArray()), zblv.a(new byte[]{}), zblv.a(new byte[]{})));
					break;
	
				default:
					setValue(getEncoder().getString(output.toArray()));
					break;
			}
		}
		else
		{
			setValue(EncodingProvider.getDefault().getString(value));
		}
	}
	
	/**
	 Decodes the value based on the current encoding.
	 
	 Decoded value.
*/
	private String decodeValue()
	{
		String decodedValue = null;
	
		if (StringUtils.isNullOrEmpty(getValue()))
		{
			return getValue();
		}
	
		Decoder decoder = TransferEncoderFactory.createEncoder(getEncodingType());
	
		if (decoder != null)
		{
			byte[] bytes = new byte[] {};
			switch (getEncodingType())
			{
				case 0:
				case 1:
				case 5:
				case 6:
					bytes = EncodingProvider.getDefault().getBytes(getValue());
					break;
	
				default:
					bytes = getEncoder().getBytes(getValue());
					break;
			}
	
			MemoryStream input = new MemoryStream(bytes);
			MemoryStream output = new MemoryStream();
			decoder.decode(input, output);
			decodedValue = getEncoder().getString(output.toArray());
		}
		else
		{
			decodedValue = getValue();
		}
	
		return decodedValue;
	}
	
	/**
	 Encodes the given value based on the current encoding.
	 
	 @param decodedValue The decoded value.
	*/
	private void encodeValue(String decodedValue)
	{
		if (StringUtils.isNullOrEmpty(decodedValue))
		{
			setValue(decodedValue);
			return;
		}
	
		detectEncoder(decodedValue);
	
		Decoder decoder = TransferEncoderFactory.createStreamEncoder(null, getEncodingType());
	
		if (decoder != null)
		{
			byte[] bytes = getEncoder().getBytes(decodedValue);
			MemoryStream input = new MemoryStream(bytes);
			MemoryStream output = new MemoryStream();
			decoder.decode(input, output);
	
			switch (getEncodingType())
			{
				case 0:
					setValue(EncodingProvider.getDefault().getString(output.toArray()));
					setValue(StringUtils.removeLineBreaks(getValue(), '=', '\r', '\n'));
					setValue(StringHelper.replace(getValue(), zblv.a(new byte[]{}), zblv.a(new byte[]{})));
					break;
	
				case 1:
				case 5:
				case 6:
					setValue(EncodingProvider.getDefault().getString(output.toArray()));
					break;
	
				default:
					setValue(getEncoder().getString(output.toArray()));
					break;
			}
		}
		else
		{
			setValue(decodedValue);
		}
	}
	
	private void detectEncoder(String decodedValue)
	{
		if ((encoder == null || CastHelper.isInstance(encoder, NullEncoding.class)) && decodedValue != null)
		{
			// Look for any non-7-bit characters
			for (int i = 0; i < decodedValue.length(); i++)
			{
				// If we find one, use Unicode and leave it
				if (decodedValue.charAt(i) > 127)
				{
					encoder = EncodingProvider.getUnicode();
					return;
				}
			}
			encoder = EncodingProvider.getDefault();
		}
	}
	
	private static final EnumIndexMap knownParameters = new EnumIndexMap(
			zblv.a(new byte[]{}), "", zblv.a(new byte[]{}), "",
			zblv.a(new byte[]{}), zblv.a(new byte[]{}), zblv.a(new byte[]{}),
			zblv.a(new byte[]{}), zblv.a(new byte[]{}));
}

package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.text.PatternUtils;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

class VCardIO
{
	static VCardPropertyList parse(String text, EncodingProvider encoding)
	{
		// Normalize line breaks before splitting the text into lines
		text = StringExtensions.replace(text, StringDecoder.decode(new byte[]{}), "\n");
		try
		{
			text = PatternUtils.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		catch (Throwable e)
		{
			// Keep the text as it is
		}
		try
		{
			text = PatternUtils.replace(text, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}
		catch (Throwable e)
		{
			// Keep the text as it is
		}

		String[] lines = PatternUtils.split(text, StringDecoder.decode(new byte[]{}));

		VCardPropertyList result = new VCardPropertyList();
		for(String line : lines) 
		{
			if (!StringExtensions.isNullOrEmpty(line))
			{
				VCardProperty parsed = VCardProperty.parse(line, encoding);
				if (parsed != null)
				{
					result.addItem(parsed);
				}

				if (StringExtensions.indexOf(StringExtensions.toUpperInvariant(line), StringDecoder.decode(new byte[]{})) >= 0) // stop processing at the terminating line
				{
					break;
				}
			}
		}

		return result;
	}

	private static VCardPropertyWriter createWriter(VCardSaveOptions options)
	{
		switch (options.getVersion())
		{
			case 1:
				return new VCardListedPropertyWriter(options);
			default:
				return new VCardPropertyFilterWriter(options);
		}
	}

	/**
	 Loads a data from text file, converting it according a specified encoding.
	 
	 @param fileName A string that contains the name of the file which contains data to load.
	 @return An instance of the <see cref="VCardPropertyList">VCardPropertyList</see>.
	*/
	public static VCardPropertyList load(String fileName)
	{
		return load(fileName, EncodingUtils.getDefaultTextEncoding());
	}

	/**
	 Loads a data from text file, converting it according a specified encoding.
	 
	 @param fileName A string that contains the name of the file which contains data to load.
	 @param encoding The encoding which must be used to load file content.
	 @return An instance of the <see cref="VCardPropertyList">VCardPropertyList</see>.
	*/
	public static VCardPropertyList load(String fileName, EncodingProvider encoding)
	{
		if (StringExtensions.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
		}

		FileStream stream = new FileStream(fileName, 3, 1);
		try
		{
                    VCardPropertyList rez = load(stream, encoding);
                    if (LicenseManager.isValidated()) {
                        Metered.reportConsumption(stream);
                    }
                    return rez;
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}

	/**
	 Loads a data from text stream, converting it according a specified encoding.
	 
	 @param input A stream that contains data to load.
	 @return An instance of the <see cref="VCardPropertyList">VCardPropertyList</see>.
	*/
	public static VCardPropertyList load(Stream input)
	{
		return load(input, EncodingUtils.getDefaultTextEncoding());
	}

	/**
	 Loads a data from text stream, converting it according a specified encoding.
	 
	 @param input A stream that contains data to load.
	 @param encoding The encoding which must be used to load stream content.
	 @return An instance of the <see cref="VCardPropertyList">VCardPropertyList</see>.
	*/
	public static VCardPropertyList load(Stream input, EncodingProvider encoding)
	{
		if (input == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!input.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		if (encoding == null)
		{
			encoding = EncodingProvider.getFallback();
		}

		byte[] buf = new byte[(int)(input.getLength() - input.getPosition())];
		input.read(buf, 0, buf.length);

		return parse(encoding.decode(buf), encoding);
	}

	/**
	 Saves the contents of the given VCardPropertyList object to the specified stream.
	 
	 @param stream The output stream.
	 @param propertyList The vCard property values holder.
	 @param options Saving options.
	*/
	public static void save(Stream stream, VCardPropertyList propertyList, VCardSaveOptions options)
	{
		if (propertyList == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (!stream.canWrite())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		if (!com.aspose.email.system.Enum.isDefined(CastHelper.typeOf(VCardVersion.class), options.getVersion()))
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
		}

		// Additional check of Begin/End declarations
		if (!StringExtensions.areEqual(propertyList.get_Item(0).getName(), StringDecoder.decode(new byte[]{}), (short)5))
		{
			VCardProperty pr = new VCardProperty();
			pr.setName(StringDecoder.decode(new byte[]{}));
			pr.setDecodedValue(StringDecoder.decode(new byte[]{}));
			propertyList.insertItem(0, pr);
		}
		else
		{
			propertyList.get_Item(0).setDecodedValue(StringDecoder.decode(new byte[]{}));
		}

		if (!StringExtensions.areEqual(propertyList.get_Item(propertyList.size() - 1).getName(), StringDecoder.decode(new byte[]{}), (short)5))
		{
			VCardProperty pr = new VCardProperty();
			pr.setName(StringDecoder.decode(new byte[]{}));
			pr.setDecodedValue(StringDecoder.decode(new byte[]{}));
			propertyList.addItem(pr);
		}
		else
		{
			propertyList.get_Item(propertyList.size() - 1).setDecodedValue(StringDecoder.decode(new byte[]{}));
		}

		propertyList.removeAllByName(StringDecoder.decode(new byte[]{}));
		VCardProperty prv = new VCardProperty();
		prv.setName(StringDecoder.decode(new byte[]{}));
		switch (options.getVersion())
		{
			case 0:
				prv.setDecodedValue(StringDecoder.decode(new byte[]{}));            
				break;
			case 1:
				prv.setDecodedValue(StringDecoder.decode(new byte[]{}));            
				break;
		}
		propertyList.insertItem(1, prv);

		createWriter(options).writeTo(stream, propertyList);
	}
}

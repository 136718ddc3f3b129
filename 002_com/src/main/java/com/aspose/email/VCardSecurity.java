/*
 * Holds a key, its access class and an encoding code read from vCard properties. The key can be
 * written back to a property list or exported in PEM form to a file or a stream. Encoding -1 means
 * no encoding is known. PEM export works only when the encoding is 1, which is also the case in
 * which the key is kept as the raw property value instead of the decoded one.
 */
package com.aspose.email;

import com.aspose.email.internal.streams.ActionRunner;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.util.StringExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** 
 <p>Represents a public key associated with an object.</p>
*/
public final class VCardSecurity
{
	/** 
	 Default ctor.
	*/
	public VCardSecurity()
	{
		// -1 marks an unknown encoding, so writePem throws until setEncoding(1) is called.
		encoding = -1;
	}

	/** 
	 Ctor.
	 
	 @param list List of properties containing key information.
	*/
	VCardSecurity(VCardPropertyList list)
	{
		if (list == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		encoding = -1;
		// The key property's encoding type decides how the key is read. The property is then
		// removed from the caller's list.
		if (list.contains(zblv.a(new byte[]{})))
		{
			encoding = list.getByName(zblv.a(new byte[]{})).getEncodingType();

			// encoding type 1 keeps the raw value
			if (encoding == 1)
			{
				key = list.getByName(zblv.a(new byte[]{})).getValue();
			}
			else
			{
				key = list.getByName(zblv.a(new byte[]{})).getDecodedValue();
			}

			list.removeByName(zblv.a(new byte[]{}));
		}

		// The access class is read and removed here; writeProperties emits only the key.
		if (list.contains(zblv.a(new byte[]{})))
		{
			accessClass = list.getByName(zblv.a(new byte[]{})).getDecodedValue();
			list.removeByName(zblv.a(new byte[]{}));
		}
	}

	private String key;
	/** 
	 The key value.
	*/
	public final String getKey()
	{
		return key;
	}

	public final void setKey(String value)
	{
		key = value;
	}

	private String accessClass;
	/** 
	 The access class property.
	*/
	public final String getAccessClass()
	{
		return accessClass;
	}

	public final void setAccessClass(String value)
	{
		accessClass = value;
	}

	private int encoding;
	/** 
	 The encoding type of key.
	*/
	public final int getEncoding()
	{
		return encoding;
	}

	public final void setEncoding(int value)
	{
		encoding = value;
	}

	/** 
	 Saves the key into a PEM file.
	 
	 @param path The file path.
	*/
	public final void saveToPEM(String path)
	{
		// The stream is disposed in the finally block even when writePem throws. Consumption is
		// reported only after a successful write and only when the license check passes.
		FileStream stream = new FileStream(path, 2);
		try
		{
				writePem(stream);
				if (LicenseManager.isValidated())
				{
					Metered.reportConsumption(stream);
				}
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}
	}

	/** 
	 Saves the key into a stream.
	 
	 @param stream The stream to save key.
	*/
	public final void saveToPEM(OutputStream stream)
	{
		// The OutputStream is wrapped in a StreamAction so that writePem receives the library's
		// Stream type. No consumption is reported on this path.
		ActionRunner.run(new StreamAction(stream)
		{
			@Override
			public void invoke(Stream stream)
			{
				VCardSecurity.this.writePem(stream);
			}
		});
	}

	void writePem(Stream stream)
	{
		// Refuses export unless the key is held raw (encoding 1), as it is when read from a
		// property with encoding type 1.
		if (encoding != 1)
		{
			throw new InvalidOperationException(zblv.a(new byte[]{}));
		}

		String startString;
		String endString;

		// The header and footer variants are chosen by whether the key already begins or ends with
		// a newline. For example, a key "\nABC\n" takes the first variant of both.
		if (StringExtensions.startsWith(key, "\n"))
		{
			startString = zblv.a(new byte[]{});
		}
		else
		{
			startString = zblv.a(new byte[]{});
		}

		if (StringExtensions.endsWith(key, "\n"))
		{
			endString = zblv.a(new byte[]{});
		}
		else
		{
			endString = zblv.a(new byte[]{});
		}

		// Header, key and footer are joined, encoded with the default text encoding, and written
		// as one buffer.
		byte[] buffer = EncodingUtils.getDefaultTextEncoding().getBytes(StringExtensions.concat(new String[]{startString, key, endString}));
		stream.write(buffer, 0, buffer.length);
	}

	final void writeProperties(VCardPropertyList list)
	{
		if (list == null)
		{
			throw new ArgumentNullException(zblv.a(new byte[]{}));
		}

		// Nothing is written when the key is null or empty. The encoding-1 branch writes the raw
		// value with encoding type 1, mirroring how the constructor reads it.
		if (!StringExtensions.isNullOrEmpty(key))
		{
			VCardProperty keyProperty = new VCardProperty();
			keyProperty.setName(zblv.a(new byte[]{}));
			if (encoding == 1)
			{
				keyProperty.setEncodingType(1);
				keyProperty.setValue(key);
			}
			else
			{
				keyProperty.setDecodedValue(key);
			}

			list.setByName(zblv.a(new byte[]{}), keyProperty);
		}
	}
}

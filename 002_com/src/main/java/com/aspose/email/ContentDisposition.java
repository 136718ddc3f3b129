package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/** Gets the disposition for this attachment. See RFC 2183 for more details. */
public class ContentDisposition
{
	private String dispositionType;
	private TrackingStringDictionary parameters;
	private boolean dirty;

	private boolean dirtyParameters;
	private String serialized;
    
	final ContentDisposition copy()
	{
		ContentDisposition opt = new ContentDisposition();
		opt.dispositionType = this.dispositionType;
		opt.serialized = this.serialized;
		opt.dirty = this.dirty;
		opt.dirtyParameters = this.dirtyParameters;

		for (String k : this.parameters.getKeyList())
		{
			opt.parameters.set_Item(k, this.parameters.get_Item(k));
		}
		return opt;
	}
    
    ///
    /// Initializes a new instance of the <see cref="ContentDisposition"/> class.
    ///
	public ContentDisposition()
	{
		this.dirty = true;
		this.serialized = StringDecoder.decode(new byte[]{});
		this.parseValue();
	}
    
    ///
    /// Initializes a new instance of the <see cref="ContentDisposition"/> class.
    ///
    /// <param name="disposition">The disposition.</param>
	public ContentDisposition(String disposition)
	{
		if (disposition == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		this.dirty = true;
		this.serialized = disposition;

		this.parseValue();
	}
    
    ///
    /// Gets or sets a string specifying the disposition type. The property must always be set to a
    /// non-null non-empty value.
    ///
    /// <value>The type of the disposition.</value>
	public final String getDispositionType()
	{
		return dispositionType;
	}
	public final void setDispositionType(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (StringUtils.areEqual(value, StringUtils.EMPTY))
		{
			throw new ArgumentException("This property cannot be set to an empty string.", StringDecoder.decode(new byte[]{}));
		}

		this.dirty = true;
		this.dispositionType = value;
	}
    
    /**
    *Gets or sets additional disposition parameters.
    */
	public final TrackingStringDictionary getParameters()
	{
		if (this.parameters == null)
		{
			this.parameters = new TrackingStringDictionary();
		}

		return this.parameters;
	}
    
    ///
    /// Represents the <see cref="FileName"/> parameter of disposition headers.
    ///
	public final String getFileName()
	{
		// get parameter value
		String s = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
		if (s == null)
		{
			s = TransferEncoderFactory.concatMatchingValues(StringDecoder.decode(new byte[]{}), this.getParameters());
		}

		// check if value is encoded
		String v = s;
		if (MailAddressParser.hasEncodedWords(v))
		{
			return MailAddressParser.decodeHeaderValue(v);
		}
		else if (MailAddressParser.isEncodedWord(v))
		{
			return MailAddressParser.decodeEncodedWord(v);
		}

		return v;
	}
	public final void setFileName(String value)
	{
		if (StringUtils.isNullOrEmpty(value))
		{
			this.getParameters().remove(StringDecoder.decode(new byte[]{}));
		}
		else
		{
			// use no-encoding only if the text contains no special chars
			if (!MailAddressParser.isSafeHeaderText(value, true))
			{
				EncodingProvider ep = EncodingUtils.fromName(MailAddressParser.DEFAULT_CHARSET_NAME);
				this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), MailAddressParser.encodeEncodedWord(value, ep, MailAddressParser.isSpecialEncoding(ep)));
			}
			else
			{
				this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), value);
			}
		}
	}
    
    ///
    /// Indicates the date of creation of the corresponding file. The value must be represented as a
    /// quoted date-time value according to the mail date-time format.
    ///
	public final Date getCreationDate()
	{
		return JavaDateConverter.toJavaDate(this.parseCreationDate());
	}

	DateTime parseCreationDate()
	{
		String v = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
		if (v == null)
		{
			return DateTime.MinValue.Clone();
		}

		DateTime dt = new DateTime();
		final DateTime[] dreftmp = new DateTime[1];
		dreftmp[0] = dt;
		boolean tempVar = DateTime.tryParse(StringUtils.trim(v, new char[]{}), dreftmp);
		dreftmp[0].CloneTo(dt);
		if (tempVar)
		{
			return dt.toUniversalTime();
		}
		try
		{
			return DateTimeHelper.parseDate(v, new int[]{0});
		}
		catch (RuntimeException ex)
		{
			return DateTime.MinValue.Clone();
		}
	}

	public final void setCreationDate(Date value)
	{
		this.storeCreationDate(DateTime.fromJava(value));
	}

	void storeCreationDate(DateTime value)
	{
		this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), DateTimeHelper.formatDate(value.Clone(), null));
	}
    
    ///
    /// Indicates the date at which a file was last modified.
    ///
	public final Date getModificationDate()
	{
		return JavaDateConverter.toJavaDate(this.parseModificationDate());
	}

	DateTime parseModificationDate()
	{
		String v = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
		if (v == null)
		{
			return DateTime.MinValue.Clone();
		}

		DateTime dt = new DateTime();
		final DateTime[] dreftmp2 = new DateTime[1];
		dreftmp2[0] = dt;
		boolean tempVar2 = DateTime.tryParse(StringUtils.trim(v, new char[]{}), dreftmp2);
		dreftmp2[0].CloneTo(dt);
		if (tempVar2)
		{
			return dt.toUniversalTime();
		}
		try
		{
			return DateTimeHelper.parseDate(v, new int[]{0});
		}
		catch (RuntimeException ex)
		{
			return DateTime.MinValue.Clone();
		}
	}

	public final void setModificationDate(Date value)
	{
		this.storeModificationDate(DateTime.fromJava(value));
	}

	void storeModificationDate(DateTime value)
	{
		this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), DateTimeHelper.formatDate(value.Clone(), null));
	}
    
    ///
    /// Indicates that the MIME body part can be displayed inline in the containing entity.
    ///
	public final boolean getInline()
	{
		return DispositionTypeNames.INLINE.equals(dispositionType);
	}
	public final void setInline(boolean value)
	{
		this.dirty = true;
		this.dispositionType = value ? DispositionTypeNames.INLINE : DispositionTypeNames.ATTACHMENT;
	}
    
    ///
    /// Indicates the date at which a file was last read.
    ///
	public final Date getReadDate()
	{
		return JavaDateConverter.toJavaDate(this.parseReadDate());
	}

	DateTime parseReadDate()
	{
		String v = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
		if (v == null)
		{
			return DateTime.MinValue.Clone();
		}

		DateTime dt = new DateTime();
		final DateTime[] dreftmp3 = new DateTime[1];
		dreftmp3[0] = dt;
		boolean tempVar3 = DateTime.tryParse(StringUtils.trim(v, new char[]{}), dreftmp3);
		dreftmp3[0].CloneTo(dt);
		if (tempVar3)
		{
			return dt.toUniversalTime();
		}
		try
		{
			return DateTimeHelper.parseDate(v, new int[]{0});
		}
		catch (RuntimeException ex)
		{
			return DateTime.MinValue.Clone();
		}
	}

	public final void setReadDate(Date value)
	{
		this.storeReadDate(DateTime.fromJava(value));
	}

	void storeReadDate(DateTime value)
	{
		this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), DateTimeHelper.formatDate(value.Clone(), null));
	}
    
    ///
    /// Indicates an approximate size (in bytes) for the corresponding file, or -1 if it is not set.
    /// The value must be a non-negative integer value in range 0 - Int64.MaxValue.
    ///
	public final long getSize()
	{
		String val = this.getParameters().get_Item(StringDecoder.decode(new byte[]{}));
		return val == null ? -1 : com.aspose.email.internal.util.NumberConverter.parseInt64(val, com.aspose.email.internal.globalization.NumberFormats.getDefault());
	}
	public final void setSize(long value)
	{
		this.getParameters().set_Item(StringDecoder.decode(new byte[]{}), com.aspose.email.internal.util.NumberConverter.formatInt64(value, com.aspose.email.internal.globalization.NumberFormats.getDefault()));
	}
    
    ///
    /// Obtains the disposition description as a parsable MIME string.
    ///
	@Override
	public String toString()
	{
		if (this.serialized == null || this.dirty || this.parameters != null && this.parameters.isChanged())
		{
			TextBuilder sb = new TextBuilder();

			/* 
															 disposition-type = "inline" / "attachment" 
															                        / extension-token 
															                        ; values are not case-sensitive 
															 disposition-parm = filename-parm / creation-date-parm 
															                        / modification-date-parm / read-date-parm 
															                        / size-parm 
															                        / parameter 
															 filename-parm = "filename" "=" value 
															 creation-date-parm = "creation-date" "=" quoted-date-time 
															 modification-date-parm = "modification-date" "=" 
															                             quoted-date-time 
															 read-date-parm = "read-date" "=" quoted-date-time 
															 size-parm = "size" "=" 1*DIGIT 
															 quoted-date-time = quoted-string 
															                       ; contents must be a 
															                       ; date-time 
													*/

			// build value string
			sb.append(this.dispositionType);

			// add parameters
			for (String k : this.getParameters().getKeyList())
			{
				// parameter name
				sb.append("; ");
				sb.append(k);
				sb.append('=');

				// parameter value
				String v = this.parameters.get_Item(k);
				if (MailAddressParser.isSafeHeaderText(v, true))
				{
					DateTimeHelper.appendQuoted(v, sb);
				}
				else
				{
					sb.append(v);
				}
			}

			this.serialized = sb.toString();

			// clear dirty flag
			this.dirty = false;
			this.parameters.setChanged(false);
			this.dirtyParameters = false;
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

		return 0 == StringUtils.compare(this.toString(), obj.toString(), (short)5);
	}
    
	@Override
	public int hashCode()
	{
		return this.toString().hashCode();
	}

	private void parseValue()
	{
		int index = 0;

		this.parameters = new TrackingStringDictionary();

		// get disposition type
		int[] tempRef_index = new int[]{index};
		this.dispositionType = DateTimeHelper.readToken(this.serialized, tempRef_index, null);
			index = tempRef_index[0];

		// parse parameters
		this.parameters.parseHeaderParameters(this.serialized, index);

		// clear dirty flag
		this.parameters.setChanged(false);
	}
}

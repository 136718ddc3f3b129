package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/** 
 Attachment class.
 
*/
public class LinkedResource extends AttachmentBase
{
	/// 
	///       Initializes new instance of <see cref="LinkedResource" /> class with
	/// a stream containing the attachment data.
	///      
	/// 
	///      <param name="contentStream">Stream, contains attachment data.</param>
	///      
	///     
	public LinkedResource(InputStream contentStream)
	{
		this(Stream.fromJava(contentStream));
	}

	/// 
	///     Initializes a new instance of the <see cref="LinkedResource" /> class from a stream.
	///     
	/// 
	///     <param name="contentStream">A stream that contains the contents of the attachment.</param>    
	///     
	LinkedResource(Stream contentStream)
	{
		super(contentStream);
	}

	/// 
	///     Initializes a new instance of the <see cref="LinkedResource" /> class from a stream.
	///     
	/// 
	///     <param name="contentStream">A stream that contains the contents of the attachment.</param>
	///     <param name="mediaType">
	///         A <see cref="T:System.String" /> that contains the MIME Content-Type value for the attachment.
	///     </param>
	///     
	public LinkedResource(InputStream contentStream, String mediaType)
	{
		this(Stream.fromJava(contentStream), mediaType);
	}

	/// 
	///     Initializes a new instance of the <see cref="LinkedResource" /> class from a stream.
	///     
	/// 
	///     <param name="contentStream">A stream that contains the contents of the attachment.</param>
	///     <param name="mediaType">
	///         A <see cref="T:System.String" /> that contains the MIME Content-Type value for the attachment.
	///     </param>
	///     
	LinkedResource(Stream contentStream, String mediaType)
	{
		super(contentStream, mediaType);
	}

	/// 
	///     Initializes a new instance of the <see cref="LinkedResource" /> class from a stream.
	///     
	/// 
	///     <param name="contentStream">A stream that contains the contents of the attachment.</param>
	///     <param name="contentType">
	///         A <see cref="ContentType" /> that contains the contents of the
	/// <c>Content-Type</c> header
	///         for the attachment.
	///     </param>
	///     
	public LinkedResource(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}

	/// 
	///     Initializes a new instance of the <see cref="LinkedResource" /> class from a stream.
	///     
	/// 
	///     <param name="contentStream">A stream that contains the contents of the attachment.</param>
	///     <param name="contentType">
	///         A <see cref="ContentType" /> that contains the contents of the
	/// <c>Content-Type</c> header
	///         for the attachment.
	///     </param>
	///     
	LinkedResource(Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
	}

	/// 
	///     Initializes a new instance of the <see cref="LinkedResource" /> class from a file by its name.
	///     
	/// 
	///     <param name="fileName">A <see cref="T:System.String" /> that contains the name of the file used to create the attachment.</param>
	///     
	public LinkedResource(String fileName)
	{
		super(fileName);
	}

	/// 
	///     Initializes a new instance of the <see cref="LinkedResource" /> class from a file by its name.
	///     
	/// 
	///     <param name="fileName">
	///         A <see cref="T:System.String" /> that contains the name of the file used to create the
	///         attachment.
	///     </param>
	///     <param name="mediaType">Content MIME type.</param>
	///     
	public LinkedResource(String fileName, String mediaType)
	{
		super(fileName, mediaType);
	}

	/// 
	///     Initializes a new instance of the <see cref="LinkedResource" /> class from a file by its name.
	///     
	/// 
	///     <param name="fileName">
	///         A <see cref="T:System.String" /> that contains the name of the file used to create the
	///         attachment.
	///     </param>
	///     <param name="contentType">
	///         A <see cref="ContentType" /> that contains the contents of the
	/// <c>Content-Type</c> header
	///         for the attachment.
	///     </param>
	///     
	public LinkedResource(String fileName, ContentType contentType)
	{
		super(fileName, contentType);
	}

	/** 
	 Initializes an empty instance.
	 
	*/
	LinkedResource()
	{
	}

	LinkedResource(MimeContentPart part)
	{
		super(part);
	}

	private boolean hidden;

	final boolean isHidden()
	{
		return hidden;
	}

	final void setHidden(boolean value)
	{
		hidden = value;
	}

	UriSource getInternalContentLink()
	{
		return getContentPart();
	}

	void setInternalContentLink(UriSource value)
	{
		setContentPart(value);
	}

	public final URI getContentLink()
	{
		return UriSource.toUri(getInternalContentLink());
	}

	public final void setContentLink(URI value)
	{
		setInternalContentLink(UriSource.fromUri(value));
	}

	/** 
	 Gets the name of the source file, or an empty string.
	 
	*/
	final String resolveFileName()
	{
		if (getPart().getContentType() == null || StringUtils.isNullOrEmpty(getPart().getContentType().getName()))
		{
			return StringUtils.EMPTY;
		}

		return getPart().getContentType().getName();
	}

	/** 
	 Gets the content disposition of the attachment, creating it when absent.
	 
	*/
	public final ContentDisposition getContentDisposition()
	{
		ContentDisposition temp_Disposition = getPart().getContentDisposition();
		if (temp_Disposition == null)
		{
			temp_Disposition = new ContentDisposition();
			getPart().setContentDisposition(temp_Disposition);
		}

		return temp_Disposition;
	}

	/** 
	 Creates LinkedResource from given string.
	 
	 @param content The text string
	 @return LinkedResource instance.
	*/
	public static LinkedResource createLinkedResourceFromString(String content)
	{
		LinkedResource ar = new LinkedResource();
		ar.setTextWithEncoding(content, null, StringUtils.EMPTY);

		return ar;
	}

	/** 
	 Creates LinkedResource from given string.
	 
	 @param content The text string
	 @param contentEncoding Text encoding.
	 @param mediaType ContentType.MediaType of the created attachment.
	 @return LinkedResource instance.
	*/
	public static LinkedResource createLinkedResourceFromString(String content, Charset contentEncoding, String mediaType)
	{
		return createFromString(content, EncodingProvider.fromCharset(contentEncoding), mediaType);
	}

	static LinkedResource createFromString(String text, EncodingProvider textEncoding, String mediaType)
	{
		LinkedResource ar = new LinkedResource();
		ar.setTextWithEncoding(text, textEncoding, mediaType);

		return ar;
	}

	/** 
	 Creates LinkedResource from given string.
	 
	 @param content The text string
	 @param contentType <b>ContentType</b> of the created attachment.
	 @return LinkedResource instance.
	*/
	public static LinkedResource createLinkedResourceFromString(String content, ContentType contentType)
	{
		LinkedResource ar = new LinkedResource();
		ar.setTextContent(content, contentType);

		return ar;
	}

	private static final EnumIndexMap mediaTypeNames = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

	/** 
	 Converts Attachment to MapiAttachment.
	 
	 @return MapiAttachment instance.
	*/
	@Override
	MapiAttachment toMapiAttachment(int index, int embeddedMessageId, int embeddedAttachmentId, boolean unicode)
	{
		String prefix = StringDecoder.decode(new byte[]{});
		String name = null;
		String allName = null;
		if (getPart().getContentDisposition() != null && !StringUtils.isNullOrEmpty(getPart().getContentDisposition().getFileName()))
		{
			allName = getPart().getContentDisposition().getFileName();
		}

		if (getContentType() != null && StringUtils.startsWith(getContentType().getMediaType(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{prefix})))
		{
			if (getContentId() != null && StringUtils.areEqual(getContentId(), getContentType().getName()))
			{
				String typeSuffix = StringUtils.EMPTY;
				switch (mediaTypeNames.indexOf(getContentType().getMediaType()))
				{
					case 0:
						typeSuffix = StringDecoder.decode(new byte[]{});
						break;
					case 1:
						typeSuffix = StringDecoder.decode(new byte[]{});
						break;
					case 2:
						typeSuffix = StringDecoder.decode(new byte[]{});
						break;
					case 3:
						typeSuffix = StringDecoder.decode(new byte[]{});
						break;
					case 4:
						typeSuffix = StringDecoder.decode(new byte[]{});
						break;
				}

				if (!StringUtils.isNullOrEmpty(allName))
				{
					name = allName;
				}
				else
				{
					name = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{prefix, Integer.valueOf(embeddedMessageId), typeSuffix});
					allName = name;
				}
			}
		}

		MemoryStream ms = new MemoryStream();
		byte[] data;
		try
		{
			writeContent(ms);
			data = ms.toArray();
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}

		if (StringUtils.isNullOrEmpty(name) && getContentType() != null && !StringUtils.isNullOrEmpty(getContentType().getName()))
		{
			name = getContentType().getName();
		}

		if (StringUtils.isNullOrEmpty(name) && !StringUtils.isNullOrEmpty(allName))
		{
			name = allName;
		}

		if (name == null)
		{
			name = StringUtils.EMPTY;
		}

		MapiAttachment mapiAttachment = new MapiAttachment(name, getInternalContentLink() != null && (getInternalContentLink().isAbsoluteUri() || StringUtils.isNullOrEmpty(getContentId())) ? getInternalContentLink().getOriginalString() : getContentId(), data, embeddedAttachmentId, index, unicode);
		if (!StringUtils.isNullOrEmpty(allName))
		{
			String extension = StringUtils.EMPTY;
			int index2 = allName.lastIndexOf('.');
			if (index2 > 0)
			{
				extension = allName.substring(index2);
			}

			if (extension.length() != 0)
			{
				mapiAttachment.setStringPropertyWithFlag(922943518L, extension, index);
			}

			mapiAttachment.setStringPropertyWithFlag(923009054L, allName, index);
		}

		if (getContentType() != null && !StringUtils.isNullOrEmpty(getContentType().getMediaType()))
		{
			mapiAttachment.setStringPropertyWithFlag(923664414L, getContentType().getMediaType(), index);

			int[] attachSizeRef = {0};
			boolean hasAttachSize = mapiAttachment.tryGetPropertyInt32(236978179L, attachSizeRef);
			int attachSize = attachSizeRef[0];
			if (hasAttachSize)
			{
				mapiAttachment.setPropertyLong(236978179L, attachSize + mapiAttachment.getProperties().get_Item(923664414L + (index == 1 ? 1 : 0)).getData().length);
			}
		}

		mapiAttachment.setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 4L, 0L));

		if (isHidden())
		{
			mapiAttachment.setPropertyLong(2147352587L, 1L);
		}

		return mapiAttachment;
	}

	final LinkedResource copy()
	{
		LinkedResource res = new LinkedResource();
		res.part = this.part.deepCopy();
		res.setContentPart(getContentPart());
		res.setHidden(this.isHidden());
		return res;
	}
}

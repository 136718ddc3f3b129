/*
 * Holds a single MIME body part's content stream and raw stream, and keeps the transfer-encoding
 * header consistent with them. setContentStream, setContent and setContentAndType take over a new
 * content stream and, when needed, pick an encoding code from the media type. convertWithProgress
 * writes the part out: headers, then the content piped through the encoder chosen by
 * getTransferEncoding, then a progress event and an optional plain-text copy. The content stream
 * must be seekable for any write after the first.
 */
package com.aspose.email;

import com.aspose.email.internal.cast.TypeCast;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MimeContentPart extends MimePart implements IDisposable
{

	protected Stream contentStream;
	protected Stream rawStream;
	/**
	 * Never returns null: a missing content stream is replaced with an empty MemoryStream, which
	 * later calls then reuse.
	 */
	final Stream getContentStream()
	{
		if (contentStream == null)
		{
			contentStream = new MemoryStream(new byte[] {});
		}
		return contentStream;
	}
	final Stream getRawStream()
	{
		return rawStream;
	}	
	/** 
	 Sets the Content-Disposition header value.
	 
	 @param value Content-Disposition value.
	*/
	final void setContentDisposition(ContentDisposition value)
	{
		// A null value removes the header at HeaderTokenTable index 4 instead of storing an empty
		// value.
		if (value == null)
		{
			getHeaders().removeKey(HeaderTokenTable.getNameByIndex(4));
		}
		else
		{
			headers.setSingleValue(HeaderTokenTable.getNameByIndex(4), value);
		}
	}
	
	MimeContentPart()
	{
		super();
	}

	MimeContentPart(HeaderCollection headers)
	{
		super(headers);
	}

	/**
	 * Maps the text of the header at HeaderTokenTable index 7 to an encoding code from 0 to 4.
	 * Returns -1 when the header is absent or its text matches none of the compared strings.
	 */
	final int getTransferEncoding()
	{
		if (getHeaders().contains(HeaderTokenTable.getNameByIndex(7)))
		{
			if (
					StringUtils.equals
						(
							getHeaders().get_Item(HeaderTokenTable.getNameByIndex(7)), 
							ByteStringDecoder.decode(new byte[] {}), 
							(short)5
						)
				)
			{
				return 4;
			}
			else if (
					StringUtils.equals
						(
							getHeaders().get_Item(HeaderTokenTable.getNameByIndex(7)),
							ByteStringDecoder.decode(new byte[] {}),
							(short)5
						)
					)
			{
				return 1;
			}
			else if (
					StringUtils.equals
						(
							getHeaders().get_Item(HeaderTokenTable.getNameByIndex(7)),
							ByteStringDecoder.decode(new byte[] {}),
							(short)5
						)
					)
			{
				return 0;
			}
			else if (
					StringUtils.equals
						(
							getHeaders().get_Item(HeaderTokenTable.getNameByIndex(7)),
							ByteStringDecoder.decode(new byte[] {}),
							(short)5
						)
					)
			{
				return 3;
			}
			else if (
					StringUtils.equals
						(
							getHeaders().get_Item(HeaderTokenTable.getNameByIndex(7)),
							ByteStringDecoder.decode(new byte[] {}),
							(short)5
						)
					)
			{
				return 2;
			}
			else
			{
				return -1;
			}
		}
		else
		{
			return -1;
		}
	}

	/**
	 * Inverse of getTransferEncoding: -1 removes the header, and 0 to 4 write their string. Any
	 * other code throws NotSupportedException, with the message naming it through
	 * TransferEncoding.
	 */
	final void setTransferEncoding(int value)
	{
		switch (value)
		{
			case -1:
				this.getHeaders().remove(HeaderTokenTable.getNameByIndex(7));
				break;
			case 0:
				this.getHeaders().set_Item(HeaderTokenTable.getNameByIndex(7), ByteStringDecoder.decode(new byte[] {}));
				break;
			case 1:
				this.getHeaders().set_Item(HeaderTokenTable.getNameByIndex(7), ByteStringDecoder.decode(new byte[] {}));
				break;
			case 2:
				this.getHeaders().set_Item(HeaderTokenTable.getNameByIndex(7), ByteStringDecoder.decode(new byte[] {}));
				break;
			case 3:
				this.getHeaders().set_Item(HeaderTokenTable.getNameByIndex(7), ByteStringDecoder.decode(new byte[] {}));
				break;
			case 4:
				this.getHeaders().set_Item(HeaderTokenTable.getNameByIndex(7), ByteStringDecoder.decode(new byte[] {}));
				break;
			default:
				throw new NotSupportedException(StringUtils.format("The MIME transfer encoding '{0}' is not supported.", new Object[] {EnumExtensions.toString(TransferEncoding.class, value)}));
		}
	}

	/**
	 * Only the content stream is closed here; rawStream is left as it is.
	 */
	@Override
	public final void dispose()
	{
		if (contentStream != null)
		{
			contentStream.close();
			contentStream = null;
		}
	}

	/**
	 * Wraps the target stream in an encoder: 1 gives quoted-printable, 0 gives Base64 bounded by
	 * the boundary, and 2 gives TransferEncodingStream. Codes 3, 4 and -1 write the bytes
	 * unchanged.
	 */
	private Stream applyEncoding(Stream stream, byte[] boundary)
	{
		Stream transferStream = stream;
		switch (getTransferEncoding())
		{
			case 1:
				transferStream = new QuotedPrintableStream(transferStream);
				break;
			case 0:
				transferStream = new Base64Stream(transferStream, boundary);
				break;
			case 2:
				transferStream = new TransferEncodingStream(transferStream);
				break;
			default:
				break;
		}
		return transferStream;
	}

	final void rewind()
	{
		if (contentStream != null)
		{
			// A non-seekable stream can't be read twice, so a second write of this part fails here
			// instead of silently writing nothing.
			if (!contentStream.canSeek())
			{
				throw new InvalidOperationException("One of the streams has already been used and can't be reset to the origin.");
			}
			contentStream.seek(0L, 0);
		}
	}

	final void setRawStream(Stream stream)
	{
		if (rawStream != null)
		{
			rawStream.close();
			rawStream = null;
		}
		rawStream = stream;
	}

	/** 
	 Sets the content stream and adjusts the transfer encoding to it.
	 
	 @param stream The content stream.
	*/
	final void setContentStream(Stream stream)
	{
		// Any previous content stream is closed, so the part owns each stream handed to it.
		if (contentStream != null)
		{
			contentStream.close();
			contentStream = null;
		}
		contentStream = stream;
		switch (getTransferEncoding())
		{
			// With no header, code 3 is chosen when the media type matches the compared string,
			// and code 1 otherwise.
			case -1:
				if ((getContentType() != null) &&
						(!StringUtils.isNullOrEmpty(getContentType().getMediaType())) &&
						(StringUtils.equals(getContentType().getMediaType(), ByteStringDecoder.decode(new byte[] {}), (short)5)))
				{
					setTransferEncoding(3);
				}
				else
				{
					setTransferEncoding(1);
				}
				break;
			// Code 2 is kept only if TransferEncodingStream reports it can carry this stream;
			// otherwise it falls back to 1.
			case 2:
				if (!TransferEncodingStream.canEncode(stream))
				{
					setTransferEncoding(1);
				}
				break;
			default:
				break;
		}
	}

	@Override
	void setBody(Stream value)
	{
		setContentStream(value);
	}

	final void setContent(Stream contentStream, String fileName, String mediaType)
	{
		// The content type is set before the stream because setContentStream reads the media type
		// to choose an encoding.
		if (!StringUtils.isNullOrEmpty(mediaType))
			setContentType(new ContentType(mediaType));
		if (!StringUtils.isNullOrEmpty(fileName))
			getContentType().setName(fileName);
		setContentStream(contentStream);
	}

	final void setContentAndType(Stream contentStream, ContentType contentType)
	{
		setContentType((contentType == null) ? null : contentType.copy());
		setContentStream(contentStream);
	}

	final MimeContentPart deepCopy()
	{
		MimeContentPart copy = new MimeContentPart();

		if (headers != null)
		{
			copy.headers = new HeaderCollection();
			copy.headers.add(headers);
		}

		// The headers and the content are copied into new objects; rawStream is not carried over.
		copy.contentStream = StreamCopyHelper.copyToMemory(contentStream);

		return copy;
	}

	@Override
	void convertWithProgress(MimeWriterBase mimeWriter, boolean isTopLevel, boolean isAlternate, ProgressEventHandlerInfo progressEventHandlerInfo, ConversionProgressEventHandler currentSavingProgressHandler)
	{
		if (getContentStream() != null)
		{
			rewind();
			// A top-level part leaves its headers to the caller.
			if (!isTopLevel)
				mimeWriter.writeHeaders(getHeaders());
			Stream encodedStream = mimeWriter.getIncludeTransferEncoding() ? applyEncoding(mimeWriter.getOutputStream(), mimeWriter.getBoundary()) : mimeWriter.getOutputStream();
			try
			{
				StreamCopyHelper.copyStreamBuffered(getContentStream(), encodedStream, 3950784);
			}
			finally
			{
				// The encoder is disposed to flush its tail, such as trailing Base64 padding.
				if (encodedStream != null)
					encodedStream.dispose();
			}
			if (progressEventHandlerInfo != null && currentSavingProgressHandler != null)
			{
				progressEventHandlerInfo.setEventType(1);				
				progressEventHandlerInfo.setSavedMimePartCount(progressEventHandlerInfo.getSavedMimePartCount()+1);
				currentSavingProgressHandler.invoke(progressEventHandlerInfo);
			}
			if (mimeWriter.getTextWriter() != null)
			{
				// The copy above left the stream at its end, so it is rewound before being read
				// again as text.
				rewind();
				// The whole content is read into one array, so its length must fit in an int.
				byte[] stringBytes = new byte[(int)getContentStream().getLength()];
				int length = getContentStream().read(stringBytes, 0, (int)getContentStream().getLength());
				String result = EncodingProvider.getDefaultEncoding().getString(stringBytes, 0, length);
				mimeWriter.getTextWriter().write(result);
			}
		}
	}
}

package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

class MimeWriter extends MimeWriterBase
{
	/**
	 Constant for two dashes.
	*/
	static final byte[] DASHES = new byte[] { 0x2d, 0x2d };
	/**
	 End of line chars.
	*/
	private byte[] lineEnd = new byte[] { 0x0d, 0x0a };
	/**
	 Boundary reference.
	*/
	private final byte[] boundary;
	/**
	 Output buffer.
	*/
	private final ByteBuffer buffer = new ByteBuffer();
	/**
	 Handler notified when the content stream is closed.
	*/
	private final EventHandler flushHandler;

	/**
	 Whether a boundary delimiter line must be written before the next part.
	*/
	private boolean atLineStart = true;
	/**
	 Whether content is being written.
	*/
	private boolean inContent;
	/**
	 Preamble.
	*/
	private String preamble;
	/**
	 Content.
	*/
	private Stream content;

	/**
	 Output.
	*/
	private final Stream output;
	/**
	 Maximum line length.
	*/
	private final int maxLineLength;

	/**
	 Logger.
	*/
	private Logger logger;

	/**
	 Initializes a new instance of the class.
	 
	 @param output Output Stream.
	*/
	MimeWriter(Stream output)
	{
		this(output, "", null, 78);
		atLineStart = false;
	}

	/**
	 Initializes a new instance of the class.
	 
	 @param output Output Stream.
	 @param boundary Boundary reference.
	 @param logger Logger.
	*/
	MimeWriter(Stream output, String boundary, Logger logger)
	{
		this(output, boundary, null, 78);
		this.logger = logger;
	}

	/**
	 Initializes a new instance of the class.
	 
	 @param output Output.
	 @param boundary Boundary delimiter.
	 @param preamble Optional preamble text.
	 @param maxLineLength Maximum line length.
	*/
	MimeWriter(Stream output, String boundary, String preamble, int maxLineLength)
	{
		if (output == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (boundary == null)
		{
			boundary = MultipartEntity.nextBoundary(true);
		}

		if (maxLineLength < 40)
		{
			throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), maxLineLength, "Maximum line length too small.");
		}

		this.output = output;
		this.maxLineLength = maxLineLength;

		this.flushHandler = new EventHandler()
		{
			@Override
			public void invoke( Object sender,  EventArgs arg2)
			{
				onContentFlushed(sender, arg2);
			}
		};

		this.boundary = EncodingProvider.getTextEncoding().getBytes(boundary);
		setBoundary(this.boundary);
		this.preamble = preamble;
	}

	/**
	 Close.
	*/
	@Override
	void closeStream()
	{
		buffer.append(lineEnd);
		buffer.append(DASHES);
		buffer.append(boundary);
		buffer.append(DASHES);
		buffer.append(lineEnd);
		flushBuffer();
		output.close();
	}

	/**
	 Begins the content.
	 
	 @param transferEncoding Transfer encoding to apply.
	 @return Output Stream of the content.
	*/
	final Stream beginContent(int transferEncoding)
	{
		if (inContent)
		{
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}
		inContent = true;

		writePreamble();
		buffer.append(lineEnd);
		flushBuffer();

		Stream result = output;
		if (transferEncoding == 2)
		{
			result = new TransferEncodingStream(result);
		}
		else if (transferEncoding == 0)
		{
			result = new Base64Stream(result, maxLineLength);
		}
		else if (transferEncoding == 1)
		{
			result = new QuotedPrintableStream(result, maxLineLength);
		}

		result = new StreamCloseNotifier(result, flushHandler);
		content = result;
		return result;
	}

	/**
	 Begins the default content.
	 
	 @return Output Stream of the content.
	*/
	@Override
	Stream beginContent()
	{
		return beginContent(3);
	}

	/**
	 Writes the header.
	 
	 @param name Name.
	 @param value Value.
	 @param preFolded True if pre folded.
	*/
	@Override
	void writeHeader(String name, String value, boolean preFolded)
	{
		Assertions.check(name != null);

		if (value == null)
		{
			value = "";
		}

		if (inContent)
		{
			throw new InvalidOperationException("This operation cannot be performed while in content.");
		}

		writePreamble();

		buffer.append(name);
		buffer.append(": ");

		int prefixLen = name.length() + lineEnd.length;
		writeFolded(value, prefixLen);
		buffer.append(lineEnd);
	}

	/**
	 Writes the headers.
	 
	 @param headers Headers.
	*/
	@Override
	void writeHeaders(HeaderCollection headers)
	{
		Assertions.check(headers != null);
		for( String key : headers )
		{
			writeHeader(key, headers.get_Item(key), true);
		}
	}

	/**
	 Gets the end of line.
	 
	 @return EOL.
	*/
	@Override
	byte[] getNewLine()
	{
		return lineEnd;
	}

	/**
	 Sets the end of line.
	 
	 @param value Value.
	*/
	@Override
	void setNewLine(byte[] value)
	{
		lineEnd = value;
	}

	/**
	 Handles closing of the content stream.
	 
	 @param sender Sender.
	 @param e Arguments.
	*/
	private void onContentFlushed(Object sender, EventArgs e)
	{
		if (content != sender)
		{
			return;
		}

		content.flush();
		content = null;
		atLineStart = true;
		inContent = false;
	}

	/**
	 Writes the preamble.
	*/
	private void writePreamble()
	{
		if (preamble != null)
		{
			buffer.append(preamble);
			preamble = null;
		}

		if (atLineStart)
		{
			buffer.append(lineEnd);
			buffer.append(DASHES);
			buffer.append(this.boundary);
			buffer.append(lineEnd);

			atLineStart = false;
		}
	}

	/**
	 Gets the logger.
	 
	 @return Logger.
	*/
	@Override
	Logger getLogger()
	{
		return logger;
	}

	@Override
	Stream getOutput()
	{
		return output;
	}

	/**
	 Flushes the buffer.
	*/
	final void flushBuffer()
	{
		if (buffer.getLength() > 0)
		{
			if (logger != null)
			{
				String s = EncodingProvider.getLogEncoding().getString(buffer.getBuffer(), 0, buffer.getLength());
				logger.write(s);
			}
			output.write(buffer.getBuffer(), 0, buffer.getLength());
			buffer.clear();
		}
	}

	/**
	 Writes the folded.
	 
	 @param value Value.
	 @param lineLength Line length.
	*/
	private void writeFolded(String value, int lineLength)
	{
		int lineStart = 0;
		int lastSpace = 0;
		boolean writeUSASCII = true;

		int i = 0;
		for (; ; ++i)
		{
			if (i < value.length() && (int) value.charAt(i) > 127)
			{
				writeUSASCII = false;
			}

			// Check for the end of the value, then process the last line or only line.
			if (i == value.length())
			{
				if (i - lineStart > 0)
				{
					if (writeUSASCII != false)
					{
						buffer.append(value, lineStart, i - lineStart);
					}
					else
					{
						buffer.append(value, lineStart, getEncoding());
					}
				}
				return;
			}

			// If we find a space, check the last line length.
			if (value.charAt(i) != ' ' && value.charAt(i) != '\t')
			{
				continue;
			}

			int lastLineLength = i - lineStart;
			
			if (lastLineLength < maxLineLength - lineLength)
			{
				lastSpace = i;
				continue;
			}

			lineLength = 0;
			
			if (lastSpace == lineStart)
			{
				lastSpace = i;
			}
			buffer.append(value, lineStart, lastSpace - lineStart);
			buffer.append(lineEnd);
			lineStart = lastSpace;
			lastSpace = i;
		}
	}
}

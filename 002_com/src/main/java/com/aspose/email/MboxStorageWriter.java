package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This class is used to fill an mbox storage with MailMessage objects.
 *
 */
public abstract class MboxStorageWriter implements IDisposable, Closeable
{
	private final Stream stream;
	private boolean disposed;

	private final boolean leaveOpen;
	private OutputStream outputStream;

	/**
     * Creates instance of MboxStorageWriter.
     *
     * @param outputStream
     *      OutputStream that will hold generated Mbox storage.
     * @param leaveOpen
     *      Determine whether the inner stream will be left open or not.
     */
    protected MboxStorageWriter(OutputStream outputStream, boolean leaveOpen)
    {
        this(new MemoryStream(), leaveOpen);

        this.outputStream = outputStream;
    }

	/**
	 * Constructor
	 * 
	 * @param stream Stream that will hold generated Mbox storage.
	 * @param leaveOpen Determine whether the inner stream will be left open or not.
	 */
	protected MboxStorageWriter(Stream stream, boolean leaveOpen)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}));
		}

		this.leaveOpen = leaveOpen;
		this.stream = stream;
	}

	/**
	 * Creates instance of MboxStorageWriter.
	 * 
	 * @param fileName  File name.
	 * @param leaveOpen Determine whether the inner stream will be left open or not.
	 */
	protected MboxStorageWriter(String fileName, boolean leaveOpen)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}));
		}

		FileStream stream = null;

		try {
			stream = new FileStream(fileName, 4, 3);
			
			this.leaveOpen = leaveOpen;
			this.stream = stream;
		}
		catch (RuntimeException ex) {
			{
				if (stream != null)
					stream.close();

			}

			throw ex;
		}

	}

	@Deprecated
	public InputStream getBaseStream()
	{
		return null;
	}

	Stream getStream()
	{
		return stream;
	}

	/**
	 * Adds mail message to the storage.
	 * 
	 * @param message Mail message.
	 */
	public abstract void writeMessage(MailMessage message);

	/**
	 * Adds mail message to the storage.
	 * 
	 * @param message   Mail message.
	 * @param oldBoundary Old boundary.
	 */
	public abstract void writeMessage(MailMessage message, java.lang.String[] oldBoundary);

	/**
	 * Closes the storage file.
	 */
	@Override
	public final void dispose()
	{
		flush();
		dispose(true);
		com.aspose.email.internal.core.GarbageCollector.suppressFinalize(this);
	}

	@Override
	public void close()
	{
		this.dispose();
	}

	/**
	 * Releases the inner stream unless it is to be left open.
	 * 
	 * @param disposing True if object should be disposed; otherwise false.
	 */
	protected void dispose(boolean disposing)
	{
		if ((!disposed) && (disposing))
		{
			if (!leaveOpen)
			{
				this.stream.dispose();
			}
		}

		disposed = true;
	}
	
	long flushedPosition = 0;
    public void flush()
    {
        if (outputStream != null)
        {
            com.aspose.email.internal.streams.ActionRunner.copyTo(this.stream, outputStream, flushedPosition);
            flushedPosition = this.stream.getPosition();
        }
        else
        {
            this.stream.flush();
        }
    }
}

package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.InputStream;

public abstract class MboxStorageReader implements IDisposable, Closeable
{
	protected static final byte [] FromMarker = new byte[] {};
	protected static final byte [] EmptyFromMarkerCRLF = new byte[] {};
	protected static final byte [] EmptyFromMarkerCR = new byte[] {};
	protected static final byte [] EmptyFromMarkerLF = new byte[] {};
	protected static final byte [] MboxoMarker = new byte[] {};

	final private Stream stream;
	private long currentDataSize;

	public final long getCurrentDataSize()
	{
		return currentDataSize;

	}

	protected final void setCurrentDataSize(long value)
	{
		currentDataSize = value;

	}

	private boolean disposed;
	private final boolean leaveOpen;

	/**
	 * Creates MboxStorageReader object.
	 *
	 * @param stream
	 * The stream containing mbox storage.
	 * @param leaveOpen
	 * If leaveOpen = true the Stream object will be left open after Close of this instance. Otherwise he will be closed.
	 * @deprecated It is recommended to use the other constructor.
	 */
	@Deprecated
	protected MboxStorageReader(InputStream stream, boolean leaveOpen)
	{
		this(Stream.fromJava(stream), leaveOpen);
	}

	/**
	 * Creates MboxStorageReader object.
	 *
	 * @param stream
	 * The stream containing mbox storage.
	 * @param leaveOpen
	 * If leaveOpen = true the Stream object will be left open after Close of this instance. Otherwise he will be closed.
	 * @deprecated It is recommended to use the other constructor.
	 */
	@Deprecated
	protected MboxStorageReader(Stream stream, boolean leaveOpen)
	{
		this(stream, createOptionsLeaveOpen(leaveOpen));
	}

	/**
	 * Creates MboxStorageReader object.
	 *
	 * @param fileName
	 * The mbox file path.
	 * @param leaveOpen
	 * If leaveOpen = true the Stream object will be left open after Close of this instance. Otherwise he will be closed.
	 * @deprecated It is recommended to use the other constructor.
	 */
	@Deprecated
	protected MboxStorageReader(String fileName, boolean leaveOpen)
	{
		this(fileName, createOptionsLeaveOpen(leaveOpen));
	}

	/**
	 * Creates MboxStorageReader object.
	 *
	 * @param stream
	 * The stream containing mbox storage.
	 * @param options
	 * Mail load options.
	 */
	protected MboxStorageReader(InputStream stream, MboxLoadOptions options)
	{
		this(Stream.fromJava(stream), options);
	}

	/**
	 * Creates MboxStorageReader object.
	 *
	 * @param stream
	 * The stream containing mbox storage.
	 * @param options
	 * Mail load options.
	 */
	protected MboxStorageReader(Stream stream, MboxLoadOptions options)
	{
		if (stream == null)
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}),
				ByteStringDecoder.decode(new byte [] {}));

		if (options == null)
			options = new MboxLoadOptions();

		leaveOpen = options.getLeaveOpen();
		this.stream = stream;
		messageCount = 0;
		lookupState = options.getHolder();
		preferredTextEncoding = options.getEncoding();
	}

	/**
	 *
	 * @param fileName
	 * The mbox file path.
	 * @param options
	 * Mail load options.
	 */
	protected MboxStorageReader(String fileName, MboxLoadOptions options)
	{
		if (StringUtils.isNullOrEmpty(fileName))
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}),
				ByteStringDecoder.decode(new byte [] {}));

		if (options == null)
			options = new MboxLoadOptions();

		FileStream stream = null;

		try {
			stream = new FileStream(fileName, 3, 1);

			leaveOpen = options.getLeaveOpen();
			this.stream = stream;
			messageCount = 0;
			lookupState = options.getHolder();
			preferredTextEncoding = options.getEncoding();
		}
		catch (RuntimeException ex) {
			{
				if (stream != null)
					stream.close();

			}

			throw ex;
		}

    }

	Stream getStream()
	{
		return stream;
	}

	/**
     * Creates new instance of MboxStorageReader.
     * 
     * @stream Stream that contains Mbox storage.
     * @leaveOpen Determines whether the inner stream will be left open or not.
     * @returns Returns new instance of MboxStorageReader.
     * @deprecated It is recommended to use corresponding method with MboxLoadOptions.
     */
    @Deprecated 
    public static MboxStorageReader createReader(InputStream stream, boolean leaveOpen)
    {
        return createReaderFromStream(Stream.fromJava(stream), leaveOpen);
    }

    /**
     * Creates new instance of MboxStorageReader.
     * 
     * @stream Stream that contains Mbox storage.
     * @leaveOpen Determines whether the inner stream will be left open or not.
     * @returns Returns new instance of MboxStorageReader.
     * @deprecated It is recommended to use corresponding method with MboxLoadOptions.
     */
    @Deprecated 
    public static MboxStorageReader createReader(Stream stream, boolean leaveOpen)
    {
        return createReaderFromStream(stream, leaveOpen);
    }
    
    static MboxStorageReader createReaderFromStream(Stream stream, boolean leaveOpen)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}));
        }

        MboxStorageReader result = null;
        if (startsWithMarkerAt(MboxStorageReader.MboxoMarker, stream))
        {
            result = new MboxoStorageReader(stream, leaveOpen);
        }
        else
        {
            result = new MboxrdStorageReader(stream, leaveOpen);
        }

        return result;
    }
    
	/**
     * Creates new instance of MboxStorageReader.
     * 
     * @stream Stream that contains mbox storage.
     * @param options Mbox load options.
     * @returns Returns new instance of MboxStorageReader.
     */
    public static MboxStorageReader createReader(InputStream stream, MboxLoadOptions options)
    {		
		return createReaderFromStreamWithOptions(Stream.fromJava(stream), options);
    }

    /**
     * Creates new instance of MboxStorageReader.
     * 
     * @stream Stream that contains mbox storage.
     * @param options Mbox load options.
     * @returns Returns new instance of MboxStorageReader.
     */
    public static MboxStorageReader createReader(Stream stream, MboxLoadOptions options)
    {
        return createReaderFromStreamWithOptions(stream, options);
    }

    static MboxStorageReader createReaderFromStreamWithOptions(Stream stream, MboxLoadOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}));
        }

        MboxStorageReader result = null;

        if (startsWithMarkerAt(MboxStorageReader.MboxoMarker, stream))
        {
            result = new MboxoStorageReader(stream, options);
        }
        else
        {
            result = new MboxrdStorageReader(stream, options);
        }

        return result;
    }

	/**
     * Creates new instance of MboxStorageReader.
     * 
     * @fileName  Path to storage.
     * @leaveOpen Determines whether the inner stream will be left open or not.
     * @deprecated It is recommended to use corresponding method with MboxLoadOptions.
     */
     @Deprecated
     public static MboxStorageReader createReader(String fileName, boolean leaveOpen)
     {
        if (StringUtils.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}));
        }

        FileStream stream = null;

        try {
            stream = new FileStream(fileName, 3, 1);
            return createReaderFromStream(stream, leaveOpen);
        }
		catch (RuntimeException ex) {
			{
				if (stream != null)
					stream.close();

			}

			throw ex;
		}

     }

    /**
     * Creates new instance of MboxStorageReader.
     * 
     * @fileName  Path to storage.
     * @param options Mbox load options.
     * @returns Returns new instance of MboxStorageReader.
     */
    public static MboxStorageReader createReader(String fileName, MboxLoadOptions options)
    {
        if (StringUtils.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(ByteStringDecoder.decode(new byte [] {}), ByteStringDecoder.decode(new byte [] {}));
        }

        FileStream stream = null;

        try {
            stream = new FileStream(fileName, 3, 1);
            return createReaderFromStreamWithOptions(stream, options);
        }
        catch (RuntimeException ex) {
            {
                if (stream != null)
                    stream.close();
			}

			throw ex;
		}
    }

    /**
     * Returns enumerator that iterates over messages which are contained within mbox storage.
     * 
     * @returns Returns enumerator that iterates over messages which are contained within mbox storage.
     */
	@java.lang.SuppressWarnings("unchecked")	
    public final IGenericEnumerable<MailMessage> enumerateMessages()
    {
        return new MessageEnumerable(this);
    }

    /**
     * Gets next message.
     * 
     * @returns Returns next message.
     */
    public abstract MailMessage readNextMessage();

	/**
     * Gets next message.
     * 
     * @param oldBoundary Receives the marker line of the message read.
     * @returns Returns next message.
     */   
	public abstract MailMessage readNextMessage(java.lang.String[] oldBoundary);
	
    public abstract int getTotalItemsCount();

    /**
     * Closes current mbox storage stream.
     */
    @Override
    public final void dispose()
    {
        dispose(true);
        com.aspose.email.internal.core.GarbageCollector.suppressFinalize(this);
    }

    @Override
    public void close()
	{
		this.dispose();
	}

    Object lookupState = new CheckedEntry();
    
    final int getFetchMode()
    {
        byte [][] holder = new byte[][] { null };
        int holderMode = CheckedEntry.readVerified((CheckedEntry) lookupState, holder);
        byte[] buffer = holder[0];
        return holderMode;
    }

	int messageCount;
	final protected EncodingProvider preferredTextEncoding;

    /**
     * Provides protected Dispose pattern implementation.
     * 
     * @param disposing Indicates whether Dispose was called from IDisposable.Dispose.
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

    /**
     * Checks if byte array starts with specified marker.
     * 
     * @param byteArray Byte array.
     * @param marker Marker.
     * @returns Returns true if byte array starts with specified marker, otherwise false.
     */
    protected static boolean byteArrayStartsFromMarker(byte[] byteArray, byte[] marker)
    {
        if ((byteArray == null) || ((byteArray.length < marker.length)))
        {
            return false;
        }		
        int startValueIndex = 0;
		int i = 0;

        while(i < marker.length)
        {
            if ((i == 0) && ((byteArray[i] & 0xFF) == (0x0D & 0xFF))) //There might appear 0x0D element in the beginning.
            {
                startValueIndex++;
            }
            else if ((byteArray[i] & 0xFF) != (marker[i - startValueIndex] & 0xFF))
            {
                return false;
            }

			i++;
		}

        return true;
    }

    /**
     * Reads one line.
     * 
     * @param stream Stream to read from.
     * @returns Returns one line as array of byte.
     */
    protected static byte[] readLine(Stream stream)
    {
        int currentByte = 0;
        ByteArrayOutputStream memStream = new ByteArrayOutputStream(100);
        while ( (currentByte = stream.readByte()) != -1)
        {
            memStream.write((byte) currentByte);
            if ((currentByte == 0x0A) || (currentByte == 0x0D))
            {
                break;
            }
        }

        return memStream.size() > 0 ? memStream.toByteArray() : null;
    }

    /**
     * Checks if the line at the current stream position starts with specified marker.
     * 
     * @param marker Marker.
     * @param stream Stream.
     * @returns Returns true if the line starts with specified marker, otherwise false.
     */
    private static boolean startsWithMarkerAt(byte[] marker, Stream stream)
    {
        boolean startsWithMarker = false;

        long streamStartPosition = stream.getPosition();

        byte[] buffer = readLine(stream);

        if (buffer != null)
        {
            startsWithMarker = byteArrayStartsFromMarker(buffer, marker);
        }

        stream.setPosition(streamStartPosition);

        return startsWithMarker;
    }

    /**
     * Enumerable over the messages of the mbox storage.
     */
    private static class MessageEnumerable implements IGenericEnumerable<MailMessage>				
    {

		private final MboxStorageReader reader;
        /**
         * Creates new instance of MessageEnumerable.
         */
        public MessageEnumerable(MboxStorageReader reader)
        {
			this.reader = reader;
        }

		@java.lang.SuppressWarnings("unchecked")
        @Override
        public final IGenericEnumerator<MailMessage> iterator()
        {
            return new MessageEnumerator(this.reader);
        }
    }

     /**
      * Iterates over messages read from the mbox storage.
      */
     private static class MessageEnumerator implements IGenericEnumerator
	 {
   
		 private final MboxStorageReader reader;
         private MailMessage current;

         public MessageEnumerator(MboxStorageReader reader)
         {
			 this.reader = reader;
         }

         @Override
         public final void dispose()
         {
             reset();
         }

         @java.lang.SuppressWarnings("unchecked")
         @Override
         public final boolean hasNext()
         {
             MailMessage message = reader.readNextMessage();

             if (message != null)
             {
                 current = message;
                 return true;
             }
             else
             {
                 return false;
             }
         }

         @Override
         public final void reset()
         {
             if ((reader != null) && (reader.getStream() != null))
             {
                 reader.getStream().setPosition(0L);
             }

             current = null;
         }

         public final MailMessage getCurrent()
         {
             return current;
         }

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {			
			return getCurrent();
		}
	}
	
	private static MboxLoadOptions createOptionsLeaveOpen(boolean leaveOpen) {
        MboxLoadOptions loadOptions = new MboxLoadOptions();
        loadOptions.setLeaveOpen(leaveOpen);
        
        return loadOptions;
    }
	
}

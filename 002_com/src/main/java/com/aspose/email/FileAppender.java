package com.aspose.email;

import com.aspose.email.internal.common.LockObject;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.DirectoryUtils;
import com.aspose.email.internal.io.FileInfo;
import com.aspose.email.internal.io.FileNameUtils;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.threading.Timeout;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.DirectoryNotFoundException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * Abstraction of files appender
 */
public final class FileAppender extends Appender {
	private final Object lockObject = new Object();

	private EncodingProvider encoder = EncodingProvider.getDefault();

	/**
	 * Creates a new instance of FileAppender with a default filename and the default formatter.
	 */
	public FileAppender() {
		this(getDefaultFileName());
	}

	/**
	 * Creates a new instance of FileAppender with the specified file name and the default formatter.
	 * 
	 * @param fileName
	 *            The file name.
	 */
	public FileAppender(String fileName) {
		this(fileName, false, Formatter.getDefaultFormatter());
	}

	/**
	 * Creates a new instance of FileAppender with the specified file name and date insert flag and the default formatter.
	 * 
	 * @param fileName
	 *            The file name.
	 * @param useDate
	 *            if set to <c>true</c>, then date will be inserted to the file name; otherwise it will not.
	 */
	public FileAppender(String fileName, boolean useDate) {
		this(fileName, useDate, Formatter.getDefaultFormatter());
	}

	/**
	 * Creates a new instance of FileAppender with the specified file name and formatter.
	 * 
	 * @param fileName
	 *            The file name.
	 * @param formatter
	 *            The formatter.
	 */
	public FileAppender(String fileName, IFormatter formatter) {
		this(fileName, false, formatter);
	}

	/**
	 * Creates a new instance of FileAppender with the specified file name, date insert flag and formatter.
	 * 
	 * @param fileName
	 *            The file name.
	 * @param useDate
	 *            if set to <c>true</c>, then date will be inserted to file name; otherwise it will not.
	 * @param formatter
	 *            The formatter.
	 */
	public FileAppender(String fileName, boolean useDate, IFormatter formatter) {
		super(formatter);

		if (StringUtils.isNullOrEmpty(fileName)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		this.fileName = fileName;
		this.useDate = useDate;
	}

	/**
	 * Gets the file name.
	 */
	public final String getFileName() {
		String fileName = this.fileName;
		if (!StringUtils.isNullOrEmpty(fileName)) {
			FileInfo fullLogFileName = new FileInfo(fileName);
			if (getUseDate()) {
				DateTime time = DateTime.getNow().Clone();
				// add date to the file name.
				String dateName = StringUtils.concat(new String[] { StringUtils.substring(fullLogFileName.getName(), 0, fullLogFileName.getName().length() - fullLogFileName.getExtension().length()), StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(time.getYear()), Integer.valueOf(time.getMonth()), Integer.valueOf(time.getDay()) }), fullLogFileName.getExtension() });

				// return full path
				return FileNameUtils.combine(fullLogFileName.getDirectory().getFullName(), dateName);
			} else {
				return fullLogFileName.getFullName();
			}
		} else {
			return this.fileName;
		}
	}

	/**
	 * Sets the file name
	 */
	public final void setFileName(String value) {
		fileName = value;
	}

	/**
	 * File name
	 */
	private String fileName;

	/**
	 * Gets a value indicating whether used date insert to the file name.
	 */
	public final boolean getUseDate() {
		return useDate;
	}

	/**
	 * Sets a value indicating whether used date insert to the file name.
	 */
	public final void setUseDate(boolean value) {
		useDate = value;
	}

	/**
	 * Enabled add date to file name
	 */
	private boolean useDate;

	private static String getDefaultFileName() {
		return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(DateTime.getNow().getYear()), Integer.valueOf(DateTime.getNow().getMonth()), Integer.valueOf(DateTime.getNow().getDay()) });
	}

	/**
	 * Gets the encoding of <see cref="FileAppender" />.
	 */
	public final String getEncoding() {
		return encoder.getName();
	}

	/**
	 * Sets the encoding of <see cref="FileAppender" />.
	 */
	public final void setEncoding(String value) {
		encoder = EncodingUtils.fromName(value);
	}

	private com.aspose.email.internal.threading.Timer sink;

	/**
	 * Formats log entry
	 * 
	 * @param entry
	 *            Log entry
	 * @return The byte array
	 */
	private byte[] formatEntry(LogEntry entry) {
		return encoder.getBytes(getFormatter().format(entry));
	}

	/**
	 * Appends log entry to the file
	 * 
	 * @param logEntry
	 *            Log entry
	 */
	@Override
	public void append(LogEntry logEntry) {
		if (!getInitialized() || getClosed()) {
			initialize();
		}

		synchronized (lockObject) {
			byte[] data = this.formatEntry(logEntry);
			writeToFile(this.getFileName(), data, false);
		}
	}

	/**
	 * Appends log header to the log file
	 */
	@Override
	public void appendHeader() {
		if (getFormatter() == null) {
			return;
		} else if (StringUtils.isNullOrEmpty(getFormatter().getLogHeader())) {
			return;
		}

		synchronized (lockObject) {
			byte[] data = encoder.getBytes(getFormatter().getLogHeader());
			this.writeToFile(this.getFileName(), data, false);
		}
	}

	/**
	 * Appends array of log entries into the file
	 * 
	 * @param logEntries
	 *            Log entries
	 */
	public final void append(LogEntry[] logEntries) {
		if (!getInitialized() || getClosed()) {
			initialize();
		}

		synchronized (lockObject) {
			MemoryStream stream = new MemoryStream();

			for (int i = 0; i < logEntries.length; i++) {
				byte[] data = formatEntry(logEntries[i]);

				stream.write(data, 0, data.length);
			}

			writeToFile(getFileName(), stream.toArray(), false);
		}
	}

	private void writeToFile(String path, byte[] data, boolean deleteExisting) {
		FileInfo fileInfo = new FileInfo(path);

		if (deleteExisting && fileInfo.exists()) {
			try {
				fileInfo.delete();
			} catch (RuntimeException e) {
			}
		}

		if (writer != null && !StringUtils.areEqual(writer.getPath(), path)) {
			writer.close();
			writer = null;
		}

		if (writer == null) {
			writer = new LogFileWriter(path);
		}

		writer.write(data);
		writer.flush();
	}

	private void forgetFile(String key) {
		openFiles.removeItemByKey(key);
	}

	/**
	 * Closes the appender and releases resources
	 */
	@Override
	public void close() {
		super.close();

		synchronized (this.lockObject) {
			Iterator iterator = openFiles.getKeys().iterator();
			while (iterator.hasNext()) {
				this.forgetFile((String) iterator.next());
			}

			if (sink != null) {
				sink.change(Timeout.INFINITE, Timeout.INFINITE);
				sink.dispose();
				sink = null;
			}
		}

		if (writer != null) {
			writer.close();
			writer = null;
		}
	}

	/**
	 * Collection of opened files
	 */
	private final Dictionary<String, String> openFiles = new Dictionary<String, String>();

	static class LogFileWriter {
		private FileStream stream;

		private final String path;

		private final LockObject lock = new LockObject();

		private final DateTime created = new DateTime();

		private DateTime lastWrite = new DateTime();

		final String getPath() {
			return this.path;
		}

		protected final void updateTimestamp() {
			DateTime.getNow().CloneTo(lastWrite);
		}

		LogFileWriter(String path) {
			this.path = path;

			DateTime.getNow().CloneTo(created);
			DateTime.MinValue.CloneTo(lastWrite);

			this.stream = openStream(false);
		}

		void write(byte[] data) {
			if (this.stream == null) {
				return;
			}

			this.stream.write(data, 0, data.length);
			this.updateTimestamp();
		}

		void flush() {
			if (this.stream == null) {
				return;
			}

			this.stream.flush();
			this.updateTimestamp();
		}

		void close() {
			if (this.stream == null) {
				return;
			}

			this.stream.close();
			this.stream = null;
		}

		private final int retryDelay = 50;
		private final int maxAttempts = 3;
		private final boolean appendMode = true;
		private final boolean sharedAccess = false;
		private final int bufferSize = 1024;

		protected final FileStream openStream(boolean shared) {
			int delay = retryDelay;
			int i = 0;

			if (i < maxAttempts) {
				try {
					try {
						return createStream(shared);
					} catch (DirectoryNotFoundException e) {
						// the folder is missing: create it and try again
						DirectoryUtils.createDirectory(FileNameUtils.getDirectoryName(getPath()));

						return createStream(shared);
					}
				} catch (IOException exc) {
					throw exc;
				}
			}

			throw new AsposeException(StringDecoder.decode(new byte[] {}));
		}

		private FileStream createStream(boolean shared) {
			int share = 1;
			if (shared) {
				share = 3;
			}

			return new FileStream(this.getPath(), 6, 2, share, this.bufferSize);
		}
	}

	/**
	 * File writer
	 */
	private LogFileWriter writer;
}

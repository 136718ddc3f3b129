package com.aspose.email;

import com.aspose.email.internal.callback.CallbackRunner;
import com.aspose.email.internal.callback.StreamCallback;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

public class SpamAnalyzer {
	private final BayesClassifier filter;

	public SpamAnalyzer() {
		this.filter = new BayesClassifier();
	}

	public SpamAnalyzer(InputStream stream) {
		this(Stream.fromJava(stream));
	}

	SpamAnalyzer(Stream source) {
		this();
		this.loadFromStream(source);
	}

	public SpamAnalyzer(String filePath) {
		this();
		this.loadDatabase(filePath);
	}

	/** 
	 Trains the filter.
	 
	 @param ham The ham messages array.
	 @param spam The spam messages array.
	 
	*/
	public final void trainFilter(MailMessage[] ham, MailMessage[] spam) {
		// without a license only the first messages of each array are used
		boolean checkFree = LicenseVerifier.checkStatus() == 0;
		{
			if (ham == null) {
				throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
			}

			if (spam == null) {
				throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
			}

			for (int i = 0; i < ham.length; i++) {
				if ((checkFree == false) || (i <= 10)) {
					this.filter.getHamCounts().countWords((ham[i].getBody()));
				}
			}

			for (int i = 0; i < spam.length; i++) {
				if ((checkFree == false) || (i <= 10)) {
					this.filter.getSpamCounts().countWords((spam[i].getBody()));
				}
			}

			this.filter.recalculate();
		}
	}

	/** 
	 Trains the filter.
	 
	 @param message The message.
	 @param isSpam True, if spam.
	 
	*/
	public final void trainFilter(MailMessage message, boolean isSpam) {
		if (message == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (isSpam) {
			this.filter.getSpamCounts().countWords((message.getBody()));
		} else {
			this.filter.getHamCounts().countWords((message.getBody()));
		}

		this.filter.recalculate();
	}

	/** 
	 Trains the filter.
	 
	 @param text The message body.
	 @param isSpam True if spam.
	 
	*/
	public final void trainFilter(String text, boolean isSpam) {
		if (text == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (isSpam) {
			this.filter.getSpamCounts().countWords(text);
		} else {
			this.filter.getHamCounts().countWords(text);
		}

		this.filter.recalculate();
	}

	/** 
	 Makes the test of the message.
	 
	 @param message The message.
	 @return The spam score of the message.
	 
	*/
	public final double test(MailMessage message) {
		if (message == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		return this.filter.classify(message.getBody());
	}

	/** 
	 Loads the database from a file.
	 
	 @param filePath The file path.
	 
	*/
	public final void loadDatabase(String filePath) {
		if (StringUtils.isNullOrEmpty(filePath)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		FileStream stream = new FileStream(filePath, (int) 3);
		try {
			if (LicenseManager.isValidated()) {
				com.aspose.email.Metered.reportConsumption(stream);
			}

			this.filter.load(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}

		}

	}

	/** 
	 Saves the database to a file.
	 
	 @param filePath The file path.
	 
	*/
	public final void saveDatabase(String filePath) {
		if (StringUtils.isNullOrEmpty(filePath)) {
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		FileStream stream = new FileStream(filePath, (int) 2);
		try {
			this.filter.save(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}

		}

	}

	/** 
	 Loads the database from the given stream.
	 
	 @param stream The input stream.
	 
	*/
	public final void loadDatabase(java.io.InputStream stream) {
		this.loadFromStream(Stream.fromJava(stream));
	}

	/** 
	 Loads the database from the given stream.
	 
	 @param inputStream The input stream.
	 
	*/
	void loadFromStream(Stream inputStream) {
		if (inputStream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.filter.load(inputStream);
	}

	/** 
	 Saves the database to the given stream.
	 
	 @param stream The output stream.
	 
	*/
	public final void saveDatabase(java.io.OutputStream stream) {
		CallbackRunner.run(new StreamCallback(stream) {
				@Override
				public void process(Stream stream) {
					SpamAnalyzer.this.saveToStream(stream);
				}
			});
	}

	/** 
	 Saves the database to the given stream.
	 
	 @param outputStream The output stream.
	 
	*/
	void saveToStream(Stream outputStream) {
		if (outputStream == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		this.filter.save(outputStream);
	}

	/** 
	 Reset training DB
	 
	*/
	public final void reset() {
		this.filter.reset();
	}
}

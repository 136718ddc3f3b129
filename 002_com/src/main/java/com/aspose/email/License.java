/*
 * Applies a license from a named resource, an input stream or a file. The stream and file paths
 * both end in loadLicense(Stream), which passes the stream to a new LicenseVerifier's
 * applyLicense. The name path instead gives the verifier the name plus the caller's class name.
 * Each path rejects a null argument with ArgumentNullException and reports a RuntimeException from
 * verification as InvalidOperationException. License keeps no state, and each call builds its own
 * LicenseVerifier.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.FileEntry;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.File;
import java.io.InputStream;

public class License
{
	/** 
	 Sets the license.
	 
	 @param licenseName The license file.
	*/
	public final void setLicense(String licenseName)
	{
		// The switch value is constant, so only the first branch runs.
		switch (0)
		{
			case 0:
			{
				StringDecoder.decode(new byte[]{});
				break;
			}
			case 1:
			{
				StringDecoder.decode(new byte[]{});
				break;
			}
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		String decodedText;
		switch (0)
		{
			case 0:
				decodedText = StringDecoder.decode(new byte[]{});
				break;
			case 1:
				decodedText = StringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		String decodedTextCopy = decodedText;

		if (licenseName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		LicenseVerifier licenseVerifier = new LicenseVerifier();
		try
		{
			// Frame 0 of the stack trace is getStackTrace and frame 1 is this method, so frame 2
			// names the class that called setLicense, and that name goes to the verifier.
			licenseVerifier.loadLicense(licenseName, Thread.currentThread().getStackTrace()[2].getClassName());
		}
		catch (RuntimeException ex)
		{
			throw new InvalidOperationException(StringUtils.concat(new String[]{}));
		}
	}

	/** 
	 Sets a license using the supplied input stream.
	 
	 @param stream The license stream.
	*/
	public final void setLicense(InputStream stream)
	{
		// Stream.fromJava adapts the caller's stream, and nothing here disposes it, so the caller
		// still owns and closes it.
		loadLicense(Stream.fromJava(stream));
	}

	void loadLicense(Stream stream)
	{
		// The switch value is constant, so only the first branch runs.
		switch (0)
		{
			case 0:
			{
				StringDecoder.decode(new byte[]{});
				break;
			}
			case 1:
			{
				StringDecoder.decode(new byte[]{});
				break;
			}
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		String decodedText;
		switch (0)
		{
			case 0:
				decodedText = StringDecoder.decode(new byte[]{});
				break;
			case 1:
				decodedText = StringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		try
		{
			new LicenseVerifier().applyLicense(stream);
		}
		catch (RuntimeException ex)
		{
			throw new InvalidOperationException(StringUtils.concat(new String[]{}));
		}
		String decodedTextCopy = decodedText;
	}

	/** 
	 Sets the license using the supplied file.
	 
	 @param licenseFile The License File.
	*/
	public final void setLicense(File licenseFile)
	{
		// getAbsolutePath dereferences licenseFile, so a null File fails here with
		// NullPointerException before loadLicenseFile's own null check is reached.
		loadLicenseFile(new FileEntry(licenseFile.getAbsolutePath()));
	}

	void loadLicenseFile(FileEntry licenseFile)
	{
		// The switch value is constant, so only the first branch runs.
		switch (0)
		{
			case 0:
			{
				StringDecoder.decode(new byte[]{});
				break;
			}
			case 1:
			{
				StringDecoder.decode(new byte[]{});
				break;
			}
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		String decodedText;
		switch (0)
		{
			case 0:
				decodedText = StringDecoder.decode(new byte[]{});
				break;
			case 1:
				decodedText = StringDecoder.decode(new byte[]{});
				break;
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}

		if (licenseFile == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		try
		{
			// The opened stream is handed straight to loadLicense, so file and stream licenses are
			// verified the same way.
			FileStream licenseStream = licenseFile.open(3);
			try
			{
				loadLicense(licenseStream);
			}
			finally
			{
				// Disposing in finally releases the file handle whether loading succeeds or
				// throws.
				if (licenseStream != null)
				{
					licenseStream.dispose();
				}
			}
		}
		catch (RuntimeException ex)
		{
			// A RuntimeException from opening the file or from loading it is reported here as
			// InvalidOperationException.
			throw new InvalidOperationException(StringUtils.concat(new String[]{}));
		}
		String decodedTextCopy = decodedText;
	}
}

/*
 * Loads an RSA private key from PEM text by stripping two marker strings, Base64-decoding what
 * remains and walking the DER bytes by hand. Both getPrivateKey overloads funnel into
 * readPrivateKey, which checks the outer sequence header and the version, then reads eight
 * integers in a fixed order through readDerLength and imports them into an
 * RSACryptoServiceProvider. A malformed header yields null rather than an exception, while null or
 * empty input throws.
 */
package com.aspose.email;

import com.aspose.email.internal.crypto.RsaKeyParameters;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.system.security.RSACryptoServiceProvider;

import java.io.InputStream;

public class PemReader 
{
	/** 
	 Reads RSA private key from Pem stream.
	*/
	public static RSACryptoServiceProvider getPrivateKey(InputStream pem)
	{
		return readPrivateKey(Stream.fromJava(pem));
	}

	static RSACryptoServiceProvider readPrivateKey(Stream pem)
	{
		if (pem == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
		}

		if (pem.getLength() == 0)
		{
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] { }));
		}

		BinaryReader reader;
		{
			String content = new StreamReader(pem).readToEnd();
			content = StringUtils.replace(content, ByteStringDecoder.decode(new byte[] { }), "");
			content = StringUtils.replace(content, ByteStringDecoder.decode(new byte[] { }), "");
			content = StringUtils.trim(content, new char[] { });

			// The BinaryReader wraps only the decoded bytes, so disposing it later does not touch
			// the caller's stream.
			reader = new BinaryReader(new MemoryStream(ContentHelper.decodeBase64(content)));

		}

		try
		{
			// Read as a little-endian 16-bit value, 0x8130 is the byte pair 30 81, a SEQUENCE with
			// a one-byte length, and 0x8230 is 30 82, a two-byte length. The length itself is
			// skipped, and any other header returns null.
			int num = reader.readUInt16();
			if ((num & 0xFFFF) == 0x8130)
			{
				reader.readByte();
			}
			else if ((num & 0xFFFF) == 0x8230)
			{
				reader.readInt16();
			}
			else
				return null;

			// Expects the bytes 02 01 00, a one-byte INTEGER holding version zero; any other
			// layout returns null.
			num = reader.readUInt16();
			if ((num & 0xFFFF) != 0x0102)
				return null;

			if ((reader.readByte() & 0xff) != 0x00)
				return null;


			byte[] modulus, e, d, p, q, dp, dq, iq;


			// The integers must appear in exactly this order, and each length excludes the zero
			// sign padding that readDerLength has already skipped.
			int elelen = readDerLength(reader);  //  modulus
			modulus = reader.readBytes(elelen);

			elelen = readDerLength(reader);      //  publicExponent
			e = reader.readBytes(elelen);

			elelen = readDerLength(reader);      //  privateExponent
			d = reader.readBytes(elelen);

			elelen = readDerLength(reader);      //  prime1
			p = reader.readBytes(elelen);

			elelen = readDerLength(reader);      //  prime2
			q = reader.readBytes(elelen);

			elelen = readDerLength(reader);      //  exponent1
			dp = reader.readBytes(elelen);

			elelen = readDerLength(reader);      //  exponent2 
			dq = reader.readBytes(elelen);

			elelen = readDerLength(reader);      //  coefficient
			iq = reader.readBytes(elelen);

			RSACryptoServiceProvider rsa = new RSACryptoServiceProvider();
			RsaKeyParameters rsaParams = new RsaKeyParameters();
			rsaParams.modulus = modulus;
			rsaParams.publicExponent = e;
			rsaParams.privateExponent = d;
			rsaParams.prime1 = p;
			rsaParams.prime2 = q;
			rsaParams.exponent1 = dp;
			rsaParams.exponent2 = dq;
			rsaParams.coefficient = iq;
			rsa.importParameters(rsaParams.toParameters());

			return rsa;
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}

	}

	/** 
	 Reads RSA private key from a Pem file.
	*/
	public static RSACryptoServiceProvider getPrivateKey(String path)
	{
		if (path == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] { }));
		}

		if (!FileUtils.exists(path))
		{
			throw new FileNotFoundException(ByteStringDecoder.decode(new byte[] { }));
		}

		// Only this overload closes its stream; the InputStream overload leaves disposal to the
		// caller.
		FileStream reader = new FileStream(path, 3);
		try
		{
			return PemReader.readPrivateKey(reader);
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}

	/**
	 * Returns 0 without reading a length when the tag byte is not the INTEGER tag 0x02.
	 */
	private static int readDerLength(BinaryReader reader)
	{
		byte fbyte;
		int len = 0; //  Allowed number of bytes to read.
		if ((reader.readByte() & 0xff) != 0x02)
		{
			return 0;
		}

		fbyte = reader.readByte();
		// 0x81 means one length byte follows, 0x82 means two bytes, high byte first, and any other
		// value is itself the short-form length.
		if ((fbyte & 0xff) == 0x81)
		{
			fbyte = reader.readByte();//  Maximum data size in one byte.
			len = (fbyte & 0xff);
		}
		//if val equals 0x82 (two bytes to describe actual length)
		else if ((fbyte & 0xff) == 0x82)
		{
			//We read the highest byte.
			byte highbyte = reader.readByte();
			byte lowbyte = reader.readByte();
			// The bytes are placed low first so that the little-endian toInt32 gives high*256+low;
			// for 02 82 01 04 the length is 260.
			byte[] longlen = new byte[] { lowbyte, highbyte, 0x00, 0x00 };
			len = BitConverter.toInt32(longlen, 0);
		}
		else
		{
			len = (fbyte & 0xff);
		}

		//Leading 0x00 bytes after the length are sign padding
		//  and are not counted in the length
		while ((reader.readByte() & 0xff) == 0x00)
		{
			len--;
		}

		// The loop test consumes the first nonzero byte, so the stream steps back one byte. For 02
		// 81 81 00 C5 the length is 129 minus 1, which is 128, and the reader is left on C5.
		reader.getBaseStream().seek(-1L, 1);//  Move the stream back by one byte.
		return len;
	}

}

/*
 * Answers a CRAM-MD5 challenge by computing HMAC-MD5 over the decoded challenge, keyed by the
 * password. It returns the user name and the lowercase hex digest, base64-encoded. One MD5
 * instance serves all hashes and is disposed in the finally block, also when base64 decoding or
 * hashing throws.
 */
package com.aspose.email;

import com.aspose.email.internal.crypto.Md5;
import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.NetworkCredential;

class CramMd5Authenticator extends AuthHandler
{
	@Override
	public ImapEnumBase getMechanism()
	{
		return ImapEnumBase.findByName("CRAM-MD5");
	}

	// the server's challenge comes first
	@Override
	public boolean hasInitialResponse()
	{
		return false;
	}

	@Override
	public AuthResult authenticate(String challenge, NetworkCredential credentials, Object connection)
	{
        challenge = challenge != null? challenge : "";
        
		// A leading "+ " continuation marker is removed before the challenge is decoded.
		if (StringUtils.startsWith(challenge, "+ "))
			challenge = StringUtils.remove(challenge, 0, 2);
		
		String url = challenge != null? challenge : "";
			
		// A blank challenge yields an empty, unsuccessful result without any hashing.
		if (StringUtils.trim(url).length() == 0)
		{
			return new AuthResult("", false);
		}

		byte[] ads = null;
		Md5 algorithm = Md5.create();

		try
		{
			ads = ContentHelper.fromBase64(challenge);
			String name = credentials.getUserName();
			// 54 and 92 are the HMAC inner and outer pad bytes, 0x36 and 0x5C, XORed over a
			// 64-byte block.
			byte bp = (byte)54;
			byte bq = (byte)92;
			int blockSize = 64;

			byte[] arr1 = EncodingProvider.getDefault().getBytes(credentials.getPassword());
			byte[] temp = null;
			byte[] buffer = null;
			byte[] buffer2 = null;
			byte[] buffer3;
			byte[] buffer4=null;

			// A key longer than the block is replaced by its 16-byte MD5 hash; a shorter key is
			// zero-padded to 64 bytes by the copies below.
			if (arr1.length > blockSize)
			{
				temp = algorithm.computeHash(arr1);
				arr1 = temp;
			}

			int index = 0;

			buffer = new byte[blockSize];
			buffer2 = new byte[blockSize];
			Array.copy(Array.boxing(arr1), 0, Array.boxing(buffer), 0, arr1.length);
			Array.copy(Array.boxing(arr1), 0, Array.boxing(buffer2), 0, arr1.length);

			for (index = 0; index < blockSize; index++)
			{
				byte[] t=buffer;
				int i=index;
				t[i] = (byte)((int)(t[i]&0xFF) ^ bp);

				t = buffer2;
				i = index;
				t[i] = (byte)((int)(t[i] & 0xFF) ^ bq);
			}

			// The inner hash input is the inner-padded key followed by the challenge bytes, so a
			// 20-byte challenge makes 84 bytes.
			buffer3 = new byte[buffer.length + ads.length];

			Array.copy(Array.boxing(buffer), 0, Array.boxing(buffer3), 0, buffer.length);
			Array.copy(Array.boxing(ads), 0, Array.boxing(buffer3), buffer.length, ads.length);

			byte[] buffer5 = algorithm.computeHash(buffer3);

			// The outer input is 64 padded bytes plus the 16-byte inner hash, 80 bytes in all. Its
			// hash is the digest, rendered as 32 lowercase hex characters once BitConverter's
			// dashes are removed.
			buffer4 = new byte[buffer2.length + buffer5.length];
			Array.copy(Array.boxing(buffer2), 0, Array.boxing(buffer4), 0, buffer2.length);
			Array.copy(Array.boxing(buffer5), 0, Array.boxing(buffer4), buffer2.length, buffer5.length);
			byte[] digest = algorithm.computeHash(buffer4);

			// Convert to hexadecimal string (lowercase)
			
			String hexDigest = String.valueOf(StringUtils.toLower(StringUtils.replace(BitConverter.toString(digest), "-", StringUtils.EMPTY)));

			// Build the CRAM digest response:
			String response = ContentHelper.toBase64(EncodingProvider.getDefault().getBytes(StringUtils.concat(new String[]{name, " ", hexDigest})));
			// A second base64 string is built the same way, with Formatter.DEFAULT_VALUE in place
			// of the digest, and is passed to the result beside the response.
			String content =  ContentHelper.toBase64(EncodingProvider.getDefault().getBytes(StringUtils.concat(new String[]{name, " ", Formatter.DEFAULT_VALUE})));
			AuthResult result = new AuthResult(response, true, content);
			return result;
		}
		
		finally
		{
			if (algorithm != null)
			{
				algorithm.dispose();
			}
		}
	}
}

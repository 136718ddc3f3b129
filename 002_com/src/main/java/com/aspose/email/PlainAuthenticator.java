package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.system.NetworkCredential;

/**
 * The SASL PLAIN mechanism (RFC 4616): the user name and password in one base64 message.
 */
class PlainAuthenticator extends AuthHandler
{
	@Override
	public ImapEnumBase getMechanism()
	{
		return ImapEnumBase.findByName("PLAIN");
	}

	@Override
	public AuthResult authenticate(String challenge, NetworkCredential credentials, Object connection)
	{
		String user = credentials.getUserName();
		String response = ContentHelper.toBase64(EncodingProvider.getUtf8().getBytes("\0" + user + "\0" + credentials.getPassword()));
		String masked = ContentHelper.toBase64(EncodingProvider.getUtf8().getBytes("\0" + user + "\0" + "***"));
		return new AuthResult(response, true, masked);
	}
}

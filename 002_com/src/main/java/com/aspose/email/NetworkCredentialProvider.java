/*
 * Builds PLAIN authentication strings from a network credential: the login and password are
 * joined, turned into bytes by the shared encoding, then passed through ContentHelper.encodeBytes.
 * A second string built the same way, with the password replaced by Formatter.HIDDEN_VALUE, is
 * returned with it.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.EncodingProvider;
import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;

class NetworkCredentialProvider extends AuthHandler
{
	private final Dictionary<Object, NetworkCredential> credentials = new Dictionary<Object, NetworkCredential>();

	@Override
	public boolean isAvailable()
	{
		return true;
	}

	@Override
	public ImapEnumBase getMechanism()
	{
		return ImapEnumBase.findByName("PLAIN");
	}

	@Override
	public AuthResult authenticate(String user, NetworkCredential cred, Object ctx)
	{
		// Locking on the credential map serialises concurrent authenticate calls on one provider.
		synchronized (credentials)
		{
			String un = cred.getUserName();
			String domain = cred.getDomain();
			if (!StringUtils.isNullOrEmpty(domain))
			{
				un = StringUtils.concat(new String[] { domain, "\\", un });
			}

			String authed =
				ContentHelper.encodeBytes(
					EncodingProvider.getEncoding().getBytes(
						StringUtils.concat(new String[] { "", un, "",
							cred.getPassword() })));

			// Same layout as the real string, but with the hidden marker where the password goes,
			// so this copy never holds the password.
			String wasAuthed =
				ContentHelper.encodeBytes(
					EncodingProvider.getEncoding().getBytes(
						StringUtils.concat(new String[] { "", un, "",
							Formatter.HIDDEN_VALUE })));

			return new AuthResult(authed, true, wasAuthed);
		}
	}
}

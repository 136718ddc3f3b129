package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.NetworkCredential;
import com.aspose.email.system.collections.generic.Dictionary;
import org.eclipse.angus.mail.auth.Ntlm;
import org.eclipse.angus.mail.util.MailLogger;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * The NTLM mechanism: the negotiate message first, then the answer to the
 * server's challenge. Jakarta Mail's NTLM code builds the messages.
 */
class NtlmAuthenticator extends AuthHandler
{
	private final Dictionary<Object, Ntlm> exchanges = new Dictionary<Object, Ntlm>();

	@Override
	public ImapEnumBase getMechanism()
	{
		return ImapEnumBase.findByName("NTLM");
	}

	@Override
	public AuthResult authenticate(String challenge, NetworkCredential credentials, Object connection)
	{
		challenge = challenge != null ? challenge : "";
		if (StringUtils.startsWith(challenge, "+ "))
		{
			challenge = StringUtils.remove(challenge, 0, 2);
		}
		String masked = "***";

		synchronized (exchanges)
		{
			if (StringUtils.trim(challenge).length() == 0 || !exchanges.containsKey(connection))
			{
				Ntlm ntlm = new Ntlm(credentials.getDomain(), localHostName(), credentials.getUserName(),
						credentials.getPassword(), new MailLogger(NtlmAuthenticator.class, "NTLM", false, System.out));
				if (exchanges.containsKey(connection))
				{
					exchanges.removeItemByKey(connection);
				}
				exchanges.addItem(connection, ntlm);
				return new AuthResult(ntlm.generateType1Msg(0), true, masked);
			}

			Ntlm ntlm = exchanges.get_Item(connection);
			exchanges.removeItemByKey(connection);
			return new AuthResult(ntlm.generateType3Msg(StringUtils.trim(challenge)), true, masked);
		}
	}

	private static String localHostName()
	{
		try
		{
			return InetAddress.getLocalHost().getHostName();
		}
		catch (UnknownHostException e)
		{
			return "localhost";
		}
	}
}

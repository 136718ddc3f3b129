package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.collections.generic.List;

/**
 * The settings an Autodiscover (POX) answer gives: the parts of its response that a parser reads,
 * the error the answer may carry instead, and the user settings they come to.
 */
abstract class SettingsParser
{
	private ErrorDetails2 settings;

	/**
	 * The error of the answer, or null.
	 */
	final ErrorDetails2 getSettings()
	{
		return settings;
	}

	/**
	 * Reads the element the reader is on when the parser knows it: here, the error of the answer.
	 */
	boolean tryReadSettings(XmlReader reader)
	{
		if (StringUtils.equals(reader.getLocalName(), AutodiscoverElements.errorElement))
		{
			settings = ErrorDetails2.parse(reader);
			return true;
		}

		return false;
	}

	/**
	 * The namespace of the answer's schema.
	 */
	abstract String getElementName();

	/**
	 * Makes the settings a redirection to this address.
	 */
	abstract void writeElement(UriSource value);

	/**
	 * The kind of answer: 0 error, 1 redirection to another address, 2 to another e-mail address, 3 settings.
	 */
	abstract int getVersion();

	/**
	 * Where the answer redirects to.
	 */
	abstract String getTagName();

	abstract GetUserSettingsResponse getUserSettings(String userSmtpAddress, List<Integer> requestedSettings);
}

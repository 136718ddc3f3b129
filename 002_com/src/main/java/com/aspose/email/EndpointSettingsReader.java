package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.List;

/**
 * Reads the User section of an Autodiscover response: the user's display name,
 * legacy distinguished name, deployment id and SMTP address.
 */
final class EndpointSettingsReader
{
	private static final String USER_ELEMENT = "User";

	private String displayName;
	private String legacyDn;
	private String deploymentId;
	private String smtpAddress;

	EndpointSettingsReader()
	{
	}

	final void readFrom(XmlReader reader)
	{
		do
		{
			reader.read();

			if (reader.getNodeType() == 1)
			{
				String name = reader.getLocalName();
				if ("DisplayName".equals(name))
					this.displayName = reader.readElementString();
				else if ("LegacyDN".equals(name))
					this.legacyDn = reader.readElementString();
				else if ("DeploymentId".equals(name))
					this.deploymentId = reader.readElementString();
				else if ("AutoDiscoverSMTPAddress".equals(name))
					this.smtpAddress = reader.readElementString();
				else
					reader.skip();
			}

		} while (!reader.isEndElement(0, USER_ELEMENT));
	}

	final void applyTo(List<Integer> requestedSettings, GetUserSettingsResponse response)
	{
		put(requestedSettings, response, UserSettingName.UserDisplayName, displayName);
		put(requestedSettings, response, UserSettingName.UserDN, legacyDn);
		put(requestedSettings, response, UserSettingName.UserDeploymentId, deploymentId);
		put(requestedSettings, response, UserSettingName.AutoDiscoverSMTPAddress, smtpAddress);
	}

	private static void put(List<Integer> requestedSettings, GetUserSettingsResponse response, int key, String value)
	{
		if (value != null && requestedSettings.containsItem(key))
			((IGenericDictionary) response.getSettings()).set_Item(key, value);
	}

	static List<Integer> getAllKeys()
	{
		List<Integer> result = new List<Integer>();
		result.addItem(UserSettingName.UserDisplayName);
		result.addItem(UserSettingName.UserDN);
		result.addItem(UserSettingName.UserDeploymentId);
		result.addItem(UserSettingName.AutoDiscoverSMTPAddress);
		return result;
	}
}

/*
 * Turns a parsed autodiscover user-settings response into a GetUserSettingsResponse.
 * tryReadSettings gives each element to the base parser first, then routes the two known elements
 * to the endpoint reader or the redirect reader and skips the rest. getVersion reports the
 * redirect type read so far. getUserSettings turns that type into an error code, a redirect
 * target, or for type 3 the filled settings plus errors for unsupported requests. writeElement
 * replaces the redirect reader with one of type 1 whose message is the URI.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.util.UriSource;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

final class UserSettingsParser extends SettingsParser
{
	private static List<Integer> buildSupportedSettings()
	{
		List<Integer> rv = new List<Integer>();
		rv.addRange(EndpointSettingsReader.getAllKeys());
		rv.addRange(UserSettingsReader.getAllKeys());
		// Setting 65 is listed by hand because RedirectSettingsReader fills it from its extra
		// field sets, not from either reader's key list.
		rv.addItem(65);

		return rv;
	}

	/**
	 * Built once when the class loads; isSupported is a linear search of this list.
	 */
	private static final List<Integer> SUPPORTED_SETTINGS = buildSupportedSettings();
	static boolean isSupported(int userSetting)
	{
		return SUPPORTED_SETTINGS.containsItem(userSetting);
	}

	public UserSettingsParser()
	{
	}

	@Override
	String getElementName()
	{
		return StringDecoder.decode(new byte[]{});
	}

	@Override
	void writeElement(UriSource value)
	{
		// Replaces any redirect reader read earlier, dropping its settings. Type 1 makes
		// getVersion return 1, so getUserSettings reports error code 2 with this URI text as the
		// redirect target.
		redirectSettings = new RedirectSettingsReader();
		redirectSettings.setRedirectMessage(value.toString());
		redirectSettings.setRedirectType(1);
	}

	@Override
	boolean tryReadSettings(XmlReader reader)
	{
		// The base parser gets the first pick of each element; only when it declines is the name
		// matched here.
		if (!super.tryReadSettings(reader))
		{
			switch (ELEMENTS.getIndex(reader.getName()))
			{
				case 0:
					endpointSettings.readFrom(reader);
					return true;
				case 1:
					redirectSettings.readXml(reader);
					return true;
			}

			reader.skip();
			// An unknown element is consumed before returning false, so the caller's reader stays
			// positioned after it.
			return false;
		}

		return true;
	}

	@Override
	GetUserSettingsResponse getUserSettings(String userSmtpAddress, List<Integer> requestedSettings)
	{
		GetUserSettingsResponse rv = new GetUserSettingsResponse();
		rv.setSmtpAddress(userSmtpAddress);

		// A settings object held by the base parser takes precedence: its message is reported as
		// error 10 and no redirect state is consulted.
		if (this.getSettings() != null)
		{
			rv.setErrorCode(10);
			rv.setErrorMessage(getSettings().getMessage());
			return rv;
		}

		// Type 0 means invalid (error 10), types 1 and 2 give error codes 2 and 1 with the
		// redirect message as target, and type 3 is success.
		switch (getVersion())
		{
			case 0:
				rv.setErrorCode(10);
				rv.setErrorMessage("The Autodiscover service response was invalid.");
				break;
			case 1:
				rv.setErrorCode(2);
				rv.setErrorMessage(StringUtils.EMPTY);
				rv.setRedirectTarget(getTagName());
				break;
			case 2:
				rv.setErrorCode(1);
				rv.setErrorMessage(StringUtils.EMPTY);
				rv.setRedirectTarget(getTagName());
				break;
			case 3:
				rv.setErrorCode(0);
				rv.setErrorMessage(StringUtils.EMPTY);
				// Endpoint settings are applied first, then the redirect section's per-mode blocks
				// and field sets, then errors for any requested setting outside
				// SUPPORTED_SETTINGS.
				endpointSettings.applyTo(requestedSettings, rv);
				redirectSettings.fillResponse(requestedSettings, rv);
				addUnsupportedErrors(requestedSettings, rv);
				break;
			default:
				Assertions.check(false, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				break;
		}

		return rv;
	}

	private void addUnsupportedErrors(List<Integer> requestedSettings, GetUserSettingsResponse rv)
	{
		// Unsupported settings are gathered first, then one error with code 5 and the setting's
		// enum name is added per item; a setting requested twice gets two errors.
		List<Integer> notSupported = new List<Integer>();
		Iterator<Integer> iterator = requestedSettings.iterator();
		while (iterator.hasNext())
		{
			int setting = iterator.next().intValue();
			if (!isSupported(setting))
				notSupported.addItem(setting);
		}

		iterator = notSupported.iterator();
		while (iterator.hasNext())
		{
			int notSupportedItem = iterator.next().intValue();

			UserSettingError error = new UserSettingError();
			error.setErrorCode(5);
			error.setSettingName(com.aspose.email.system.Enum.getName(UserSettingName.class, notSupportedItem));
			error.setErrorMessage(StringUtils.format("The requested setting, '{0}', isn't supported by this Autodiscover endpoint.",
					new Object[]{com.aspose.email.system.Enum.getName(UserSettingName.class, notSupportedItem)}));
			rv.getUserSettingErrors().addItem(error);
		}
	}

	private static final EnumIndexMap ELEMENTS = new EnumIndexMap(StringDecoder.decode(new byte[]{}),
	        StringDecoder.decode(new byte[]{}));

	@Override
	int getVersion()
	{
		// redirectSettings starts non-null, so a parser that has read nothing reports type 0,
		// which getUserSettings treats as an invalid response.
		if (redirectSettings != null)
			return redirectSettings.getRedirectType();
		return 0;
	}

	@Override
	String getTagName()
	{
		return redirectSettings.getRedirectMessage();
	}

	private final EndpointSettingsReader endpointSettings = new EndpointSettingsReader();
	private RedirectSettingsReader redirectSettings = new RedirectSettingsReader();

}

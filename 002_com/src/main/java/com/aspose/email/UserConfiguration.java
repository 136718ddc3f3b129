package com.aspose.email;

import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Map;

/**
 * Represents a {@link com.aspose.email.UserConfiguration} that is retrieved from the Exchange Web Services.
 */
public final class UserConfiguration {
	/**
	 * Initializes a new instance of the {@link com.aspose.email.UserConfiguration} class.
	 * 
	 * @param userConfigurationName The {@link com.aspose.email.UserConfiguration} name.
	 * @exception ArgumentNullException {@code userConfigurationName} cannot be {@code null}.
	 */
	public UserConfiguration(UserConfigurationName userConfigurationName) {
		setUserConfigurationName(userConfigurationName);
	}

	private UserConfigurationName userConfigurationName;

	/**
	 * Gets the {@link com.aspose.email.UserConfiguration} name.
	 * 
	 * @returns The {@link com.aspose.email.UserConfiguration} name.
	 */
	public final UserConfigurationName getUserConfigurationName() {
		return userConfigurationName;
	}

	/**
	 * Sets the {@link com.aspose.email.UserConfiguration} name.
	 * 
	 * @param value The {@link com.aspose.email.UserConfiguration} name.
	 * @exception ArgumentNullException {@code UserConfigurationName} cannot be {@code null}.
	 */
	public final void setUserConfigurationName(UserConfigurationName value) {
		if (value == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		userConfigurationName = value;
	}

	private String id;

	/**
	 * Gets the ID of the {@link com.aspose.email.UserConfiguration}.
	 * 
	 * @returns The ID of the {@link com.aspose.email.UserConfiguration}.
	 */
	public final String getId() {
		return id;
	}

	/**
	 * Sets the ID of the {@link com.aspose.email.UserConfiguration}.
	 * 
	 * @param value The ID of the {@link com.aspose.email.UserConfiguration}.
	 */
	public final void setId(String value) {
		id = value;
	}

	private final Hashtable dictionary = new Hashtable();

	/**
	 * Gets the dictionary of the {@link com.aspose.email.UserConfiguration}.
	 * 
	 * @returns {@link Map}.
	 */
	@SuppressWarnings("unchecked")
	public final Map getDictionary() {
		return Hashtable.toJava(getEntries());
	}

	@SuppressWarnings("unchecked")
	Hashtable getEntries() {
		return dictionary;
	}

	private byte[] xmlData;

	/**
	 * Gets the XML data.
	 * 
	 * @returns Bytes of the Xml data.
	 */
	public final byte[] getXmlData() {
		return xmlData;
	}

	/**
	 * Sets the XML data.
	 * 
	 * @param value UserConfiguration xml data.
	 */
	public final void setXmlData(byte[] value) {
		xmlData = value;
	}

	private byte[] binaryData;

	/**
	 * Gets the binary data of the user configuration.
	 * 
	 * @returns The binary data.
	 */
	public final byte[] getBinaryData() {
		return binaryData;
	}

	/**
	 * Sets the binary data of the user configuration.
	 * 
	 * @param value The binary data.
	 */
	public final void setBinaryData(byte[] value) {
		binaryData = value;
	}
}

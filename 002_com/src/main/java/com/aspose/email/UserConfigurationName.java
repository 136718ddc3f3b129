package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Represents the configuration of a user in Exchange server.
 */
public final class UserConfigurationName {
	/**
	 * Gets or sets the name of a configuration.
	 */
	private String name;

	public final String getName() {
		return this.name;
	}

	public final void setName(String value) {
		if (StringUtils.isNullOrEmpty(value)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		name = value;
	}

	/**
	 * Gets or sets ID of the folder that the configuration is associated with.
	 */
	private String folderId;

	public final String getFolderId() {
		return this.folderId;
	}

	public final void setFolderId(String value) {
		if (StringUtils.isNullOrEmpty(value)) {
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
		}

		folderId = value;
	}

	/**
	 * Initializes a new instance of the {@link UserConfigurationName} class. 
	 * @param name
	 * Name of the configuration.
	 * @param folderId
	 * ID of the folder that the configuration is associated with.
	 */
	public UserConfigurationName(String name, String folderId) {
		setName(name);
		setFolderId(folderId);
	}
}

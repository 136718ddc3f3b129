package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;

/**
 * Represents the base class for errors that occur for an individual user setting.
 */
public final class UserSettingError {
	/**
	 * Initializes a new instance of the {@link com.aspose.email.UserSettingError} class.
	 */
	/* package */ UserSettingError() {
	}

	/**
	 * Set error data from parsed xml.
	 * @param reader The reader positioned on the error element.
	 */
	/* package */ final void readFrom(XmlReader reader) {
		Preconditions.requireNonNull(reader,StringDecoder.decode(new byte[]{}));

		do {
			reader.read();
			// 1 is an element start node
			if (reader.getNodeType() == 1) {
				switch (fieldNames.indexOf(reader.getLocalName())) {
				case 0:
					setErrorCode(reader.readElementValue(Integer.class).intValue());
					break;
				case 1:
					setErrorMessage(reader.readElementValueAsString());
					break;
				case 2:
					setSettingName(reader.readElementValueAsString());
					break;
				default:
					break;
				}
			}
		} while (!reader.isEndElement(10, AutodiscoverElements.USER_SETTING_ERROR));
	}

	/**
	 * Gets or sets the error code.
	 */
	private int errorCode;

	public final int getErrorCode() {
		return this.errorCode;
	}

	/* package */ final void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Gets or sets the error message.
	 */
	private String errorMessage;

	public final String getErrorMessage() {
		return this.errorMessage;
	}

	/* package */ final void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * Gets or sets the name of the setting.
	 */
	private String settingName;

	public final String getSettingName() {
		return this.settingName;
	}

	/* package */ final void setSettingName(String settingName) {
		this.settingName = settingName;
	}


	private static final EnumIndexMap fieldNames = new EnumIndexMap(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}

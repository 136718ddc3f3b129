package com.aspose.email;

/**
 * Represents plain text item.
 */
class PlainTextItem extends StringFlagItem {
	private static final String KIND_PLAIN_TEXT = StringDecoder.decode(new byte[]{});
	/**
	 * Initializes a new instance of the {@link PlainTextItem} class.
	 */
	public PlainTextItem() {
		super(KIND_PLAIN_TEXT);
	}

	/**
	 * Initializes a new instance of the {@link PlainTextItem} class.
	 * 
	 * @param text The text.
	 */
	public PlainTextItem(String text) {
		super(KIND_PLAIN_TEXT, text);
	}

	/**
	 * Initializes a new instance of the {@link PlainTextItem} class.
	 * 
	 * @param id The id.
	 * @param value The value.
	 */
	public PlainTextItem(ParameterList id, String value) {
		super(KIND_PLAIN_TEXT, id, value);
	}
}

package com.aspose.email;

/**
 * Represents default named item.
 */
class DefaultNamedItem extends StringFlagItem {
	/**
	 * Initializes a new instance of the {@link DefaultNamedItem} class.
	 */
	public DefaultNamedItem() {
		super(KIND_DEFAULT_NAMED);
	}

	/**
	 * Initializes a new instance of the {@link DefaultNamedItem} class.
	 * 
	 * @param id The id.
	 * @param name The name.
	 */
	public DefaultNamedItem(ParameterList id, String name) {
		super(KIND_DEFAULT_NAMED, id, name);
	}
}

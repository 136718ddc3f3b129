/*
 * Flag item of the indexed-flag kind whose string value can be turned into a small number. Five
 * shared instances are built from decoded strings, and getIndex looks the current value up in a
 * static table of four entries.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class IndexedFlagValue extends StringFlagItem {
	public static final IndexedFlagValue ZERO_VALUE = new IndexedFlagValue(StringDecoder.decode(new byte[]{}));

	public static final IndexedFlagValue ONE_VALUE = new IndexedFlagValue(StringDecoder.decode(new byte[]{}));

	public static final IndexedFlagValue TWO_VALUE = new IndexedFlagValue(StringDecoder.decode(new byte[]{}));

	public static final IndexedFlagValue THREE_VALUE = new IndexedFlagValue(StringDecoder.decode(new byte[]{}));

	public static final IndexedFlagValue FOUR_VALUE = new IndexedFlagValue(StringDecoder.decode(new byte[]{}));

	public IndexedFlagValue() {
		super(KIND_INDEXED_FLAG);
	}

	public IndexedFlagValue(String value) {
		super(KIND_INDEXED_FLAG, value);
	}

	public IndexedFlagValue(ParameterList id, String value) {
		super(KIND_INDEXED_FLAG, id, value);
	}

	/**
	 * Returns the table position, 0 to 3, of the value. A null or empty value, or any other lookup
	 * result, gives -1.
	 */
	public final int getIndex() {
		if (!StringUtils.isNullOrEmpty(this.value)) {
			switch (lookup.get(this.value)) {
			case 0:
			{
				return 0;
			}
			case 1:
			{
				return 1;
			}
			case 2:
			{
				return 2;
			}
			case 3:
			{
				return 3;
			}
			}
		}
		return -1;
	}

	/**
	 * The order of entries here is the index that getIndex returns, so reordering them changes
	 * every result.
	 */
	private static final com.aspose.email.internal.reflect.EnumIndexMap lookup = new com.aspose.email.internal.reflect.EnumIndexMap(
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}

/*
 * String flag item holding one of the values "0", "1" or "2". It has three shared instances, and
 * getIndex maps the value back to its number.
 */
package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;

class TriStateValue extends StringFlagItem {
	/**
	 * Must come before the shared instances, which are constructed in textual order.
	 */
	private static final String KIND_TRI_STATE = StringDecoder.decode(new byte[]{});
	public static final TriStateValue ZERO = new TriStateValue(0);

	public static final TriStateValue ONE = new TriStateValue(1);

	public static final TriStateValue TWO = new TriStateValue(2);

	public TriStateValue() {
		super(KIND_TRI_STATE);
	}

	public TriStateValue(ParameterList id, String value) {
		super(KIND_TRI_STATE, id, value);
	}

	public TriStateValue(int index) {
		super(KIND_TRI_STATE);
		{
			// An index outside 0 to 2 leaves the value unset.
			switch (index) {
			case 0: {
				this.setValue("0");
				break;
			}
			case 1: {
				this.setValue("1");
				break;
			}
			case 2: {
				this.setValue("2");
				break;
			}
			}
		}
	}

	public final int getIndex() {
		if (!StringUtils.isNullOrEmpty(this.value)) {
			// Unknown results fall through to -1, as does a null or empty value.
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
			}
		}
		return -1;
	}

	private static final EnumIndexMap lookup = new EnumIndexMap("0",
			"1", "2");
}

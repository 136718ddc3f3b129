/*
 * Converts a hex string to bytes, two characters per byte, so "0AFF" gives a two-byte array. A
 * string of odd length is rejected before any parsing.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;
import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.system.ValueConverter;
import com.aspose.email.internal.util.BytePrimitiveParser;
import com.aspose.email.internal.util.StringUtils;

class HexStringConverter implements ValueConverter {

	public HexStringConverter() {
	}

	public byte[] convert(Object obj) {
		String hex = CastHelper.cast(obj, String.class);

		if (hex.length() % 2 != 0) {
			throw new AsposeArgumentException(
					StringUtils.format("Hex string has to contain even number of characters: \'{0}\'", new Object[] { hex }));
		}

		byte[] result = new byte[hex.length() / 2];
		for (int i = 0; i < result.length; i++) {
			// Byte i is parsed from characters 2i and 2i+1.
			result[i] = BytePrimitiveParser.parseByte(StringUtils.substring(hex, i * 2, 2),
					515, DefaultCharset.getCharset());
		}
		return result;
	}
}

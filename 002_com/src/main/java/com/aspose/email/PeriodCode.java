/*
 * Value type that pairs a two-character code with an integer index. It is parsed from an optional
 * index prefix followed by the code, and printed back the same way. Equality and hashing both use
 * the text and the index. The normalized text is looked up in a ten-entry table to give a number
 * from 1 to 10, or a short number from 0 to 6.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.GenderConverter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.exceptions.FormatException;

/**
 * A period code: an optional numeric index followed by a two-character code.
 */
class PeriodCode {

	public int getIndex() {
		return index;
	}

	public static final PeriodCode FIRST_MARK = new PeriodCode("", 0);

	public static final PeriodCode SECOND_MARK = new PeriodCode("", 0);

	public static final PeriodCode THIRD_MARK = new PeriodCode("", 0);

	public static final PeriodCode FOURTH_MARK = new PeriodCode("", 0);

	public static final PeriodCode FIFTH_MARK = new PeriodCode("", 0);

	public static final PeriodCode SIXTH_MARK = new PeriodCode("", 0);

	public static final PeriodCode SEVENTH_MARK = new PeriodCode("", 0);

	private final String text;
	private final int index;

	/**
	 * Everything before the last two characters is parsed as the index: "3XY" gives index 3 and
	 * text "XY", while a two-character code gives index 0 and the whole code as its text.
	 */
	public PeriodCode(String code) {
		Preconditions.requireNonNull(code, StringDecoder.decode(new byte[]{}));

		// Leading characters hold the index, the last two the code
		if (code.length() > 2) {
			index = GenderConverter
					.parse(StringUtils.substring(code, 0, code.length() - 2 - 0));
		} else {
			index = 0;
		}
		text = StringUtils.substring(code, code.length() - 2);
	}

	public PeriodCode(String text, int index) {
		this.text = text;
		this.index = index;
	}

	public PeriodCode(PeriodCode other, int index) {
		this.text = other.getText();
		this.index = index;
	}

	public final String getText() {
		return this.text;
	}

	/**
	 * Converts this instance of <see cref="PeriodCode"/> to <see cref="String"/>.
	 * 
	 * @returns Text representation of this instance of <see cref="PeriodCode"/>
	 */
	public String toString() {
		TextBuilder builder = new TextBuilder();
		// A zero index is left out, so "0XY" parses to index 0 and prints as "XY".
		if (this.getIndex() != 0) {
			builder.appendInt(this.getIndex());
		}
		builder.append(this.getText());
		return builder.toString();
	}

	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		if (!(obj instanceof PeriodCode))
			return false;
		PeriodCode other = (PeriodCode) obj;
		return StringUtils.equals(other.getText(), this.getText())
				&& other.getIndex() == this.getIndex();
	}

	/**
	 * Built from the same text and index that equals compares, so equal instances hash alike; a
	 * null text hashes as an empty string.
	 */
	public int hashCode() {
		return (text == null ? "" : StringUtils.join(new String[]{text, GenderConverter.format(index)})).hashCode();
	}

	final int getNumberFromCode() {
		if (this.text == null) {
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		// Table positions 0 to 9 map to 1 to 10; anything else throws FormatException.
		switch (lookupTable.get(StringUtils.normalize(this.text))) {
		case 0:
		{
			return 1;
		}
		case 1:
		{
			return 2;
		}
		case 2:
		{
			return 3;
		}
		case 3:
		{
			return 4;
		}
		case 4:
		{
			return 5;
		}
		case 5:
		{
			return 6;
		}
		case 6:
		{
			return 7;
		}
		case 7:
		{
			return 8;
		}
		case 8:
		{
			return 9;
		}
		case 9:
		{
			return 10;
		}
		default: {
			throw new FormatException(StringUtils.join(new String[]{}));
		}
		}
	}

	final int getShortNumberFromCode() {
		if (this.text == null) {
			throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
		// Positions 0 to 5 map to 1 to 6 and position 6 maps to 0. Positions 7 to 9, which are
		// valid for getNumberFromCode, throw FormatException here.
		switch (lookupTable.get(StringUtils.normalize(this.text))) {
		case 0:
		{
			return 1;
		}
		case 1:
		{
			return 2;
		}
		case 2:
		{
			return 3;
		}
		case 3:
		{
			return 4;
		}
		case 4:
		{
			return 5;
		}
		case 5:
		{
			return 6;
		}
		case 6:
		{
			return 0;
		}
		default: {
			throw new FormatException(StringUtils.join(new String[]{}));
		}
		}
	}

	private static final EnumIndexMap lookupTable = new EnumIndexMap("",
			"", "", "",
			"", "",
			"", StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
			StringDecoder.decode(new byte[]{}));
}

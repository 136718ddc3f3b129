// Stand-in for com.aspose.cells.Encoding of the spreadsheet library the program imports (not
// served here): the character set a workbook is saved as text in.
package com.aspose.cells;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Encoding {

	private final Charset charset;

	private Encoding(Charset charset) {
		this.charset = charset;
	}

	public static Encoding getUTF8() {
		return new Encoding(StandardCharsets.UTF_8);
	}

	Charset getCharset() {
		return charset;
	}
}

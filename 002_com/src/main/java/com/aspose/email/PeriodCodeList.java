/*
 * List of period codes, parsed from a comma-separated string and printed back in that form.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class PeriodCodeList extends List<PeriodCode> {
	public PeriodCodeList() {
	}

	public PeriodCodeList(String s) {
		TokenReader tokenizer = new TokenReader(s, ",");
		while (tokenizer.hasMoreTokens()) {
			String text = tokenizer.nextToken();
			// Spaces are removed from each token before parsing, so "1XY, ZW" yields "1XY" and
			// "ZW".
			text = StringUtils.replace(text, " ", "");
			PeriodCode periodCode = new PeriodCode(text);
			this.addItem(periodCode);
		}
	}

	public String toString() {
		TextBuilder builder = new TextBuilder();
		for (Iterator<PeriodCode> iterator = iterator(); iterator.hasNext();) {
			PeriodCode node = iterator.next();
			builder.append(node).append(',');
		}
		// Drops the trailing comma; an empty list prints as an empty string.
		if (builder.length() > 0) {
			return builder.substring(0, builder.length() - 1);
		}
		return builder.toString();
	}
}

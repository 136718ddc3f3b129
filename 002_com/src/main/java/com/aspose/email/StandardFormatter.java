package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;

/** 
 The standard formatter.
 
*/
public class StandardFormatter extends Formatter {
	/** 
	 Initializes a new instance of the StandardFormatter class.
	 
	*/
	public StandardFormatter() {
	}

	/** 
	 Initializes a new instance of the StandardFormatter class.
	 
	 @param headerText The header.
	 
	*/
	public StandardFormatter(StringBuilder headerText) {
		super(headerText);
	}

	/** 
	 Initializes a new instance of the StandardFormatter class.
	 
	 @param headerText The header.
	 
	*/
	public StandardFormatter(String headerText) {
		super(headerText);
	}

	/** 
	 Formats the specified log entry as string.
	 
	 @param entry The log entry.
	 @return The formatted string.
	 
	*/
	@Override
	public String format(LogEntry entry) {
		if (entry.formatStrings.containsKey(this)) {
			return ((String) entry.formatStrings.get_Item(this));
		}

		TextBuilder result = new TextBuilder();
		String timePrefix = entry.getTimeStampDateTime().toString();
		// continuation lines are indented by the width of the time stamp
		char[] emptyTimePrefix = new char[timePrefix.length()];
		for (int i = 0; i < emptyTimePrefix.length; i++) {
			emptyTimePrefix[i] = (char) 32;
		}

		String[] lines = StringUtils.split(StringUtils.replace(entry.getMessage(), "\r", ""), (char) 10);
		int lineno = 0;
		for (String line : lines) {
			if (lineno++==0) {
				result.appendFormat((java.lang.String) StringDecoder.decode(new byte[] {}), new Object[]{timePrefix, line});
			} else {
				result.append(emptyTimePrefix);
				result.append((java.lang.String) "\t");
				result.appendLine(line);
			}
		}

		String retVal = result.toString();
		entry.formatStrings.addItem(this, retVal);
		return retVal;
	}

	/** 
	 Gets the header.
	 
	 @return The header.
	 
	*/
	@Override
	public String getHeader() {
		return StringUtils.EMPTY;
	}

	/** 
	 Gets the footer.
	 
	 @return The footer.
	 
	*/
	@Override
	public String getFooter() {
		return StringUtils.EMPTY;
	}
}

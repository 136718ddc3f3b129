/*
 * Turns a log entry into display text and stores the result on the entry under this formatter, so
 * a later call with the same formatter returns the stored text. Entries with contextual properties
 * render each message line through a pattern fed with four property values. Entries without them
 * get the timestamp on the first line and indented continuation lines.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class LogEntryFormatter extends Formatter {
	public static final String KEY_SECTION = StringDecoder.decode(new byte[]{});
	public static final String KEY_LEVEL = StringDecoder.decode(new byte[]{});
	public static final String KEY_CATEGORY = StringDecoder.decode(new byte[]{});
	public static final String KEY_DETAIL = StringDecoder.decode(new byte[]{});
	public static final String KEY_PREFIX = StringDecoder.decode(new byte[]{});

	public LogEntryFormatter() {
		super();
	}

	public LogEntryFormatter(String pattern) {
		super(pattern);
	}

	@Override
	public String format(LogEntry value) {
		// Formatted text is cached per formatter on the entry
		if (value.formatStrings.containsKey(this)) {
			return value.formatStrings.get_Item(this);
		}

		TextBuilder sb = new TextBuilder();

		IGenericDictionary<String, String> cp = value.getContextualProperties();
		if (cp != null) {
			String category = (String)cp.get_Item(KEY_CATEGORY);
			String section = (String)cp.get_Item(KEY_SECTION);
			String level = (String)cp.get_Item(KEY_LEVEL);
			String detail = (String)cp.get_Item(KEY_DETAIL);
			// The prefix is optional: when its key is absent it stays null and no brace line is
			// written.
			String prefix = cp.containsKey(KEY_PREFIX) ? (String)cp.get_Item(KEY_PREFIX) : null;
			String msg = value.getMessage();
			if (StringUtils.isNullOrEmpty(msg)) {
				// A null or empty message returns here before anything is stored, so every later
				// call repeats this work.
				return StringUtils.EMPTY;
			}

			// Example: for message "a\nb" with prefix P the output is {P}, formatted a, {P},
			// formatted b, each on its own line.
			for (String line : StringUtils.split(msg, new String[]{"\n",StringDecoder.decode(new byte[]{})}, 0)) {
				if (prefix != null) {
					sb.appendLine("{" + prefix + "}");
				}

				sb.appendLine(StringUtils.format(StringDecoder.decode(new byte[]{}), section, level, category, detail, line));
			}

		} else {
			String dt = value.getTimeStampDateTime().toString();
			// The pad holds one space per timestamp character, for example 19 spaces for a
			// 19-character timestamp, so continuation lines are indented by that width plus a tab.
			char[] pad = new char[dt.length()];

			for(int i = 0; i < pad.length; i ++ ) {
				pad[i] = ' ';
			}

			String[] lines = StringUtils.split(StringUtils.replace(value.getMessage(), "\r", StringUtils.EMPTY), '\n');
			int count = 0;

			for(String line : lines) {
				// The post-increment makes only the first line take the timestamp format.
				if (count++ == 0) {
					sb.appendFormat(StringDecoder.decode(new byte[]{}), dt, line);
				} else {
					sb.append(pad);
					sb.append("\t");
					sb.appendLine(line);
				}
			}

		}

		String fmtstr = sb.toString();
		// Stored under this formatter instance, so a different formatter instance formats the same
		// entry separately.
		value.formatStrings.addItem(this, fmtstr);

		return fmtstr;
	}

	@Override
	public String getHeader() {
		return StringUtils.EMPTY;
	}

	@Override
	public String getFooter() {
		return StringUtils.EMPTY;
	}
}

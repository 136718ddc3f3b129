package com.aspose.email;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The ANSI code page an RTF document declares in its header (the \ansicpg control word).
 */
class RtfCodePage
{
	private static final Pattern ANSI_CODE_PAGE = Pattern.compile("\\\\ansicpg(\\d+)");

	/**
	 * The code page the RTF text declares, or null when it declares none.
	 */
	static Integer detect(String rtf)
	{
		Matcher matcher = ANSI_CODE_PAGE.matcher(rtf);
		return matcher.find() ? Integer.valueOf(matcher.group(1)) : null;
	}
}

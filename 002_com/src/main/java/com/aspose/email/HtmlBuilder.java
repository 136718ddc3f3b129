package com.aspose.email;

/**
 * Holds an HTML document and renders it with a fragment put at the start of its body.
 */
class HtmlBuilder
{
	private String html = "";

	final void setHtml(String value)
	{
		html = value != null ? value : "";
	}

	/**
	 * Returns the held document with the fragment inserted right after the body's start tag; a
	 * document without a body gets the fragment in front.
	 */
	final String render(String fragment)
	{
		if (fragment == null)
		{
			fragment = "";
		}
		String lower = html.toLowerCase();
		int body = lower.indexOf("<body");
		while (body >= 0 && body + 5 < lower.length() && Character.isLetterOrDigit(lower.charAt(body + 5)))
		{
			body = lower.indexOf("<body", body + 5);
		}
		if (body >= 0)
		{
			int end = html.indexOf('>', body);
			if (end >= 0)
			{
				return html.substring(0, end + 1) + fragment + html.substring(end + 1);
			}
		}
		return fragment + html;
	}
}

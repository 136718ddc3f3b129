package com.aspose.email;

/**
 * The WebDAV client's addresses as its requests send them.
 */
final class UriHelper
{
	private UriHelper()
	{
	}

	/**
	 * The address trimmed, the spaces of an http(s) address escaped as %20.
	 */
	static String normalizeUri(String uri)
	{
		if (uri == null)
		{
			return null;
		}
		String result = uri.trim();
		String lower = result.toLowerCase(java.util.Locale.ROOT);
		if (lower.startsWith("http://") || lower.startsWith("https://"))
		{
			result = result.replace(" ", "%20");
		}
		return result;
	}
}

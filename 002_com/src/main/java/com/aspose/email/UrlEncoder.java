package com.aspose.email;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Percent-encodes the parts of request addresses (UTF-8, a space as %20).
 */
final class UrlEncoder
{
	private UrlEncoder()
	{
	}

	static String encode(String value)
	{
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
	}
}

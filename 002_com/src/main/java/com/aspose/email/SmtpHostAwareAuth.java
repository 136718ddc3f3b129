package com.aspose.email;

/**
 * An authentication mechanism that needs the name of the server it signs in to.
 */
interface SmtpHostAwareAuth
{
	void setHost(String host);
}

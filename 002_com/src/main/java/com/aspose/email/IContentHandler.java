package com.aspose.email;

/**
 * Turns a MAPI message of the message class it handles into a mail message.
 */
abstract class IContentHandler
{
	abstract MailMessage convert(MapiMessage message);
}

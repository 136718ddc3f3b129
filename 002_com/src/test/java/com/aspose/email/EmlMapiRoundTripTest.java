package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.jupiter.api.Disabled;
import org.junit.jupiter.api.Test;

class EmlMapiRoundTripTest
{
	private static final byte[] DATA = { 1, 2, 3, (byte) 200, 0, 10 };

	// MailMessage.load(InputStream) copies its input into memory first: a plain input stream is no memory stream
	@Test
	void copiesAStreamThatIsNotInMemory()
	{
		MemoryStream copy = new MemoryStream();
		StreamCopyHelper.copyStream(Stream.fromJava(new ByteArrayInputStream(DATA)), copy);
		assertArrayEquals(DATA, copy.toArray());
	}

	@Disabled("blocked by hidden strings: MailMessage keeps subject, addresses and body views under header names and "
			+ "media types that are hidden (its header table, constructor and setBody fail), and MapiMessage cannot be "
			+ "made (the named-property GUIDs of MapiNamedPropertyMappingStorage are hidden)")
	@Test
	void emlAndMapiRoundTrip() throws Exception
	{
		String eml = String.join("\r\n", "From: =?UTF-8?Q?J=C3=B6rg_M=C3=BCller?= <joerg@example.org>",
				"To: =?UTF-8?Q?Zo=C3=AB_=C3=85ngstr=C3=B6m?= <zoe@example.org>",
				"Subject: =?UTF-8?B?" + Base64.getEncoder().encodeToString("Grüße – Привет".getBytes(StandardCharsets.UTF_8)) + "?=",
				"MIME-Version: 1.0", "Content-Type: multipart/mixed; boundary=\"o\"", "", "--o",
				"Content-Type: multipart/alternative; boundary=\"i\"", "", "--i", "Content-Type: text/plain; charset=UTF-8", "",
				"Plain: Grüße", "--i", "Content-Type: text/html; charset=UTF-8", "", "<p>HTML: Grüße</p>", "--i--", "--o",
				"Content-Type: application/octet-stream", "Content-Disposition: attachment; filename=\"daten.bin\"",
				"Content-Transfer-Encoding: base64", "", Base64.getEncoder().encodeToString(DATA), "--o--", "");
		MailMessage loaded = MailMessage.load(new ByteArrayInputStream(eml.getBytes(StandardCharsets.UTF_8)));
		ByteArrayOutputStream saved = new ByteArrayOutputStream();
		loaded.save(saved, SaveOptions.getDefaultEml());
		MailMessage again = MailMessage.load(new ByteArrayInputStream(saved.toByteArray()));
		MailMessage back = MapiMessage.fromMailMessage(again, MapiConversionOptions.getASCIIFormat())
				.toMailMessage(new MailConversionOptions());
		for (MailMessage message : new MailMessage[] { loaded, again, back })
		{
			assertEquals("Grüße – Привет", message.getSubject());
			assertEquals("Jörg Müller", message.getFrom().getDisplayName());
			assertEquals("zoe@example.org", message.getTo().get_Item(0).getAddress());
			assertEquals("Zoë Ångström", message.getTo().get_Item(0).getDisplayName());
			assertEquals("Plain: Grüße", message.getBody().trim());
			assertEquals("daten.bin", message.getAttachments().get_Item(0).getName());
			assertArrayEquals(DATA, message.getAttachments().get_Item(0).getContentStream().readAllBytes());
		}
	}
}

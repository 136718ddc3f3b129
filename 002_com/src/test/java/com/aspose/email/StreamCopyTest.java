package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.io.ByteArrayInputStream;
import org.junit.jupiter.api.Test;

class StreamCopyTest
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
}

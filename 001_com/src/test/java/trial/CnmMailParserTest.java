package trial;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CnmMailParserTest {

	@TempDir
	Path dir;

	private File cnm(String fileName) throws IOException {
		String text = "To: bob@example.test\n"
				+ "From: alice@example.test\n"
				+ "Subject: Quarterly report\n"
				+ "Date: Mon, 7 Jul 2025 10:00:00 +0000\n"
				+ "Content-Type: multipart/mixed; boundary=\"B42\"\n"
				+ "\n"
				+ "--B42\n"
				+ "Content-Type: text/plain\n"
				+ "Content-Transfer-Encoding: quoted-printable\n"
				+ "\n"
				+ "Sum =3D 7\n"
				+ "--B42\n"
				+ "Content-Disposition: attachment; filename=\"" + fileName + "\"\n"
				+ "Content-Transfer-Encoding: base64\n"
				+ "\n"
				+ "UmVwb3J0Cg==\n"
				+ "--B42--\n";
		File f = dir.resolve("MAIL001.CNM").toFile();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	@Test
	void readsHeadersBodyAndSavesTheAttachment() throws Exception {
		ParsedMail mail = CnmMailParser.parseCnmFile(cnm("report.txt"));
		assertEquals("alice@example.test", mail.from);
		assertEquals("Quarterly report", mail.subject);
		assertEquals("Sum = 7", mail.body);

		File out = dir.resolve("attachments").toFile();
		mail.saveAttachments(out);
		assertEquals("Report\n", Files.readString(out.toPath().resolve("report.txt")));
	}

	@Test
	void readsHeadersInAnyOrderWithAFoldedBoundary() throws Exception {
		File f = dir.resolve("MAIL002.CNM").toFile();
		Files.write(f.toPath(), ("Subject: Plan\n"
				+ "Content-Type: multipart/mixed;\n"
				+ "\tboundary=\"B7\"\n"
				+ "From: alice@example.test\n"
				+ "To: bob@example.test\n"
				+ "\n"
				+ "--B7\n"
				+ "Content-Type: text/plain\n"
				+ "Content-Transfer-Encoding: quoted-printable\n"
				+ "\n"
				+ "The launch is on Mon=\n"
				+ "day.\n"
				+ "--B7\n"
				+ "Content-Disposition: attachment; filename=\"plan.txt\"; size=5\n"
				+ "\n"
				+ "Plan\n"
				+ "--B7--\n").getBytes(StandardCharsets.UTF_8));
		ParsedMail mail = CnmMailParser.parseCnmFile(f);
		assertEquals("Plan", mail.subject);
		assertEquals("bob@example.test", mail.to);
		assertEquals("The launch is on Monday.", mail.body);
		assertEquals("plan.txt", mail.getAttachments().get(0).fileName);
	}

	@Test
	void attachmentNameLeavingTheFolderIsRefused() throws Exception {
		ParsedMail mail = CnmMailParser.parseCnmFile(cnm("../evil.txt"));
		assertThrows(IOException.class, () -> mail.saveAttachments(dir.resolve("attachments").toFile()));
		assertFalse(Files.exists(dir.resolve("evil.txt")));
	}
}

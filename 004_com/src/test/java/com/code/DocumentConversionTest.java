package com.code;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The conversions FileFormat and NEW_MAINFRAME make of a mail and of a sheet, read back. */
class DocumentConversionTest {

	private static final String MHTML = "MIME-Version: 1.0\r\n"
			+ "Content-Type: multipart/related; boundary=\"b1\"\r\n\r\n"
			+ "--b1\r\nContent-Type: text/html; charset=utf-8\r\n\r\n"
			+ "<html><body><p><b>Subject:</b> Quarterly report</p>"
			+ "<p>Hello Bob, the figures are attached.</p><img src=\"cid:logo\"/></body></html>\r\n"
			+ "--b1\r\nContent-Type: image/gif\r\nContent-ID: <logo>\r\nContent-Transfer-Encoding: base64\r\n\r\n"
			+ "R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==\r\n"
			+ "--b1--\r\n";

	@TempDir
	Path dir;

	@Test
	void mailToPdfWithAttachmentAndToRtf() throws Exception {
		com.aspose.words.LoadOptions lo = new com.aspose.words.LoadOptions();
		lo.setLoadFormat(com.aspose.words.LoadFormat.MHTML);
		com.aspose.words.Document doc = new com.aspose.words.Document(
				new ByteArrayInputStream(MHTML.getBytes(StandardCharsets.UTF_8)), lo);
		File pdf = dir.resolve("mail.pdf").toFile();
		doc.save(pdf.getAbsolutePath(), com.aspose.words.SaveFormat.PDF);

		File attachment = dir.resolve("figures.txt").toFile();
		Files.write(attachment.toPath(), "1,2,3".getBytes(StandardCharsets.UTF_8));
		com.aspose.pdf.Document pdfDocument = new com.aspose.pdf.Document(pdf.getAbsolutePath());
		pdfDocument.getEmbeddedFiles().add(new com.aspose.pdf.FileSpecification(attachment.getAbsolutePath(), ""));
		pdfDocument.save(pdf.getAbsolutePath());
		pdfDocument.close();

		try (PDDocument read = Loader.loadPDF(pdf)) {
			String text = new PDFTextStripper().getText(read);
			assertTrue(text.contains("Quarterly report"), text);
			assertTrue(text.contains("Hello Bob, the figures are attached."), text);
			PDComplexFileSpecification spec = read.getDocumentCatalog().getNames().getEmbeddedFiles().getNames()
					.get("figures.txt");
			assertArrayEquals("1,2,3".getBytes(StandardCharsets.UTF_8), spec.getEmbeddedFile().toByteArray());
		}

		File html = dir.resolve("mail.html").toFile();
		Files.write(html.toPath(), "<html><body><p><b>From:</b> Ann</p><p>Hello Bob, see you at 10.</p></body></html>".getBytes(StandardCharsets.UTF_8));
		File rtf = dir.resolve("mail.rtf").toFile();
		new com.aspose.words.Document(html.getAbsolutePath()).save(rtf.getAbsolutePath(), com.aspose.words.SaveFormat.RTF);
		DefaultStyledDocument read = new DefaultStyledDocument();
		try (FileInputStream in = new FileInputStream(rtf)) {
			new RTFEditorKit().read(in, read, 0);
		}
		assertTrue(read.getText(0, read.getLength()).contains("From: Ann\nHello Bob, see you at 10.\n"));
	}

	@Test
	void sheetToCsvQuotesWhatNeedsIt() throws Exception {
		com.aspose.cells.Workbook workbook = new com.aspose.cells.Workbook();
		com.aspose.cells.Cells cells = workbook.getWorksheets().get(0).getCells();
		cells.get("A1").setValue("Subject");
		cells.get("C1").setValue("Body");
		cells.get("A2").putValue("Lunch, today");
		cells.get("B2").putValue(Boolean.TRUE);
		cells.get("C2").putValue("He said \"yes\"\nthen left");
		File csv = dir.resolve("mails.csv").toFile();
		workbook.save(csv.getAbsolutePath(), com.aspose.cells.SaveFormat.CSV);

		assertEquals("Subject,,Body\r\n\"Lunch, today\",true,\"He said \"\"yes\"\"\nthen left\"\r\n",
				new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));
	}
}

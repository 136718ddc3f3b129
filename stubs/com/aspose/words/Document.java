// Stand-in for com.aspose.words.Document of the document library the program imports (not served
// here). Reads HTML, or MHTML (LoadFormat.MHTML) through Jakarta Mail; saves PDF through
// openhtmltopdf on PDFBox and RTF through the JDK's RTFEditorKit.
package com.aspose.words;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.ElementIterator;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;

import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import jakarta.mail.BodyPart;
import jakarta.mail.Multipart;
import jakarta.mail.Part;
import jakarta.mail.Session;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimePart;

public class Document {

	private final org.jsoup.nodes.Document html;
	private final String baseUri;

	public Document(String fileName) throws Exception {
		File file = new File(fileName);
		baseUri = file.getAbsoluteFile().getParentFile().toURI().toString();
		html = Jsoup.parse(file, null, baseUri);
	}

	public Document(InputStream stream) throws Exception {
		this(stream, new LoadOptions());
	}

	public Document(InputStream stream, LoadOptions loadOptions) throws Exception {
		baseUri = "";
		if (loadOptions.getLoadFormat() == LoadFormat.MHTML) {
			html = readMhtml(stream);
		} else {
			html = Jsoup.parse(stream, null, baseUri);
		}
	}

	/** The HTML part of the MHTML, with its related parts (cid: or Content-Location) inlined. */
	private static org.jsoup.nodes.Document readMhtml(InputStream stream) throws Exception {
		MimeMessage message = new MimeMessage(Session.getInstance(new Properties()), stream);
		Map<String, String> related = new HashMap<String, String>();
		String text = collect(message, related);
		if (text == null) {
			throw new IllegalArgumentException("The MHTML holds no HTML part.");
		}
		for (Map.Entry<String, String> part : related.entrySet()) {
			text = text.replace(part.getKey(), part.getValue());
		}
		return Jsoup.parse(text);
	}

	private static String collect(Part part, Map<String, String> related) throws Exception {
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			String text = null;
			for (int i = 0; i < multipart.getCount(); i++) {
				BodyPart bodyPart = multipart.getBodyPart(i);
				String found = collect(bodyPart, related);
				if (text == null) {
					text = found;
				}
			}
			return text;
		}
		if (part.isMimeType("text/html")) {
			return part.getContent().toString();
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		part.getDataHandler().writeTo(bytes);
		String dataUri = "data:" + part.getContentType().split(";")[0].trim() + ";base64,"
				+ Base64.getEncoder().encodeToString(bytes.toByteArray());
		String contentId = ((MimePart) part).getContentID();
		if (contentId != null) {
			related.put("cid:" + contentId.replaceAll("^<|>$", ""), dataUri);
		}
		String location = ((MimePart) part).getHeader("Content-Location", null);
		if (location != null) {
			related.put(location, dataUri);
		}
		return null;
	}

	public void save(String fileName, int saveFormat) throws Exception {
		OutputStream out = new FileOutputStream(fileName);
		try {
			if (saveFormat == SaveFormat.PDF) {
				PdfRendererBuilder builder = new PdfRendererBuilder();
				builder.useFastMode();
				builder.withW3cDocument(new W3CDom().fromJsoup(html), baseUri);
				builder.toStream(out);
				builder.run();
			} else if (saveFormat == SaveFormat.RTF) {
				HTMLEditorKit htmlKit = new HTMLEditorKit();
				HTMLDocument document = (HTMLDocument) htmlKit.createDefaultDocument();
				document.putProperty("IgnoreCharsetDirective", Boolean.TRUE);
				htmlKit.read(new StringReader(html.outerHtml()), document, 0);
				new RTFEditorKit().write(out, flatten(document), 0, document.getLength());
			} else {
				throw new IllegalArgumentException("Unsupported save format: " + saveFormat);
			}
		} finally {
			out.close();
		}
	}

	/**
	 * The HTML text as plain paragraphs (RTFEditorKit writes only top-level paragraphs), each run
	 * keeping its font, size, bold, italic and underline.
	 */
	private static StyledDocument flatten(HTMLDocument document) throws BadLocationException {
		DefaultStyledDocument flat = new DefaultStyledDocument();
		ElementIterator elements = new ElementIterator(document);
		for (Element element = elements.first(); element != null; element = elements.next()) {
			if (element.isLeaf()) {
				AttributeSet from = element.getAttributes();
				SimpleAttributeSet run = new SimpleAttributeSet();
				StyleConstants.setFontFamily(run, document.getFont(from).getFamily());
				StyleConstants.setFontSize(run, document.getFont(from).getSize());
				StyleConstants.setBold(run, StyleConstants.isBold(from));
				StyleConstants.setItalic(run, StyleConstants.isItalic(from));
				StyleConstants.setUnderline(run, StyleConstants.isUnderline(from));
				flat.insertString(flat.getLength(), document.getText(element.getStartOffset(),
						element.getEndOffset() - element.getStartOffset()), run);
			}
		}
		return flat;
	}

	/** Nothing unused is kept beside the loaded HTML, so there is nothing to drop. */
	public void cleanup() {
	}
}

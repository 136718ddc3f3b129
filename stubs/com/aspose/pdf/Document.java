// Stand-in for com.aspose.pdf.Document of the PDF library the program imports (not served here),
// on PDFBox: opens or starts a PDF, renders the pages' HTML fragments through openhtmltopdf and
// embeds files as real PDF attachments.
package com.aspose.pdf;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;
import org.jsoup.Jsoup;
import org.jsoup.helper.W3CDom;

import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

public class Document {

	private PDDocument pdf;
	private final Pages pages = new Pages();
	private final EmbeddedFiles embeddedFiles = new EmbeddedFiles();

	public Document() {
	}

	/** Reads the whole file first, so the document can be saved over it. */
	public Document(String fileName) {
		try {
			pdf = Loader.loadPDF(Files.readAllBytes(new File(fileName).toPath()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Pages getPages() {
		return pages;
	}

	public EmbeddedFiles getEmbeddedFiles() {
		return embeddedFiles;
	}

	public void save(String fileName) {
		try {
			write(fileName);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private void write(String fileName) throws IOException {
		if (pdf == null) {
			pdf = new PDDocument();
		}
		PDDocument rendered = null;
		if (!pages.added.isEmpty()) {
			rendered = Loader.loadPDF(render());
			for (PDPage page : rendered.getPages()) {
				pdf.importPage(page);
			}
		}
		if (!embeddedFiles.files.isEmpty()) {
			Map<String, PDComplexFileSpecification> names = new LinkedHashMap<String, PDComplexFileSpecification>();
			for (Map.Entry<String, FileSpecification> entry : embeddedFiles.files.entrySet()) {
				FileSpecification file = entry.getValue();
				PDEmbeddedFile embedded = new PDEmbeddedFile(pdf, new ByteArrayInputStream(file.content));
				embedded.setSize(file.content.length);
				embedded.setCreationDate(Calendar.getInstance());
				embedded.setSubtype(file.mimeType);
				PDComplexFileSpecification spec = new PDComplexFileSpecification();
				spec.setFile(file.name);
				spec.setFileUnicode(file.name);
				spec.setFileDescription(file.description);
				spec.setEmbeddedFile(embedded);
				spec.setEmbeddedFileUnicode(embedded);
				names.put(entry.getKey(), spec);
			}
			PDEmbeddedFilesNameTreeNode tree = new PDEmbeddedFilesNameTreeNode();
			tree.setNames(names);
			PDDocumentNameDictionary dictionary = new PDDocumentNameDictionary(pdf.getDocumentCatalog());
			dictionary.setEmbeddedFiles(tree);
			pdf.getDocumentCatalog().setNames(dictionary);
		}
		try (OutputStream out = Files.newOutputStream(new File(fileName).toPath())) {
			pdf.save(out);
		}
		if (rendered != null) {
			rendered.close();
		}
	}

	/** Each added page becomes at least one PDF page holding its fragments in order. */
	private byte[] render() throws IOException {
		StringBuilder html = new StringBuilder("<html><body>");
		for (int i = 0; i < pages.added.size(); i++) {
			html.append(i == 0 ? "<div>" : "<div style='page-break-before: always'>");
			for (HtmlFragment fragment : pages.added.get(i).getParagraphs().fragments) {
				MarginInfo m = fragment.margin;
				html.append(m == null ? "<div>" : "<div style='margin: " + m.top + "pt " + m.right + "pt "
						+ m.bottom + "pt " + m.left + "pt'>");
				html.append(fragment.html).append("</div>");
			}
			html.append("</div>");
		}
		html.append("</body></html>");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PdfRendererBuilder builder = new PdfRendererBuilder();
		builder.useFastMode();
		builder.withW3cDocument(new W3CDom().fromJsoup(Jsoup.parse(html.toString())), "");
		builder.toStream(out);
		builder.run();
		return out.toByteArray();
	}

	public void close() {
		if (pdf != null) {
			try {
				pdf.close();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public static class Pages {

		final List<Page> added = new ArrayList<Page>();

		public Page add() {
			Page page = new Page();
			added.add(page);
			return page;
		}
	}

	/** Files by their name in the PDF; a name used twice gets a number added. */
	public static class EmbeddedFiles {

		final Map<String, FileSpecification> files = new LinkedHashMap<String, FileSpecification>();

		public void add(FileSpecification file) {
			add(file.name, file);
		}

		public void add(String name, FileSpecification file) {
			String key = name;
			for (int i = 1; files.containsKey(key); i++) {
				key = name + " (" + i + ")";
			}
			files.put(key, file);
		}
	}
}

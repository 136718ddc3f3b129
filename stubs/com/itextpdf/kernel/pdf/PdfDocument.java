// Stand-in for com.itextpdf.kernel.pdf.PdfDocument (iText is not used here), on PDFBox: a new PDF
// with its file attachments, written to the PdfWriter's file on close.
package com.itextpdf.kernel.pdf;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDDocumentNameDictionary;
import org.apache.pdfbox.pdmodel.PDEmbeddedFilesNameTreeNode;
import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;

import com.itextpdf.kernel.pdf.filespec.PdfFileSpec;

public class PdfDocument {

	private final PdfWriter writer;
	private final PDDocument document = new PDDocument();
	private final Map<String, PDComplexFileSpecification> attachments = new LinkedHashMap<String, PDComplexFileSpecification>();

	public PdfDocument(PdfWriter writer) {
		this.writer = writer;
	}

	public PDDocument getDocument() {
		return document;
	}

	/** A key used twice gets a number added, so no attachment is lost. */
	public void addFileAttachment(String key, PdfFileSpec fileSpec) {
		String name = key;
		for (int i = 1; attachments.containsKey(name); i++) {
			name = key + " (" + i + ")";
		}
		attachments.put(name, fileSpec.getSpecification());
	}

	public void close() throws IOException {
		try {
			if (!attachments.isEmpty()) {
				PDEmbeddedFilesNameTreeNode tree = new PDEmbeddedFilesNameTreeNode();
				tree.setNames(attachments);
				PDDocumentNameDictionary names = new PDDocumentNameDictionary(document.getDocumentCatalog());
				names.setEmbeddedFiles(tree);
				document.getDocumentCatalog().setNames(names);
			}
			document.save(writer.fileName);
		} finally {
			document.close();
		}
	}
}

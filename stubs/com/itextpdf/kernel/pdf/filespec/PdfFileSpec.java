// Stand-in for com.itextpdf.kernel.pdf.filespec.PdfFileSpec (iText is not used here), on PDFBox: a
// file embedded in a PDF as an attachment.
package com.itextpdf.kernel.pdf.filespec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Calendar;

import org.apache.pdfbox.pdmodel.common.filespecification.PDComplexFileSpecification;
import org.apache.pdfbox.pdmodel.common.filespecification.PDEmbeddedFile;

import com.itextpdf.kernel.pdf.PdfDocument;

public class PdfFileSpec {

	private final PDComplexFileSpecification specification;

	private PdfFileSpec(PDComplexFileSpecification specification) {
		this.specification = specification;
	}

	public PDComplexFileSpecification getSpecification() {
		return specification;
	}

	/** The program passes null for the last three; a MIME type given is kept as the file's subtype. */
	public static PdfFileSpec createEmbeddedFileSpec(PdfDocument doc, byte[] fileStore, String description,
			String fileDisplay, String mimeType, Object fileParameter, String relationship) throws IOException {
		PDEmbeddedFile embedded = new PDEmbeddedFile(doc.getDocument(), new ByteArrayInputStream(fileStore));
		embedded.setSize(fileStore.length);
		embedded.setCreationDate(Calendar.getInstance());
		embedded.setSubtype(mimeType);
		PDComplexFileSpecification specification = new PDComplexFileSpecification();
		specification.setFile(fileDisplay);
		specification.setFileUnicode(fileDisplay);
		specification.setFileDescription(description);
		specification.setEmbeddedFile(embedded);
		specification.setEmbeddedFileUnicode(embedded);
		return new PdfFileSpec(specification);
	}
}

// Stand-in for com.aspose.pdf.MarginInfo of the PDF library the program imports (not served here):
// margins in points around a paragraph.
package com.aspose.pdf;

public class MarginInfo {

	final double left;
	final double top;
	final double right;
	final double bottom;

	public MarginInfo(double left, double top, double right, double bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
}

package com.aspose.email;

/**
 * The HTML-to-text converter under the name the message classes use for it; the work is
 * {@link HtmlToTextConverter}'s.
 */
class HtmlTextConverter extends HtmlToTextConverter {
}

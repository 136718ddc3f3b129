package com.aspose.email.internal.ai;

import com.aspose.email.internal.xml.XmlDocument;

/** An XML document, by another name (see {@link XmlDocument}). */
public class MarkupDocument extends XmlDocument {
}

package com.aspose.email.internal.xml;

/** An XML document, by another name (see {@link XmlDocument}). */
public class XmlDoc extends XmlDocument {
}

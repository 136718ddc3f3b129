package com.aspose.email.internal.ai;

import com.aspose.email.internal.xml.NodeAttribute;

import org.w3c.dom.Attr;

/** An attribute of an element, by another name (see {@link NodeAttribute}). */
public class OlmProperty extends NodeAttribute {
    public OlmProperty(Attr attr) {
        super(attr);
    }
}

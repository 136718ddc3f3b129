package com.aspose.email.internal.xml;

/** Chooses among child elements of the same name. */
public interface OlmPropertyFilter {
    boolean accept(OlmPropertyNode node);
}

package com.aspose.email;

/**
 * A OneNote notebook of the Graph client.
 */
public class Notebook {
}

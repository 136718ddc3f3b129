package com.aspose.email.internal.o;

import com.aspose.email.internal.net.WebHeaderCollection;

/** HTTP header fields of a request, by another name (see {@link WebHeaderCollection}). */
public class HeaderCollection extends WebHeaderCollection {
}

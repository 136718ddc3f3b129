package com.aspose.email.internal.signing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The signers of a verified signature, in the order the signature lists them. */
public final class CertificateStore implements Iterable<CertificateEntry> {
    private final List<CertificateEntry> entries = new ArrayList<CertificateEntry>();

    public void add(CertificateEntry entry) {
        entries.add(entry);
    }

    @Override
    public Iterator<CertificateEntry> iterator() {
        return entries.iterator();
    }
}

package com.aspose.email.internal.enums;

import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentException;

/** The name of an IMAP namespace type, as the library's ImapNamespaceType enumeration registers it. */
public final class ImapNamespaceTypeConverter {
    private ImapNamespaceTypeConverter() {
    }

    public static String toName(int namespaceType) {
        try {
            return Enum.getName(Class.forName("com.aspose.email.ImapNamespaceType"), namespaceType);
        } catch (ClassNotFoundException e) {
            throw new ArgumentException("Type provided must be an Enum.");
        }
    }
}

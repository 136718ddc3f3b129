package com.aspose.email;

import com.aspose.email.internal.globalization.DefaultCharset;

/**
 * An encoding of the code page registry: its code page and names, the encoding it derives from
 * and the code pages (own, ANSI, OEM) used for it.
 */
class EncodingNode {
    private final int codePage;
    private final String name;
    private String displayName;
    private String alias;
    private DefaultCharset charset;
    private EncodingNode baseNode;
    private CodePageInfo info;
    private CodePageInfo ansiInfo;
    private CodePageInfo oemInfo;
    private int[] preferredOrder;
    private CodePageRegistry.CodePageTable table;

    EncodingNode(int codePage, String name) {
        this.codePage = codePage;
        this.name = name;
    }

    final void setDisplayName(String value) {
        displayName = value;
    }

    final void setAlias(String value) {
        alias = value;
    }

    final void setCharset(DefaultCharset value) {
        charset = value;
    }

    final EncodingNode getBaseNode() {
        return baseNode;
    }

    final void setBaseNode(EncodingNode value) {
        baseNode = value;
    }

    final CodePageInfo getInfo() {
        return info;
    }

    final void setInfo(CodePageInfo value) {
        info = value;
    }

    final CodePageInfo getAnsiInfo() {
        return ansiInfo;
    }

    final void setAnsiInfo(CodePageInfo value) {
        ansiInfo = value;
    }

    final CodePageInfo getOemInfo() {
        return oemInfo;
    }

    final void setOemInfo(CodePageInfo value) {
        oemInfo = value;
    }

    final void setPreferredOrder(int[] value) {
        preferredOrder = value;
    }

    final void setTable(CodePageRegistry.CodePageTable value) {
        table = value;
    }
}

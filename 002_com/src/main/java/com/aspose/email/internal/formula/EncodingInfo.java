package com.aspose.email.internal.formula;

/** One encoding known to {@link EncodingProvider#getAllEncodings()}. */
public class EncodingInfo {
    private final int codePage;
    private final String name;

    public EncodingInfo(int codePage, String name) {
        this.codePage = codePage;
        this.name = name;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getName() {
        return name;
    }
}

package com.aspose.email.internal.text;

/** A code page: its number, web name and display name. */
public class CodePageDescriptor {
    private final int codePage;
    private final String webName;
    private final String displayName;

    public CodePageDescriptor(int codePage, String webName, String displayName) {
        this.codePage = codePage;
        this.webName = webName;
        this.displayName = displayName;
    }

    public int getCodePage() {
        return codePage;
    }

    public String getWebName() {
        return webName;
    }

    public String getDisplayName() {
        return displayName;
    }
}

package com.aspose.email;

public class GlobalFormattingOptions
{

    private static String pageHeaderFormat
            = StringDecoder.decode(new byte[]{});

    private static String headerFormat
            = StringDecoder.decode(new byte[]{});

    private static String beforeHeadersFormat = ("");

    private static String afterHeadersFormat = ("");

    /**
     * Gets html page header.
     * 
     */
    public static String getPageHeaderFormat() {
        return pageHeaderFormat;
    }

    /**
     * Sets html page header.
     * 
     */
    public static void setPageHeaderFormat(String value) {
        pageHeaderFormat = value;
    }

    /**
     * Gets header format.
     * 
     */
    public static String getHeaderFormat() {
        return headerFormat;
    }

    /**
     * Sets header format.
     * 
     */
    public static void setHeaderFormat(String value) {
        headerFormat = value;
    }

    /**
     * Gets html format for headers to be inserted before the html page headers table.
     * 
     */
    public static String getBeforeHeadersFormat() {
        return beforeHeadersFormat;
    }

    /**
     * Sets html format for headers to be inserted before the html page headers table.
     * 
     */
    public static void setBeforeHeadersFormat(String value) {
        beforeHeadersFormat = value;
    }

    /**
     * Gets html format for headers to be inserted after the html page headers table.
     * 
     */
    public static String getAfterHeadersFormat() {
        return afterHeadersFormat;
    }

    /**
     * Sets html format for headers to be inserted after the html page headers table.
     * 
     */
    public static void setAfterHeadersFormat(String value) {
        afterHeadersFormat = value;
    }
}

package com.aspose.email;

import com.aspose.email.internal.reflect.EnumIndexMap;
import com.aspose.email.internal.util.StringUtils;

/// <summary>
/// Defines constants for known media types
/// </summary>
public class MediaTypeNames {
    /// <summary>
    /// Define constants for application type subtypes
    /// </summary>
    public static final class Application {
        private Application() {
        }

        /// <summary>
        /// Byte sequence which might be subjected to execution.
        /// </summary>
        public static final String OCTET = zblv.a(new byte[]{});

        /// <summary>
        /// PDF Document.
        /// </summary>
        public static final String PDF = zblv.a(new byte[]{});

        /// <summary>
        /// RTF Document.
        /// </summary>
        public static final String RTF = zblv.a(new byte[]{});

        /// <summary>
        /// SOAP protocol Binary stream.
        /// </summary>
        public static final String SOAP = zblv.a(new byte[]{});

        /// <summary>
        /// ZIP Archive.
        /// </summary>
        public static final String ZIP = zblv.a(new byte[]{});
    }


    /// <summary>
    /// Define constants for image type subtypes
    /// </summary>
    public static final class Image {
        private Image() {
        }

        /// <summary>
        /// Graphics Interchange Format
        /// </summary>
        public static final String GIF = zblv.a(new byte[]{});

        /// <summary>
        /// JPEG Image.
        /// </summary>
        public static final String JPEG = zblv.a(new byte[]{});

        /// <summary>
        /// TIFF Image
        /// </summary>
        public static final String TIFF = zblv.a(new byte[]{});

        /// <summary>
        /// Portable Graphics Format.
        /// </summary>
        public static final String PNG = zblv.a(new byte[]{});

        /// <summary>
        /// Windows Bitmap Format.
        /// </summary>
        public static final String BMP = zblv.a(new byte[]{});

        /// <summary>
        /// Windows Metafile format
        /// </summary>
        public static final String WMF = zblv.a(new byte[]{});
    }


    /// <summary>
    /// Define constants for text type subtypes
    /// </summary>
    public static final class Text {
        private Text() {
        }

        /// <summary>
        /// Text formatted as HTML
        /// </summary>
        public static final String HTML = zblv.a(new byte[]{});

        /// <summary>
        /// Plain text with no rich formatting.
        /// </summary>
        public static final String PLAIN = zblv.a(new byte[]{});

        /// <summary>
        /// Rich format text
        /// </summary>
        public static final String RICH_TEXT = zblv.a(new byte[]{});

        /// <summary>
        /// XML Text
        /// </summary>
        public static final String XML = zblv.a(new byte[]{});
    }



    /// <summary>
    /// Parses media type name by name.
    /// </summary>
    /// <param name="name">Name of the file from which media type should be generated.</param>
    public static String parseName(String name) {
        if (StringUtils.isNullOrEmpty(name)) {
            return Application.OCTET;
        }

        String[] parsedName = StringUtils.split(StringUtils.trim(name), '.');
        String extension = parsedName[parsedName.length - 1];

        String toReturn;

        switch (extensionMap.indexOf(StringUtils.toLowerCase(extension))) {
            case 0:
                toReturn = Image.GIF;
                break;
            case 1:
                toReturn = Image.BMP;
                break;
            case 2:
            case 3:
                toReturn = Image.JPEG;
                break;
            case 4:
                toReturn = Image.PNG;
                break;
            case 5:
                toReturn = Image.TIFF;
                break;
            case 6:
                toReturn = Image.WMF;
                break;
            case 7:
                toReturn = Application.PDF;
                break;
            case 8:
                toReturn = Application.RTF;
                break;
            case 9:
                toReturn = Application.SOAP;
                break;
            case 10:
                toReturn = Application.ZIP;
                break;
            case 11:
            case 12:
                toReturn = Text.HTML;
                break;
            case 13:
            case 14:
            case 15:
                toReturn = Text.PLAIN;
                break;
            case 16:
                toReturn = Text.XML;
                break;
            default:
                toReturn = Application.OCTET;
                break;
        }

        return toReturn;
    }

    private static final EnumIndexMap extensionMap = new EnumIndexMap(zblv.a(new byte[]{}), zblv.a(new byte[]{}), zblv.a(new byte[]{}),
            zblv.a(new byte[]{}), zblv.a(new byte[]{}), zblv.a(new byte[]{}),
            zblv.a(new byte[]{}), zblv.a(new byte[]{}), zblv.a(new byte[]{}),
            zblv.a(new byte[]{}), zblv.a(new byte[]{}), zblv.a(new byte[]{}),
            zblv.a(new byte[]{}), zblv.a(new byte[]{}), zblv.a(new byte[]{}),
            zblv.a(new byte[]{}), zblv.a(new byte[]{}));

}

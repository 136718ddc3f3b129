/*
 * Holds two shared GuidGenerator constants, each created once at class load from a fixed string.
 */
package com.aspose.email;

import com.aspose.email.internal.util.GuidGenerator;

public class MapiGuidConstants {
    public static final GuidGenerator PS_MAPI = new GuidGenerator(zblv.a(new byte[]{}));

    public static final GuidGenerator PS_PUBLIC_STRINGS = new GuidGenerator(zblv.a(new byte[]{}));
}

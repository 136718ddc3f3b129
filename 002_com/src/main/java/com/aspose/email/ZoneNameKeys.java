package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

/**
 * Keys compared against a zone's name.
 */
class ZoneNameKeys {
    public static final String matchingKey = ByteStringDecoder.decode(new byte[]{});

    public static final String alternateMatchingKey = ByteStringDecoder.decode(new byte[]{});

    public static final String otherKey = ByteStringDecoder.decode(new byte[]{});

    /**
     * Returns true if the data is not null and its name equals one of the first two keys.
     */
    public static boolean hasMatchingKey(TimeZoneInfo data) {
        return (data != null) &&
                (StringUtils.areEqual(ZoneNameKeys.matchingKey, data.getDaylightName()) ||
                        StringUtils.areEqual(ZoneNameKeys.alternateMatchingKey, data.getDaylightName()));
    }
}

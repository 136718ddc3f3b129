/*
 * Declares two bit-flag constants for time zone rules and registers them as a flagged enum;
 * MapiCalendarTimeZoneInfo keeps such bits in its timeZoneFlags field.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiCalendarTimeZoneFlags extends Enum
{
    private MapiCalendarTimeZoneFlags()
    {
    }
    
    public static final int TZRULE_FLAG_RECUR_CURRENT_TZREG = 0x1;
    public static final int TZRULE_FLAG_EFFECTIVE_TZREG = 0x2;
    
    static
    {
        Enum.register(new Enum.FlaggedEnum(MapiCalendarTimeZoneFlags.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[] {}), 0x1L);
            addConstant(StringDecoder.decode(new byte[] {}), 0x2L);
        }});
    }
}

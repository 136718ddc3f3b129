/*
 * Declares bit-flag constants for a calendar item's state and registers them as a flagged enum, so
 * 1, 2 and 4 can be combined with bitwise OR, for example 1 | 4 = 5.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MapiCalendarState extends Enum
{
    private MapiCalendarState()
    {
    }
    
    public static final int Meeting = 1;
    public static final int Received = 2;
    public static final int Canceled = 4;
    
    static
    {
        Enum.register(new Enum.FlaggedEnum(MapiCalendarState.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[] {}), 1L);
            addConstant(StringDecoder.decode(new byte[] {}), 2L);
            addConstant(StringDecoder.decode(new byte[] {}), 4L);
        }});
    }
}

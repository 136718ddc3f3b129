/*
 * Holds static settings that reset restores to their defaults; the static initializer calls reset,
 * so the defaults are set when the class loads.
 */
package com.aspose.email;

class ConfigState
{
    static void reset()
    {
        limit = 48;
        enabled = true;
        count = 0;
    }

    static int getCount()
    {
        return count;
    }
    
    static
    {
        reset();
    }

    private static int limit;
    private static boolean enabled;
    private static int count;
}

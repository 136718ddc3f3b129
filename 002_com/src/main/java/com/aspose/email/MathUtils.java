package com.aspose.email;

/** 
 Integer arithmetic for block and sector counts.
*/
final class MathUtils
{
    private MathUtils()
    {
    }

    /** 
     The quotient rounded up: how many units of the given size hold the given count.
    */
    static int ceilDiv(int count, int size)
    {
        return (count + size - 1) / size;
    }
}

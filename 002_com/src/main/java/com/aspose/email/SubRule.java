/*
 * A TransitionRule that also carries an integer index, set through a package-private setter.
 * toString formats the base rule's toString text together with that index into a single string.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

class SubRule extends TransitionRule
{
    private int index;

    /**
     * The index of this subrule.
     */
    public final int getIndex()
    {
        return index;
    }
    final void setIndex(int value)
    {
        index = value;
    }

    @Override
    public String toString()
    {
        return StringUtils.format(StringDecoder.decode(new byte[] {}), new Object[] { super.toString(), Integer.valueOf(getIndex()) });
    }
}

package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 The TNEF attributes of one attachment (from its attAttachRendData on), with the index of the attachment they
 were read as.
*/
class TnefAttachmentGroup extends List<TnefAttribute>
{
    private int index = -1;

    final int getIndex()
    {
        return index;
    }

    final void setIndex(int value)
    {
        index = value;
    }
}

package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** 
 The properties of a message kept in a folder's contents table row, with the node id of the message.
*/
class PstMessageHeader extends List<PropertyRecord>
{
    private final long id;

    PstMessageHeader(long id)
    {
        this.id = id;
    }

    /** 
     The node id of the message.
    */
    final long getId()
    {
        return id;
    }
}

package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
*     Represents a collection of MessageInfo items. This class cannot be inherited<br>
*/
public final class MessageInfoCollection extends List<MessageInfo>
{
}

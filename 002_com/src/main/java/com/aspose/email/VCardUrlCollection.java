package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** <summary>
 *  Represents a collection of Url objects.
 *  </summary>
*/
public final class VCardUrlCollection extends List<VCardUrl>
{
}

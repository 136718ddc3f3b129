package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** <summary>
 *  Represents a collection of Email objects.
 *  </summary>
*/
public final class VCardEmailCollection extends List<VCardEmail>
{
}

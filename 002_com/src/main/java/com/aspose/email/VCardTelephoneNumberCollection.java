package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** <summary>
 *  Represents a collection of TelephoneNumber objects.
 *  </summary>
*/
public final class VCardTelephoneNumberCollection extends List<VCardTelephoneNumber>
{
}

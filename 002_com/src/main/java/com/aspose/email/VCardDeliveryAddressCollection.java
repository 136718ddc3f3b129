package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/** <summary>
 *  Represents a collection of delivery addresses.
 *  </summary>
*/
public final class VCardDeliveryAddressCollection extends List<VCardDeliveryAddress>
{
}

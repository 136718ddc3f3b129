/*
 * Typed collection of ExchangeMessageInfo objects that starts either empty or filled from any
 * iterable.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.objectmodel.Collection;

//
/// <summary>
/// Represents a collection of ExchangeMessageInfo objects.
/// </summary>
//
public class ExchangeMessageInfoCollection extends Collection<ExchangeMessageInfo> {
    public ExchangeMessageInfoCollection() {
    }

    public ExchangeMessageInfoCollection(Iterable<ExchangeMessageInfo> messageInfoEn) {
        // Builds a new List from the iterable and passes it to the base Collection as its
        // contents.
        super(new List<ExchangeMessageInfo>(messageInfoEn));
    }
}

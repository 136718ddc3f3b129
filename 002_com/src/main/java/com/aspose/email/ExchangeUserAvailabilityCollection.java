package com.aspose.email;

/// <summary>
/// Collection of the user availability
/// </summary>
public final class ExchangeUserAvailabilityCollection extends com.aspose.email.system.collections.objectmodel.Collection<ExchangeUserAvailability>
{
}

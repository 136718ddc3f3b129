package com.aspose.email;

/// <summary>
  /// User's daily work times collection.
  /// </summary>
public final class ExchangeUserWorkingHoursCollection extends com.aspose.email.system.collections.objectmodel.Collection<ExchangeUserWorkingHours>
{
}

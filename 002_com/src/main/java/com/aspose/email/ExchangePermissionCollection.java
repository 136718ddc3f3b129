package com.aspose.email;

/// <summary>
/// Represents a collection of ExchangeBasePermission instances
/// </summary>
public final class ExchangePermissionCollection extends com.aspose.email.system.collections.objectmodel.Collection<ExchangeBasePermission>
{
}

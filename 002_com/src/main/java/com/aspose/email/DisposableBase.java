package com.aspose.email;

import com.aspose.email.system.IDisposable;

/// <summary>
/// Base class for disposable entities.
/// 
/// </summary>
abstract class DisposableBase implements IDisposable
{
}

package com.aspose.email;

/// <summary>
/// Base class for message writers.
/// 
/// </summary>
abstract class MessageWriterBase
{
}

package com.aspose.email;

/**
 *  Represents the method that will handle the progress events of a message conversion.
 */
public abstract class ConversionProgressEventHandler extends
	com.aspose.email.system.MulticastDelegate
{

	public abstract void invoke(ProgressEventHandlerInfo progress);
}

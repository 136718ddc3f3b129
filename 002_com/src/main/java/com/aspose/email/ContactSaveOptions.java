package com.aspose.email;

/** Provides control over how contacts are saved. */
public abstract class ContactSaveOptions
{
	private final int saveFormat;
    
    ///
    /// Initializes a new instance of the <see cref="ContactSaveOptions"/> class.
    ///
	protected ContactSaveOptions(int format)
	{
        this.saveFormat = format;
	}
    
    ///
    /// Gets the format in which to save the contact.
    ///
    /// <value>The save format.</value>
	public final int getSaveFormat()
	{
		return saveFormat;
	}
}

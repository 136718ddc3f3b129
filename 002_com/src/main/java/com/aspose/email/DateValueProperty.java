package com.aspose.email;

import com.aspose.email.system.DateTime;

/// <summary>
/// Represents a date property.
/// </summary>
class DateValueProperty extends DatePropertyBase {
    private static final String DEFAULT_NAME = StringDecoder.decode(new byte[]{});

    /// <summary>
    /// Initializes a new instance with the current date.
    /// </summary>
    public DateValueProperty() {
        super(DateTime.getNow().Clone(), DEFAULT_NAME);
    }
        
    /// <summary>
    /// Initializes a new instance with a custom date.
    /// </summary>
    /// <param name="value">The date to store.</param>
    public DateValueProperty(DateTime value) {
        super(value.Clone(), DEFAULT_NAME);
    }
}

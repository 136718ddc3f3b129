package com.aspose.email;

/// <summary>
/// Options to specify how email messages are to be sent.
/// </summary>
public final class SmtpDeliveryMethod extends com.aspose.email.system.Enum
{
    /// <summary>
    /// Mail is sent across the network using the SMTP protocol.
    /// </summary>
    public static final int Network = 0;
    
    /// <summary>
    /// Mail is copied to a directory specified by the PickupDirectoryLocation property.
    /// </summary>
    public static final int SpecifiedPickupDirectory = 1;
    
    /// <summary>
    /// Mail is copied to the directory used by Internet Information Services (IIS).
    /// </summary>
    public static final int PickupDirectoryFromIis = 2;

    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(SmtpDeliveryMethod.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private SmtpDeliveryMethod()
    {
    }
}

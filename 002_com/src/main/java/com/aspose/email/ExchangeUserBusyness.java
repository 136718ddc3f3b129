package com.aspose.email;

/// <summary>
/// ExchangeUserBusyness values
/// </summary>
public final class ExchangeUserBusyness extends com.aspose.email.system.Enum
{
    /// <summary>
    /// Value of the enumeration
    /// </summary>
    public static final int Busy = 0;
    /// <summary>
    /// Value of the enumeration
    /// </summary>
    public static final int Free = 1;
    /// <summary>
    /// Value of the enumeration
    /// </summary>
    public static final int NoData = 2;
    /// <summary>
    /// Value of the enumeration
    /// </summary>
    public static final int OOF = 3;
    /// <summary>
    /// Value of the enumeration
    /// </summary>
    public static final int Tentative = 4;
    /// <summary>
    /// Value of the enumeration
    /// </summary>
    public static final int WorkingElsewhere = 5;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeUserBusyness.class, Integer.class)
        {
            {
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeUserBusyness.Busy);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeUserBusyness.Free);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeUserBusyness.NoData);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeUserBusyness.OOF);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeUserBusyness.Tentative);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeUserBusyness.WorkingElsewhere);
            }
        });
    }

    private ExchangeUserBusyness()
    {
    }
}

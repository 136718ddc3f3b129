package com.aspose.email;

/// <summary>
/// Enumeration contains available versions of Microsoft Exchange Server.
/// </summary>
public final class ExchangeVersion extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeVersion.class, Integer.class)
        {
            {
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeVersion.Exchange2007);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeVersion.Exchange2007_SP1);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeVersion.Exchange2010);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeVersion.Exchange2010_SP1);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeVersion.Exchange2010_SP2);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeVersion.Exchange2013);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeVersion.Exchange2013_SP1);
                addConstant(ByteStringDecoder.decode(new byte[]{}), ExchangeVersion.Exchange2016);
            }
        });
    }

    /// <summary>
    /// Microsoft Exchange Server 2007
    /// </summary>
    public static final int Exchange2007 = 0;
    /// <summary>
    /// Microsoft Exchange Server 2007 service pack 1
    /// </summary>
    public static final int Exchange2007_SP1 = 1;
    /// <summary>
    /// Microsoft Exchange Server 2010
    /// </summary>
    public static final int Exchange2010 = 2;
    /// <summary>
    /// Microsoft Exchange Server 2010 service pack 1
    /// </summary>
    public static final int Exchange2010_SP1 = 3;
    /// <summary>
    /// Microsoft Exchange Server 2010 service pack 2
    /// </summary>
    public static final int Exchange2010_SP2 = 4;
    /// <summary>
    /// Microsoft Exchange Server 2013
    /// </summary>
    public static final int Exchange2013 = 5;
    /// <summary>
    /// Microsoft Exchange Server 2013 service pack 1
    /// </summary>
    public static final int Exchange2013_SP1 = 6;
    /// <summary>
    /// Microsoft Exchange Server 2016
    /// </summary>
    public static final int Exchange2016 = 7;

    private ExchangeVersion()
    {
    }
}

/*
 * Registers an enum type with Integer values and four constants valued 0, 1, 2 and 3. The private
 * constructor prevents instances, so the type is reached only through the registration made in the
 * static block.
 */
package com.aspose.email;

final class MapiEnumValues extends com.aspose.email.system.Enum
{
    private MapiEnumValues()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiEnumValues.class, Integer.class)
        {
            {
                addConstant(ByteStringDecoder.decode(new byte[] {}), 0L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 1L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 2L);
                addConstant(ByteStringDecoder.decode(new byte[] {}), 3L);
            }
        });
    }
}

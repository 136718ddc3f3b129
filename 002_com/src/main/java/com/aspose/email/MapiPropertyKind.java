/*
 * Registers two named integer constants, 1 and 2, with the shared Enum registry on class load; the
 * private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MapiPropertyKind extends Enum
{
    static
    {
        Enum.register(new Enum.SimpleEnum(MapiPropertyKind.class, Integer.class)
        {
            {
                this.addConstant(StringDecoder.decode(new byte[] {}), 1L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 2L);
            }
        });
    }
    
    private MapiPropertyKind()
    {
        super();
    }
}

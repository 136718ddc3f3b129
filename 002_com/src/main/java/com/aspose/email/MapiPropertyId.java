/*
 * Registers thirty named integer constants with the shared Enum registry when the class is first
 * loaded. The static initializer hands Enum.register a single SimpleEnum keyed on this class, with
 * Integer as the value type. The anonymous subclass's instance initializer adds each constant as a
 * long literal paired with a name produced by StringDecoder. No two constants share a value, and
 * all of them fit in an int. The private constructor keeps the class from being instantiated, so
 * the registered constants are all it provides.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MapiPropertyId extends Enum
{
    static
    {
        Enum.register(new Enum.SimpleEnum(MapiPropertyId.class, Integer.class)
        {
            {
                this.addConstant(StringDecoder.decode(new byte[] {}), 561158L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 430087L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 491528L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 32768L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 98308L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 229381L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 229382L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 425991L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 98313L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 163852L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 294925L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 229408L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 430083L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 430084L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 460288L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 393216L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 393217L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 393728L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 196614L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 196615L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 327688L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 262153L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 425999L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 98320L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 426001L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 229394L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 229395L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 430081L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 430082L);
                this.addConstant(StringDecoder.decode(new byte[] {}), 430085L);
            }
        });
    }

    private MapiPropertyId()
    {
        super();
    }
}

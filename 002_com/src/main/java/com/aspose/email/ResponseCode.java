/*
 * Registers the integer constants 0 through 29 for ResponseCode with the Enum registry when the
 * class is first initialised. Each constant name comes from StringDecoder or a string literal. The
 * class holds no instance state and only serves as the key type under which these names and values
 * are looked up.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ResponseCode extends Enum {
    
    static {
        // The anonymous SimpleEnum's instance initializer adds every constant before register
        // receives it, so the registry never sees a partly filled set. The values are boxed as
        // Integer.
        Enum.register(new SimpleEnum( ResponseCode.class, Integer.class )
                              {
                                  {
                                        addConstant( StringDecoder.decode( new byte[] { } ), 0 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 1 );
                                        addConstant( "", 2 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 3 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 4 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 5 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 6 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 7 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 8 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 9 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 10 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 11 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 12 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 13 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 14 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 15 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 16 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 17 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 18 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 19 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 20 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 21 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 22 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 23 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 24 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 25 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 26 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 27 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 28 );
                                        addConstant( StringDecoder.decode( new byte[] { } ), 29 );
                                  }
                              } );
    }
    
    /**
     * Private so the type is never instantiated; only its registered constants are used.
     */
    private ResponseCode()
    {
    }
}

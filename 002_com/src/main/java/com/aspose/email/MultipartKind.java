/*
 * Registers the named values of MultipartKind with the enum system: five kinds numbered 0 to 4,
 * matching what MultipartEntity.setSubtype accepts, plus one constant with value -1.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class MultipartKind extends Enum
{
    static
    {
    	register(new SimpleEnum(MultipartKind.class, Integer.class)
    	{
    		{
    			addConstant(StringDecoder.decode(new byte[]{}), 1L);
    	        addConstant(StringDecoder.decode(new byte[]{}), 0L);
    	        addConstant(StringDecoder.decode(new byte[]{}), 2L);
    	        addConstant(StringDecoder.decode(new byte[]{}), 3L);
    	        addConstant(StringDecoder.decode(new byte[]{}), 4L);
    	        addConstant(StringDecoder.decode(new byte[]{}), -1L);
    		}
    	});
    }

    public MultipartKind() {}
}

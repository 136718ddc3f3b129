/*
 * Integer codes for how an asynchronous command ended: undefined, succeeded, failed or cancelled.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class AsyncCommandResults extends Enum
{
  private AsyncCommandResults() {}
  
  public static final int Undefined = 0;
  
  public static final int Successfully = 1;
  
  public static final int Failed = 2;
  
  public static final int Cancelled = 3;
  
  
  /**
   * Registers each code from 0 to 3 with the Enum registry under an Integer base type; these
   * numbers must stay in step with the fields above.
   */
  static
  { Enum.register(new Enum.SimpleEnum(AsyncCommandResults.class, Integer.class)
      {
        
        {
          
          addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
          addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
          addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
          addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
        }
      });
  }
}

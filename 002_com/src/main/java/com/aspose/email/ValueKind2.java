/*
 * Registers an enum with five constants whose values are 0 to 4; TypedImapCommand writes the
 * upper-cased name of the constant matching its kind. The private constructor prevents instances,
 * and the static block registers the constants when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ValueKind2 extends Enum {
  private ValueKind2() {
  }

  static {
    Enum.register(new Enum.SimpleEnum(ValueKind2.class, Integer.class) {
      {
        addConstant(ByteStringDecoder.decode(new byte[] {}), 0L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 1L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 2L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 3L);
        addConstant(ByteStringDecoder.decode(new byte[] {}), 4L);
      }
    });
  }
}

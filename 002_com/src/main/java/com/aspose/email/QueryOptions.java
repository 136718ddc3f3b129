/*
 * Holds four string constants, each decoded once when the class is initialized.
 */
package com.aspose.email;

class QueryOptions {
   public static final String valueOne = ByteStringDecoder.decode(new byte[]{});
   public static final String valueTwo = ByteStringDecoder.decode(new byte[]{});
   public static final String valueThree = ByteStringDecoder.decode(new byte[]{});
   public static final String valueFour = ByteStringDecoder.decode(new byte[]{});
}

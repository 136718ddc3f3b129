/*
 * Header field that holds two decimal values written as "start;end". setValue splits the text at
 * the first ';' and parses each side, and getValue joins the two values back with ';'.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ContentHelper;
import com.aspose.email.internal.util.DecimalValue;
import com.aspose.email.internal.util.StringUtils;

class ValuePair extends HeaderField {
   public DecimalValue getStart() {
      return this.start;
   }

   public DecimalValue getEnd() {
      return this.end;
   }

   private DecimalValue start = new DecimalValue();
   private DecimalValue end = new DecimalValue();

   public ValuePair() {
      // Both values start at zero when the field is created without text.
      super(constantN);
      this.start = DecimalValue.valueOf(0);
      this.end = DecimalValue.valueOf(0);
   }

   public ValuePair(ParameterList owner, String name) {
      super(constantN, owner);
      this.setValue(name);
   }

   @Override
   protected void setValue(String name) {
      Preconditions.requireNonNull(name, ByteStringDecoder.decode(new byte[]{}));
      // Text before the first ';' becomes the start and text after it becomes the end; for
      // example, "1.5;2" gives 1.5 and 2. The parsed values are copied into the existing fields.
      DecimalValue.parse(StringUtils.substring(name, 0, StringUtils.indexOf(name, ';') - 0), 511).copyTo(this.start);
      DecimalValue.parse(StringUtils.substring(name, StringUtils.indexOf(name, ';') + 1), 511).copyTo(this.end);
   }

   @Override
   protected String getValue() {
      return StringUtils.concat(new String[]{ContentHelper.decimalToString(this.getStart().copy()), ";", ContentHelper.decimalToString(this.getEnd().copy())});
   }
}

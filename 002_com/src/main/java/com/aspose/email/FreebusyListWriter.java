/*
 * Writes each item of the outer query's item list as its own brace-delimited block and passes a
 * FreebusyItemWriter to fill each block.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class FreebusyListWriter extends Action {

   final FreebusyQueryBodyWriter outer;

   FreebusyListWriter(FreebusyQueryBodyWriter outer) {
      this.outer = outer;
   }

   public void writeEntries(Integer categoryNumber) {
      int[] i = new int[]{0};

      while (i[0] < this.outer.query.getItems().size()) {
         // Every block after the first requests a value separator; the one-element index array is
         // shared with the item writer.
         this.outer.writer.writeBlock(this.outer.builder, categoryNumber, i[0] > 0, "{", "}", new FreebusyItemWriter(this, i));
         i[0]++;
      }
   }

   @Override
   public void invoke(Object value) {
      this.writeEntries((Integer)value);
   }
}

/*
 * Writes one free/busy query item as a property inside a block. The index array is shared with
 * FreebusyListWriter, which advances it, so the item written is the one at the index that loop
 * holds when invoke runs.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class FreebusyItemWriter extends Action {
   final int[] index;

   final FreebusyListWriter owner;

   FreebusyItemWriter(FreebusyListWriter owner, int[] index) {
      this.owner = owner;
      this.index = index;
   }

   public void writeEntry(Integer categoryNumber) {
      this.owner
         .outer
         .writer
         .writeProperty(this.owner.outer.builder, categoryNumber, false, "", (String)this.owner.outer.query.getItems().get_Item(this.index[0]));
   }

   @Override
   public void invoke(Object value) {
      this.writeEntry((Integer)value);
   }
}

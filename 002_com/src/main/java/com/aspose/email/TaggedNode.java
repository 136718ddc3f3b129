/*
 * Range record built from a start and an end that also carries a tag string and an array of child
 * records, so records can form a tree.
 */
package com.aspose.email;

class TaggedNode extends IntRangeRecord {
   private final String tag;

   private final IntRangeRecord[] children;

   public TaggedNode(int start, int end, String tag, IntRangeRecord[] children) {
      super(start, end);
      this.tag = tag;
      this.children = children;
   }

   public final IntRangeRecord[] getChildren() {
      return this.children;
   }

   public final String getTag() {
      return this.tag;
   }
}

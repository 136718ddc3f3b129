/*
 * Counts how often each match of the first capture group of a fixed pattern appears in text.
 * Counts are kept in a sorted dictionary that getCounts exposes and that keeps growing across
 * calls.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.TextMatch;
import com.aspose.email.internal.regex.TextSearcher;
import com.aspose.email.system.collections.generic.SortedDictionary;

class TokenCounter {
   private final SortedDictionary<String, Integer> counts = new SortedDictionary();
   public static final String pattern = ByteStringDecoder.decode(new byte[]{});

   public final SortedDictionary<String, Integer> getCounts() {
      return this.counts;
   }

   public TokenCounter() {
   }

   public final void countWords(String text) {
      // When checkStatus returns 0, scanning stops once the dictionary holds 3000 distinct words;
      // otherwise every match is counted.
      boolean bound = LicenseVerifier.checkStatus() == 0;
      TextMatch scanner = new TextSearcher(pattern, 0).match(text);

      while (true) {
         if (scanner.isSuccess()) {
            this.increment(scanner.getGroups().get(1).getValue());
            if (!bound || this.counts.size() < 3000) {
               scanner = scanner.nextMatch();
               continue;
            }
         }

         return;
      }
   }

   /**
    * A new word starts at 1; a repeated word is read, incremented and stored back.
    */
   private void increment(String word) {
      if (!this.counts.containsKey(word)) {
         this.counts.addItem(word, 1);
      } else {
         this.counts.set_Item(word, this.counts.get_Item(word) + 1);
      }
   }
}

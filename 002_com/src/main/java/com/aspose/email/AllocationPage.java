/*
 * Tracks free and used space in one region of a block source as a bit map in which each bit stands
 * for a 64-byte slot and each byte for a 512-byte block. allocate reserves either whole blocks or
 * runs of slots, marks them used and returns the file address, or -1 when nothing fits. allocate
 * and markFree share searchLimit, which holds the last size that failed so that requests of that
 * size or larger fail at once until markFree releases space.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Math;

class AllocationPage {
   private final BlockSource source;
   private final byte[] bits;
   private final long offset;

   AllocationPage(byte[] bits, BlockSource source, long fileOffset) {
      this.source = source;
      this.bits = bits;
      this.offset = fileOffset;
   }

   public final byte[] getBits() {
      return this.bits;
   }

   final BlockSource getSource() {
      return this.source;
   }

   public final long getOffset() {
      return this.offset;
   }

   public final void markUsed(int index, int count) {
      for (int i = 0; i < count; i++) {
         int pos = index + i;
         // Bits count from the most significant bit of each byte. For slot 10 that is byte 1, mask
         // 1 << 5.
         int mask = 1 << 7 - pos % 8;
         this.bits[pos / 8] = (byte)(this.bits[pos / 8] & 0xff | mask);
      }
   }

   public final void markFree(int index, int count) {
      for (int i = 0; i < count; i++) {
         int pos = index + i;
         int mask = 1 << 7 - pos % 8;
         this.bits[pos / 8] = (byte)(this.bits[pos / 8] & 0xff & ~mask);
      }

      // Freed space may let a request that failed before succeed, so the fast-fail threshold is
      // raised by the freed count.
      this.searchLimit = Math.limit(2147483647, this.searchLimit + count);
   }

   // Sizes that are a multiple of 512 take whole blocks; other sizes take 64-byte slots found in the bit map.
   public final long allocate(int byteCount) {
      // Any size at or above the last failed size returns -1 without scanning.
      if (byteCount >= this.searchLimit) {
         return -1L;
      } else {
         long address = this.source.getPointer().getAddress();
         int blockMode = byteCount / 512;
         // Exact multiples of 512 use whole map bytes. For example, 1024 bytes gives blockMode 2,
         // which needs two consecutive zero bytes.
         if (blockMode * 512 == byteCount) {
            return this.allocateBlocks(address, blockMode);
         } else {
            // Other sizes are counted in 64-byte slots using integer division; for example, 192
            // bytes needs 3 slots.
            int holeBytes = byteCount / 64;
            int foundBytes = 0;
            // Bit limit 3968 equals 496 map bytes, the same range that allocateBlocks searches.
            // Starting at bit 8 skips map byte 0, just as allocateBlocks starts at byte 1.
            int limit = 3968;
            int i;
            int j;

            for (i = 8; i < limit && foundBytes != holeBytes; i += j) {
               // Fully used bytes break any run in progress and are skipped eight slots at a time.
               int used = this.countUsedBytes(i);
               if (used != 0) {
                  foundBytes = 0;
                  i += used * 8;
               }

               if (i >= limit) {
                  break;
               }

               int bytesRemaining = holeBytes - foundBytes;
               // When eight or more slots are still needed, whole free bytes are taken at once,
               // but never more than the remaining need.
               int free = bytesRemaining < 8 ? 0 : this.countFreeBytes(i, bytesRemaining / 8);
               foundBytes += free * 8;
               i += free * 8;
               if (i >= limit || foundBytes == holeBytes) {
                  break;
               }

               byte map = this.bits[i / 8];
               j = 0;

               // Scans the bits of one byte. Free bits extend the run, while a used bit resets it
               // and the used bits after it are skipped. The scan stops when the byte is exhausted
               // or the run is long enough.
               while (j != 8) {
                  boolean block = false;

                  for (; j < 8 && foundBytes < holeBytes; foundBytes++, j++) {
                     if ((map & 0xff & 1 << 7 - j) != 0) {
                        block = true;
                        break;
                     }
                  }

                  if (!block) {
                     break;
                  }

                  foundBytes = 0;

                  for (; j < 8 && (map & 0xff & 1 << 7 - j) != 0; j++) {
                  }
               }
            }

            if (foundBytes == holeBytes) {
               // After the loop increment, i points just past the run, so the run starts holeBytes
               // slots earlier and its address is start * 64 bytes from the source address.
               int start = i - holeBytes;
               this.markUsed(start, holeBytes);
               return address + (long)(start * 64);
            } else {
               // Recording the failed size makes later requests of this size or more return -1 at
               // once.
               this.searchLimit = byteCount;
               return -1L;
            }
         }
      }
   }

   /**
    * Returns how many consecutive bytes, starting at the byte holding slot index, are all ones.
    */
   private int countUsedBytes(int index) {
      int start = index / 8;

      for (index = start; index < this.bits.length && (this.bits[index] & 255) == 255; index++) {
      }

      return index - start;
   }

   /**
    * Counts consecutive all-zero bytes from the byte holding slot index, stopping after limit
    * bytes or at the end of the map.
    */
   private int countFreeBytes(int index, int limit) {
      int start = index / 8;
      int max = Math.min(start + limit, this.bits.length);

      for (index = start; index < max && (this.bits[index] & 255) == 0; index++) {
      }

      return index - start;
   }

   private int searchLimit = Integer.MAX_VALUE;

   private long allocateBlocks(long address, int blockMode) {
      // Here i indexes map bytes, one per 512-byte block. A hit sets those bytes to 0xFF, marking
      // all eight slots of each as used.
      for (int i = 1; i < 496 - blockMode + 1; i++) {
         int j = 0;

         while (j < blockMode && (this.bits[i + j] & 255) == 0) {
            j++;
         }

         if (j == blockMode) {
            for (int k = 0; k < blockMode; k++) {
               this.bits[k + i] = -1;
            }

            return address + (long)(i * 512);
         }

         // Moves past the free bytes already checked; together with the loop increment, this also
         // steps over the byte that stopped the run.
         i += j;
      }

      this.searchLimit = blockMode * 512;
      return -1L;
   }
}

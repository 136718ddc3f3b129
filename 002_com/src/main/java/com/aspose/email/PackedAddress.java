/*
 * Value type that packs three byte fields and a 3-bit level into one 32-bit number held in a long,
 * and reads them back with shifts and masks. Equality and hashing use only that number. copy,
 * clone and the factory registered in the static block each produce a fresh instance with the same
 * value.
 */
package com.aspose.email;

import com.aspose.email.internal.util.NumberUtil;
import com.aspose.email.system.Struct;

class PackedAddress extends Struct
  {
      /**
       * Registers a factory so that CastHelper can create PackedAddress instances generically.
       */
      static
      {
          com.aspose.email.internal.reflect.CastHelper.registerFactory(PackedAddress.class, new com.aspose.email.internal.reflect.InstanceFactory()
          {
              @Override
              public Object newInstance()
              {
                  return create();
              }
              public PackedAddress create()
              {
                  return new PackedAddress();
              }
          });
      }

      private long value;
      public PackedAddress()
      {
      }

      PackedAddress(long levelByte)
      {
          value = levelByte;
      }

      /**
       * The first argument goes to bits 16-23 (read by getFirstByte), the second to bits 8-15 and
       * the third to bits 0-7, so (1, 2, 3) gives 0x00010203. Arguments are not masked, so a value
       * above 255 spills into the next field.
       */
      PackedAddress(long levelByte, long thirdPosition, long secondPosition)
      {
          value = levelByte << 16 & 0xffffffffl | thirdPosition << 8 & 0xffffffffl | secondPosition & 0xffffffffl;
      }

      /**
       * Same layout, with the fourth argument at bit 24 and up. getLevel reads only its low three
       * bits, so (1, 2, 3, 7) gives 0x07010203, a wildcard.
       */
      PackedAddress(long levelByte, long thirdPosition, long secondPosition, long firstPosition)
      {
          value =
              levelByte << 16 & 0xffffffffl | thirdPosition << 8 & 0xffffffffl | secondPosition & 0xffffffffl | firstPosition << 24 & 0xffffffffl;
      }

      final long getValue()
      {
          return value;
      }

      final boolean isWildcard()
      {
          return (getLevel() & 0xffffffffl) == 7;
      }

      final long getLevel()
      {
          // Bits 24-26 of the value, a number from 0 to 7.
          return (value & 0xffffffffl) >> 24 & 7;
      }

      final long getFirstByte()
      {
          return (value & 0xffffffffl) >> 16 & 0xffl;
      }

      final long getSecondByte()
      {
          return (value & 0xffffffffl) >> 8 & 0xffl;
      }

      final long getThirdByte()
      {
          return value & 0xffffffffl & 0xffl;
      }

      /**
       * A non-wildcard prints a decoded prefix, then the three bytes separated by ", " and closed
       * by ")", with the level appended when it is nonzero. A wildcard prints one fixed decoded
       * string.
       */
      public String toString()
      {
          if (!isWildcard())
          {
              return com.aspose.email.internal.util.StringUtils.concat(new String[] { com.aspose.email.StringDecoder.decode(new byte[]{}),
              NumberUtil.toString(getFirstByte()), ", ",
              NumberUtil.toString(getSecondByte()), ", ",
              NumberUtil.toString(getThirdByte()), ")",
              ((getLevel() & 0xffffffffl) != 0) ?
                  com.aspose.email.internal.util.StringUtils.concat(new String[] { "", NumberUtil.toString(getLevel()) }) :
                  "" });
          }
          else
          {
              return com.aspose.email.StringDecoder.decode(new byte[]{});
          }
      }

      public void copyTo(PackedAddress targetObj)
      {
          targetObj.value = value;
      }

      public PackedAddress copy()
      {
          PackedAddress targetObj = new PackedAddress();
          this.copyTo(targetObj);
          return targetObj;
      }

    public Object clone()
      {
          return this.copy(); }

      private boolean sameValue(PackedAddress other)
      {
          return other.value == value;
      }

      /**
       * Folds the upper and lower halves of the long together, so any two instances that equals
       * treats as equal get the same hash.
       */
      public int hashCode()
      {
          final int prime = 31;
          int result = 1;
          result = prime * result + (int)(value ^ (value >>> 32));
          return result;
      }

      /**
       * With assertions enabled, a null argument fails the assert; otherwise null returns false.
       * Only another PackedAddress holding the same value is equal.
       */
      public boolean equals(Object _object)
      {
          assert _object != null;
          if (null == _object)
          {
              return false;
          }

          if (com.aspose.email.internal.util.ObjectComparer.referenceEquals(this, _object))
          {
              return true;
          }

          if (_object instanceof PackedAddress)
          {
              return sameValue((PackedAddress)_object);
          }

          return false;
      }

      public Object Clone()
      {
          return this.copy();
      }

      public void CloneTo(Object targetObj)
      {
          this.copyTo((PackedAddress)targetObj);
      }
  }

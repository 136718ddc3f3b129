/*
 * Writes the body of a free/busy query into a shared TextBuilder and serves as the callback that
 * writeBlock invokes with the category number. It first writes the time range, using the query's
 * time zone when one is given and universal time otherwise. Next come the optional expansion
 * limits. Last is a block of items written through FreebusyListWriter, which reads the query,
 * builder and writer from this object.
 */
package com.aspose.email;

import com.aspose.email.internal.formula.TextBuilder;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

class FreebusyQueryBodyWriter extends Action {
   final FreebusyQuery query;

   final TextBuilder builder;

   final FreebusyQueryWriter writer;

   FreebusyQueryBodyWriter(FreebusyQueryWriter writer, FreebusyQuery query, TextBuilder builder) {
      this.writer = writer;
      this.query = query;
      this.builder = builder;
   }

   public void writeBody(Integer categoryNumber) {
      if (!StringUtils.isNullOrEmpty(this.query.getTimeZone())) {
         // When no zone is found by id, the zone comes from findZoneOrCreate instead.
         CharsetEntry zone = CharsetLookup.findZoneById(this.query.getTimeZone());
         if (null == zone) {
            zone = CharsetLookup.findZoneOrCreate(this.query.getTimeZone());
         }

         // A start of kind 1 is used as is; any other start is re-marked kind 2 and converted with
         // zone.toUniversalTime.
         DateTime queryStart = this.query.getStart().getKind() == 1L
            ? this.query.getStart()
            : zone.toUniversalTime(DateTime.specifyKind(this.query.getStart().Clone(), 2L).Clone()).Clone();
         // The local start and end work the other way: kind 1 values go through zone.toLocalTime,
         // while other values are only re-marked kind 2.
         DateTime zonedQueryStart = this.query.getStart().getKind() == 1L
            ? zone.toLocalTime(this.query.getStart().Clone())
            : DateTime.specifyKind(this.query.getStart().Clone(), 2L).Clone();
         DateTime zonedQueryEnd = this.query.getEnd().getKind() == 1L
            ? zone.toLocalTime(this.query.getEnd().Clone())
            : DateTime.specifyKind(this.query.getEnd().Clone(), 2L).Clone();
         // The difference between the local and universal start gives the offset. zoneHint writes
         // a positive offset as "+" plus the first five characters of the TimeSpan text and keeps
         // six characters otherwise.
         TimeSpan delta = DateTime.op_Subtraction(zonedQueryStart, queryStart).Clone();
         String zoneHint = delta.getTotalMilliseconds() > 0.0 ? StringUtils.concat(new String[]{"+", StringUtils.substring(delta.toString(), 0, 5)}) : StringUtils.substring(delta.toString(), 0, 6);
         this.writer.writeProperty(this.builder, categoryNumber, false, ByteStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[]{}));
         this.writer.writeProperty(this.builder, categoryNumber, ByteStringDecoder.decode(new byte[]{}), StringUtils.concat(new String[]{}));
         // The zone id itself is written as a third property after the two range properties.
         this.writer.writeProperty(this.builder, categoryNumber, ByteStringDecoder.decode(new byte[]{}), this.query.getTimeZone());
      } else {
         // Without a time zone, both ends are converted to universal time and formatted with the
         // same decoded pattern.
         this.writer
            .writeProperty(
               this.builder,
               categoryNumber,
               false,
               ByteStringDecoder.decode(new byte[]{}),
               this.query.getStart().toUniversalTime().toString(ByteStringDecoder.decode(new byte[]{}))
            );
         this.writer
            .writeProperty(
               this.builder, categoryNumber, ByteStringDecoder.decode(new byte[]{}), this.query.getEnd().toUniversalTime().toString(ByteStringDecoder.decode(new byte[]{}))
            );
      }

      // Each expansion limit is written only when set; a null value omits the property.
      if (this.query.getGroupExpansionMax() != null) {
         this.writer.writeNumber(this.builder, categoryNumber, ByteStringDecoder.decode(new byte[]{}), this.query.getGroupExpansionMax().intValue());
      }

      if (this.query.getCalendarExpansionMax() != null) {
         this.writer.writeNumber(this.builder, categoryNumber, ByteStringDecoder.decode(new byte[]{}), this.query.getCalendarExpansionMax().intValue());
      }

      // The items block comes last and closes with ']'; FreebusyListWriter fills it.
      this.writer.writeBlock(this.builder, categoryNumber, ByteStringDecoder.decode(new byte[]{}), "]", new FreebusyListWriter(this));
   }

   @Override
   public void invoke(Object value) {
      this.writeBody((Integer)value);
   }
}

package com.aspose.email;

import com.aspose.email.internal.reflect.CastHelper;
import com.aspose.email.internal.util.DoubleText;
import com.aspose.email.internal.util.LongText;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class OleDateConverter {
    /**
     Converts DateTime to OLE automation date.
     @param date DateTime for conversion.
     @return double*/
    static double toOleDate(DateTime date) {
        long ticks = date.getTicks();
        if (ticks == 0) {
            return 0.0;
        }
        // values shorter than one day are taken as a time of the OLE zero date
        if (ticks < 864000000000L) {
            ticks = ticks + 599264352000000000L;
        }
        if (ticks < 31241376000000000L) {
            throw new ArgumentOutOfRangeException("Value is out of range: '{0}'", date.toString());
        }
        long millis = ticks - 599264352000000000L;
        millis /= 10000L;
        if (millis < 0) {
            long fraction = millis % 86400000L;
            if (fraction != 0) {
                millis -= (86400000L + fraction) * 2;
            }
        }
        return millis / 8.64E07;
    }

    /**
     Converts OLE automation date to DateTime.
     @param date OLE automation date to conversion.
     @return DateTime

     Valid range of OleDate: -657435.0 - 2958466.0, both exclusive*/
    static DateTime fromOleDate(double date) {
        long ticks = toTicks(date);
        return new DateTime(ticks, 0L);
    }

    /**
     Converts OLE automation date to DateTime ticks.*/
    static long toTicks(double date) {
        if (date >= 2.958466E06 || date <= -657435.0) {
            throw new ArgumentException("The invalid value '{0}' was specified.", DoubleText.format(date));
        }
        long ticks = CastHelper.toLong(date * 8.64E07 + (date >= 0 ? +0.5 : -0.5), 14);
        if (ticks < 0) {
            ticks -= (ticks % 86400000L) * 2;
        }
        ticks += 59926435200000L;

        if (ticks < 0 || ticks >= 315537897600000L) {
            throw new ArgumentException("Value is out of range: '{0}'", LongText.format(ticks));
        }

        ticks *= 10000L;
        return ticks;
    }
}

package com.aspose.email;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

/**
 * What {@link AppointmentCollectorAction} reads the appointments of a list with: the parser, the
 * reader it reads from and the list the appointments go to.
 */
class AppointmentCollector
{
    final AppointmentParser outer;
    final StreamReader key;
    final ArrayList[] items;

    AppointmentCollector(AppointmentParser outer, StreamReader key, ArrayList[] items)
    {
        this.outer = outer;
        this.key = key;
        this.items = items;
    }
}

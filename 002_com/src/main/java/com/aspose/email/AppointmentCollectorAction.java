/*
 * Callback action that, when invoked, reads the owner's appointment and adds it to the owner's
 * first item collection.
 */
package com.aspose.email;

import com.aspose.email.system.Action;

class AppointmentCollectorAction extends Action {
    final AppointmentCollector owner;

    AppointmentCollectorAction(AppointmentCollector owner) {
        super();
        this.owner = owner;
    }

    public void addAppointment(Integer key) {
        Appointment[] appointment = {
                null
        };
        // readAppointment fills the one-element array as an out parameter; a null result means
        // nothing is added.
        owner.outer.readAppointment(owner.key, appointment);

        if (appointment[0] != null)
            owner.items[0].addItem(appointment[0]);
    }

    @Override
    public void invoke(Object obj) {
        addAppointment((Integer)obj);
    }
}
